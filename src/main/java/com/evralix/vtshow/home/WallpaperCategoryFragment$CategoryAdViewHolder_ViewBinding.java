/*
 * Binds the ad row holder's title to the view with id wp_cat_ad_title inside the row, and clears
 * it again on unbind. The constructor runs once per row view, and unbind may run only once, since
 * the first call nulls target and a second call then throws.
 */
package com.evralix.vtshow.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class WallpaperCategoryFragment$CategoryAdViewHolder_ViewBinding implements Unbinder {
  private WallpaperCategoryFragment.CategoryAdViewHolder target;

  public WallpaperCategoryFragment$CategoryAdViewHolder_ViewBinding(WallpaperCategoryFragment.CategoryAdViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.wp_cat_ad_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    WallpaperCategoryFragment.CategoryAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
