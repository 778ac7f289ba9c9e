/*
 * Connects the fragment's annotated view fields to the views of its inflated layout, and releases
 * them again. ButterKnife calls bind with a Finder and a source view when ButterKnife.bind(this,
 * mainView) runs in onCreateView. It calls unbind from ButterKnife.unbind in onDestroyView. Each
 * field is found by its resource id and cast to the field's declared type, so a layout without one
 * of these ids fails at bind time instead of leaving a null field.
 */
package com.lordavex.android.fragment.fragmentnoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BookingHomePageNOTOFragmetn$$ViewBinder<T extends com.lordavex.android.fragment.fragmentnoto.BookingHomePageNOTOFragmetn> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, using the quoted field
        // description in its message. castView then casts the view to the field type, so a
        // mismatched widget class also fails here rather than later.
        view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
        target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rightImageView, "field 'rightImageView'");
        target.rightImageView = finder.castView(view, R.id.rightImageView, "field 'rightImageView'");
        view = finder.findRequiredView(source, R.id.tvDest, "field 'tvDest'");
        target.tvDest = finder.castView(view, R.id.tvDest, "field 'tvDest'");
        view = finder.findRequiredView(source, R.id.linearSearch, "field 'linearSearch'");
        target.linearSearch = finder.castView(view, R.id.linearSearch, "field 'linearSearch'");
        view = finder.findRequiredView(source, R.id.relativeSearch, "field 'relativeSearch'");
        target.relativeSearch = finder.castView(view, R.id.relativeSearch, "field 'relativeSearch'");
        view = finder.findRequiredView(source, R.id.listViewGoods, "field 'listViewGoods'");
        target.listViewGoods = finder.castView(view, R.id.listViewGoods, "field 'listViewGoods'");
        view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
        target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
        view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
        view = finder.findRequiredView(source, R.id.ivIco, "field 'ivIco'");
        target.ivIco = finder.castView(view, R.id.ivIco, "field 'ivIco'");
        view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
        target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
        // The underscore resource ids map to camel-case field names, and each pair is handled
        // exactly like the ones above.
        view = finder.findRequiredView(source, R.id.booking_home_page_fragment_scroll_view_01, "field 'bookingHomePageFragmentScrollView01'");
        target.bookingHomePageFragmentScrollView01 = finder.castView(view, R.id.booking_home_page_fragment_scroll_view_01, "field 'bookingHomePageFragmentScrollView01'");
        view = finder.findRequiredView(source, R.id.ptr_frame_noto, "field 'ptrFrameNoto'");
        target.ptrFrameNoto = finder.castView(view, R.id.ptr_frame_noto, "field 'ptrFrameNoto'");
        view = finder.findRequiredView(source, R.id.appicon20180612_4, "field 'appicon201806124'");
        target.appicon201806124 = finder.castView(view, R.id.appicon20180612_4, "field 'appicon201806124'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every reference stops the fragment from keeping the destroyed view tree alive
        // between onDestroyView and a later onCreateView. Any field read after this point is null.
        target.logoImageView = null;
        target.title = null;
        target.rightImageView = null;
        target.tvDest = null;
        target.linearSearch = null;
        target.relativeSearch = null;
        target.listViewGoods = null;
        target.loadMore = null;
        target.progressLayout = null;
        target.ivIco = null;
        target.ivSelect = null;
        target.bookingHomePageFragmentScrollView01 = null;
        target.ptrFrameNoto = null;
        target.appicon201806124 = null;
    }
}
