/*
 * Looks up every view that ProductDetailActivity reads and stores each one in a matching field,
 * then clears those fields again on request. The ButterKnife library calls bind with a Finder and
 * a source object, and the Finder decides how ids are searched in that source. Most views pass
 * through castView so the field gets its declared type, while a few plain View fields take the
 * looked-up view directly. unbind nulls the same set of fields, so the two methods must always
 * list the same fields.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * The type bound T accepts ProductDetailActivity or any subclass of it, so one binder serves both.
 * Because every field is written directly, none of them can be private.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding runs top to bottom, and each lookup is required. If any id is missing from the source,
   * findRequiredView throws at once. The fields assigned before that point stay set, and every
   * field after it keeps its old value.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // A single local is reused for every lookup and is overwritten each time. Nothing depends on
    // an earlier value once its field has been assigned.
    View view;
    // The quoted string is used only to name the field in the exception message when the id cannot
    // be found or cast. It should match the real field name so that a failure points at the right
    // field.
    view = finder.findRequiredView(source, R.id.activity_button_text_01, "field 'activityButtonText01'");
    // castView converts the found view to the field's declared type. If the layout holds a
    // different widget under this id, the call fails with an error that names
    // activityButtonText01. Assignment happens only after both the lookup and the cast succeed.
    target.activityButtonText01 = finder.castView(view, R.id.activity_button_text_01, "field 'activityButtonText01'");
    view = finder.findRequiredView(source, R.id.activity_button_text_02, "field 'activityButtonText02'");
    target.activityButtonText02 = finder.castView(view, R.id.activity_button_text_02, "field 'activityButtonText02'");
    view = finder.findRequiredView(source, R.id.activity_button_text_03, "field 'activityButtonText03'");
    target.activityButtonText03 = finder.castView(view, R.id.activity_button_text_03, "field 'activityButtonText03'");
    view = finder.findRequiredView(source, R.id.activity_button_text_04, "field 'activityButtonText04'");
    target.activityButtonText04 = finder.castView(view, R.id.activity_button_text_04, "field 'activityButtonText04'");
    view = finder.findRequiredView(source, R.id.activity_button_text_05, "field 'activityButtonText05'");
    target.activityButtonText05 = finder.castView(view, R.id.activity_button_text_05, "field 'activityButtonText05'");
    // This is the first of six fields, recyclerViewPagerView and gerrView01 to gerrView05. They
    // take the found view with no castView step, so they work with any widget class placed under
    // these ids. Turning one into a narrower type would mean adding a cast here.
    view = finder.findRequiredView(source, R.id.recycler_view_pager_view, "field 'recyclerViewPagerView'");
    target.recyclerViewPagerView = view;
    // The five gerrView ids are looked up one by one, each with its own required check. Removing
    // any of them from the layout makes bind throw at that lookup.
    view = finder.findRequiredView(source, R.id.gerr_view_01, "field 'gerrView01'");
    target.gerrView01 = view;
    view = finder.findRequiredView(source, R.id.gerr_view_02, "field 'gerrView02'");
    target.gerrView02 = view;
    view = finder.findRequiredView(source, R.id.gerr_view_03, "field 'gerrView03'");
    target.gerrView03 = view;
    view = finder.findRequiredView(source, R.id.gerr_view_04, "field 'gerrView04'");
    target.gerrView04 = view;
    view = finder.findRequiredView(source, R.id.gerr_view_05, "field 'gerrView05'");
    target.gerrView05 = view;
    // From here on, every field goes through castView again, so the layout's widget classes must
    // match the field types.
    view = finder.findRequiredView(source, R.id.ac_product_detail_ll_05, "field 'acProductDetailLl05'");
    target.acProductDetailLl05 = finder.castView(view, R.id.ac_product_detail_ll_05, "field 'acProductDetailLl05'");
    view = finder.findRequiredView(source, R.id.slide_button_view_text_01, "field 'slideButtonViewText01'");
    target.slideButtonViewText01 = finder.castView(view, R.id.slide_button_view_text_01, "field 'slideButtonViewText01'");
    view = finder.findRequiredView(source, R.id.slide_button_view_text_02, "field 'slideButtonViewText02'");
    target.slideButtonViewText02 = finder.castView(view, R.id.slide_button_view_text_02, "field 'slideButtonViewText02'");
    view = finder.findRequiredView(source, R.id.slide_button_view_text_03, "field 'slideButtonViewText03'");
    target.slideButtonViewText03 = finder.castView(view, R.id.slide_button_view_text_03, "field 'slideButtonViewText03'");
    view = finder.findRequiredView(source, R.id.slide_button_view_text_04, "field 'slideButtonViewText04'");
    target.slideButtonViewText04 = finder.castView(view, R.id.slide_button_view_text_04, "field 'slideButtonViewText04'");
    view = finder.findRequiredView(source, R.id.slide_button_view_text_05, "field 'slideButtonViewText05'");
    target.slideButtonViewText05 = finder.castView(view, R.id.slide_button_view_text_05, "field 'slideButtonViewText05'");
    // customerEvaluationLayoutRec, textSum and the related-services view are looked up in the same
    // way. Each one is required, and none of them depends on another field being bound first.
    view = finder.findRequiredView(source, R.id.customer_evaluation_layout_rec, "field 'customerEvaluationLayoutRec'");
    target.customerEvaluationLayoutRec = finder.castView(view, R.id.customer_evaluation_layout_rec, "field 'customerEvaluationLayoutRec'");
    view = finder.findRequiredView(source, R.id.text_sum, "field 'textSum'");
    target.textSum = finder.castView(view, R.id.text_sum, "field 'textSum'");
    view = finder.findRequiredView(source, R.id.tabt5_related_servces_adapter_view_rec_xx, "field 'tabt5RelatedServcesAdapterViewRecXx'");
    target.tabt5RelatedServcesAdapterViewRecXx = finder.castView(view, R.id.tabt5_related_servces_adapter_view_rec_xx, "field 'tabt5RelatedServcesAdapterViewRecXx'");
    // The product_detail_tabs_2 group pairs each text id with an _x partner, for 01 to 04, plus
    // one image id. Every id is checked on its own, so renaming one id in the layout means
    // changing both its lookup and its cast here.
    view = finder.findRequiredView(source, R.id.product_detail_tabs_2_webs, "field 'productDetailTabs2Webs'");
    target.productDetailTabs2Webs = finder.castView(view, R.id.product_detail_tabs_2_webs, "field 'productDetailTabs2Webs'");
    view = finder.findRequiredView(source, R.id.product_detail_tabs_2_text_01, "field 'productDetailTabs2Text01'");
    target.productDetailTabs2Text01 = finder.castView(view, R.id.product_detail_tabs_2_text_01, "field 'productDetailTabs2Text01'");
    view = finder.findRequiredView(source, R.id.product_detail_tabs_2_text_01_x, "field 'productDetailTabs2Text01X'");
    target.productDetailTabs2Text01X = finder.castView(view, R.id.product_detail_tabs_2_text_01_x, "field 'productDetailTabs2Text01X'");
    view = finder.findRequiredView(source, R.id.product_detail_tabs_2_text_02, "field 'productDetailTabs2Text02'");
    target.productDetailTabs2Text02 = finder.castView(view, R.id.product_detail_tabs_2_text_02, "field 'productDetailTabs2Text02'");
    view = finder.findRequiredView(source, R.id.product_detail_tabs_2_text_02_x, "field 'productDetailTabs2Text02X'");
    target.productDetailTabs2Text02X = finder.castView(view, R.id.product_detail_tabs_2_text_02_x, "field 'productDetailTabs2Text02X'");
    view = finder.findRequiredView(source, R.id.product_detail_tabs_2_text_03, "field 'productDetailTabs2Text03'");
    target.productDetailTabs2Text03 = finder.castView(view, R.id.product_detail_tabs_2_text_03, "field 'productDetailTabs2Text03'");
    view = finder.findRequiredView(source, R.id.product_detail_tabs_2_text_03_x, "field 'productDetailTabs2Text03X'");
    target.productDetailTabs2Text03X = finder.castView(view, R.id.product_detail_tabs_2_text_03_x, "field 'productDetailTabs2Text03X'");
    view = finder.findRequiredView(source, R.id.product_detail_tabs_2_text_04, "field 'productDetailTabs2Text04'");
    target.productDetailTabs2Text04 = finder.castView(view, R.id.product_detail_tabs_2_text_04, "field 'productDetailTabs2Text04'");
    view = finder.findRequiredView(source, R.id.product_detail_tabs_2_text_04_x, "field 'productDetailTabs2Text04X'");
    target.productDetailTabs2Text04X = finder.castView(view, R.id.product_detail_tabs_2_text_04_x, "field 'productDetailTabs2Text04X'");
    view = finder.findRequiredView(source, R.id.product_detail_tabs_2_img_x, "field 'productDetailTabs2ImgX'");
    target.productDetailTabs2ImgX = finder.castView(view, R.id.product_detail_tabs_2_img_x, "field 'productDetailTabs2ImgX'");
    // A required lookup fails the same way whichever of these ids is absent, and the message names
    // the field whose id failed.
    view = finder.findRequiredView(source, R.id.rel_layout, "field 'relLayout'");
    target.relLayout = finder.castView(view, R.id.rel_layout, "field 'relLayout'");
    view = finder.findRequiredView(source, R.id.header1_product_detail_activity_img, "field 'header1ProductDetailActivityImg'");
    target.header1ProductDetailActivityImg = finder.castView(view, R.id.header1_product_detail_activity_img, "field 'header1ProductDetailActivityImg'");
    view = finder.findRequiredView(source, R.id.header1_product_detail_activity_text, "field 'header1ProductDetailActivityText'");
    target.header1ProductDetailActivityText = finder.castView(view, R.id.header1_product_detail_activity_text, "field 'header1ProductDetailActivityText'");
    view = finder.findRequiredView(source, R.id.header1_product_detail_activity_rec, "field 'header1ProductDetailActivityRec'");
    target.header1ProductDetailActivityRec = finder.castView(view, R.id.header1_product_detail_activity_rec, "field 'header1ProductDetailActivityRec'");
    // The two header text views differ only in the _x and _a suffix of their ids. Swapping those
    // ids would bind each field to the other widget without any error, as long as the types still
    // cast.
    view = finder.findRequiredView(source, R.id.header_p_detail_text_RecyclerView_x, "field 'headerPDetailTextRecyclerViewX'");
    target.headerPDetailTextRecyclerViewX = finder.castView(view, R.id.header_p_detail_text_RecyclerView_x, "field 'headerPDetailTextRecyclerViewX'");
    view = finder.findRequiredView(source, R.id.header_p_detail_text_RecyclerView_a, "field 'headerPDetailTextRecyclerViewA'");
    target.headerPDetailTextRecyclerViewA = finder.castView(view, R.id.header_p_detail_text_RecyclerView_a, "field 'headerPDetailTextRecyclerViewA'");
    // tabLl02 is bound before tabLl01. The order matters only for which field is reported first
    // when several ids are missing, because the lookups are otherwise independent.
    view = finder.findRequiredView(source, R.id.tab_ll_02, "field 'tabLl02'");
    target.tabLl02 = finder.castView(view, R.id.tab_ll_02, "field 'tabLl02'");
    view = finder.findRequiredView(source, R.id.tab_ll_01, "field 'tabLl01'");
    target.tabLl01 = finder.castView(view, R.id.tab_ll_01, "field 'tabLl01'");
    view = finder.findRequiredView(source, R.id.ac_product_scrll_ll_01, "field 'acProductScrllLl01'");
    target.acProductScrllLl01 = finder.castView(view, R.id.ac_product_scrll_ll_01, "field 'acProductScrllLl01'");
    view = finder.findRequiredView(source, R.id.tabt5_related_servces_adapter_view_rela_layout, "field 'tabt5RelatedServcesAdapterViewRelaLayout'");
    target.tabt5RelatedServcesAdapterViewRelaLayout = finder.castView(view, R.id.tabt5_related_servces_adapter_view_rela_layout, "field 'tabt5RelatedServcesAdapterViewRelaLayout'");
    // The lookups that follow, from appErectSubtraction to the two horizontal scroll views, each
    // target a separate id. A failure in any one of them leaves the later fields unassigned.
    view = finder.findRequiredView(source, R.id.app_erect_subtraction, "field 'appErectSubtraction'");
    target.appErectSubtraction = finder.castView(view, R.id.app_erect_subtraction, "field 'appErectSubtraction'");
    view = finder.findRequiredView(source, R.id.viewHeader_fragment_layouts, "field 'viewHeaderFragmentLayouts'");
    target.viewHeaderFragmentLayouts = finder.castView(view, R.id.viewHeader_fragment_layouts, "field 'viewHeaderFragmentLayouts'");
    view = finder.findRequiredView(source, R.id.activity_product_detail_scrollview_xx, "field 'activityProductDetailScrollviewXx'");
    target.activityProductDetailScrollviewXx = finder.castView(view, R.id.activity_product_detail_scrollview_xx, "field 'activityProductDetailScrollviewXx'");
    view = finder.findRequiredView(source, R.id.goods_price_layout_HorizontalScrollView_xx, "field 'goodsPriceLayoutHorizontalScrollViewXx'");
    target.goodsPriceLayoutHorizontalScrollViewXx = finder.castView(view, R.id.goods_price_layout_HorizontalScrollView_xx, "field 'goodsPriceLayoutHorizontalScrollViewXx'");
    view = finder.findRequiredView(source, R.id.goods_price_layout_HorizontalScrollView_02_xx, "field 'goodsPriceLayoutHorizontalScrollView02Xx'");
    target.goodsPriceLayoutHorizontalScrollView02Xx = finder.castView(view, R.id.goods_price_layout_HorizontalScrollView_02_xx, "field 'goodsPriceLayoutHorizontalScrollView02Xx'");
    // recyclerViewPager is the last required lookup. Once this cast succeeds, all 46 fields have
    // been assigned in this call.
    view = finder.findRequiredView(source, R.id.recycler_view_pager, "field 'recyclerViewPager'");
    target.recyclerViewPager = finder.castView(view, R.id.recycler_view_pager, "field 'recyclerViewPager'");
  }

  /**
   * Sets each of the 46 fields that bind assigns back to null, which drops the activity's
   * references to those views. The views themselves are not changed. Calling it twice is harmless,
   * but after it runs any code that reads these fields sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    // These assignments follow the same order as bind. A field added to or removed from bind must
    // be added to or removed from this list as well, or the reference it holds will outlive
    // unbind.
    target.activityButtonText01 = null;
    target.activityButtonText02 = null;
    target.activityButtonText03 = null;
    target.activityButtonText04 = null;
    target.activityButtonText05 = null;
    // The six plain View fields are cleared the same way as the cast ones, because unbind does not
    // care about the field types.
    target.recyclerViewPagerView = null;
    target.gerrView01 = null;
    target.gerrView02 = null;
    target.gerrView03 = null;
    target.gerrView04 = null;
    target.gerrView05 = null;
    target.acProductDetailLl05 = null;
    target.slideButtonViewText01 = null;
    target.slideButtonViewText02 = null;
    target.slideButtonViewText03 = null;
    target.slideButtonViewText04 = null;
    target.slideButtonViewText05 = null;
    target.customerEvaluationLayoutRec = null;
    target.textSum = null;
    target.tabt5RelatedServcesAdapterViewRecXx = null;
    target.productDetailTabs2Webs = null;
    target.productDetailTabs2Text01 = null;
    target.productDetailTabs2Text01X = null;
    target.productDetailTabs2Text02 = null;
    target.productDetailTabs2Text02X = null;
    target.productDetailTabs2Text03 = null;
    target.productDetailTabs2Text03X = null;
    target.productDetailTabs2Text04 = null;
    target.productDetailTabs2Text04X = null;
    target.productDetailTabs2ImgX = null;
    target.relLayout = null;
    target.header1ProductDetailActivityImg = null;
    target.header1ProductDetailActivityText = null;
    target.header1ProductDetailActivityRec = null;
    target.headerPDetailTextRecyclerViewX = null;
    target.headerPDetailTextRecyclerViewA = null;
    target.tabLl02 = null;
    target.tabLl01 = null;
    target.acProductScrllLl01 = null;
    target.tabt5RelatedServcesAdapterViewRelaLayout = null;
    target.appErectSubtraction = null;
    target.viewHeaderFragmentLayouts = null;
    target.activityProductDetailScrollviewXx = null;
    target.goodsPriceLayoutHorizontalScrollViewXx = null;
    target.goodsPriceLayoutHorizontalScrollView02Xx = null;
    // This is the last field to be cleared, matching the final lookup in bind.
    target.recyclerViewPager = null;
  }
}
