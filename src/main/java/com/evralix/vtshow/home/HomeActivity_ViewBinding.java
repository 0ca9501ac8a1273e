/*
 * Wires the container frame and tab bar of a HomeActivity from its inflated view tree when
 * constructed. On unbind it nulls those fields and forgets the activity, so the views are no
 * longer held through this binding.
 */
package com.evralix.vtshow.home;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'mContainer'", FrameLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.home_tabs, "field 'mTabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind call fails fast instead of nulling an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTabs = null;
  }
}
