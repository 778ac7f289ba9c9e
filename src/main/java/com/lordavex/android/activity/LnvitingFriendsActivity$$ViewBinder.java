/*
 * Connects the eight annotated fields of LnvitingFriendsActivity to views in its layout by
 * resource ID, and clears them again. bind pairs each lookup with a cast to the field's type.
 * unbind sets the same eight fields back to null so the activity stops holding its views.
 */
package com.lordavex.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class LnvitingFriendsActivity$$ViewBinder<T extends LnvitingFriendsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a layout missing any of these IDs makes
   * binding fail instead of leaving a null field. The text label only names the field in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair follows the same pattern: find the view by ID in source, then cast it to the
    // declared field type and assign it to target.
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    view = finder.findRequiredView(source, R.id.activity_lnviting_friends_list_rec, "field 'activityLnvitingFriendsListRec'");
    target.activityLnvitingFriendsListRec = finder.castView(view, R.id.activity_lnviting_friends_list_rec, "field 'activityLnvitingFriendsListRec'");
    view = finder.findRequiredView(source, R.id.activity_lnviting_friends_imag_01, "field 'activity_lnviting_friends_imag_01'");
    target.activity_lnviting_friends_imag_01 = finder.castView(view, R.id.activity_lnviting_friends_imag_01, "field 'activity_lnviting_friends_imag_01'");
    view = finder.findRequiredView(source, R.id.activity_lnviting_friends_imag_02, "field 'activity_lnviting_friends_imag_02'");
    target.activity_lnviting_friends_imag_02 = finder.castView(view, R.id.activity_lnviting_friends_imag_02, "field 'activity_lnviting_friends_imag_02'");
    view = finder.findRequiredView(source, R.id.activity_lnviting_friends_imag_03, "field 'activity_lnviting_friends_imag_03'");
    target.activity_lnviting_friends_imag_03 = finder.castView(view, R.id.activity_lnviting_friends_imag_03, "field 'activity_lnviting_friends_imag_03'");
    view = finder.findRequiredView(source, R.id.activity_lnviting_friends_imag_04, "field 'activity_lnviting_friends_imag_04'");
    target.activity_lnviting_friends_imag_04 = finder.castView(view, R.id.activity_lnviting_friends_imag_04, "field 'activity_lnviting_friends_imag_04'");
    view = finder.findRequiredView(source, R.id.activity_lnviting_friends_imag_05, "field 'activity_lnviting_friends_imag_05'");
    target.activity_lnviting_friends_imag_05 = finder.castView(view, R.id.activity_lnviting_friends_imag_05, "field 'activity_lnviting_friends_imag_05'");
  }

  /**
   * Clears exactly the fields that bind assigned. Any code touching them after this call sees
   * null.
   */
  @Override public void unbind(T target) {
    target.logoImageView = null;
    target.logoLayout = null;
    target.activityLnvitingFriendsListRec = null;
    target.activity_lnviting_friends_imag_01 = null;
    target.activity_lnviting_friends_imag_02 = null;
    target.activity_lnviting_friends_imag_03 = null;
    target.activity_lnviting_friends_imag_04 = null;
    target.activity_lnviting_friends_imag_05 = null;
  }
}
