/*
 * Fills the nineteen view fields of one ViewHolder1 from a single inflated weather page, looking
 * each one up by id in that page's view. The ViewHolder1 constructor calls it through
 * ButterKnife.bind(this, view), passing the item_weather_page view as source, so lookups search
 * only that page. A page view therefore has to contain every id below, including ones that only
 * one of addBannerView's two branches fills or hides.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.view.instrument.RLScrollView;

public class WeatherActivity$ViewHolder1$$ViewBinder<T extends com.lordavex.android.activity.instrument.WeatherActivity.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required and throws when the id is missing. The branch in addBannerView that
   * shows data and the branch that shows the no-data layout both depend on all of these fields
   * being non-null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detailLayout, "field 'detailLayout'");
    target.detailLayout = finder.castView(view, R.id.detailLayout, "field 'detailLayout'");
    view = finder.findRequiredView(source, R.id.weatherNoDataLayout, "field 'weatherNoDataLayout'");
    target.weatherNoDataLayout = finder.castView(view, R.id.weatherNoDataLayout, "field 'weatherNoDataLayout'");
    view = finder.findRequiredView(source, R.id.infoLayout, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.infoLayout, "field 'infoLayout'");
    view = finder.findRequiredView(source, R.id.sunsetLayout, "field 'sunsetLayout'");
    target.sunsetLayout = finder.castView(view, R.id.sunsetLayout, "field 'sunsetLayout'");
    view = finder.findRequiredView(source, R.id.tvDestName2, "field 'tvDestName2'");
    target.tvDestName2 = finder.castView(view, R.id.tvDestName2, "field 'tvDestName2'");
    view = finder.findRequiredView(source, R.id.tvTemperature, "field 'tvTemperature'");
    target.tvTemperature = finder.castView(view, R.id.tvTemperature, "field 'tvTemperature'");
    view = finder.findRequiredView(source, R.id.tvCondition, "field 'tvCondition'");
    target.tvCondition = finder.castView(view, R.id.tvCondition, "field 'tvCondition'");
    // The layout id tvTempMax_Min and the field tvTempMaxMin have different spellings, and the
    // quoted text names the field. ViewHolder2 binds the same id in its own row layout, which is a
    // separate view tree.
    view = finder.findRequiredView(source, R.id.tvTempMax_Min, "field 'tvTempMaxMin'");
    target.tvTempMaxMin = finder.castView(view, R.id.tvTempMax_Min, "field 'tvTempMaxMin'");
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.ivTQ, "field 'ivTQ'");
    target.ivTQ = finder.castView(view, R.id.ivTQ, "field 'ivTQ'");
    view = finder.findRequiredView(source, R.id.lyDaily, "field 'lyDaily'");
    target.lyDaily = finder.castView(view, R.id.lyDaily, "field 'lyDaily'");
    view = finder.findRequiredView(source, R.id.tvFl, "field 'tvFl'");
    target.tvFl = finder.castView(view, R.id.tvFl, "field 'tvFl'");
    view = finder.findRequiredView(source, R.id.tvHumidity, "field 'tvHumidity'");
    target.tvHumidity = finder.castView(view, R.id.tvHumidity, "field 'tvHumidity'");
    view = finder.findRequiredView(source, R.id.tvVisibility, "field 'tvVisibility'");
    target.tvVisibility = finder.castView(view, R.id.tvVisibility, "field 'tvVisibility'");
    view = finder.findRequiredView(source, R.id.tvPcpn, "field 'tvPcpn'");
    target.tvPcpn = finder.castView(view, R.id.tvPcpn, "field 'tvPcpn'");
    view = finder.findRequiredView(source, R.id.tvSunrise, "field 'tvSunrise'");
    target.tvSunrise = finder.castView(view, R.id.tvSunrise, "field 'tvSunrise'");
    view = finder.findRequiredView(source, R.id.tvSunset, "field 'tvSunset'");
    target.tvSunset = finder.castView(view, R.id.tvSunset, "field 'tvSunset'");
    // castView casts the scrollView field to RLScrollView. addBannerView sets that type's scroll
    // listener to fade ivBgImg, so the view in the page layout must be an RLScrollView.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ivBgImg, "field 'ivBgImg'");
    target.ivBgImg = finder.castView(view, R.id.ivBgImg, "field 'ivBgImg'");
  }

  /**
   * Releases all nineteen page view references held by the holder.
   */
  @Override public void unbind(T target) {
    target.detailLayout = null;
    target.weatherNoDataLayout = null;
    target.infoLayout = null;
    target.sunsetLayout = null;
    target.tvDestName2 = null;
    target.tvTemperature = null;
    target.tvCondition = null;
    target.tvTempMaxMin = null;
    target.tvDestName = null;
    target.ivTQ = null;
    target.lyDaily = null;
    target.tvFl = null;
    target.tvHumidity = null;
    target.tvVisibility = null;
    target.tvPcpn = null;
    target.tvSunrise = null;
    target.tvSunset = null;
    target.scrollView = null;
    target.ivBgImg = null;
  }
}
