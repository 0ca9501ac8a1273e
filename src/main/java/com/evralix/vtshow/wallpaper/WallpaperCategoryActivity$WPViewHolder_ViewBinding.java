/*
 * Binds the poster ImageView of WallpaperCategoryActivity's grid item holder from the item view;
 * it has no click listeners, so unbind only clears that field and refuses a second call.
 */
package com.evralix.vtshow.wallpaper;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class WallpaperCategoryActivity$WPViewHolder_ViewBinding implements Unbinder {
  private WallpaperCategoryActivity.WPViewHolder target;

  public WallpaperCategoryActivity$WPViewHolder_ViewBinding(WallpaperCategoryActivity.WPViewHolder target, View source) {
    this.target = target;

    // Throws with the quoted description if wp_poster is missing or is not an ImageView.
    target.poster = Utils.findRequiredViewAsType(source, R.id.wp_poster, "field 'poster'", ImageView.class);
  }

  @Override
  public void unbind() {
    WallpaperCategoryActivity.WPViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poster = null;
  }
}
