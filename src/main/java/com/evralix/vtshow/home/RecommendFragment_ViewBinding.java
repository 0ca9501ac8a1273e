/*
 * Binds RecommendFragment's card and ad-container fields and sends debounced clicks from its three
 * entry views to onRecommend. The card view is both a field and a click source, while the ad
 * container is only a field. unbind nulls the fragment's fields, and that null is what onADLoaded
 * and onADClosed test to skip ad work once the views are gone. unbind then detaches the listeners
 * and throws if called twice.
 */
package com.evralix.vtshow.home;

import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evralix.vtshow.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  private View viewRecCailing;

  private View viewTransWp;

  private View viewLm;

  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a View and cast to CardView, so the same instance backs both
    // the field and the click listener.
    view = Utils.findRequiredView(source, R.id.rec_cailing, "field 'cardCailing' and method 'onRecommend'");
    target.cardCailing = Utils.castView(view, R.id.rec_cailing, "field 'cardCailing'", CardView.class);
    viewRecCailing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecommend(v);
      }
    });
    // This field has no listener. It only gives the fragment's ad callbacks a container to fill,
    // empty or hide.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.rec_banner_ad, "field 'mAdContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.rec_trans_wp, "method 'onRecommend'");
    viewTransWp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecommend(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rec_lm, "method 'onRecommend'");
    viewLm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecommend(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardCailing = null;
    target.mAdContainer = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // fragment.
    viewRecCailing.setOnClickListener(null);
    viewRecCailing = null;
    viewTransWp.setOnClickListener(null);
    viewTransWp = null;
    viewLm.setOnClickListener(null);
    viewLm = null;
  }
}
