/*
 * Attaches debounced click listeners that pass the cancel and confirm views to
 * ResetSystemWPDialog.resetAction. No dialog fields are bound, so unbind only clears target, which
 * makes a second call throw, and detaches both listeners.
 */
package com.evralix.vtshow.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class ResetSystemWPDialog_ViewBinding implements Unbinder {
  private ResetSystemWPDialog target;

  private View viewCancel;

  private View viewConfirm;

  public ResetSystemWPDialog_ViewBinding(final ResetSystemWPDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reset_cancel, "method 'resetAction'");
    viewCancel = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches resetAction
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_confirm, "method 'resetAction'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetAction(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
