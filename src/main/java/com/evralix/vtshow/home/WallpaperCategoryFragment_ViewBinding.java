/*
 * Finds the fragment's RecyclerView with id wp_cat_rv in the inflated layout and assigns it to
 * rvWpCategory, and unbind nulls it again. A missing view makes the lookup throw, and a second
 * call to unbind throws.
 */
package com.evralix.vtshow.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class WallpaperCategoryFragment_ViewBinding implements Unbinder {
  private WallpaperCategoryFragment target;

  public WallpaperCategoryFragment_ViewBinding(WallpaperCategoryFragment target, View source) {
    this.target = target;

    target.rvWpCategory = Utils.findRequiredViewAsType(source, R.id.wp_cat_rv, "field 'rvWpCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WallpaperCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWpCategory = null;
  }
}
