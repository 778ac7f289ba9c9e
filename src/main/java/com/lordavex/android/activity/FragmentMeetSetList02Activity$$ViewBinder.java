/*
 * Connects the view fields of a FragmentMeetSetList02Activity to views in its layout and later
 * releases them. bind looks up sixteen ids in the given source one field at a time and stores each
 * cast view on the target. unbind sets the same sixteen fields back to null. bind must run after
 * the target's layout exists, because every lookup is required and throws if its id is absent.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lordavex.android.R;

/**
 * The type bound T lets this binder serve FragmentMeetSetList02Activity and its subclasses, and
 * each field assignment is checked against the field types that class declares.
 */
public class FragmentMeetSetList02Activity$$ViewBinder<T extends FragmentMeetSetList02Activity> implements ViewBinder<T> {
  /**
   * finder decides how source is searched. The quoted description in each call is used only in the
   * error message when a lookup or cast fails. Steps run in field order, so a missing id stops
   * binding partway and leaves later fields unset.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null. A layout lacking
    // side_s2_bar_edit_rec_view therefore aborts bind here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.side_s2_bar_edit_rec_view, "field 'sideS2BarEditRecView'");
    // castView casts to the field's declared type through its generic return. A wrong view class
    // in the layout becomes a failure that names this field, not a later cast error elsewhere.
    target.sideS2BarEditRecView = finder.castView(view, R.id.side_s2_bar_edit_rec_view, "field 'sideS2BarEditRecView'");
    view = finder.findRequiredView(source, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    target.fragmentMeetTitles = finder.castView(view, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    target.acMeeSuFragLogoLayout = finder.castView(view, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    view = finder.findRequiredView(source, R.id.side_s2_bar_edit_ll_view_066, "field 'sideS2BarEditLlView066'");
    target.sideS2BarEditLlView066 = finder.castView(view, R.id.side_s2_bar_edit_ll_view_066, "field 'sideS2BarEditLlView066'");
    view = finder.findRequiredView(source, R.id.side_s2_bar_edit_text_ll_04, "field 'sideS2BarEditTextLl04'");
    target.sideS2BarEditTextLl04 = finder.castView(view, R.id.side_s2_bar_edit_text_ll_04, "field 'sideS2BarEditTextLl04'");
    view = finder.findRequiredView(source, R.id.side_s2_bar_edit_text_056, "field 'sideS2BarEditText056'");
    target.sideS2BarEditText056 = finder.castView(view, R.id.side_s2_bar_edit_text_056, "field 'sideS2BarEditText056'");
    view = finder.findRequiredView(source, R.id.side_s2_bar_edit_text, "field 'sideS2BarEditText'");
    target.sideS2BarEditText = finder.castView(view, R.id.side_s2_bar_edit_text, "field 'sideS2BarEditText'");
    view = finder.findRequiredView(source, R.id.side_s2_bar_edit_scr_view_ssx, "field 'sideS2BarEditScrViewSsx'");
    target.sideS2BarEditScrViewSsx = finder.castView(view, R.id.side_s2_bar_edit_scr_view_ssx, "field 'sideS2BarEditScrViewSsx'");
    view = finder.findRequiredView(source, R.id.side_s2_bar_edit_rvl_view_995849, "field 'sideS2BarEditRvlView995849'");
    target.sideS2BarEditRvlView995849 = finder.castView(view, R.id.side_s2_bar_edit_rvl_view_995849, "field 'sideS2BarEditRvlView995849'");
    view = finder.findRequiredView(source, R.id.fragment_meet_set_list_mdd_bean_text_item_01, "field 'fragmentMeetSetListMddBeanTextItem01'");
    target.fragmentMeetSetListMddBeanTextItem01 = finder.castView(view, R.id.fragment_meet_set_list_mdd_bean_text_item_01, "field 'fragmentMeetSetListMddBeanTextItem01'");
    view = finder.findRequiredView(source, R.id.fragment_meet_set_list_mdd_bean_text_item_02, "field 'fragmentMeetSetListMddBeanTextItem02'");
    target.fragmentMeetSetListMddBeanTextItem02 = finder.castView(view, R.id.fragment_meet_set_list_mdd_bean_text_item_02, "field 'fragmentMeetSetListMddBeanTextItem02'");
    view = finder.findRequiredView(source, R.id.fragment_meet_set_list_mdd_bean_text_item_03, "field 'fragmentMeetSetListMddBeanTextItem03'");
    target.fragmentMeetSetListMddBeanTextItem03 = finder.castView(view, R.id.fragment_meet_set_list_mdd_bean_text_item_03, "field 'fragmentMeetSetListMddBeanTextItem03'");
    view = finder.findRequiredView(source, R.id.side_s2_bar_edit_ll_view_77916, "field 'sideS2BarEditLlView77916'");
    target.sideS2BarEditLlView77916 = finder.castView(view, R.id.side_s2_bar_edit_ll_view_77916, "field 'sideS2BarEditLlView77916'");
    view = finder.findRequiredView(source, R.id.side_s2_bar_edit_rec_view_01_rem, "field 'sideS2BarEditRecView01Rem'");
    target.sideS2BarEditRecView01Rem = finder.castView(view, R.id.side_s2_bar_edit_rec_view_01_rem, "field 'sideS2BarEditRecView01Rem'");
    view = finder.findRequiredView(source, R.id.side_s2_bar_edit_text_view_0098, "field 'sideS2BarEditTextView0098'");
    target.sideS2BarEditTextView0098 = finder.castView(view, R.id.side_s2_bar_edit_text_view_0098, "field 'sideS2BarEditTextView0098'");
    view = finder.findRequiredView(source, R.id.side_s2_bar_edit_text_view_549, "field 'sideS2BarEditTextView549'");
    target.sideS2BarEditTextView549 = finder.castView(view, R.id.side_s2_bar_edit_text_view_549, "field 'sideS2BarEditTextView549'");
  }

  /**
   * Clears every field set in bind, in the same order, so the target no longer holds the views.
   * The views themselves are not touched, and any use of these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.sideS2BarEditRecView = null;
    target.fragmentMeetTitles = null;
    target.acMeeSuFragLogoLayout = null;
    target.sideS2BarEditLlView066 = null;
    target.sideS2BarEditTextLl04 = null;
    target.sideS2BarEditText056 = null;
    target.sideS2BarEditText = null;
    target.sideS2BarEditScrViewSsx = null;
    target.sideS2BarEditRvlView995849 = null;
    target.fragmentMeetSetListMddBeanTextItem01 = null;
    target.fragmentMeetSetListMddBeanTextItem02 = null;
    target.fragmentMeetSetListMddBeanTextItem03 = null;
    target.sideS2BarEditLlView77916 = null;
    target.sideS2BarEditRecView01Rem = null;
    target.sideS2BarEditTextView0098 = null;
    target.sideS2BarEditTextView549 = null;
  }
}
