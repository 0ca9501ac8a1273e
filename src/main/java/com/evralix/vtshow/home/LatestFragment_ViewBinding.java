/*
 * Attaches the refresh container and grid RecyclerView of a LatestFragment from its inflated
 * layout when constructed, failing if either id is absent or of another type. On unbind it nulls
 * both fields and forgets the fragment, so a second unbind throws IllegalStateException.
 */
package com.evralix.vtshow.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evralix.vtshow.R;

public class LatestFragment_ViewBinding implements Unbinder {
  private LatestFragment target;

  public LatestFragment_ViewBinding(LatestFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvWallpaper = Utils.findRequiredViewAsType(source, R.id.latest_rv, "field 'rvWallpaper'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LatestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvWallpaper = null;
  }
}
