/*
 * Fills the four view fields of one ViewHolder2, which is a single daily forecast row inflated
 * from item_weather_yb. The lookup covers only that row's view, and every id is required.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class WeatherActivity$ViewHolder2$$ViewBinder<T extends com.lordavex.android.activity.instrument.WeatherActivity.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.ivConditionDayIcon, "field 'ivConditionDayIcon'");
    target.ivConditionDayIcon = finder.castView(view, R.id.ivConditionDayIcon, "field 'ivConditionDayIcon'");
    // This id is also bound by ViewHolder1. Lookups here are limited to the row's own view, so the
    // daily row's text view is found and not the page's.
    view = finder.findRequiredView(source, R.id.tvTempMax_Min, "field 'tvTempMaxMin'");
    target.tvTempMaxMin = finder.castView(view, R.id.tvTempMax_Min, "field 'tvTempMaxMin'");
    view = finder.findRequiredView(source, R.id.tvConditionDay, "field 'tvConditionDay'");
    target.tvConditionDay = finder.castView(view, R.id.tvConditionDay, "field 'tvConditionDay'");
  }

  /**
   * Clears the four row view references.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.ivConditionDayIcon = null;
    target.tvTempMaxMin = null;
    target.tvConditionDay = null;
  }
}
