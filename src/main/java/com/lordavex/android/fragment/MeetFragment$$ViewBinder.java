/*
 * Copies views from an inflated layout into the matching fields of a MeetFragment, then clears
 * them again. bind is run when ButterKnife.bind(this, view) is called in
 * MeetFragment.onCreateView, and it pairs each layout id with one field. unbind is run from
 * ButterKnife.unbind in onDestroyView and sets those same fields back to null. MeetFragment's
 * listeners and event handlers use these fields, so every id bound here has to be present in the
 * fragment_meet layout.
 */
package com.lordavex.android.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.lordavex.android.R;

/**
 * The type bound T extends MeetFragment lets the binder assign the fragment's package-private
 * fields directly, which is why it sits in the same package as the fragment.
 */
public class MeetFragment$$ViewBinder<T extends MeetFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field follows the same two steps: look up the view by id in source, then cast it to the
   * field's declared type. The string argument names the field, so a failure message points to the
   * field that could not be filled.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null for a missing id: it fails at bind time with the
    // description, instead of leaving a null field that would crash later in onClink.
    view = finder.findRequiredView(source, R.id.fragment_meet_stv_query, "field 'fragmentMeetStvQuery'");
    // castView infers the target type from the field it is assigned to, here SuperTextView, so a
    // layout view of another class fails with this field's description.
    target.fragmentMeetStvQuery = finder.castView(view, R.id.fragment_meet_stv_query, "field 'fragmentMeetStvQuery'");
    view = finder.findRequiredView(source, R.id.item_trip_one_but_01, "field 'itemTripOneBut01'");
    target.itemTripOneBut01 = finder.castView(view, R.id.item_trip_one_but_01, "field 'itemTripOneBut01'");
    view = finder.findRequiredView(source, R.id.item_trip_one_but_02, "field 'itemTripOneBut02'");
    target.itemTripOneBut02 = finder.castView(view, R.id.item_trip_one_but_02, "field 'itemTripOneBut02'");
    view = finder.findRequiredView(source, R.id.item_trip_one_but_03, "field 'itemTripOneBut03'");
    target.itemTripOneBut03 = finder.castView(view, R.id.item_trip_one_but_03, "field 'itemTripOneBut03'");
    view = finder.findRequiredView(source, R.id.item_trip_one_but_04, "field 'itemTripOneBut04'");
    target.itemTripOneBut04 = finder.castView(view, R.id.item_trip_one_but_04, "field 'itemTripOneBut04'");
    view = finder.findRequiredView(source, R.id.fragment_meet_get_web, "field 'fragmentMeetGetWeb'");
    target.fragmentMeetGetWeb = finder.castView(view, R.id.fragment_meet_get_web, "field 'fragmentMeetGetWeb'");
    view = finder.findRequiredView(source, R.id.fragment_meet_btn_01, "field 'fragmentMeetBtn01'");
    target.fragmentMeetBtn01 = finder.castView(view, R.id.fragment_meet_btn_01, "field 'fragmentMeetBtn01'");
    view = finder.findRequiredView(source, R.id.fragment_meet_btn_02, "field 'fragmentMeetBtn02'");
    target.fragmentMeetBtn02 = finder.castView(view, R.id.fragment_meet_btn_02, "field 'fragmentMeetBtn02'");
    view = finder.findRequiredView(source, R.id.fragment_meet_btn_03, "field 'fragmentMeetBtn03'");
    target.fragmentMeetBtn03 = finder.castView(view, R.id.fragment_meet_btn_03, "field 'fragmentMeetBtn03'");
    view = finder.findRequiredView(source, R.id.fragment_meet_btn_04, "field 'fragmentMeetBtn04'");
    target.fragmentMeetBtn04 = finder.castView(view, R.id.fragment_meet_btn_04, "field 'fragmentMeetBtn04'");
    // The two mode buttons whose click listeners switch MeetFragment between pickup (Difference 1)
    // and drop-off (Difference 2).
    view = finder.findRequiredView(source, R.id.fragment_meet_button_meet_aircraft, "field 'fragmentMeetButtonMeetAircraft'");
    target.fragmentMeetButtonMeetAircraft = finder.castView(view, R.id.fragment_meet_button_meet_aircraft, "field 'fragmentMeetButtonMeetAircraft'");
    view = finder.findRequiredView(source, R.id.fragment_meet_button_give_aircraft, "field 'fragmentMeetButtonGiveAircraft'");
    target.fragmentMeetButtonGiveAircraft = finder.castView(view, R.id.fragment_meet_button_give_aircraft, "field 'fragmentMeetButtonGiveAircraft'");
    view = finder.findRequiredView(source, R.id.fragment_meet_supertextview_meet_aircraft, "field 'fragmentMeetSupertextviewMeetAircraft'");
    target.fragmentMeetSupertextviewMeetAircraft = finder.castView(view, R.id.fragment_meet_supertextview_meet_aircraft, "field 'fragmentMeetSupertextviewMeetAircraft'");
    view = finder.findRequiredView(source, R.id.fragment_meet_button_give_aircraft_but_01, "field 'fragmentMeetButtonGiveAircraftBut01'");
    target.fragmentMeetButtonGiveAircraftBut01 = finder.castView(view, R.id.fragment_meet_button_give_aircraft_but_01, "field 'fragmentMeetButtonGiveAircraftBut01'");
    view = finder.findRequiredView(source, R.id.fragment_meet_button_give_aircraft_but_03, "field 'fragmentMeetButtonGiveAircraftBut03'");
    target.fragmentMeetButtonGiveAircraftBut03 = finder.castView(view, R.id.fragment_meet_button_give_aircraft_but_03, "field 'fragmentMeetButtonGiveAircraftBut03'");
    view = finder.findRequiredView(source, R.id.fragment_meet_text_01, "field 'fragmentMeetText01'");
    target.fragmentMeetText01 = finder.castView(view, R.id.fragment_meet_text_01, "field 'fragmentMeetText01'");
    // The two relative layouts are bound in this order, 02 before 01. Order does not matter,
    // because each lookup is independent of the others.
    view = finder.findRequiredView(source, R.id.fragment_meet_relative_layout_02, "field 'fragmentMeetRelativeLayout02'");
    target.fragmentMeetRelativeLayout02 = finder.castView(view, R.id.fragment_meet_relative_layout_02, "field 'fragmentMeetRelativeLayout02'");
    view = finder.findRequiredView(source, R.id.fragment_meet_relative_layout_01, "field 'fragmentMeetRelativeLayout01'");
    target.fragmentMeetRelativeLayout01 = finder.castView(view, R.id.fragment_meet_relative_layout_01, "field 'fragmentMeetRelativeLayout01'");
    view = finder.findRequiredView(source, R.id.fragment_meet_supertextview_meet_text_099, "field 'fragmentMeetSupertextviewMeetText099'");
    target.fragmentMeetSupertextviewMeetText099 = finder.castView(view, R.id.fragment_meet_supertextview_meet_text_099, "field 'fragmentMeetSupertextviewMeetText099'");
    view = finder.findRequiredView(source, R.id.fragment_meet_text_01_xxd, "field 'fragmentMeetText01Xxd'");
    target.fragmentMeetText01Xxd = finder.castView(view, R.id.fragment_meet_text_01_xxd, "field 'fragmentMeetText01Xxd'");
    view = finder.findRequiredView(source, R.id.fragment_meet_supertextview_meet_text_01249, "field 'fragmentMeetSupertextviewMeetText01249'");
    target.fragmentMeetSupertextviewMeetText01249 = finder.castView(view, R.id.fragment_meet_supertextview_meet_text_01249, "field 'fragmentMeetSupertextviewMeetText01249'");
    view = finder.findRequiredView(source, R.id.fragment_meet_button_give_aircraft_but_02, "field 'fragmentMeetButtonGiveAircraftBut02'");
    target.fragmentMeetButtonGiveAircraftBut02 = finder.castView(view, R.id.fragment_meet_button_give_aircraft_but_02, "field 'fragmentMeetButtonGiveAircraftBut02'");
    // No castView is needed here because the field's declared type is plain View. The found view
    // is assigned as it is and only has its visibility toggled by the mode buttons.
    view = finder.findRequiredView(source, R.id.fragment_meet_supertextview_meet_view_03, "field 'fragmentMeetSupertextviewMeetView03'");
    target.fragmentMeetSupertextviewMeetView03 = view;
    // The pickup place row. Its click listener opens the place list only after a flight has been
    // chosen.
    view = finder.findRequiredView(source, R.id.fragment_meet_re_button_01, "field 'fragmentMeetReButton01'");
    target.fragmentMeetReButton01 = finder.castView(view, R.id.fragment_meet_re_button_01, "field 'fragmentMeetReButton01'");
    // The text view that holds the chosen pickup destination. Both MeetBeanEvent and
    // FragmentMeetSetListSDDBeanEvent write into it.
    view = finder.findRequiredView(source, R.id.fragment_meet_supertextview_meet_text_099156, "field 'fragmentMeetSupertextviewMeetText099156'");
    target.fragmentMeetSupertextviewMeetText099156 = finder.castView(view, R.id.fragment_meet_supertextview_meet_text_099156, "field 'fragmentMeetSupertextviewMeetText099156'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no views from a destroyed layout. The
   * network callback in MeetFragment checks fragmentMeetText01Xxd for null because of this.
   */
  @Override
  public void unbind(T target) {
    target.fragmentMeetStvQuery = null;
    target.itemTripOneBut01 = null;
    target.itemTripOneBut02 = null;
    target.itemTripOneBut03 = null;
    target.itemTripOneBut04 = null;
    target.fragmentMeetGetWeb = null;
    target.fragmentMeetBtn01 = null;
    target.fragmentMeetBtn02 = null;
    target.fragmentMeetBtn03 = null;
    target.fragmentMeetBtn04 = null;
    target.fragmentMeetButtonMeetAircraft = null;
    target.fragmentMeetButtonGiveAircraft = null;
    target.fragmentMeetSupertextviewMeetAircraft = null;
    target.fragmentMeetButtonGiveAircraftBut01 = null;
    target.fragmentMeetButtonGiveAircraftBut03 = null;
    target.fragmentMeetText01 = null;
    target.fragmentMeetRelativeLayout02 = null;
    target.fragmentMeetRelativeLayout01 = null;
    target.fragmentMeetSupertextviewMeetText099 = null;
    target.fragmentMeetText01Xxd = null;
    target.fragmentMeetSupertextviewMeetText01249 = null;
    target.fragmentMeetButtonGiveAircraftBut02 = null;
    // This field is nulled like the others even though bind never cast it, so unbind must still
    // list every bound field.
    target.fragmentMeetSupertextviewMeetView03 = null;
    target.fragmentMeetReButton01 = null;
    target.fragmentMeetSupertextviewMeetText099156 = null;
  }
}
