/*
 * Binds the seventeen annotated view fields of StrategyDataActivity to views in its inflated
 * layout, and clears them again. bind looks up each id as a required view and then casts it to the
 * field's declared type. unbind sets the same fields back to null. bind must run after the content
 * view is set, because every lookup reads views that already exist in source, and the activity's
 * later setup reads these fields directly.
 */
package com.lordavex.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.external.dragtoplayout.DragTopLayout;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.view.HackyViewPager;

/**
 * Generic over T so that one binder serves the activity and any subclass of it;
 * ButterKnife.bind(this) in the activity's onCreate is what runs it.
 */
public class StrategyDataActivity$$ViewBinder<T extends com.lordavex.android.activity.StrategyDataActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each pair of lines finds the view and
        // then casts it. The description string names the field, so a missing id or a wrong view
        // type fails with a message that points at that field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.banner_view_root, "field 'bannerViewRoot'");
        target.bannerViewRoot = (LinearLayout) finder.castView(view, R.id.banner_view_root, "field 'bannerViewRoot'");
        view = (View) finder.findRequiredView(source, R.id.topViewLayout, "field 'topViewLayout'");
        target.topViewLayout = (LinearLayout) finder.castView(view, R.id.topViewLayout, "field 'topViewLayout'");
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.contentViewLayout, "field 'contentViewLayout'");
        target.contentViewLayout = (LinearLayout) finder.castView(view, R.id.contentViewLayout,
                "field 'contentViewLayout'");
        view = (View) finder.findRequiredView(source, R.id.dragTopLayout, "field 'dragTopLayout'");
        target.dragTopLayout = (DragTopLayout) finder.castView(view, R.id.dragTopLayout, "field 'dragTopLayout'");
        view = (View) finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.progressLayout = (ProgressLayout) finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
        view = (View) finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
        target.backIconImageView = (ImageView) finder.castView(view, R.id.backIconImageView,
                "field 'backIconImageView'");
        view = (View) finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
        target.logoImageView = (ImageView) finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
        view = (View) finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout'");
        target.logoLayout = (RelativeLayout) finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.share, "field 'share'");
        target.share = (ImageView) finder.castView(view, R.id.share, "field 'share'");
        view = (View) finder.findRequiredView(source, R.id.productDetailActionBar, "field 'productDetailActionBar'");
        target.productDetailActionBar = (RelativeLayout) finder.castView(view, R.id.productDetailActionBar,
                "field 'productDetailActionBar'");
        // hRecyclerView and expandedImage are library and app widget types, cast like the
        // framework ones; the cast fails if the layout declares a different class under that id.
        view = (View) finder.findRequiredView(source, R.id.hRecyclerView, "field 'hRecyclerView'");
        target.hRecyclerView = (RecyclerView) finder.castView(view, R.id.hRecyclerView, "field 'hRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.expanded_image, "field 'expandedImage'");
        target.expandedImage = (HackyViewPager) finder.castView(view, R.id.expanded_image, "field 'expandedImage'");
        view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = (RelativeLayout) finder.castView(view, R.id.container, "field 'container'");
        // viewLine is declared as a plain View, so the found view is stored without a castView
        // step.
        view = (View) finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.viewLine = view;
        view = (View) finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect'");
        target.ivCollect = (ImageView) finder.castView(view, R.id.ivCollect, "field 'ivCollect'");
    }

    /**
     * Nulls exactly the fields bind set, in the same order, so the activity stops holding the
     * views; any of these fields read after unbinding is null.
     */
    @Override
    public void unbind(T target) {
        target.bannerViewRoot = null;
        target.topViewLayout = null;
        target.listView = null;
        target.contentViewLayout = null;
        target.dragTopLayout = null;
        target.progressLayout = null;
        target.backIconImageView = null;
        target.logoImageView = null;
        target.logoLayout = null;
        target.title = null;
        target.share = null;
        target.productDetailActionBar = null;
        target.hRecyclerView = null;
        target.expandedImage = null;
        target.container = null;
        target.viewLine = null;
        target.ivCollect = null;
    }
}
