/*
 * Connects the activity's title text view, WebView and back button from the inflated layout. The
 * back button gets a debounced click listener that calls naviBack, and the binder keeps that view
 * so unbind can remove the listener. unbind clears both fields and the listener, and it throws if
 * called twice.
 */
package com.evralix.vtshow.wallpaper;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class CailingActivity_ViewBinding implements Unbinder {
  private CailingActivity target;

  private View naviBackView;

  public CailingActivity_ViewBinding(final CailingActivity target, View source) {
    this.target = target;

    View view;
    target.mPageTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'mPageTitle'", TextView.class);
    target.mWebContent = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebContent'", WebView.class);
    view = Utils.findRequiredView(source, R.id.navi_back, "method 'naviBack'");
    naviBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviBack();
      }
    });
  }

  @Override
  public void unbind() {
    CailingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageTitle = null;
    target.mWebContent = null;

    // Removing the listener drops the reference to the activity that the view held through it.
    naviBackView.setOnClickListener(null);
    naviBackView = null;
  }
}
