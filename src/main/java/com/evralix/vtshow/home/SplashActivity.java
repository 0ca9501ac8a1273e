/*
 * Runs the full-screen launch screen, which consumes back and home key events and either shows a
 * splash ad or closes after a delay. On API 23 and above, startSplashFlow checks three runtime
 * permissions and requests the missing ones with code 1024. onRequestPermissionsResult continues
 * only if every one was granted; otherwise it opens the app's settings page and finishes. Once
 * permissions are settled, AdPolicy chooses between loading a SplashAD into mSplashContainer and
 * finishing after 2000 ms. From then on the ad SDK drives the screen through the listener methods:
 * ticks update the skip text, presentation reveals it, and dismissal or a failed load finishes the
 * activity.
 */
package com.evralix.vtshow.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.stat.StatService;
import com.evralix.vtshow.R;
import com.evralix.vtshow.api.AdPolicy;
import com.evralix.vtshow.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏页，需要申请 3 个运行时权限：
 * READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE、ACCESS_FINE_LOCATION。
 * 权限全部授权后加载开屏广告，否则引导用户前往设置页授权。
 */
public class SplashActivity extends BaseActivity implements SplashADListener {
    private static final String TAG = SplashActivity.class.getSimpleName();
    // 开屏广告容器
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    // 点击可以跳过的 View
    @BindView(R.id.skip_view)
    TextView splashSkip;
    // 开屏广告
    private SplashAD splashAd;

    /**
     * 创建开屏广告
     *
     * @param activity        activity
     * @param container       展示广告的 ViewGroup
     * @param shrinkContainer 跳过按钮 View
     * @param appKey          应用标识
     * @param dealId          广告位 Id
     * @param adListener      广告监听器
     * @param fetchDelay      拉取广告超时时间
     */
    private void loadSplashAd(Activity activity, ViewGroup container, final View shrinkContainer,
                              String appKey, String dealId, SplashADListener adListener, int fetchDelay) {
        // No further call is made on splashAd after construction; only the listener methods below
        // follow. All three callers pass 0 as fetchDelay.
        splashAd = new SplashAD(activity, container, shrinkContainer, appKey, dealId, adListener, fetchDelay);
    }

    /**
     * 启动开屏页
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // A null context is ignored instead of causing a throw.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    /**
     * 检查全部运行时权限是否已经被授权
     *
     * @return true：所有权限全部被授权，false：至少有1个权限未被授权
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        // Any PERMISSION_DENIED returns false, and an empty array returns true because the loop
        // never runs.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查运行时权限，缺少则申请，否则加载开屏广告
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestMissingPermissions() {
        // Only permissions not yet granted are requested, so a user who granted some earlier is
        // prompted only for the rest.
        List<String> missingPermissions = new ArrayList<>();
        // App 需要 3 个运行时权限：READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // With nothing missing, the flow goes straight to the ad decision. This is the same branch
        // startSplashFlow uses below API 23 and onRequestPermissionsResult uses after a full
        // grant.
        if (missingPermissions.size() == 0) {
            // 权限都已经有了，那么直接显示开屏广告
            if (AdPolicy.getInstance().isAdDisabled()) {
                // 不展示广告，延迟关闭开屏页
                new Handler().postDelayed(new Runnable() {
                    // With ads disabled, the splash layout stays up for 2000 ms on a Handler bound
                    // to the calling thread's looper, and then the activity finishes.
                    @Override
                    public void run() {
                        SplashActivity.this.finish();
                    }
                }, 2000);
            } else {
                // splashSkip goes to the SDK as its skip view, and this activity is passed as the
                // listener that receives the ad's lifecycle callbacks.
                loadSplashAd(SplashActivity.this, mSplashContainer, splashSkip,
                        "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", SplashActivity.this, 0);
            }
        } else {
            // 请求权限，结果在 onRequestPermissionsResult 中处理
            String[] permissions = new String[missingPermissions.size()];
            // toArray fills the presized array in list order, so if only storage and location are
            // missing, the result is a two-element array in that order.
            missingPermissions.toArray(permissions);
            // The grant result does not return here. It arrives in onRequestPermissionsResult,
            // which checks for this same code, 1024.
            requestPermissions(permissions, 1024);
        }
    }

    /**
     * 关闭 Activity
     */
    private void closeSplash() {
        // Called from onADDismissed when the ad closes.
        SplashActivity.this.finish();
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        Window window = getWindow();
        // FLAG_FULLSCREEN hides the status bar for this window.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void startSplashFlow() {
        super.startSplashFlow();
        // Below API 23, permissions are granted at install time, so the ad decision is made at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 如果系统版本是 23 或更高，需要通过运行时权限申请的方式来获取权限
            requestMissingPermissions();
        } else {
            // 否则直接显示开屏广告
            if (AdPolicy.getInstance().isAdDisabled()) {
                // 不展示广告，延迟关闭开屏页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SplashActivity.this.finish();
                    }
                }, 2000);
            } else {
                loadSplashAd(SplashActivity.this, mSplashContainer, splashSkip,
                        "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", SplashActivity.this, 0);
            }
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onADClicked() {

    }

    /**
     * 倒计时回调
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        // Dividing by 1000f keeps the fraction so the count rounds instead of truncating; for
        // example, 4600 ms left gives 4.6, which shows as 5 after the prefix text.
        splashSkip.setText(String.format("点击跳过%d", Math.round(millisUntilFinished / 1000f)));
    }

    /**
     * 被用户关闭的回调事件
     */
    @Override
    public void onADDismissed() {
        // 关闭开屏页
        closeSplash();
    }

    /**
     * 广告曝光回调
     */
    @Override
    public void onADExposure() {

    }

    /**
     * 广告展示
     */
    @Override
    public void onADPresent() {
        // 统计开屏广告展现
        StatService.trackCustomEvent(SplashActivity.this, "GDT_AD_PRESENT");
        // This is the only place the skip view is made visible, at the moment the ad presents.
        splashSkip.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 禁用返回按钮
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 当按下返回键或者主页键的时候，不做任何响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key events, and other keys fall through to the
        // default handling. Together with the empty onBackPressed, this keeps back from closing
        // the splash screen.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || super.onKeyDown(keyCode, event);
    }

    /**
     * 无广告的回调
     */
    @Override
    public void onNoAD(AdError error) {
        // A failed ad load is logged with its code and message, and the screen then closes after
        // 2000 ms, like the ads-disabled path.
        Log.i(TAG, String.format("LoadSplashADFail, eCode=%d, errorMsg=%s",
                error.getErrorCode(), error.getErrorMsg()));
        // 如果加载广告失败，则延迟关闭开屏页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.finish();
            }
        }, 2000);
    }

    /**
     * 运行时权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 判断申请的权限是否都被授权
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            if (AdPolicy.getInstance().isAdDisabled()) {
                // 不展示广告，延迟关闭开屏页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SplashActivity.this.finish();
                    }
                }, 2000);
            } else {
                loadSplashAd(SplashActivity.this, mSplashContainer, splashSkip,
                        "YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_POS_ID", SplashActivity.this, 0);
            }
        } else {
            // The user is sent to this app's details page in system settings to grant the
            // permissions by hand, and the splash finishes immediately rather than waiting for a
            // return.
            Toast.makeText(SplashActivity.this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The data URI has the form package:<name>, which points the details screen at this
            // app.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            SplashActivity.this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
