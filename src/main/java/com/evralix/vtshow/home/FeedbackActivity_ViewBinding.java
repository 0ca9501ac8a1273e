/*
 * Binds FeedbackActivity's title and content fields and wires two buttons: feedback_send calls
 * send and navi_back calls pageBack. unbind clears the fields, detaches both listeners and drops
 * the target, so a second unbind throws.
 */
package com.evralix.vtshow.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewSend;

  private View viewNaviBack;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'mTitle'", TextView.class);
    // The content view must be an EditText, or the lookup throws with the quoted description.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_send, "method 'send'");
    viewSend = view;
    // Debouncing stops a quick double tap from calling send twice before the first click is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_back, "method 'pageBack'");
    viewNaviBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pageBack();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;

    // The listeners are removed so the buttons stop calling into the activity.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewNaviBack.setOnClickListener(null);
    viewNaviBack = null;
  }
}
