/*
 * Binds a three-image row holder. ivImg1 comes from the shared binder, and this adds ivImg2 and
 * ivImg3, which must both exist in the row layout.
 */
package com.lordavex.android.adapter.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HotQiQuAdapter$ViewHolder3$$ViewBinder<T extends HotQiQuAdapter.ViewHolder3> extends HotQiQuAdapter$CommonViewHolder$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The shared views are bound first. Then the two extra image ids are required in order, so
        // a missing ivImg2 is reported before ivImg3 is tried.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
        target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
        view = finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3'");
        target.ivImg3 = finder.castView(view, R.id.ivImg3, "field 'ivImg3'");
    }

    @Override public void unbind(T target) {
        // The parent nulls the shared fields, and then the two image fields set by bind are
        // cleared.
        super.unbind(target);

        target.ivImg2 = null;
        target.ivImg3 = null;
    }
}
