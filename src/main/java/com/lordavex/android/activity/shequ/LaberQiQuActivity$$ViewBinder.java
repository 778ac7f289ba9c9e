/*
 * Attaches each view field of LaberQiQuActivity to its view in the inflated layout and wires click
 * handling, then clears those fields again on unbind. bind looks up every id as a required view,
 * casts it to the field's declared type, and for logoLayout and relativeSelect adds a listener
 * that forwards to the activity's onClick; unbind nulls the same eleven fields.
 */
package com.lordavex.android.activity.shequ;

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

/**
 * The type bound lets this binder fill the fields of LaberQiQuActivity or any subclass of it.
 */
public class LaberQiQuActivity$$ViewBinder<T extends LaberQiQuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup; the quoted description passed with each id is
        // the label the finder uses in its error when a required view is missing or has the wrong
        // type.
        View view;
        view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
        target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
        view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
        target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
        view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
        target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
        // Both click targets share the activity's single onClick, which tells them apart by view
        // id; the debouncing listener keeps rapid repeated taps from each reaching it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
        target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'");
        view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
        target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
        view = finder.findRequiredView(source, R.id.relativeSelect, "field 'relativeSelect' and method 'onClick'");
        target.relativeSelect = finder.castView(view, R.id.relativeSelect, "field 'relativeSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
        target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
        target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
        view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
        target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
        view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    }

    @Override
    public void unbind(T target) {
        target.backIconImageView = null;
        target.logoImageView = null;
        target.logoLayout = null;
        target.tvSelect = null;
        target.ivSelect = null;
        target.relativeSelect = null;
        target.actionBar = null;
        target.listView = null;
        target.loadMore = null;
        target.ptrFrame = null;
        target.progressLayout = null;
    }
}
