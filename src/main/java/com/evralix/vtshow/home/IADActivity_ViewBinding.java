/*
 * Binds IADActivity's title TextView and WebView from a root view and routes clicks on navi_back
 * to pageBack; unbind clears the fields and the listener and throws on a second call.
 */
package com.evralix.vtshow.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class IADActivity_ViewBinding implements Unbinder {
  private IADActivity target;

  private View viewNaviBack;

  public IADActivity_ViewBinding(final IADActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'mTitle'", TextView.class);
    // Throws with the quoted description when iad_webview is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.iad_webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.navi_back, "method 'pageBack'");
    viewNaviBack = view;
    // The debouncing listener ignores extra clicks until the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pageBack();
      }
    });
  }

  @Override
  public void unbind() {
    IADActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWebView = null;

    viewNaviBack.setOnClickListener(null);
    viewNaviBack = null;
  }
}
