/*
 * Connects the nine view fields of a FragmentMeetSetDDActivity to views in its inflated layout,
 * and later clears them. ButterKnife.bind on the activity reaches bind here, which looks up each
 * view by resource id through the Finder and casts it to the field's declared type. unbind sets
 * the same nine fields back to null. bind must run after the activity's content view is set,
 * because each lookup searches that layout.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * The type bound ties this binder to one activity class, so every field assignment below is
 * checked against that class's fields at compile time.
 */
public class FragmentMeetSetDDActivity$$ViewBinder<T extends com.lordavex.android.activity.FragmentMeetSetDDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is only needed long enough to be cast
    // and stored.
    View view;
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_backIconImageView, "field 'acMeeSuFragBackIconImageView'");
    target.acMeeSuFragBackIconImageView = finder.castView(view, R.id.ac_mee_su_frag_backIconImageView, "field 'acMeeSuFragBackIconImageView'");
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoImageView, "field 'acMeeSuFragLogoImageView'");
    target.acMeeSuFragLogoImageView = finder.castView(view, R.id.ac_mee_su_frag_logoImageView, "field 'acMeeSuFragLogoImageView'");
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    target.acMeeSuFragLogoLayout = finder.castView(view, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    view = finder.findRequiredView(source, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    target.fragmentMeetTitles = finder.castView(view, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_action_bar, "field 'acMeeSuFragActionBar'");
    target.acMeeSuFragActionBar = finder.castView(view, R.id.ac_mee_su_frag_action_bar, "field 'acMeeSuFragActionBar'");
    view = finder.findRequiredView(source, R.id.activity_fragment_meet_set_dd_stv_button, "field 'activityFragmentMeetSetDdStvButton'");
    target.activityFragmentMeetSetDdStvButton = finder.castView(view, R.id.activity_fragment_meet_set_dd_stv_button, "field 'activityFragmentMeetSetDdStvButton'");
    view = finder.findRequiredView(source, R.id.activity_fragment_meet_set_dd_ll, "field 'activityFragmentMeetSetDdLl'");
    target.activityFragmentMeetSetDdLl = finder.castView(view, R.id.activity_fragment_meet_set_dd_ll, "field 'activityFragmentMeetSetDdLl'");
    view = finder.findRequiredView(source, R.id.activity_fragment_meet_set_dd_text, "field 'activityFragmentMeetSetDdText'");
    target.activityFragmentMeetSetDdText = finder.castView(view, R.id.activity_fragment_meet_set_dd_text, "field 'activityFragmentMeetSetDdText'");
    view = finder.findRequiredView(source, R.id.activity_fragment_meet_set_dd_re, "field 'activityFragmentMeetSetDdRe'");
    target.activityFragmentMeetSetDdRe = finder.castView(view, R.id.activity_fragment_meet_set_dd_re, "field 'activityFragmentMeetSetDdRe'");
  }

  /**
   * Drops the references to the views so they are not held past the layout's life; listeners
   * already attached to those views are not touched here.
   */
  @Override
  public void unbind(T target) {
    target.acMeeSuFragBackIconImageView = null;
    target.acMeeSuFragLogoImageView = null;
    target.acMeeSuFragLogoLayout = null;
    target.fragmentMeetTitles = null;
    target.acMeeSuFragActionBar = null;
    target.activityFragmentMeetSetDdStvButton = null;
    target.activityFragmentMeetSetDdLl = null;
    target.activityFragmentMeetSetDdText = null;
    target.activityFragmentMeetSetDdRe = null;
  }
}
