/*
 * Connects AboutActivity's views: the constructor finds the title and version TextViews and the
 * back button in the given root view, and unbind undoes all of it.
 */
package com.evralix.vtshow.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewNaviBack;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is absent or the view
    // has a different type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'mTitle'", TextView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navi_back, "method 'pageBack'");
    viewNaviBack = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so pageBack is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pageBack();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mVersion = null;

    viewNaviBack.setOnClickListener(null);
    viewNaviBack = null;
  }
}
