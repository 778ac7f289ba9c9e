/*
 * Copies seven views from a source into the matching fields of MyBonusActivity, and clears them
 * again. bind looks each id up through the Finder, which fails when the view is absent, and then
 * casts it to the field's type. unbind nulls the same fields so the activity stops holding the
 * views. The quoted field names only feed the Finder's error messages.
 */
package com.lordavex.android.activity;

import android.view.View;

import com.lordavex.android.R;

public class MyBonusActivity$$ViewBinder<T extends com.lordavex.android.activity.MyBonusActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up first and casts it second, so a missing view and a view of the
    // wrong type are both reported by the field's name.
    view = finder.findRequiredView(source, R.id.exchange, "field 'exchange'");
    target.exchange = finder.castView(view, R.id.exchange, "field 'exchange'");
    view = finder.findRequiredView(source, R.id.receive, "field 'receive'");
    target.receive = finder.castView(view, R.id.receive, "field 'receive'");
    view = finder.findRequiredView(source, R.id.ac_my_bouns_rl_01, "field 'acMyBounsRl01'");
    target.acMyBounsRl01 = finder.castView(view, R.id.ac_my_bouns_rl_01, "field 'acMyBounsRl01'");
    view = finder.findRequiredView(source, R.id.ac_my_bonus_rev_01, "field 'acMyBonusRev01'");
    target.acMyBonusRev01 = finder.castView(view, R.id.ac_my_bonus_rev_01, "field 'acMyBonusRev01'");
    view = finder.findRequiredView(source, R.id.ptr_ac_01_pull, "field 'ptrAc01Pull'");
    target.ptrAc01Pull = finder.castView(view, R.id.ptr_ac_01_pull, "field 'ptrAc01Pull'");
    view = finder.findRequiredView(source, R.id.bonus_redeem_sure_img_view, "field 'bonusRedeemSureImgView'");
    target.bonusRedeemSureImgView = finder.castView(view, R.id.bonus_redeem_sure_img_view, "field 'bonusRedeemSureImgView'");
    view = finder.findRequiredView(source, R.id.bonus_redeem_sure_text_view_01, "field 'bonusRedeemSureTextView01'");
    target.bonusRedeemSureTextView01 = finder.castView(view, R.id.bonus_redeem_sure_text_view_01, "field 'bonusRedeemSureTextView01'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but not here would keep
   * its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.exchange = null;
    target.receive = null;
    target.acMyBounsRl01 = null;
    target.acMyBonusRev01 = null;
    target.ptrAc01Pull = null;
    target.bonusRedeemSureImgView = null;
    target.bonusRedeemSureTextView01 = null;
  }
}
