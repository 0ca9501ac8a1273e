// Stand-in for the GDT ad SDK's splash ad: shows a placeholder ad in the container at once,
// ticks down from 5000 ms every second on the main looper, then dismisses; the skip view
// dismisses at once.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long DURATION = 5000;
    private static final long TICK = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplashADListener listener;
    private long left = DURATION;
    private boolean dismissed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left <= 0) {
                dismiss();
                return;
            }
            listener.onADTick(left);
            left -= TICK;
            handler.postDelayed(this, TICK);
        }
    };

    /**
     * appId, posId and fetchDelay are ignored in this stub, which shows its own view at once with
     * no request and reports onNoAD only for a null container; the SDK fetches the ad using them.
     */
    public SplashAD(Activity activity, ViewGroup container, View skipView, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        this.listener = listener;
        if (container == null) {
            listener.onNoAD(new AdError(4001, "no container"));
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setTextSize(48);
        ad.setTextColor(Color.WHITE);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(255, 140, 0));
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (skipView != null) {
            skipView.setOnClickListener(v -> dismiss());
        }
        listener.onADPresent();
        listener.onADExposure();
        handler.post(tick);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        handler.removeCallbacks(tick);
        listener.onADDismissed();
    }
}
