/*
 * Binds MedalActivity's view fields to the views of an inflated layout and clears them again. bind
 * looks up each id in the source through the finder, casts the result to the field's declared type
 * and assigns it to the target. Two of the views also get click listeners that forward to the
 * activity's onClick, which picks an action by view id. unbind reverses only the field
 * assignments. bind must run after the layout is set, because every lookup is required.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

/**
 * The type parameter lets a subclass of MedalActivity use the same binder. The binder writes the
 * activity's package-visible fields directly, which works because both sit in the same package.
 */
public class MedalActivity$$ViewBinder<T extends com.lordavex.android.activity.instrument.MedalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each result is cast and stored before the next lookup
    // overwrites it, and the two listener setups rely on it still holding that pair's view.
    View view;
    // findRequiredView throws when the id is absent from source, and the last argument only names
    // the field in that error. A throw partway through leaves the fields already assigned in place
    // and the rest untouched.
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // The description names both the field and the onClick method, because this view feeds both.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // ButterKnife's DebouncingOnClickListener drops any click that arrives before the re-enable it
    // posts to the view has run, so a fast double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Passes the clicked view itself, so onClick can switch on its id; for logoLayout that
          // switch has no matching case.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'");
    // relativeSelect is the second debounced view; its click reaches onClick, which opens the
    // fragment selector popup.
    view = finder.findRequiredView(source, R.id.relativeSelect, "field 'relativeSelect' and method 'onClick'");
    target.relativeSelect = finder.castView(view, R.id.relativeSelect, "field 'relativeSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fyContent, "field 'fyContent'");
    target.fyContent = finder.castView(view, R.id.fyContent, "field 'fyContent'");
    view = finder.findRequiredView(source, R.id.ac_medal_imag_01, "field 'acMedalImag01'");
    target.acMedalImag01 = finder.castView(view, R.id.ac_medal_imag_01, "field 'acMedalImag01'");
    view = finder.findRequiredView(source, R.id.ac_medal_ll_clink_02, "field 'acMedalLlClink02'");
    target.acMedalLlClink02 = finder.castView(view, R.id.ac_medal_ll_clink_02, "field 'acMedalLlClink02'");
    view = finder.findRequiredView(source, R.id.ac_medal_ll_clink_01, "field 'acMedalLlClink01'");
    target.acMedalLlClink01 = finder.castView(view, R.id.ac_medal_ll_clink_01, "field 'acMedalLlClink01'");
    view = finder.findRequiredView(source, R.id.ac_medal_ll_clink_text_c02, "field 'acMedalLlClinkTextC02'");
    target.acMedalLlClinkTextC02 = finder.castView(view, R.id.ac_medal_ll_clink_text_c02, "field 'acMedalLlClinkTextC02'");
    view = finder.findRequiredView(source, R.id.ac_medal_ll_clink_02_xx, "field 'acMedalLlClink02Xx'");
    target.acMedalLlClink02Xx = finder.castView(view, R.id.ac_medal_ll_clink_02_xx, "field 'acMedalLlClink02Xx'");
    view = finder.findRequiredView(source, R.id.ac_medal_ll_clink_text_c01, "field 'acMedalLlClinkTextC01'");
    target.acMedalLlClinkTextC01 = finder.castView(view, R.id.ac_medal_ll_clink_text_c01, "field 'acMedalLlClinkTextC01'");
    view = finder.findRequiredView(source, R.id.ac_medal_ll_clink_01_xx, "field 'acMedalLlClink01Xx'");
    target.acMedalLlClink01Xx = finder.castView(view, R.id.ac_medal_ll_clink_01_xx, "field 'acMedalLlClink01Xx'");
    view = finder.findRequiredView(source, R.id.al_ll, "field 'alLl'");
    target.alLl = finder.castView(view, R.id.al_ll, "field 'alLl'");
    view = finder.findRequiredView(source, R.id.ac_medal_list, "field 'acMedalList'");
    target.acMedalList = finder.castView(view, R.id.ac_medal_list, "field 'acMedalList'");
    // The field name appears verbatim in the error text, matching the activity's snake_case field.
    view = finder.findRequiredView(source, R.id.ac_medal_list_02, "field 'ac_medal_list_02'");
    target.ac_medal_list_02 = finder.castView(view, R.id.ac_medal_list_02, "field 'ac_medal_list_02'");
    view = finder.findRequiredView(source, R.id.ac_medal_sum, "field 'acMedalSum'");
    target.acMedalSum = finder.castView(view, R.id.ac_medal_sum, "field 'acMedalSum'");
    view = finder.findRequiredView(source, R.id.ac_me_imag_tx, "field 'acMeImagTx'");
    target.acMeImagTx = finder.castView(view, R.id.ac_me_imag_tx, "field 'acMeImagTx'");
    view = finder.findRequiredView(source, R.id.activity_medal_anniversary_badge_03, "field 'activity_medal_anniversary_badge_03'");
    target.activity_medal_anniversary_badge_03 = finder.castView(view, R.id.activity_medal_anniversary_badge_03, "field 'activity_medal_anniversary_badge_03'");
    view = finder.findRequiredView(source, R.id.activity_medal_anniversary_badge_02, "field 'activity_medal_anniversary_badge_02'");
    target.activity_medal_anniversary_badge_02 = finder.castView(view, R.id.activity_medal_anniversary_badge_02, "field 'activity_medal_anniversary_badge_02'");
    view = finder.findRequiredView(source, R.id.activity_medail_share_pictorial, "field 'activityMedailSharePictorial'");
    target.activityMedailSharePictorial = finder.castView(view, R.id.activity_medail_share_pictorial, "field 'activityMedailSharePictorial'");
    view = finder.findRequiredView(source, R.id.activity_medal_anniversary_badge, "field 'activityMedalAnniversaryBadge'");
    target.activityMedalAnniversaryBadge = finder.castView(view, R.id.activity_medal_anniversary_badge, "field 'activityMedalAnniversaryBadge'");
    view = finder.findRequiredView(source, R.id.activity_medal_anniversary_badge_04, "field 'activityMedalAnniversaryBadge04'");
    target.activityMedalAnniversaryBadge04 = finder.castView(view, R.id.activity_medal_anniversary_badge_04, "field 'activityMedalAnniversaryBadge04'");
    view = finder.findRequiredView(source, R.id.ac_medal_gg, "field 'acMedalGg'");
    target.acMedalGg = finder.castView(view, R.id.ac_medal_gg, "field 'acMedalGg'");
    view = finder.findRequiredView(source, R.id.ac_medal_imag_02, "field 'acMedalImag02'");
    target.acMedalImag02 = finder.castView(view, R.id.ac_medal_imag_02, "field 'acMedalImag02'");
  }

  /**
   * Sets each field that bind assigned back to null, in the same order, so the activity drops its
   * view references. The click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.logoImageView = null;
    target.logoLayout = null;
    target.actionBar = null;
    target.ivSelect = null;
    target.tvSelect = null;
    target.relativeSelect = null;
    target.fyContent = null;
    target.acMedalImag01 = null;
    target.acMedalLlClink02 = null;
    target.acMedalLlClink01 = null;
    target.acMedalLlClinkTextC02 = null;
    target.acMedalLlClink02Xx = null;
    target.acMedalLlClinkTextC01 = null;
    target.acMedalLlClink01Xx = null;
    target.alLl = null;
    target.acMedalList = null;
    target.ac_medal_list_02 = null;
    target.acMedalSum = null;
    target.acMeImagTx = null;
    target.activity_medal_anniversary_badge_03 = null;
    target.activity_medal_anniversary_badge_02 = null;
    target.activityMedailSharePictorial = null;
    target.activityMedalAnniversaryBadge = null;
    target.activityMedalAnniversaryBadge04 = null;
    target.acMedalGg = null;
    target.acMedalImag02 = null;
  }
}
