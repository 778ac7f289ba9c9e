/*
 * Binds a six-image row holder. It adds ivImg2 to ivImg6 and the container linearContent2 to the
 * shared views found by the parent binder. The layout for this holder must therefore contain
 * ivImg1 to ivImg6, linearContent and linearContent2.
 */
package com.lordavex.android.adapter.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HotQiQuAdapter$ViewHolder6$$ViewBinder<T extends HotQiQuAdapter.ViewHolder6> extends HotQiQuAdapter$CommonViewHolder$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent runs first and fills the shared fields. The five extra images and the second
        // container follow, each required in turn.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
        target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
        view = finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3'");
        target.ivImg3 = finder.castView(view, R.id.ivImg3, "field 'ivImg3'");
        view = finder.findRequiredView(source, R.id.ivImg4, "field 'ivImg4'");
        target.ivImg4 = finder.castView(view, R.id.ivImg4, "field 'ivImg4'");
        view = finder.findRequiredView(source, R.id.ivImg5, "field 'ivImg5'");
        target.ivImg5 = finder.castView(view, R.id.ivImg5, "field 'ivImg5'");
        view = finder.findRequiredView(source, R.id.ivImg6, "field 'ivImg6'");
        target.ivImg6 = finder.castView(view, R.id.ivImg6, "field 'ivImg6'");
        // linearContent2 is looked up after the images. Moving it only changes which missing id is
        // reported first, not the result.
        view = finder.findRequiredView(source, R.id.linearContent2, "field 'linearContent2'");
        target.linearContent2 = finder.castView(view, R.id.linearContent2, "field 'linearContent2'");
    }

    @Override public void unbind(T target) {
        // Mirrors bind. The parent clears the shared fields, then the five images and
        // linearContent2 are nulled.
        super.unbind(target);

        target.ivImg2 = null;
        target.ivImg3 = null;
        target.ivImg4 = null;
        target.ivImg5 = null;
        target.ivImg6 = null;
        target.linearContent2 = null;
    }
}
