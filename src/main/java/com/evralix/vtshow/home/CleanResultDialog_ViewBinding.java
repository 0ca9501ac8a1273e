/*
 * Binds CleanResultDialog's size TextView and OK button from a root view and routes clicks on OK
 * to close; unbind clears both and refuses to run twice.
 */
package com.evralix.vtshow.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class CleanResultDialog_ViewBinding implements Unbinder {
  private CleanResultDialog target;

  private View viewOk;

  public CleanResultDialog_ViewBinding(final CleanResultDialog target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description if clean_result_size is missing from the layout or
    // is not a TextView.
    target.mSize = Utils.findRequiredViewAsType(source, R.id.clean_result_size, "field 'mSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_result_ok, "method 'close'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    CleanResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSize = null;

    // Removing the listener stops the button from holding on to the dialog.
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
