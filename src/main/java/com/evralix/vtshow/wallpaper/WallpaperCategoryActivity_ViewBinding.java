/*
 * Binds WallpaperCategoryActivity's title, refresh layout and wallpaper list to views found in the
 * given source view, and sends debounced clicks on the back button to pageBack. The constructor
 * does all the lookups, and unbind undoes them once.
 */
package com.evralix.vtshow.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evralix.vtshow.R;

public class WallpaperCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind is detected.
   */
  private WallpaperCategoryActivity target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  private View viewNaviBack;

  public WallpaperCategoryActivity_ViewBinding(final WallpaperCategoryActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or its view has another type; the quoted
    // string names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'mTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvWp = Utils.findRequiredViewAsType(source, R.id.wp_rv_by_cat, "field 'rvWp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navi_back, "method 'pageBack'");
    viewNaviBack = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until its posted re-enable
    // runs, so a quick double tap calls pageBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pageBack();
      }
    });
  }

  @Override
  public void unbind() {
    WallpaperCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.refreshLayout = null;
    target.rvWp = null;

    // Removing the listener drops the anonymous class, which still holds a reference to the
    // activity.
    viewNaviBack.setOnClickListener(null);
    viewNaviBack = null;
  }
}
