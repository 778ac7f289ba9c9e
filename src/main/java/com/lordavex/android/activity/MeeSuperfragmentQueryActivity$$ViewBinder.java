/*
 * Connects the flight query screen to its layout. bind resolves each of the ten resource ids
 * against source in turn and casts the found view to the declared field type. A missing id or a
 * view of a different class stops binding at that point, with the quoted field name in the error.
 * unbind sets every one of the same ten fields back to null so the activity drops its view
 * references. The two methods must change together whenever a field is added or removed.
 */
package com.lordavex.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MeeSuperfragmentQueryActivity$$ViewBinder<T extends com.lordavex.android.activity.MeeSuperfragmentQueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view variable. Because binding stops at the first failure, the
   * order decides which missing id is reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_backIconImageView, "field 'acMeeSuFragBackIconImageView'");
    target.acMeeSuFragBackIconImageView = (ImageView) finder.castView(view, R.id.ac_mee_su_frag_backIconImageView, "field 'acMeeSuFragBackIconImageView'");
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoImageView, "field 'acMeeSuFragLogoImageView'");
    target.acMeeSuFragLogoImageView = (ImageView) finder.castView(view, R.id.ac_mee_su_frag_logoImageView, "field 'acMeeSuFragLogoImageView'");
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    target.acMeeSuFragLogoLayout = (RelativeLayout) finder.castView(view, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    view = finder.findRequiredView(source, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    target.fragmentMeetTitles = (TextView) finder.castView(view, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_action_bar, "field 'acMeeSuFragActionBar'");
    target.acMeeSuFragActionBar = (RelativeLayout) finder.castView(view, R.id.ac_mee_su_frag_action_bar, "field 'acMeeSuFragActionBar'");
    view = finder.findRequiredView(source, R.id.fragment_meet_titles_data, "field 'fragmentMeetTitlesData'");
    target.fragmentMeetTitlesData = (TextView) finder.castView(view, R.id.fragment_meet_titles_data, "field 'fragmentMeetTitlesData'");
    view = finder.findRequiredView(source, R.id.ac_mee_su_fragment_query_re_list, "field 'acMeeSuFragmentQueryReList'");
    target.acMeeSuFragmentQueryReList = (RecyclerView) finder.castView(view, R.id.ac_mee_su_fragment_query_re_list, "field 'acMeeSuFragmentQueryReList'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = (PtrFrameLayout) finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
    // These last two fields are the empty-state image and text that the activity shows on errors
    // or empty results.
    view = finder.findRequiredView(source, R.id.bonus_redeem_sure_img_view_xx, "field 'bonusRedeemSureImgViewXx'");
    target.bonusRedeemSureImgViewXx = (ImageView) finder.castView(view, R.id.bonus_redeem_sure_img_view_xx, "field 'bonusRedeemSureImgViewXx'");
    view = finder.findRequiredView(source, R.id.bonus_redeem_sure_text_view_01_xx, "field 'bonusRedeemSureTextView01Xx'");
    target.bonusRedeemSureTextView01Xx = (TextView) finder.castView(view, R.id.bonus_redeem_sure_text_view_01_xx, "field 'bonusRedeemSureTextView01Xx'");
  }

  /**
   * Clears the fields in the same order bind assigned them; after this the activity must not touch
   * them.
   */
  @Override public void unbind(T target) {
    target.acMeeSuFragBackIconImageView = null;
    target.acMeeSuFragLogoImageView = null;
    target.acMeeSuFragLogoLayout = null;
    target.fragmentMeetTitles = null;
    target.acMeeSuFragActionBar = null;
    target.fragmentMeetTitlesData = null;
    target.acMeeSuFragmentQueryReList = null;
    target.ptrFrame = null;
    target.bonusRedeemSureImgViewXx = null;
    target.bonusRedeemSureTextView01Xx = null;
  }
}
