/*
 * Plays one wallpaper's video preview and offers three actions: share, set as live wallpaper, and
 * save to the gallery. Setting and saving need WRITE_EXTERNAL_STORAGE first; if it is missing, the
 * permission is requested under code 240 or 241, and the grant callback resumes the same action.
 * Unless AdPolicy reports reward-free, setting is gated by the stored counter "key_wp_chances". A
 * positive count opens SetupWallpaperDialog, while zero opens RewardVideoDialog, whose onWatch
 * shows the reward ad loaded in loadExtras; a verified reward adds one chance. onSetupChosen
 * downloads the video to a fixed file, spends a chance and opens the system live-wallpaper chooser
 * for VideoLiveWallpaper.
 */
package com.evralix.vtshow.wallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.b.a.f;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dyhdyh.widget.loadingbar2.a_2;
import com.jaeger.library.StatusBarUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.stat.StatService;
import com.evralix.vtshow.R;
import com.evralix.vtshow.VTShowApp;
import com.evralix.vtshow.api.AdManager;
import com.evralix.vtshow.api.AdPolicy;
import com.evralix.vtshow.api.model.Wallpaper;
import com.evralix.vtshow.util.CacheUtil;
import com.evralix.vtshow.util.ShareHelper;
import com.evralix.vtshow.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class WallpaperPlayActivity extends BaseActivity implements RewardVideoDialog.WatchListener, SetupWallpaperDialog.SetupListener, EasyPermissions.PermissionCallbacks {
  /**
   * Read from the "EXTRA_WP" extra; initViews and both downloads use its title, coverUrl and
   * videoUrl.
   */
  private Wallpaper wallpaper;
  private f proxyServer;
  
  @BindView(R.id.navi_title)
  TextView mTitle;
  @BindView(R.id.wallpaper_player)
  WallpaperPlayer wpPlayer;
  
  /**
   * Both dialogs are created on first use and reused for later taps. The activity passes itself as
   * their listener, which is how onSetupChosen and onWatch get called.
   */
  private SetupWallpaperDialog setupDialog;
  private RewardVideoDialog    rewardDialog;
  
  private TTAdNative     adNative;
  /**
   * Stays null until onRewardVideoAdLoad runs, which is why onWatch checks it.
   */
  private TTRewardVideoAd rewardAd;
  
  /**
   * A null context is ignored; the wallpaper travels under "EXTRA_WP", the key loadExtras reads.
   */
  public static void start(Context c, Wallpaper wp) {
    if (c == null) {
      return;
    }
    
    Intent i = new Intent(c, WallpaperPlayActivity.class);
    i.putExtra("EXTRA_WP", wp);
    c.startActivity(i);
  }
  
  private void downloadWallpaper() {
    a_2.a(this).a(R.layout.loading_dlg).a();
    // Naming the file by the current time in milliseconds gives each save its own file, so two
    // saves a second apart do not overwrite each other.
    final String path = CacheUtil.getDownloadDir(this) + File.separator + System.currentTimeMillis() + ".mp4";
    FileDownloader.getImpl().create(wallpaper.videoUrl)
      .setPath(path)
      .setListener(new FileDownloadListener() {
        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
          a_2.a(WallpaperPlayActivity.this).b();
          Toast.makeText(WallpaperPlayActivity.this, "出错了，请重试。", Toast.LENGTH_SHORT).show();
        }
  
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }
  
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
          // The cast to double avoids integer division, which would give 0 until the end. For
          // example, 512 of 2048 bytes gives 0.25 × 100 = 25.
          Log.i(TAG, "download wp progress:" + (int) ((double) soFarBytes / totalBytes * 100.0d));
        }
  
        @Override
        protected void completed(BaseDownloadTask task) {
          a_2.a(WallpaperPlayActivity.this).b();
          Log.i(TAG, task.getTargetFilePath());
          Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
          scanIntent.setData(Uri.parse("file://" + task.getTargetFilePath()));
          sendBroadcast(scanIntent);
          Toast.makeText(WallpaperPlayActivity.this, "壁纸已保存到相册。", Toast.LENGTH_SHORT).show();
        }
  
        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }
  
        @Override
        protected void warn(BaseDownloadTask task) {
        }
      })
      .start();
  }
  
  /**
   * Asks for a reward of amount 1, the same amount onRewardVerify requires before it adds a
   * chance.
   */
  private void loadRewardAd() {
    AdSlot slot = new AdSlot.Builder()
      .setCodeId("YOUR_AD_CODE_ID")
      .setSupportDeepLink(true)
      .setAdCount(3)
      .setImageAcceptedSize(1080, 1920)
      .setRewardName("设置壁纸") //奖励的名称
      .setRewardAmount(1)  //奖励的数量
      .setOrientation(1) //设置期望视频播放的方向
      .build();
    
    adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
      @Override
      public void onError(int code, String message) {
        Log.i(TAG, "onError:" + code + "|" + message);
      }
      
      @Override
      public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        Log.i(TAG, "onRewardVideoAdLoad");
        rewardAd = ad;
        rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
          @Override
          public void onAdClose() {
            Log.i(TAG, "onAdClose");
          }
          
          @Override
          public void onAdShow() {
            Log.i(TAG, "onAdShow");
          }
          
          @Override
          public void onAdVideoBarClick() {
            Log.i(TAG, "onAdVideoBarClick");
          }
          
          @Override
          public void onRewardVerify(boolean verified, int amount, String name) {
            Log.i(TAG, "onRewardVerify - verify:" + verified + " amount:" + amount + " name:" + name);
            // Only a verified reward of exactly 1 adds a chance; the toast below shows either way.
            if (verified && amount == 1) {
              // 增加使用次数
              VTShowApp.putInt("key_wp_chances", VTShowApp.getInt("key_wp_chances", 0) + 1);
            }
            Toast.makeText(WallpaperPlayActivity.this, "获得壁纸奖励，点击设置壁纸", Toast.LENGTH_SHORT).show();
          }
          
          @Override
          public void onVideoComplete() {
            Log.i(TAG, "onVideoComplete");
          }
          
          @Override
          public void onVideoError() {
            Log.i(TAG, "onVideoError");
          }
        });
      }
      
      @Override
      public void onRewardVideoCached() {
        Log.i(TAG, "onRewardVideoCached");
      }
    });
  }
  
  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    // 240 is the set-wallpaper request and 241 the save request, matching the codes used in
    // onWPAction.
    if (requestCode == 240) {
      // The set button's checks run again, so the reward gate still applies after a grant.
      onWPAction(findViewById(R.id.wp_play_setup));
    } else if (requestCode == 241) {
      // Creates the directories before downloading, as the direct path in onWPAction does.
      CacheUtil.ensureDirs(this);
      downloadWallpaper();
    }
  }
  
  @Override
  protected void loadExtras(Bundle bundle) {
    super.loadExtras(bundle);
    
    proxyServer = VTShowApp.getProxyServer();
    
    wallpaper = (Wallpaper) getIntent().getSerializableExtra("EXTRA_WP");
    if (wallpaper == null) {
      finish();
    }
    
    // Loading starts as soon as the activity opens, so the ad may be ready by the time the reward
    // dialog asks for it.
    adNative = AdManager.get().createAdNative(VTShowApp.getContext());
    loadRewardAd();
  }
  
  /**
   * Stores the sound choice, then fetches the video to the fixed file cwp.mp4 in the wallpaper
   * directory; once it is there, clears the current wallpaper and opens the live-wallpaper chooser.
   * An IOException from clear is printed and the flow goes on. A failed download keeps the current
   * wallpaper.
   */
  @Override
  public void onSetupChosen(boolean withSound) {
    VTShowApp.putBoolean("key_wp_volume", withSound);
    
    a_2.a(this).a(R.layout.loading_dlg).a();
    // Removes the video left by any earlier setup so the fixed path receives only the new
    // download.
    File cwp = new File(CacheUtil.getWallpaperDir(this), "cwp.mp4");
    if (cwp.exists()) {
      cwp.delete();
    }
    FileDownloader.getImpl().create(wallpaper.videoUrl)
      .setPath(CacheUtil.getWallpaperDir(this) + File.separator + "cwp.mp4")
      .setListener(new FileDownloadListener() {
        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
          a_2.a(WallpaperPlayActivity.this).b();
          Toast.makeText(WallpaperPlayActivity.this, "出错了，请重试。", Toast.LENGTH_SHORT).show();
        }
        
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }
        
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
          Log.i(TAG, "download wp progress:" + (int) ((double) soFarBytes / totalBytes * 100.0d));
        }
        
        @Override
        protected void completed(BaseDownloadTask task) {
          a_2.a(WallpaperPlayActivity.this).b();
          WallpaperManager wpManager = WallpaperManager.getInstance(WallpaperPlayActivity.this);
          try {
            wpManager.clear();
          } catch (IOException e) {
            e.printStackTrace();
          }
          // 消耗一次设置壁纸的机会
          VTShowApp.putInt("key_wp_chances", VTShowApp.getInt("key_wp_chances", 0) - 1);
          // Points the system chooser at this app's VideoLiveWallpaper component; the wallpaper
          // changes only if the user applies it there.
          Intent live_wallpaper = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
          live_wallpaper.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                  new ComponentName(WallpaperPlayActivity.this, VideoLiveWallpaper.class));
          startActivity(live_wallpaper);
        }
        
        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }
        
        @Override
        protected void warn(BaseDownloadTask task) {
        }
      })
      .start();
  }
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_wp_play;
  }
  
  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    // A denial only shows a toast; the action is not retried until the button is tapped again.
    if (requestCode == 240) {
      Toast.makeText(this, "人家被拒绝了，无法给您设置壁纸了哦。", Toast.LENGTH_SHORT).show();
    } else if (requestCode == 241) {
      Toast.makeText(this, "人家被拒绝了，无法给您下载壁纸了哦。", Toast.LENGTH_SHORT).show();
    }
  }
  
  @Override
  protected void initViews() {
    super.initViews();
    
    StatusBarUtil.a(this);
    mTitle.setText(wallpaper.title);
    Glide.with(this).load(wallpaper.coverUrl).into(wpPlayer.thumbImageView);
    
    String proxyUrl = proxyServer.a(wallpaper.videoUrl);
    // SCREEN_WINDOW_FULLSCREEN is one of the three screens that WallpaperPlayer's UI overrides
    // handle.
    wpPlayer.setUp(proxyUrl, "", Jzvd.SCREEN_WINDOW_FULLSCREEN);
    wpPlayer.startVideo();
  }
  
  @Override
  public void onWatch() {
    // The event is tracked before the null check, so taps are counted even when no ad is ready
    // yet.
    StatService.trackCustomEvent(this, "WATCH_REWARD_VIDEO");
    // 广告尚未加载成功时不展示
    if (rewardAd == null) {
      return;
    }
    rewardAd.showRewardVideoAd(this);
  }
  
  @OnClick(R.id.navi_back)
  public void onBack() {
    onBackPressed();
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases every player when the activity goes away.
    Jzvd.releaseAllVideos();
  }
  
  @Override
  protected void onPause() {
    super.onPause();
    // Pauses playback with the activity; onResume resumes it.
    Jzvd.goOnPlayOnPause();
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the results to EasyPermissions, which calls back into onPermissionsGranted or
    // onPermissionsDenied.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }
  
  @Override
  protected void onResume() {
    super.onResume();
    Jzvd.goOnPlayOnResume();
  }
  
  @OnClick({ R.id.wp_play_share, R.id.wp_play_setup, R.id.wp_play_download })
  public void onWPAction(View v) {
    // One handler serves all three buttons and tells them apart by view id.
    if (v.getId() == R.id.wp_play_share) {
      ShareHelper.share(this, R.mipmap.ic_launcher, "铃声视频来电秀", "海量动态壁纸，给你一个不一样的世界。", "https://sj.qq.com/myapp/detail.htm?apkName=com.evralix.vtshow", 0);
    } else if (v.getId() == R.id.wp_play_setup) {
      if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        StatService.trackCustomEvent(this, "SETUP_WALLPAPER");
        // Reward-free mode skips the counter entirely and always opens the setup dialog.
        if (AdPolicy.getInstance().isRewardFree()) {
          if (setupDialog == null) {
            setupDialog = new SetupWallpaperDialog(this, this);
          }
          setupDialog.show();
        } else {
          // For example, a count of 0 opens the reward dialog, while a count of 2 opens the setup
          // dialog, and a finished setup leaves 1.
          if (VTShowApp.getInt("key_wp_chances", 0) > 0) {
            if (setupDialog == null) {
              setupDialog = new SetupWallpaperDialog(this, this);
            }
            setupDialog.show();
          } else {
            if (rewardDialog == null) {
              rewardDialog = new RewardVideoDialog(this, wallpaper.coverUrl, this);
            }
            rewardDialog.show();
          }
        }
      } else {
        // Requested under 240, so a grant comes back through onPermissionsGranted and re-runs this
        // button's checks.
        EasyPermissions.requestPermissions(this, "授权应用将壁纸保存到手机，才可以正确使用壁纸。", 240, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
    } else if (v.getId() == R.id.wp_play_download) {
      if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        CacheUtil.ensureDirs(this);
        downloadWallpaper();
      } else {
        // Requested under 241; a grant creates the directories and starts the same download as the
        // branch above.
        EasyPermissions.requestPermissions(this, "授权应用将壁纸保存到手机", 241, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
    }
  }
}
