/*
 * Runs the profile tab. It shows the video cache size and clears the cache on request, saves the
 * wallpaper volume switch to preferences, and opens the feedback, about and CailingActivity
 * screens. Before restoring the system wallpaper it asks for confirmation, and the reset dialog
 * calls back into onConfirm through ResetConfirmListener. Unless AdPolicy disables ads, it
 * requests native express ads at start and, as their listener, shows the first loaded ad in a
 * banner container and removes it when the ad is closed.
 */
package com.evralix.vtshow.home;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.evralix.vtshow.R;
import com.evralix.vtshow.VTShowApp;
import com.evralix.vtshow.api.AdPolicy;
import com.evralix.vtshow.util.CacheUtil;
import com.evralix.vtshow.base.BaseFragment;
import com.evralix.vtshow.wallpaper.CailingActivity;

import java.io.IOException;
import java.util.List;

public class ProfileFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener, ResetSystemWPDialog.ResetConfirmListener {
    private ResetSystemWPDialog resetDialog;
    private CleanResultDialog cleanDialog;

    private NativeExpressAD nativeAd;
    /**
     * The ad currently shown in the container, kept so it can be destroyed when a newer batch
     * arrives.
     */
    private NativeExpressADView adView;

    @BindView(R.id.profile_cache_size) TextView mVideoCache;
    @BindView(R.id.profile_cailing) ImageView mBannerCailing;
    @BindView(R.id.profile_volume_switch) Switch mVolumeSwitch;
    @BindView(R.id.profile_banner_ad) ViewGroup mAdContainer;

    private void loadAd() {
        ADSize size = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);

        try {
            nativeAd = new NativeExpressAD(getContext(), size, "YOUR_APP_ID", "YOUR_POS_ID", this);
            // Requests up to three ads; onADLoaded displays only the first of the returned list.
            nativeAd.loadAD(3); // 拉取的广告数量
        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
        }
    }


    @Override
    public void onConfirm() {
        try {
            // clearWallpaper restores the system default wallpaper and can throw IOException,
            // which is only logged, so the toast is skipped on failure.
            getActivity().clearWallpaper();
            Toast.makeText(getContext(), "已为您恢复系统壁纸。", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Log.i(TAG, e.getMessage());
        }
    }

   @OnClick({R.id.profile_feedback, R.id.profile_clean, R.id.profile_about, R.id.profile_reset, R.id.profile_cailing})
   public void profileAction(View v) {
       if (v.getId() == R.id.profile_feedback) {
           FeedbackActivity.start(getContext());
       } else if (v.getId() == R.id.profile_clean){
            // The size is read before clearing so the result dialog can report what was freed; the
            // label is then refreshed from a fresh read after the clear.
            String size = CacheUtil.getCacheSize(getContext());
           try {
               CacheUtil.clearCache(getContext());
           } catch (IOException e) {
               e.printStackTrace();
               Toast.makeText(getContext(), "出错了，请重试。", Toast.LENGTH_SHORT).show();
               // On failure the label and dialog are left untouched.
               return;
           }
           mVideoCache.setText(CacheUtil.getCacheSize(getContext()));
           cleanDialog = new CleanResultDialog(getContext(), size);
           cleanDialog.show();
       } else if (v.getId() == R.id.profile_cailing) {
           CailingActivity.start(getContext());
       } else if (v.getId() == R.id.profile_about) {
           AboutActivity.start(getContext());
       } else if (v.getId() == R.id.profile_reset) {
           resetDialog = new ResetSystemWPDialog(getContext(), this);
           resetDialog.show();
       } else if (v.getId() == R.id.profile_cailing) {
           CailingActivity.start(getContext());
       }
   }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the size each time the tab becomes visible; the null check covers calls made
        // before the views are bound.
        if (isVisibleToUser) {
            if (mVideoCache != null) {
                mVideoCache.setText(CacheUtil.getCacheSize(getContext()));
            }
        }
    }

    @OnCheckedChanged(R.id.profile_volume_switch)
    public void switchVolume(boolean check) {
        // Saved immediately on each toggle under key_wp_volume, the same key initViews reads with
        // a default of false.
        VTShowApp.putBoolean("key_wp_volume", check);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mBannerCailing.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_banner));

        mVideoCache.setText(CacheUtil.getCacheSize(getContext()));
        mVolumeSwitch.setChecked(VTShowApp.readPreference("key_wp_volume", false));

        if (!AdPolicy.getInstance().isAdDisabled()) {
            loadAd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_frag;
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed");
        if (mAdContainer != null) {
            // The container is collapsed only when it holds an ad view.
            if (mAdContainer.getChildCount() > 0) {
                mAdContainer.removeAllViews();
                mAdContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(TAG, "onADLoaded: " + list.size());
        // A null container means the views are not bound, so the loaded ads are ignored.
        if (mAdContainer == null) {
            return;
        }
        // The previous ad view is destroyed before it is replaced, so only one is held at a time.
        if (adView != null) {
            adView.destroy();
        }

        if (mAdContainer.getVisibility() != View.VISIBLE) {
            mAdContainer.setVisibility(View.VISIBLE);
        }

        if (mAdContainer.getChildCount() > 0) {
            mAdContainer.removeAllViews();
        }

        // Only the first ad is shown; rendering starts after it is attached, and the outcome is
        // reported to onRenderSuccess or onRenderFail.
        adView = list.get(0);
        mAdContainer.addView(adView);
        adView.render();
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onNoAD(AdError adError) {
        // Nothing is added to the container, so it keeps whatever state it had.
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess");

    }
}
