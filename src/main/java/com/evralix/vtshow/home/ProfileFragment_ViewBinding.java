/*
 * Binds views in ProfileFragment's layout to its fields and sends their events to its methods,
 * following Butterknife's Unbinder contract. The constructor finds each required view by id and
 * stores four of them in the fragment's fields. It attaches debounced click listeners that pass
 * five views to profileAction, and a checked-change listener that passes the volume switch's state
 * to switchVolume. The views that have listeners are also kept in this object, so unbind can
 * detach those listeners and drop every reference. unbind works only once, because a second call
 * finds target null and throws.
 */
package com.evralix.vtshow.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View viewProfileCailing;

  private View viewVolumeSwitch;

  private View viewFeedback;

  private View viewReset;

  private View viewClean;

  private View viewAbout;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and the
    // quoted text names the field in that error.
    target.mVideoCache = Utils.findRequiredViewAsType(source, R.id.profile_cache_size, "field 'mVideoCache'", TextView.class);
    // This view is both a bound field and a click source, so it is looked up once as a plain View
    // and then cast, and one instance serves both bindings.
    view = Utils.findRequiredView(source, R.id.profile_cailing, "field 'mBannerCailing' and method 'profileAction'");
    target.mBannerCailing = Utils.castView(view, R.id.profile_cailing, "field 'mBannerCailing'", ImageView.class);
    viewProfileCailing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profileAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_volume_switch, "field 'mVolumeSwitch' and method 'switchVolume'");
    // The view is cast to Switch for the field, and the listener below casts it to CompoundButton,
    // Switch's parent type, to get checked-state callbacks, so switchVolume receives the new
    // boolean instead of the view.
    target.mVolumeSwitch = Utils.castView(view, R.id.profile_volume_switch, "field 'mVolumeSwitch'", Switch.class);
    viewVolumeSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.switchVolume(isChecked);
      }
    });
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.profile_banner_ad, "field 'mAdContainer'", ViewGroup.class);
    // The feedback, reset, clean and about views bind only the method, so no fragment field is set
    // for them; each listener passes the clicked view, so a single profileAction handles all five
    // ids.
    view = Utils.findRequiredView(source, R.id.profile_feedback, "method 'profileAction'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profileAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_reset, "method 'profileAction'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profileAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_clean, "method 'profileAction'");
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profileAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_about, "method 'profileAction'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profileAction(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and then cleared first, so a repeated unbind throws before touching any
    // field.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoCache = null;
    target.mBannerCailing = null;
    target.mVolumeSwitch = null;
    target.mAdContainer = null;

    // The anonymous listeners capture target, so they are removed to stop the views from holding
    // the fragment.
    viewProfileCailing.setOnClickListener(null);
    viewProfileCailing = null;
    ((CompoundButton) viewVolumeSwitch).setOnCheckedChangeListener(null);
    viewVolumeSwitch = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
