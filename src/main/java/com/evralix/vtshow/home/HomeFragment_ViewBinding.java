/*
 * Looks up the tab bar and pager of a HomeFragment in its inflated layout when constructed, and
 * clears both fields on unbind. findRequiredViewAsType fails if either id is missing or has
 * another view type.
 */
package com.evralix.vtshow.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.homeTabs = Utils.findRequiredViewAsType(source, R.id.home_frag_tab, "field 'homeTabs'", TabLayout.class);
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_frag_vp, "field 'homeVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTabs = null;
    target.homeVp = null;
  }
}
