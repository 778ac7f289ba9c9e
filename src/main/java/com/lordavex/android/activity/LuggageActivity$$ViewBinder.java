/*
 * Wires the luggage screen's two views: bind looks up each id in source and stores it in the
 * matching field of target, failing with the quoted field description when a view is missing or of
 * another type, and unbind sets both fields back to null so the activity drops its view
 * references.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class LuggageActivity$$ViewBinder<T extends com.lordavex.android.activity.LuggageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    target.acMeeSuFragLogoLayout = (RelativeLayout) finder.castView(view, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    view = finder.findRequiredView(source, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    target.fragmentMeetTitles = (TextView) finder.castView(view, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
  }

  @Override public void unbind(T target) {
    target.acMeeSuFragLogoLayout = null;
    target.fragmentMeetTitles = null;
  }
}
