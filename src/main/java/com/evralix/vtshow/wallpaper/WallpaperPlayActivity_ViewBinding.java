/*
 * Attaches WallpaperPlayActivity's title, player and four click handlers to its layout, and
 * detaches them in unbind. The constructor looks up each required view and keeps the clickable
 * ones in fields so unbind can remove their listeners. Clicks go through DebouncingOnClickListener
 * to onWPAction or onBack. unbind works once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.evralix.vtshow.wallpaper;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class WallpaperPlayActivity_ViewBinding implements Unbinder {
  private WallpaperPlayActivity target;
  
  private View view2131231146;
  private View view2131231145;
  private View view2131231143;
  private View view2131230898;
  
  public WallpaperPlayActivity_ViewBinding(final WallpaperPlayActivity target, View source) {
    this.target = target;
    
    View view;
    // A "required" lookup fails with an exception when the view is absent from the layout, rather
    // than leaving the field null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'mTitle'", TextView.class);
    target.wpPlayer = Utils.findRequiredViewAsType(source, R.id.wallpaper_player, "field 'wpPlayer'", WallpaperPlayer.class);
    view = Utils.findRequiredView(source, R.id.wp_play_share, "method 'onWPAction'");
    view2131231146 = view;
    // Share, set and download all call the same method, which tells them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWPAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wp_play_setup, "method 'onWPAction'");
    view2131231145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWPAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wp_play_download, "method 'onWPAction'");
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWPAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_back, "method 'onBack'");
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }
  
  @Override
  public void unbind() {
    WallpaperPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;
    
    target.mTitle = null;
    target.wpPlayer = null;
    
    // Removing the listeners leaves the views holding no reference back to the activity.
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
  }
}
