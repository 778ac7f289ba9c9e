/*
 * Copies the order screen's progress-bar images, its button and its text view from a view
 * hierarchy into the matching package-visible fields of OrderDetailActivity, and clears them
 * again. bind resolves each resource id through the ButterKnife finder and casts the view to the
 * field's declared type. unbind nulls the same fields. bind must therefore run before any code
 * reads these fields, and after unbind the activity holds no references into the old views.
 */
package com.lordavex.android.activity;

import android.view.View;

import com.lordavex.android.R;

@SuppressWarnings({ "unchecked", "UnusedDeclaration" })
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  // Each field is filled in two steps. findRequiredView looks up the id inside source and reports
  // a missing view using the quoted field description. castView then converts that view to the
  // field's type and reports a type mismatch the same way. The single view local is reused for all
  // fifteen lookups.
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // 顶部
    View view;
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_01, "field 'acOrderDetailTabImg01'");
    target.acOrderDetailTabImg01 = finder.castView(view, R.id.ac_order_detail_tab_img_01, "field 'acOrderDetailTabImg01'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_ll_01, "field 'acOrderDetailTabImgLl01'");
    target.acOrderDetailTabImgLl01 = finder.castView(view, R.id.ac_order_detail_tab_img_ll_01, "field 'acOrderDetailTabImgLl01'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_ll_02, "field 'acOrderDetailTabImgLl02'");
    target.acOrderDetailTabImgLl02 = finder.castView(view, R.id.ac_order_detail_tab_img_ll_02, "field 'acOrderDetailTabImgLl02'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_02, "field 'acOrderDetailTabImg02'");
    target.acOrderDetailTabImg02 = finder.castView(view, R.id.ac_order_detail_tab_img_02, "field 'acOrderDetailTabImg02'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_ll_03, "field 'acOrderDetailTabImgLl03'");
    target.acOrderDetailTabImgLl03 = finder.castView(view, R.id.ac_order_detail_tab_img_ll_03, "field 'acOrderDetailTabImgLl03'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_ll_04, "field 'acOrderDetailTabImgLl04'");
    target.acOrderDetailTabImgLl04 = finder.castView(view, R.id.ac_order_detail_tab_img_ll_04, "field 'acOrderDetailTabImgLl04'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_03, "field 'acOrderDetailTabImg03'");
    target.acOrderDetailTabImg03 = finder.castView(view, R.id.ac_order_detail_tab_img_03, "field 'acOrderDetailTabImg03'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_ll_05, "field 'acOrderDetailTabImgLl05'");
    target.acOrderDetailTabImgLl05 = finder.castView(view, R.id.ac_order_detail_tab_img_ll_05, "field 'acOrderDetailTabImgLl05'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_ll_06, "field 'acOrderDetailTabImgLl06'");
    target.acOrderDetailTabImgLl06 = finder.castView(view, R.id.ac_order_detail_tab_img_ll_06, "field 'acOrderDetailTabImgLl06'");
    view = finder.findRequiredView(source, R.id.c_order_detail_tab_img_04, "field 'cOrderDetailTabImg04'");
    target.cOrderDetailTabImg04 = finder.castView(view, R.id.c_order_detail_tab_img_04, "field 'cOrderDetailTabImg04'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_ll_07, "field 'acOrderDetailTabImgLl07'");
    target.acOrderDetailTabImgLl07 = finder.castView(view, R.id.ac_order_detail_tab_img_ll_07, "field 'acOrderDetailTabImgLl07'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_ll_08, "field 'acOrderDetailTabImgLl08'");
    target.acOrderDetailTabImgLl08 = finder.castView(view, R.id.ac_order_detail_tab_img_ll_08, "field 'acOrderDetailTabImgLl08'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_tab_img_05, "field 'acOrderDetailTabImg05'");
    target.acOrderDetailTabImg05 = finder.castView(view, R.id.ac_order_detail_tab_img_05, "field 'acOrderDetailTabImg05'");
    // The button and the text view are bound after the thirteen progress images;
    // OrderDetailActivity attaches their click listeners only after ButterKnife.bind has filled
    // them.
    view = finder.findRequiredView(source, R.id.ac_order_detail_btn_d_01, "field 'acOrderDetailBtnD01'");
    target.acOrderDetailBtnD01 = finder.castView(view, R.id.ac_order_detail_btn_d_01, "field 'acOrderDetailBtnD01'");
    view = finder.findRequiredView(source, R.id.ac_order_detail_text_s01, "field 'acOrderDetailTextS01'");
    target.acOrderDetailTextS01 = finder.castView(view, R.id.ac_order_detail_text_s01, "field 'acOrderDetailTextS01'");
  }

  // Sets the same fifteen fields back to null, in the order they were bound, so the activity no
  // longer points into the old view hierarchy; reading these fields before another bind gives
  // null.
  @Override public void unbind(T target) {
    target.acOrderDetailTabImg01 = null;
    target.acOrderDetailTabImgLl01 = null;
    target.acOrderDetailTabImgLl02 = null;
    target.acOrderDetailTabImg02 = null;
    target.acOrderDetailTabImgLl03 = null;
    target.acOrderDetailTabImgLl04 = null;
    target.acOrderDetailTabImg03 = null;
    target.acOrderDetailTabImgLl05 = null;
    target.acOrderDetailTabImgLl06 = null;
    target.cOrderDetailTabImg04 = null;
    target.acOrderDetailTabImgLl07 = null;
    target.acOrderDetailTabImgLl08 = null;
    target.acOrderDetailTabImg05 = null;
    target.acOrderDetailBtnD01 = null;
    target.acOrderDetailTextS01 = null;
  }
}
