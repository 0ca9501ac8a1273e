/*
 * Wires the dialog's close, normal and mute buttons to setupAction through debounced click
 * listeners; the dialog has no bound fields, only these handlers. Each button is kept in its own
 * field so unbind can remove its listener. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.evralix.vtshow.wallpaper;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class SetupWallpaperDialog_ViewBinding implements Unbinder {
  private SetupWallpaperDialog target;

  private View closeView;

  private View normalView;

  private View muteView;

  public SetupWallpaperDialog_ViewBinding(final SetupWallpaperDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setup_wp_dlg_close, "method 'setupAction'");
    closeView = view;
    // Each listener hands the clicked view to setupAction, which picks the action by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setup_wp_normal, "method 'setupAction'");
    normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setup_wp_mute, "method 'setupAction'");
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupAction(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetupWallpaperDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners drops the reference to the dialog that each button held through its
    // listener.
    closeView.setOnClickListener(null);
    closeView = null;
    normalView.setOnClickListener(null);
    normalView = null;
    muteView.setOnClickListener(null);
    muteView = null;
  }
}
