/*
 * Binds the views of the hot-list fragment's layout into its fields and attaches its click
 * handler, then clears those fields on unbind. Each lookup goes through findRequiredView, which in
 * ButterKnife throws if the id is absent from the inflated layout. Each view is then cast to the
 * field's declared type.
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

public class HotQiQuActivity$$ViewBinder<T extends HotQiQuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
        target.backIconImageView = finder.<ImageView>castView(view, R.id.backIconImageView, "field 'backIconImageView'");
        view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
        target.logoImageView = finder.<ImageView>castView(view, R.id.logoImageView, "field 'logoImageView'");
        // The description names both the field and the click method, so an error for a missing
        // logoLayout mentions both bindings.
        view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
        target.logoLayout = finder.<RelativeLayout>castView(view, R.id.logoLayout, "field 'logoLayout'");
        // ButterKnife's debouncing listener drops repeat taps that land before the earlier click
        // has been handled, so rapid taps on the logo reach target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
        target.actionBar = finder.<RelativeLayout>castView(view, R.id.actionBar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.<ListView>castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
        target.loadMore = finder.<LoadMoreListViewContainer>castView(view, R.id.loadMore, "field 'loadMore'");
        view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
        target.ptrFrame = finder.<PtrClassicFrameLayout>castView(view, R.id.ptrFrame, "field 'ptrFrame'");
        view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.progressLayout = finder.<ProgressLayout>castView(view, R.id.progressLayout, "field 'progressLayout'");
    }

    @Override
    public void unbind(T target) {
        target.backIconImageView = null;
        target.logoImageView = null;
        target.logoLayout = null;
        target.title = null;
        target.actionBar = null;
        target.listView = null;
        target.loadMore = null;
        target.ptrFrame = null;
        target.progressLayout = null;
    }
}
