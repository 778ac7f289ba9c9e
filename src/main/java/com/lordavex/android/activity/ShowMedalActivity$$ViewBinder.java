/*
 * Binds the views of ShowMedalActivity to its fields and releases them again. bind looks up each
 * view by its resource id inside the given source and casts it into the matching field. unbind
 * nulls the same ten fields. bind must run before any of those fields is used.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class ShowMedalActivity$$ViewBinder<T extends ShowMedalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails at bind time if the id is missing from the layout, so a renamed id
   * shows up here rather than later as a null field. The quoted text only names the field in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    view = finder.findRequiredView(source, R.id.ac_show_medal_imag, "field 'acShowMedalImag'");
    target.acShowMedalImag = finder.castView(view, R.id.ac_show_medal_imag, "field 'acShowMedalImag'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.ac_show_medal_text, "field 'acShowMedalText'");
    target.acShowMedalText = finder.castView(view, R.id.ac_show_medal_text, "field 'acShowMedalText'");
    view = finder.findRequiredView(source, R.id.ac_ll, "field 'acLl'");
    target.acLl = finder.castView(view, R.id.ac_ll, "field 'acLl'");
    view = finder.findRequiredView(source, R.id.ac_show_medal_button, "field 'acShowMedalButton'");
    target.acShowMedalButton = finder.castView(view, R.id.ac_show_medal_button, "field 'acShowMedalButton'");
    view = finder.findRequiredView(source, R.id.ac_show_img, "field 'acShowImg'");
    target.acShowImg = finder.castView(view, R.id.ac_show_img, "field 'acShowImg'");
    view = finder.findRequiredView(source, R.id.ac_show_me_text_01, "field 'acShowMeText01'");
    target.acShowMeText01 = finder.castView(view, R.id.ac_show_me_text_01, "field 'acShowMeText01'");
    // This field keeps its underscored name, so the binder writes to target.ac_show_me_text_02
    // exactly as it is declared in the activity.
    view = finder.findRequiredView(source, R.id.ac_show_me_text_02, "field 'ac_show_me_text_02'");
    target.ac_show_me_text_02 = finder.castView(view, R.id.ac_show_me_text_02, "field 'ac_show_me_text_02'");
  }

  /**
   * Clears the same ten fields that bind filled, so the views are no longer referenced through the
   * target.
   */
  @Override public void unbind(T target) {
    target.logoImageView = null;
    target.logoLayout = null;
    target.acShowMedalImag = null;
    target.actionBar = null;
    target.acShowMedalText = null;
    target.acLl = null;
    target.acShowMedalButton = null;
    target.acShowImg = null;
    target.acShowMeText01 = null;
    target.ac_show_me_text_02 = null;
  }
}
