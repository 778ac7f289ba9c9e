/*
 * Wires CarModelActivity's layout views into its package-visible fields and clears them again.
 * bind looks up each view by its resource id in the given source and stores it, cast to the
 * field's declared type, in the matching field. unbind sets every one of those eleven fields back
 * to null. bind must run before the activity touches any of these fields.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class CarModelActivity$$ViewBinder<T extends com.lordavex.android.activity.CarModelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent from the source, and
    // castView fails when the found view does not match the field's type. The quoted field name is
    // only used in those error messages. So every one of these ids must exist in the inflated
    // layout, or binding stops at the first missing one.
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    target.acMeeSuFragLogoLayout = finder.castView(view, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    view = finder.findRequiredView(source, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    target.fragmentMeetTitles = finder.castView(view, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    view = finder.findRequiredView(source, R.id.fragment_meet_titles_01s, "field 'fragmentMeetTitles01s'");
    target.fragmentMeetTitles01s = finder.castView(view, R.id.fragment_meet_titles_01s, "field 'fragmentMeetTitles01s'");
    view = finder.findRequiredView(source, R.id.activity_car_model_recy_view, "field 'activityCarModelRecyView'");
    target.activityCarModelRecyView = finder.castView(view, R.id.activity_car_model_recy_view, "field 'activityCarModelRecyView'");
    view = finder.findRequiredView(source, R.id.activity_car_model_re_02, "field 'activityCarModelRe02'");
    target.activityCarModelRe02 = finder.castView(view, R.id.activity_car_model_re_02, "field 'activityCarModelRe02'");
    view = finder.findRequiredView(source, R.id.activity_car_model_text_02, "field 'activityCarModelText02'");
    target.activityCarModelText02 = finder.castView(view, R.id.activity_car_model_text_02, "field 'activityCarModelText02'");
    view = finder.findRequiredView(source, R.id.activity_car_model_text_03, "field 'activityCarModelText03'");
    target.activityCarModelText03 = finder.castView(view, R.id.activity_car_model_text_03, "field 'activityCarModelText03'");
    view = finder.findRequiredView(source, R.id.activity_car_model_net_error, "field 'activityCarModelNetError'");
    target.activityCarModelNetError = finder.castView(view, R.id.activity_car_model_net_error, "field 'activityCarModelNetError'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.bonus_redeem_sure_img_view, "field 'bonusRedeemSureImgView'");
    target.bonusRedeemSureImgView = finder.castView(view, R.id.bonus_redeem_sure_img_view, "field 'bonusRedeemSureImgView'");
    view = finder.findRequiredView(source, R.id.bonus_redeem_sure_text_view_01, "field 'bonusRedeemSureTextView01'");
    target.bonusRedeemSureTextView01 = finder.castView(view, R.id.bonus_redeem_sure_text_view_01, "field 'bonusRedeemSureTextView01'");
  }

  @Override
  public void unbind(T target) {
    // Drops the references set in bind so the target no longer holds its views, and any use of
    // these fields after unbind sees null. This list must stay in step with bind whenever a
    // binding is added or removed.
    target.acMeeSuFragLogoLayout = null;
    target.fragmentMeetTitles = null;
    target.fragmentMeetTitles01s = null;
    target.activityCarModelRecyView = null;
    target.activityCarModelRe02 = null;
    target.activityCarModelText02 = null;
    target.activityCarModelText03 = null;
    target.activityCarModelNetError = null;
    target.reload = null;
    target.bonusRedeemSureImgView = null;
    target.bonusRedeemSureTextView01 = null;
  }
}
