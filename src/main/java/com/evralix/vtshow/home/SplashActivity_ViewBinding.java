/*
 * Binds the splash container and skip text view of SplashActivity's layout into its fields,
 * throwing if either id is missing or has the wrong type. No listeners are attached, so unbind
 * only nulls target and the two fields, and it throws if run twice.
 */
package com.evralix.vtshow.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    target.splashSkip = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'splashSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
    target.splashSkip = null;
  }
}
