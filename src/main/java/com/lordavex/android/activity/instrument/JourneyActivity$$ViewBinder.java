/*
 * Connects JourneyActivity's layout to its view fields. bind looks up each view by id in source,
 * casts it to the field's type and stores it on the target. It also attaches click handlers to
 * logoLayout and ivAdd, and both handlers call target.onClick. unbind sets the same ten fields
 * back to null so the activity drops its view references. bind must run after the layout exists,
 * because every lookup is required.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

public class JourneyActivity$$ViewBinder<T extends JourneyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView, so a layout that lacks any of these ids stops
     * binding with an error naming the field. castView fails the same way when the view has
     * another type. Only the id-to-field pairs matter here, not the order of the lookups.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
        target.backIconImageView = (ImageView) finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
        view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
        target.logoImageView = (ImageView) finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
        view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
        target.logoLayout = (RelativeLayout) finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
        // The listener is a DebouncingOnClickListener, which ignores further clicks until the next
        // frame, so a quick double tap reaches onClick once. The shared onClick tells logoLayout
        // and ivAdd apart by view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
        target.actionBar = (RelativeLayout) finder.castView(view, R.id.actionBar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = (ImageView) finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
        target.loadMore = (LoadMoreListViewContainer) finder.castView(view, R.id.loadMore, "field 'loadMore'");
        view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
        target.ptrFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
        view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.progressLayout = (ProgressLayout) finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.backIconImageView = null;
        target.logoImageView = null;
        target.logoLayout = null;
        target.title = null;
        target.actionBar = null;
        target.listView = null;
        target.ivAdd = null;
        target.loadMore = null;
        target.ptrFrame = null;
        target.progressLayout = null;
    }
}
