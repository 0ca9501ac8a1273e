/*
 * Shows the recommendation tab, whose three entries open CailingActivity, the system
 * live-wallpaper chooser preset to CameraLiveWallpaper, and IADActivity with a fixed web address.
 * A native express ad fills a banner container. loadData starts the ad request unless AdPolicy
 * reports ads disabled, and the ad SDK then calls this fragment back as its listener. onADLoaded
 * swaps the first returned ad view into mAdContainer, and onADClosed empties and hides the
 * container. The camera entry needs the CAMERA permission, which is requested with code 256;
 * onRequestPermissionsResult checks that same code before it opens the chooser.
 */
package com.evralix.vtshow.home;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.evralix.vtshow.R;
import com.evralix.vtshow.api.AdPolicy;
import com.evralix.vtshow.base.BaseFragment;
import com.evralix.vtshow.wallpaper.CailingActivity;
import com.evralix.vtshow.wallpaper.CameraLiveWallpaper;

import java.util.List;

public class RecommendFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener {
    @BindView(R.id.rec_cailing)
    CardView cardCailing;

    /**
     * Holds the request object created in loadAd. The ad SDK reports back through this fragment's
     * listener methods.
     */
    private NativeExpressAD adLoader;
    /**
     * The ad view now attached to mAdContainer, kept so the next onADLoaded can destroy it before
     * it adds a replacement.
     */
    private NativeExpressADView adView;
    @BindView(R.id.rec_banner_ad)
    ViewGroup mAdContainer;

    private void loadAd() {
        // FULL_WIDTH with AUTO_HEIGHT asks for an ad as wide as its container, with a height it
        // sets itself.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        try {
            adLoader = new NativeExpressAD(getContext(), adSize,
                    "YOUR_GDT_APP_ID", "YOUR_GDT_NATIVE_POS_ID", this);
            // Three ads are requested, but onADLoaded shows only list.get(0).
            adLoader.loadAD(3);
        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
        }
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
        // The check skips work when the binding has already nulled the field or the container is
        // already empty. GONE then frees the container's layout space.
        if (mAdContainer != null && mAdContainer.getChildCount() > 0) {
            mAdContainer.removeAllViews();
            mAdContainer.setVisibility(View.GONE);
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
        // mAdContainer is null once the binding is cleared, so a late load is dropped.
        if (mAdContainer == null) {
            return;
        }
        // When loads repeat, the previously shown ad is released before the new one takes its
        // place.
        if (adView != null) {
            adView.destroy();
        }
        // onADClosed may have set the container to GONE, so a later load has to show it again.
        if (mAdContainer.getVisibility() != View.VISIBLE) {
            mAdContainer.setVisibility(View.VISIBLE);
        }
        if (mAdContainer.getChildCount() > 0) {
            mAdContainer.removeAllViews();
        }
        // Only the first ad is used, and render is called after the view is attached to the
        // container.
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
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    @OnClick({R.id.rec_cailing, R.id.rec_trans_wp, R.id.rec_lm})
    public void onRecommend(View btn) {
        // The ids tested here are the three listed in @OnClick, which the binding class wires to
        // this method.
        if (btn.getId() == R.id.rec_cailing) {
            CailingActivity.start(getContext());
        } else if (btn.getId() == R.id.rec_trans_wp) {
            // Without CAMERA, the permission is requested through the host activity with code 256
            // and this tap opens nothing. A later tap, once the permission is granted, takes the
            // else branch.
            if (ContextCompat.checkSelfPermission(
                    getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        256);
            } else {
                // ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT opens the
                // system preview for CameraLiveWallpaper, where the user confirms it.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(getContext(), CameraLiveWallpaper.class));
                startActivity(intent);
            }
        } else if (btn.getId() == R.id.rec_lm) {
            IADActivity.start(getContext(),
                    "https://interaction.clotfun.online/gameHtml?appkey=YOUR_APP_KEY&adSpaceKey=YOUR_AD_SPACE_KEY&from=H5&1=1");
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 256:
                // An empty grantResults opens nothing. Only a grant at index 0, the single
                // permission requested with code 256, opens the same chooser as onRecommend.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            new ComponentName(getContext(), CameraLiveWallpaper.class));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        // The parent's loadData runs first. The ad request is then skipped entirely when AdPolicy
        // disables ads, and the banner container stays as laid out.
        super.loadData();
        // load GDT ad data
        if (!AdPolicy.getInstance().isAdDisabled()) {
            loadAd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rec_frag;
    }
}
