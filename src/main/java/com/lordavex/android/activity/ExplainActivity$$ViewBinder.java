/*
 * Wires an ExplainActivity's three header views to its fields: bind looks up each view by resource
 * id in the given source and casts it to the field's type, and unbind sets the same fields back to
 * null.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class ExplainActivity$$ViewBinder<T extends ExplainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and castView fails when the view is
   * not of the field's type; the description string names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    target.acMeeSuFragLogoLayout = finder.castView(view, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    view = finder.findRequiredView(source, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    target.fragmentMeetTitles = finder.castView(view, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    view = finder.findRequiredView(source, R.id.fragment_meet_titles_01s, "field 'fragmentMeetTitles01s'");
    target.fragmentMeetTitles01s = finder.castView(view, R.id.fragment_meet_titles_01s, "field 'fragmentMeetTitles01s'");
  }

  /**
   * Clears exactly the three fields bind assigned, so the activity must not use them again until
   * it is bound anew.
   */
  @Override public void unbind(T target) {
    target.acMeeSuFragLogoLayout = null;
    target.fragmentMeetTitles = null;
    target.fragmentMeetTitles01s = null;
  }
}
