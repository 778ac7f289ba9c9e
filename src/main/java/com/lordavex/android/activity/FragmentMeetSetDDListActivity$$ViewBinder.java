/*
 * Connects the five view fields of a FragmentMeetSetDDListActivity to views in its inflated
 * layout, and later clears them. bind looks up each id through the Finder and casts the result to
 * the field's type, so a missing id or a view of the wrong type stops binding with an error naming
 * that field. unbind sets the same five fields to null. The activity calls ButterKnife.bind right
 * after setContentView, before any code that touches these fields.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class FragmentMeetSetDDListActivity$$ViewBinder<T extends com.lordavex.android.activity.FragmentMeetSetDDListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local holds each found view only until it is cast and stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.ac_fragment_meet_set_dd_list_rec_tx, "field 'acFragmentMeetSetDdListRecTx'");
    target.acFragmentMeetSetDdListRecTx = finder.castView(view, R.id.ac_fragment_meet_set_dd_list_rec_tx, "field 'acFragmentMeetSetDdListRecTx'");
    view = finder.findRequiredView(source, R.id.ac_fragment_meet_set_dd_list_button_01, "field 'acFragmentMeetSetDdListButton01'");
    target.acFragmentMeetSetDdListButton01 = finder.castView(view, R.id.ac_fragment_meet_set_dd_list_button_01, "field 'acFragmentMeetSetDdListButton01'");
    view = finder.findRequiredView(source, R.id.main_searchviewss, "field 'mainSearchviewss'");
    target.mainSearchviewss = finder.castView(view, R.id.main_searchviewss, "field 'mainSearchviewss'");
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    target.acMeeSuFragLogoLayout = finder.castView(view, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    view = finder.findRequiredView(source, R.id.ac_fragment_meet_set_dd_list_img_and_edit_text_col, "field 'acFragmentMeetSetDdListImgAndEditTextCol'");
    target.acFragmentMeetSetDdListImgAndEditTextCol = finder.castView(view, R.id.ac_fragment_meet_set_dd_list_img_and_edit_text_col, "field 'acFragmentMeetSetDdListImgAndEditTextCol'");
  }

  /**
   * Only the field references are cleared; the text watcher and click listeners added by the
   * activity stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.acFragmentMeetSetDdListRecTx = null;
    target.acFragmentMeetSetDdListButton01 = null;
    target.mainSearchviewss = null;
    target.acMeeSuFragLogoLayout = null;
    target.acFragmentMeetSetDdListImgAndEditTextCol = null;
  }
}
