/*
 * Looks up the category row's title and poster views in the inflated row, stores them on the
 * holder, and drops those references again on unbind. The binder keeps the holder until unbind.
 * Calling unbind twice throws IllegalStateException because the first call nulls target.
 */
package com.evralix.vtshow.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class WallpaperCategoryFragment$CategoryViewHolder_ViewBinding implements Unbinder {
  private WallpaperCategoryFragment.CategoryViewHolder target;

  public WallpaperCategoryFragment$CategoryViewHolder_ViewBinding(WallpaperCategoryFragment.CategoryViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.wp_cat_title, "field 'title'", TextView.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.wp_cat_poster, "field 'poster'", ImageView.class);
  }

  @Override
  public void unbind() {
    WallpaperCategoryFragment.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.poster = null;
  }
}
