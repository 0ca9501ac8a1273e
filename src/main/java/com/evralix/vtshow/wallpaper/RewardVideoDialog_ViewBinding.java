/*
 * Finds the dialog's poster image and wires its watch and close buttons to rewardVideoAction
 * through debounced click listeners. Both buttons share one handler, which tells them apart by the
 * id of the clicked view passed in as p0. The binder keeps each button so unbind can remove its
 * listener, and unbind throws if called twice.
 */
package com.evralix.vtshow.wallpaper;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class RewardVideoDialog_ViewBinding implements Unbinder {
  private RewardVideoDialog target;

  private View watchView;

  private View closeView;

  public RewardVideoDialog_ViewBinding(final RewardVideoDialog target, View source) {
    this.target = target;

    View view;
    target.mPoster = Utils.findRequiredViewAsType(source, R.id.reward_video_poster, "field 'mPoster'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reward_video_watch, "method 'rewardVideoAction'");
    watchView = view;
    // The listener passes the clicked view on, so the dialog can check whether the watch button
    // was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rewardVideoAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_video_close, "method 'rewardVideoAction'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rewardVideoAction(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RewardVideoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoster = null;

    watchView.setOnClickListener(null);
    watchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
