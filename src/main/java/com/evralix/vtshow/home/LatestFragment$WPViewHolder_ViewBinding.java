/*
 * Fills the poster image field of a LatestFragment.WPViewHolder from the item view it is given,
 * and clears that field on unbind. A missing or mistyped wp_poster view makes construction fail.
 */
package com.evralix.vtshow.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class LatestFragment$WPViewHolder_ViewBinding implements Unbinder {
  private LatestFragment.WPViewHolder target;

  public LatestFragment$WPViewHolder_ViewBinding(LatestFragment.WPViewHolder target, View source) {
    this.target = target;

    target.poster = Utils.findRequiredViewAsType(source, R.id.wp_poster, "field 'poster'", ImageView.class);
  }

  @Override
  public void unbind() {
    LatestFragment.WPViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poster = null;
  }
}
