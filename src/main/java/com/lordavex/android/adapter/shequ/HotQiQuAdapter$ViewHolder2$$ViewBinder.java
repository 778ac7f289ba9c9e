/*
 * Binds a row holder that shows two images. The parent binder supplies the shared views, including
 * ivImg1, and this adds ivImg2.
 */
package com.lordavex.android.adapter.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HotQiQuAdapter$ViewHolder2$$ViewBinder<T extends HotQiQuAdapter.ViewHolder2> extends HotQiQuAdapter$CommonViewHolder$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The shared fields are looked up first, so a layout missing a shared id fails before
        // ivImg2 is searched.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
        target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
    }

    @Override public void unbind(T target) {
        // Shared fields are cleared by the parent, and only the field added here is nulled below.
        super.unbind(target);

        target.ivImg2 = null;
    }
}
