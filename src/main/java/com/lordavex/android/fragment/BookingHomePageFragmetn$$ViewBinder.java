/*
 * Binds the seven view fields of the booking home page fragment to views in an inflated hierarchy,
 * and clears them again. bind finds each id with findRequiredView, which fails when the view is
 * absent, and then casts it to the field's type. unbind nulls the same seven fields. The fragment
 * calls ButterKnife.bind right after inflating its layout and ButterKnife.unbind when its view is
 * destroyed, so the fields hold views only between those two calls.
 */
package com.lordavex.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.util.MyScrollViewUtil;

public class BookingHomePageFragmetn$$ViewBinder<T extends BookingHomePageFragmetn> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: the lookup by id, then a cast checked against the field's
     * declared type. The quoted field name appears in the error if either step fails, so a layout
     * without one of these ids stops binding at that field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listViewGoods, "field 'listViewGoods'");
        target.listViewGoods = finder.castView(view, R.id.listViewGoods, "field 'listViewGoods'");
        view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
        target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
        view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
        view = finder.findRequiredView(source, R.id.ivIco, "field 'ivIco'");
        target.ivIco = finder.castView(view, R.id.ivIco, "field 'ivIco'");
        view = finder.findRequiredView(source, R.id.fragment_relativeSearch, "field 'fragmentRelativeSearch'");
        target.fragmentRelativeSearch = finder.castView(view, R.id.fragment_relativeSearch, "field 'fragmentRelativeSearch'");
        view = finder.findRequiredView(source, R.id.book_ing_re_sq_01, "field 'bookIngReSq01'");
        target.bookIngReSq01 = finder.castView(view, R.id.book_ing_re_sq_01, "field 'bookIngReSq01'");
        view = finder.findRequiredView(source, R.id.booking_home_page_fragment_scroll_view_01, "field 'bookingHomePageFragmentScrollView01'");
        target.bookingHomePageFragmentScrollView01 = finder.castView(view, R.id.booking_home_page_fragment_scroll_view_01, "field 'bookingHomePageFragmentScrollView01'");
    }

    /**
     * Nulls exactly the fields that bind set, so none of them keeps a reference to the destroyed
     * view hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.listViewGoods = null;
        target.loadMore = null;
        target.progressLayout = null;
        target.ivIco = null;
        target.fragmentRelativeSearch = null;
        target.bookIngReSq01 = null;
        target.bookingHomePageFragmentScrollView01 = null;
    }
}
