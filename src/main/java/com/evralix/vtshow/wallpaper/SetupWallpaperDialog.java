/*
 * Centred dialog that offers two ways to set up the wallpaper, normal or mute, plus a close
 * button. The chosen option reaches the SetupListener as onSetupChosen(true) for normal and
 * onSetupChosen(false) for mute, and close calls nothing. Every button then dismisses the dialog.
 */
package com.evralix.vtshow.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evralix.vtshow.R;

public class SetupWallpaperDialog extends AppCompatDialog {

  private SetupListener listener;

  public SetupWallpaperDialog(Context context, SetupListener listener) {
    super(context, R.style.DialogTheme);
    if (listener != null) {
      this.listener = listener;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.setup_wp_dlg);
    ButterKnife.bind(this);
    // The width is 90% of the screen, for example 648 pixels on a screen 720 pixels wide, centred
    // both ways; all other window attributes are kept from the copy.
    WindowManager.LayoutParams p = new WindowManager.LayoutParams();
    p.copyFrom(getWindow().getAttributes());
    int width = getContext().getResources().getDisplayMetrics().widthPixels;
    p.width = (int) (width * 0.9);
    p.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
    getWindow().setAttributes(p);
  }

  @OnClick({R.id.setup_wp_dlg_close, R.id.setup_wp_normal, R.id.setup_wp_mute})
  public void setupAction(View v) {
    // The close id is ruled out first, so only the normal and mute ids reach the listener, and a
    // null listener is skipped.
    if (v.getId() != R.id.setup_wp_dlg_close) {
      if (v.getId() == R.id.setup_wp_normal) {
        if (listener != null) {
          listener.onSetupChosen(true);
        }
      } else if (v.getId() == R.id.setup_wp_mute) {
        if (listener != null) {
          listener.onSetupChosen(false);
        }
      }
    }

    dismiss();
  }

  public interface SetupListener {
    void onSetupChosen(boolean normal);
  }
}
