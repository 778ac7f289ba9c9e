/*
 * Copies each view the activity needs out of a source view hierarchy into the matching
 * package-visible fields of a MeeSuperFragmentActivity, and later clears them. ButterKnife calls
 * bind with a Finder that knows how to search the given source, and calls unbind when the target
 * is torn down. bind walks twenty ids in a fixed order, finding each view and casting it to the
 * declared field type; unbind sets the same twenty fields to null. Both methods must stay in step
 * with the activity's @Bind fields: a field added there needs a lookup here and a clearing line.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.lordavex.android.R;

/**
 * Generic in T, so the binder also serves subclasses of the activity; it assigns fields directly,
 * so each bound field must be at least package-visible in this package.
 */
public class MeeSuperFragmentActivity$$ViewBinder<T extends MeeSuperFragmentActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One reused local holds each found view only until it is cast and stored, so no reference
        // is kept here after bind returns.
        View view;
        // findRequiredView throws when the id is absent from source, quoting the description
        // string; a layout missing any of these ids stops binding at the first gap rather than
        // leaving a null field, and the quoted field name exists only for that message.
        view = finder.findRequiredView(source, R.id.ac_mee_su_frag_backIconImageView, "field 'acMeeSuFragBackIconImageView'");
        // castView converts to the field's declared type, inferred from the assignment (ImageView
        // here); a view of another class under this id raises an error quoting the same
        // description rather than failing later at first use.
        target.acMeeSuFragBackIconImageView = finder.castView(view, R.id.ac_mee_su_frag_backIconImageView, "field 'acMeeSuFragBackIconImageView'");
        view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoImageView, "field 'acMeeSuFragLogoImageView'");
        target.acMeeSuFragLogoImageView = finder.castView(view, R.id.ac_mee_su_frag_logoImageView, "field 'acMeeSuFragLogoImageView'");
        view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
        target.acMeeSuFragLogoLayout = finder.castView(view, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
        view = finder.findRequiredView(source, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
        target.fragmentMeetTitles = finder.castView(view, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
        // Every pair repeats the same find-then-cast steps; the order follows the field
        // declarations and only decides which missing id is reported first.
        view = finder.findRequiredView(source, R.id.ac_mee_su_frag_action_bar, "field 'acMeeSuFragActionBar'");
        target.acMeeSuFragActionBar = finder.castView(view, R.id.ac_mee_su_frag_action_bar, "field 'acMeeSuFragActionBar'");
        view = finder.findRequiredView(source, R.id.ac_mee_su_frag_button_01, "field 'acMeeSuFragButton01'");
        target.acMeeSuFragButton01 = finder.castView(view, R.id.ac_mee_su_frag_button_01, "field 'acMeeSuFragButton01'");
        view = finder.findRequiredView(source, R.id.ac_mee_su_frag_button_02, "field 'acMeeSuFragButton02'");
        target.acMeeSuFragButton02 = finder.castView(view, R.id.ac_mee_su_frag_button_02, "field 'acMeeSuFragButton02'");
        view = finder.findRequiredView(source, R.id.ac_mee_su_frag_linerlayout_text_01, "field 'acMeeSuFragLinerlayoutText01'");
        target.acMeeSuFragLinerlayoutText01 = finder.castView(view, R.id.ac_mee_su_frag_linerlayout_text_01, "field 'acMeeSuFragLinerlayoutText01'");
        view = finder.findRequiredView(source, R.id.activity_mee_super_fragment_button_ll_x_01, "field 'activityMeeSuperFragmentButtonLlX01'");
        target.activityMeeSuperFragmentButtonLlX01 = finder.castView(view, R.id.activity_mee_super_fragment_button_ll_x_01, "field 'activityMeeSuperFragmentButtonLlX01'");
        view = finder.findRequiredView(source, R.id.activity_mee_super_fragment_button_ll_x_02, "field 'activityMeeSuperFragmentButtonLlX02'");
        target.activityMeeSuperFragmentButtonLlX02 = finder.castView(view, R.id.activity_mee_super_fragment_button_ll_x_02, "field 'activityMeeSuperFragmentButtonLlX02'");
        // The declared type here is the library's SuperTextView, so the layout must use that class
        // for this id, not a plain TextView.
        view = finder.findRequiredView(source, R.id.fragment_meet_stv_query_meet_super_01_s, "field 'fragmentMeetStvQueryMeetSuper01S'");
        target.fragmentMeetStvQueryMeetSuper01S = finder.castView(view, R.id.fragment_meet_stv_query_meet_super_01_s, "field 'fragmentMeetStvQueryMeetSuper01S'");
        view = finder.findRequiredView(source, R.id.ac_mee_su_frag_linerlayout_01, "field 'acMeeSuFragLinerlayout01'");
        target.acMeeSuFragLinerlayout01 = finder.castView(view, R.id.ac_mee_su_frag_linerlayout_01, "field 'acMeeSuFragLinerlayout01'");
        view = finder.findRequiredView(source, R.id.activity_mee_super_fragment_text_button_01, "field 'activityMeeSuperFragmentTextButton01'");
        target.activityMeeSuperFragmentTextButton01 = finder.castView(view, R.id.activity_mee_super_fragment_text_button_01, "field 'activityMeeSuperFragmentTextButton01'");
        view = finder.findRequiredView(source, R.id.ac_mee_su_frag_linerlayout_ll_01, "field 'acMeeSuFragLinerlayoutLl01'");
        target.acMeeSuFragLinerlayoutLl01 = finder.castView(view, R.id.ac_mee_su_frag_linerlayout_ll_01, "field 'acMeeSuFragLinerlayoutLl01'");
        // Bound as EditText; the activity reads its text as the flight number.
        view = finder.findRequiredView(source, R.id.activity_mee_super_fragment_edit_text_x_01, "field 'activityMeeSuperFragmentEditTextX01'");
        target.activityMeeSuperFragmentEditTextX01 = finder.castView(view, R.id.activity_mee_super_fragment_edit_text_x_01, "field 'activityMeeSuperFragmentEditTextX01'");
        view = finder.findRequiredView(source, R.id.activity_mee_super_fragment_button_ll_x_03_xz, "field 'activityMeeSuperFragmentButtonLlX03Xz'");
        target.activityMeeSuperFragmentButtonLlX03Xz = finder.castView(view, R.id.activity_mee_super_fragment_button_ll_x_03_xz, "field 'activityMeeSuperFragmentButtonLlX03Xz'");
        view = finder.findRequiredView(source, R.id.activity_mee_super_fragment_button_ll_x_04_xz, "field 'activityMeeSuperFragmentButtonLlX04Xz'");
        target.activityMeeSuperFragmentButtonLlX04Xz = finder.castView(view, R.id.activity_mee_super_fragment_button_ll_x_04_xz, "field 'activityMeeSuperFragmentButtonLlX04Xz'");
        view = finder.findRequiredView(source, R.id.activity_mee_super_fragment_button_ll_x_066, "field 'activityMeeSuperFragmentButtonLlX066'");
        target.activityMeeSuperFragmentButtonLlX066 = finder.castView(view, R.id.activity_mee_super_fragment_button_ll_x_066, "field 'activityMeeSuperFragmentButtonLlX066'");
        view = finder.findRequiredView(source, R.id.activity_mee_super_fragment_button_01_xz, "field 'activityMeeSuperFragmentButton01Xz'");
        target.activityMeeSuperFragmentButton01Xz = finder.castView(view, R.id.activity_mee_super_fragment_button_01_xz, "field 'activityMeeSuperFragmentButton01Xz'");
        view = finder.findRequiredView(source, R.id.activity_mee_super_fragment_button_02_xz, "field 'activityMeeSuperFragmentButton02Xz'");
        target.activityMeeSuperFragmentButton02Xz = finder.castView(view, R.id.activity_mee_super_fragment_button_02_xz, "field 'activityMeeSuperFragmentButton02Xz'");
    }

    /**
     * Dropping these references lets the view tree be collected once the activity is gone; the
     * activity reaches this through ButterKnife.unbind in its onDestroy.
     */
    @Override
    public void unbind(T target) {
        // Order does not matter here, but the list must match bind field for field; a field left
        // out keeps its view referenced.
        target.acMeeSuFragBackIconImageView = null;
        target.acMeeSuFragLogoImageView = null;
        target.acMeeSuFragLogoLayout = null;
        target.fragmentMeetTitles = null;
        target.acMeeSuFragActionBar = null;
        target.acMeeSuFragButton01 = null;
        target.acMeeSuFragButton02 = null;
        target.acMeeSuFragLinerlayoutText01 = null;
        target.activityMeeSuperFragmentButtonLlX01 = null;
        target.activityMeeSuperFragmentButtonLlX02 = null;
        target.fragmentMeetStvQueryMeetSuper01S = null;
        target.acMeeSuFragLinerlayout01 = null;
        target.activityMeeSuperFragmentTextButton01 = null;
        target.acMeeSuFragLinerlayoutLl01 = null;
        target.activityMeeSuperFragmentEditTextX01 = null;
        target.activityMeeSuperFragmentButtonLlX03Xz = null;
        target.activityMeeSuperFragmentButtonLlX04Xz = null;
        target.activityMeeSuperFragmentButtonLlX066 = null;
        target.activityMeeSuperFragmentButton01Xz = null;
        target.activityMeeSuperFragmentButton02Xz = null;
    }
}
