// Stand-in for the GDT ad SDK's native express ad view: a solid coloured "AD" placeholder of a
// fixed height (100 dp unless the size gives one).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeExpressADView extends TextView {
    private final NativeExpressAD.NativeExpressADListener listener;

    public NativeExpressADView(Context context, ADSize size,
                               NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float dp = context.getResources().getDisplayMetrics().density;
        int width = size.getWidth() > 0 ? Math.round(size.getWidth() * dp) : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = Math.round((size.getHeight() > 0 ? size.getHeight() : 100) * dp);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        setText("AD");
        setTextSize(24);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(30, 144, 255));
    }

    /**
     * Reports success at once in this stub without rendering anything; the SDK renders the ad and
     * reports either onRenderSuccess or onRenderFail.
     */
    public void render() {
        listener.onRenderSuccess(this);
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
