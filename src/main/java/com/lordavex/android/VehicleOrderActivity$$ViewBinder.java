/*
 * Connects each widget field of VehicleOrderActivity to its view in the inflated layout, and later
 * lets go of those views. bind looks up each id in source through the Finder, casts the view to
 * the field's declared type and assigns it straight into the target. The activity calls
 * ButterKnife.bind(this) in onCreate right after setContentView, so the layout must already be
 * inflated when bind runs. unbind sets the same fields back to null. The ids, the field names and
 * the unbind list must stay in step with the @Bind annotations on the activity, or a lookup or the
 * build fails.
 */
package com.lordavex.android;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T lets this binder serve VehicleOrderActivity and any subclass. Each field is written directly
 * through target, so the bound fields must be visible from this package and cannot be private.
 */
public class VehicleOrderActivity$$ViewBinder<T extends VehicleOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field-declaration order. If an id is missing from source, findRequiredView
   * throws with the quoted description, so no later field is assigned while earlier ones keep
   * their views. After a normal return, each listed field holds a view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch slot reused by every pair below. Its value only matters between one find
    // and the cast that follows it.
    View view;
    // Each pair first finds the view and then has castView convert it to the field's type. A
    // widget of the wrong class in the layout fails here with the same description, rather than
    // later inside activity code.
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    target.acMeeSuFragLogoLayout = finder.castView(view, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    // The title TextView, which initView sets to the fixed order-screen title.
    view = finder.findRequiredView(source, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    target.fragmentMeetTitles = finder.castView(view, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    // The submit button whose click listener in initClink validates the form and posts the order.
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_button_post, "field 'acVehicleOrderButtonPost'");
    target.acVehicleOrderButtonPost = finder.castView(view, R.id.ac_vehicle_order_button_post, "field 'acVehicleOrderButtonPost'");
    // The payable-total TextView. Both the discount response and every points or bonus change
    // rewrite its text.
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_amount_formated, "field 'acVehicleOrderAmountFormated'");
    target.acVehicleOrderAmountFormated = finder.castView(view, R.id.ac_vehicle_order_amount_formated, "field 'acVehicleOrderAmountFormated'");
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_discount, "field 'acVehicleOrderTextDiscount'");
    target.acVehicleOrderTextDiscount = finder.castView(view, R.id.ac_vehicle_order_text_discount, "field 'acVehicleOrderTextDiscount'");
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_original_goods_price_formated, "field 'acVehicleOrderTextOriginalGoodsPriceFormated'");
    target.acVehicleOrderTextOriginalGoodsPriceFormated = finder.castView(view, R.id.ac_vehicle_order_text_original_goods_price_formated, "field 'acVehicleOrderTextOriginalGoodsPriceFormated'");
    // An EditText where the user types points. The activity attaches a TextWatcher to it that
    // recomputes the total.
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_edittext_fund_max, "field 'acVehicleOrderEdittextFundMax'");
    target.acVehicleOrderEdittextFundMax = finder.castView(view, R.id.ac_vehicle_order_edittext_fund_max, "field 'acVehicleOrderEdittextFundMax'");
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_allow_use_integral, "field 'acVehicleOrderTextAllowUseIntegral'");
    target.acVehicleOrderTextAllowUseIntegral = finder.castView(view, R.id.ac_vehicle_order_text_allow_use_integral, "field 'acVehicleOrderTextAllowUseIntegral'");
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_allow_your_integral, "field 'acVehicleOrderTextAllowYourIntegral'");
    target.acVehicleOrderTextAllowYourIntegral = finder.castView(view, R.id.ac_vehicle_order_text_allow_your_integral, "field 'acVehicleOrderTextAllowYourIntegral'");
    // Bound as a plain TextView. The activity keeps the last accepted points amount in it and
    // parses that text in every total calculation.
    view = finder.findRequiredView(source, R.id.activity_vehicl_order_edt_text_view, "field 'activityVehiclOrderEdtTextView'");
    target.activityVehiclOrderEdtTextView = finder.castView(view, R.id.activity_vehicl_order_edt_text_view, "field 'activityVehiclOrderEdtTextView'");
    view = finder.findRequiredView(source, R.id.ac_v_o_text_reference, "field 'acVOTextReference'");
    target.acVOTextReference = finder.castView(view, R.id.ac_v_o_text_reference, "field 'acVOTextReference'");
    view = finder.findRequiredView(source, R.id.ac_v_o_text_023, "field 'acVOText023'");
    target.acVOText023 = finder.castView(view, R.id.ac_v_o_text_023, "field 'acVOText023'");
    view = finder.findRequiredView(source, R.id.ac_c_vehicle_o_text_showtime, "field 'acCVehicleOTextShowtime'");
    target.acCVehicleOTextShowtime = finder.castView(view, R.id.ac_c_vehicle_o_text_showtime, "field 'acCVehicleOTextShowtime'");
    view = finder.findRequiredView(source, R.id.ac_v_o_text_getLimit_sitting, "field 'acVOTextGetLimitSitting'");
    target.acVOTextGetLimitSitting = finder.castView(view, R.id.ac_v_o_text_getLimit_sitting, "field 'acVOTextGetLimitSitting'");
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_01, "field 'acVehicleOrderText01'");
    target.acVehicleOrderText01 = finder.castView(view, R.id.ac_vehicle_order_text_01, "field 'acVehicleOrderText01'");
    view = finder.findRequiredView(source, R.id.ac_v_o_text_name_01, "field 'acVOTextName01'");
    target.acVOTextName01 = finder.castView(view, R.id.ac_v_o_text_name_01, "field 'acVOTextName01'");
    view = finder.findRequiredView(source, R.id.ac_v_o_text_name_02, "field 'acVOTextName02'");
    target.acVOTextName02 = finder.castView(view, R.id.ac_v_o_text_name_02, "field 'acVOTextName02'");
    view = finder.findRequiredView(source, R.id.a_v_o_text_main_text, "field 'aVOTextMainText'");
    target.aVOTextMainText = finder.castView(view, R.id.a_v_o_text_main_text, "field 'aVOTextMainText'");
    view = finder.findRequiredView(source, R.id.ac_c_vehicle_o_text_end_apt_cnname, "field 'acCVehicleOTextEndAptCnname'");
    target.acCVehicleOTextEndAptCnname = finder.castView(view, R.id.ac_c_vehicle_o_text_end_apt_cnname, "field 'acCVehicleOTextEndAptCnname'");
    view = finder.findRequiredView(source, R.id.o_p_c_text_Secondary_text, "field 'oPCTextSecondaryText'");
    target.oPCTextSecondaryText = finder.castView(view, R.id.o_p_c_text_Secondary_text, "field 'oPCTextSecondaryText'");
    view = finder.findRequiredView(source, R.id.a_v_o_text_cost_include, "field 'aVOTextCostInclude'");
    target.aVOTextCostInclude = finder.castView(view, R.id.a_v_o_text_cost_include, "field 'aVOTextCostInclude'");
    view = finder.findRequiredView(source, R.id.a_v_o_text_cost_include_cost_without, "field 'aVOTextCostIncludeCostWithout'");
    target.aVOTextCostIncludeCostWithout = finder.castView(view, R.id.a_v_o_text_cost_include_cost_without, "field 'aVOTextCostIncludeCostWithout'");
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_02, "field 'acVehicleOrderText02'");
    target.acVehicleOrderText02 = finder.castView(view, R.id.ac_vehicle_order_text_02, "field 'acVehicleOrderText02'");
    // castView yields a SuperTextView here. Its centre string holds the adult counter that
    // initClink parses with Integer.parseInt.
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_066, "field 'acVehicleOrderText066'");
    target.acVehicleOrderText066 = finder.castView(view, R.id.ac_vehicle_order_text_066, "field 'acVehicleOrderText066'");
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_032, "field 'acVehicleOrderText032'");
    target.acVehicleOrderText032 = finder.castView(view, R.id.ac_vehicle_order_text_032, "field 'acVehicleOrderText032'");
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_01232, "field 'acVehicleOrderText01232'");
    target.acVehicleOrderText01232 = finder.castView(view, R.id.ac_vehicle_order_text_01232, "field 'acVehicleOrderText01232'");
    // A SuperTextView whose centre string is the child counter. Its text goes into travel_text
    // when the order is built.
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_01891, "field 'acVehicleOrderText01891'");
    target.acVehicleOrderText01891 = finder.castView(view, R.id.ac_vehicle_order_text_01891, "field 'acVehicleOrderText01891'");
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_01554, "field 'acVehicleOrderText01554'");
    target.acVehicleOrderText01554 = finder.castView(view, R.id.ac_vehicle_order_text_01554, "field 'acVehicleOrderText01554'");
    view = finder.findRequiredView(source, R.id.edit_text_buibuibuiw, "field 'editTextBuibuibuiw'");
    target.editTextBuibuibuiw = finder.castView(view, R.id.edit_text_buibuibuiw, "field 'editTextBuibuibuiw'");
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_0155, "field 'acVehicleOrderText0155'");
    target.acVehicleOrderText0155 = finder.castView(view, R.id.ac_vehicle_order_text_0155, "field 'acVehicleOrderText0155'");
    view = finder.findRequiredView(source, R.id.a_v_o_edittext_fuofuofuo, "field 'aVOEdittextFuofuofuo'");
    target.aVOEdittextFuofuofuo = finder.castView(view, R.id.a_v_o_edittext_fuofuofuo, "field 'aVOEdittextFuofuofuo'");
    view = finder.findRequiredView(source, R.id.a_v_o_edit_view_pengpengpeng, "field 'aVOEditViewPengpengpeng'");
    target.aVOEditViewPengpengpeng = finder.castView(view, R.id.a_v_o_edit_view_pengpengpeng, "field 'aVOEditViewPengpengpeng'");
    view = finder.findRequiredView(source, R.id.a_v_o_text_cost_include_cost_dddd, "field 'aVOTextCostIncludeCostDddd'");
    target.aVOTextCostIncludeCostDddd = finder.castView(view, R.id.a_v_o_text_cost_include_cost_dddd, "field 'aVOTextCostIncludeCostDddd'");
    // The RecyclerView that shows the bonus list once the discount response arrives.
    view = finder.findRequiredView(source, R.id.a_v_o_rec_mony, "field 'aVORecMony'");
    target.aVORecMony = finder.castView(view, R.id.a_v_o_rec_mony, "field 'aVORecMony'");
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_1236, "field 'acVehicleOrderText1236'");
    target.acVehicleOrderText1236 = finder.castView(view, R.id.ac_vehicle_order_text_1236, "field 'acVehicleOrderText1236'");
    // A clickable RelativeLayout for the no-bonus option. initData hides it when the bonus list is
    // empty.
    view = finder.findRequiredView(source, R.id.car_model_adapter_ite_img_01_xxd_button, "field 'carModelAdapterIteImg01XxdButton'");
    target.carModelAdapterIteImg01XxdButton = finder.castView(view, R.id.car_model_adapter_ite_img_01_xxd_button, "field 'carModelAdapterIteImg01XxdButton'");
    // This field is declared as a plain View, so the found view is assigned as is on the next line
    // and no castView step is needed.
    view = finder.findRequiredView(source, R.id.car_model_adapter_ite_view_01_xxd, "field 'carModelAdapterIteView01Xxd'");
    target.carModelAdapterIteView01Xxd = view;
    view = finder.findRequiredView(source, R.id.car_model_adapter_ite_img_01_xxd, "field 'carModelAdapterIteImg01Xxd'");
    target.carModelAdapterIteImg01Xxd = finder.castView(view, R.id.car_model_adapter_ite_img_01_xxd, "field 'carModelAdapterIteImg01Xxd'");
    // A CheckBox whose checked-state listener swaps its button drawable and updates the activity's
    // ImgPage flag.
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_img_1914981, "field 'acVehicleOrderImg1914981'");
    target.acVehicleOrderImg1914981 = finder.castView(view, R.id.ac_vehicle_order_img_1914981, "field 'acVehicleOrderImg1914981'");
    // Another SuperTextView, whose centre string initView sets to the luggage count.
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_066619199, "field 'acVehicleOrderText066619199'");
    target.acVehicleOrderText066619199 = finder.castView(view, R.id.ac_vehicle_order_text_066619199, "field 'acVehicleOrderText066619199'");
    view = finder.findRequiredView(source, R.id.ac_vehicle_order_text_000999, "field 'acVehicleOrderText000999'");
    target.acVehicleOrderText000999 = finder.castView(view, R.id.ac_vehicle_order_text_000999, "field 'acVehicleOrderText000999'");
  }

  /**
   * Clears every field that bind assigned, so the activity stops holding view references. It does
   * nothing else: listeners set on these views are not removed here.
   */
  @Override
  public void unbind(T target) {
    // The order follows bind. Any field added to bind needs a matching null assignment here so it
    // is released too.
    target.acMeeSuFragLogoLayout = null;
    target.fragmentMeetTitles = null;
    target.acVehicleOrderButtonPost = null;
    target.acVehicleOrderAmountFormated = null;
    target.acVehicleOrderTextDiscount = null;
    target.acVehicleOrderTextOriginalGoodsPriceFormated = null;
    target.acVehicleOrderEdittextFundMax = null;
    target.acVehicleOrderTextAllowUseIntegral = null;
    target.acVehicleOrderTextAllowYourIntegral = null;
    target.activityVehiclOrderEdtTextView = null;
    target.acVOTextReference = null;
    target.acVOText023 = null;
    target.acCVehicleOTextShowtime = null;
    target.acVOTextGetLimitSitting = null;
    target.acVehicleOrderText01 = null;
    target.acVOTextName01 = null;
    target.acVOTextName02 = null;
    target.aVOTextMainText = null;
    target.acCVehicleOTextEndAptCnname = null;
    target.oPCTextSecondaryText = null;
    target.aVOTextCostInclude = null;
    target.aVOTextCostIncludeCostWithout = null;
    target.acVehicleOrderText02 = null;
    target.acVehicleOrderText066 = null;
    target.acVehicleOrderText032 = null;
    target.acVehicleOrderText01232 = null;
    target.acVehicleOrderText01891 = null;
    target.acVehicleOrderText01554 = null;
    target.editTextBuibuibuiw = null;
    target.acVehicleOrderText0155 = null;
    target.aVOEdittextFuofuofuo = null;
    target.aVOEditViewPengpengpeng = null;
    target.aVOTextCostIncludeCostDddd = null;
    target.aVORecMony = null;
    target.acVehicleOrderText1236 = null;
    target.carModelAdapterIteImg01XxdButton = null;
    target.carModelAdapterIteView01Xxd = null;
    target.carModelAdapterIteImg01Xxd = null;
    target.acVehicleOrderImg1914981 = null;
    target.acVehicleOrderText066619199 = null;
    target.acVehicleOrderText000999 = null;
  }
}
