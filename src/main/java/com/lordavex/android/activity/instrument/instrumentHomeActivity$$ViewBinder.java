/*
 * Connects instrumentHomeActivity's back icon and logo fields to their views by id, and unbind
 * clears them again. The activity calls bind after setContentView, so both ids must exist in
 * activity_instrument_home.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class instrumentHomeActivity$$ViewBinder<T extends com.lordavex.android.activity.instrument.instrumentHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and field are both spelled backIconImageViews, with a trailing s, unlike
    // WeatherActivity's backIconImageView.
    view = finder.findRequiredView(source, R.id.backIconImageViews, "field 'backIconImageViews'");
    target.backIconImageViews = finder.castView(view, R.id.backIconImageViews, "field 'backIconImageViews'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
  }

  @Override public void unbind(T target) {
    target.backIconImageViews = null;
    target.logoImageView = null;
  }
}
