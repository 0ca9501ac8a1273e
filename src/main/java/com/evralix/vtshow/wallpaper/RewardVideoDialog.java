/*
 * Centred dialog that shows a poster image and two buttons, watch and close. The caller supplies
 * the poster address and an optional WatchListener. onWatch fires only for the watch button, and
 * either button then dismisses the dialog.
 */
package com.evralix.vtshow.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evralix.vtshow.R;

public class RewardVideoDialog extends AppCompatDialog {

  @BindView(R.id.reward_video_poster) ImageView mPoster;

  private WatchListener listener;
  private String posterUrl;

  public RewardVideoDialog(Context context, String posterUrl, WatchListener listener) {
    super(context, R.style.DialogTheme);
    // A null listener leaves the field null, and rewardVideoAction checks for that before calling
    // it.
    if (listener != null) {
      this.listener = listener;
    }

    this.posterUrl = posterUrl;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.reward_video_dlg);
    ButterKnife.bind(this);
    // Copies the window's current attributes and changes only width and gravity, so the dialog is
    // 90% of the screen width and centred; on a screen 1080 pixels wide it is 972 pixels wide.
    WindowManager.LayoutParams p = new WindowManager.LayoutParams();
    p.copyFrom(getWindow().getAttributes());
    int width = getContext().getResources().getDisplayMetrics().widthPixels;
    p.width = (int) (width * 0.9);
    p.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
    getWindow().setAttributes(p);

    Glide.with(getContext()).load(posterUrl).into(mPoster);
  }

  @OnClick({R.id.reward_video_watch, R.id.reward_video_close}) public void rewardVideoAction(View v) {
    if (v.getId() == R.id.reward_video_watch) {
      if (listener != null) {
        listener.onWatch();
      }
    }

    dismiss();
  }

  public interface WatchListener {
    void onWatch();
  }
}
