/*
 * Binds three required views of FragmentTYActivity: the fragment container, the title text, and
 * the layout whose click closes the activity. unbind nulls all three.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordavex.android.R;

public class FragmentTYActivity$$ViewBinder<T extends FragmentTYActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // This container id is also the one the activity later fills with a fragment, so it must be
    // present in the layout; if it is absent, this call throws.
    view = finder.findRequiredView(source, R.id.ac_fragment_ty_01, "field 'acFragmentTy01'");
    target.acFragmentTy01 = finder.castView(view, R.id.ac_fragment_ty_01, "field 'acFragmentTy01'");
    view = finder.findRequiredView(source, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    target.fragmentMeetTitles = finder.castView(view, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    target.acMeeSuFragLogoLayout = finder.castView(view, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
  }

  /**
   * Only clears the three fields; the fragment placed in the container is not affected.
   */
  @Override public void unbind(T target) {
    target.acFragmentTy01 = null;
    target.fragmentMeetTitles = null;
    target.acMeeSuFragLogoLayout = null;
  }
}
