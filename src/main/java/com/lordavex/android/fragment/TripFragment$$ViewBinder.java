/*
 * Looks up each view field that TripFragment reads by resource ID and stores it on the fragment,
 * then clears the same fields on unbind. bind must run before the fragment touches any of these
 * fields. unbind turns them back to null, and TripFragment's network callback checks for that null
 * before touching views. The string passed with each ID is the field description that the Finder
 * uses in its error message when a lookup or cast fails.
 */
package com.lordavex.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The type parameter lets the binder work for TripFragment and any subclass, since every field it
 * writes is declared on TripFragment and visible within the package.
 */
public class TripFragment$$ViewBinder<T extends TripFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each pair of calls finds the view, then casts it
    // to the declared type of the field it is assigned to.
    View view;
    // findRequiredView fails rather than returning null, so a layout without this ID stops binding
    // at this field and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.titles, "field 'titles'");
    target.titles = finder.castView(view, R.id.titles, "field 'titles'");
    view = finder.findRequiredView(source, R.id.actionBars, "field 'actionBars'");
    target.actionBars = finder.castView(view, R.id.actionBars, "field 'actionBars'");
    view = finder.findRequiredView(source, R.id.item_trip_one_land, "field 'itemTripOneLand'");
    target.itemTripOneLand = finder.castView(view, R.id.item_trip_one_land, "field 'itemTripOneLand'");
    view = finder.findRequiredView(source, R.id.item_trip_one_register, "field 'register'");
    target.register = finder.castView(view, R.id.item_trip_one_register, "field 'register'");
    view = finder.findRequiredView(source, R.id.item_trip_one_but_01, "field 'itemTripOneBut01'");
    target.itemTripOneBut01 = finder.castView(view, R.id.item_trip_one_but_01, "field 'itemTripOneBut01'");
    view = finder.findRequiredView(source, R.id.item_trip_one_but_02, "field 'itemTripOneBut02'");
    target.itemTripOneBut02 = finder.castView(view, R.id.item_trip_one_but_02, "field 'itemTripOneBut02'");
    view = finder.findRequiredView(source, R.id.item_trip_one_but_03, "field 'itemTripOneBut03'");
    target.itemTripOneBut03 = finder.castView(view, R.id.item_trip_one_but_03, "field 'itemTripOneBut03'");
    view = finder.findRequiredView(source, R.id.item_trip_one_but_04, "field 'itemTripOneBut04'");
    target.itemTripOneBut04 = finder.castView(view, R.id.item_trip_one_but_04, "field 'itemTripOneBut04'");
    view = finder.findRequiredView(source, R.id.item_trip_one_choose, "field 'itemTripOneChoose'");
    target.itemTripOneChoose = finder.castView(view, R.id.item_trip_one_choose, "field 'itemTripOneChoose'");
    // The list, the pull-to-refresh frame and the placeholder block bound here are the three views
    // the fragment switches between when it shows or hides trips.
    view = finder.findRequiredView(source, R.id.fragment_trip_rv_list, "field 'fragmentTripRvList'");
    target.fragmentTripRvList = finder.castView(view, R.id.fragment_trip_rv_list, "field 'fragmentTripRvList'");
    view = finder.findRequiredView(source, R.id.fragment_trip_ll_01, "field 'fragmentTripLl01'");
    target.fragmentTripLl01 = finder.castView(view, R.id.fragment_trip_ll_01, "field 'fragmentTripLl01'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.fragment_trip_ll_include, "field 'fragmentTripLlInclude'");
    target.fragmentTripLlInclude = finder.castView(view, R.id.fragment_trip_ll_include, "field 'fragmentTripLlInclude'");
    view = finder.findRequiredView(source, R.id.item_trip_one_text_view_01, "field 'itemTripOneText01'");
    target.itemTripOneText01 = finder.castView(view, R.id.item_trip_one_text_view_01, "field 'itemTripOneText01'");
    view = finder.findRequiredView(source, R.id.item_trip_one_ll_02, "field 'itemTripOneLl02'");
    target.itemTripOneLl02 = finder.castView(view, R.id.item_trip_one_ll_02, "field 'itemTripOneLl02'");
    view = finder.findRequiredView(source, R.id.item_trip_one_img_01, "field 'itemTripOneImg01'");
    target.itemTripOneImg01 = finder.castView(view, R.id.item_trip_one_img_01, "field 'itemTripOneImg01'");
    // The reload text and the network-error container are bound on every call, even though the
    // fragment only shows them when no connection is found at view creation.
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view = finder.findRequiredView(source, R.id.ac_web_include_net_err, "field 'acWebIncludeNetErr'");
    target.acWebIncludeNetErr = finder.castView(view, R.id.ac_web_include_net_err, "field 'acWebIncludeNetErr'");
    view = finder.findRequiredView(source, R.id.item_trip_one_text_099, "field 'itemTripOneText099'");
    target.itemTripOneText099 = finder.castView(view, R.id.item_trip_one_text_099, "field 'itemTripOneText099'");
  }

  /**
   * Called from ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override
  public void unbind(T target) {
    // Each field bound above is set back to null here, which lets the destroyed view hierarchy be
    // collected. After this, a late network response sees a null ptrFrame and returns early.
    target.titles = null;
    target.actionBars = null;
    target.itemTripOneLand = null;
    target.register = null;
    target.itemTripOneBut01 = null;
    target.itemTripOneBut02 = null;
    target.itemTripOneBut03 = null;
    target.itemTripOneBut04 = null;
    target.itemTripOneChoose = null;
    target.fragmentTripRvList = null;
    target.fragmentTripLl01 = null;
    target.ptrFrame = null;
    target.fragmentTripLlInclude = null;
    target.itemTripOneText01 = null;
    target.itemTripOneLl02 = null;
    target.itemTripOneImg01 = null;
    target.reload = null;
    target.acWebIncludeNetErr = null;
    target.itemTripOneText099 = null;
  }
}
