/*
 * Connects WeatherActivity's nine view fields to views in its content view by id and routes clicks
 * on logoLayout and ivAdd to the activity's onClick. WeatherActivity calls bind through
 * ButterKnife.bind(this) after setContentView, so every id looked up here must exist in
 * activity_weather. unbind clears the same nine fields.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.external.autoscrollviewpager.AutoScrollViewPager;
import com.external.viewpagerindicator.CirclePageIndicator;
import com.lordavex.android.R;

public class WeatherActivity$$ViewBinder<T extends com.lordavex.android.activity.instrument.WeatherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, so a layout that drops or
   * renames any of these ids fails at bind time instead of leaving a null field; castView then
   * casts to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.fyContent, "field 'fyContent'");
    target.fyContent = finder.castView(view, R.id.fyContent, "field 'fyContent'");
  }

  /**
   * Nulls the same nine fields that bind set so the target stops referencing them; the click
   * listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.ivAdd = null;
    target.actionBar = null;
    target.viewPager = null;
    target.indicator = null;
    target.fyContent = null;
  }
}
