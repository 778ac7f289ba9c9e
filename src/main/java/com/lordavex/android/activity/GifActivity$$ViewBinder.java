/*
 * Fills GifActivity's two @Bind fields. bind looks up each id in the source and casts it to the
 * field's type; if a view is missing, it fails with the quoted field name in the message. unbind
 * clears both fields.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class GifActivity$$ViewBinder<T extends GifActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    target.acMeeSuFragLogoLayout = finder.castView(view, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    view = finder.findRequiredView(source, R.id.fragment_meet_titles_01s, "field 'fragment_meet_titles_01s'");
    target.fragment_meet_titles_01s = finder.castView(view, R.id.fragment_meet_titles_01s, "field 'fragment_meet_titles_01s'");
  }

  @Override public void unbind(T target) {
    target.acMeeSuFragLogoLayout = null;
    target.fragment_meet_titles_01s = null;
  }
}
