/*
 * Binds a seven-image row holder. It extends the shared row binding with ivImg2 to ivImg7 and the
 * container linearContent2. Across this binder and its parent, each field set in bind is nulled
 * again in unbind, so the holder drops every view reference.
 */
package com.lordavex.android.adapter.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HotQiQuAdapter$ViewHolder7$$ViewBinder<T extends HotQiQuAdapter.ViewHolder7> extends HotQiQuAdapter$CommonViewHolder$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // After the shared lookups, six image ids and one container id are required. Together with
        // ivImg1 from the parent, this gives seven image fields.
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
        view = finder.findRequiredView(source, R.id.ivImg7, "field 'ivImg7'");
        target.ivImg7 = finder.castView(view, R.id.ivImg7, "field 'ivImg7'");
        // linearContent2 is required here as in the five- and six-image binders. There is no third
        // container at this size.
        view = finder.findRequiredView(source, R.id.linearContent2, "field 'linearContent2'");
        target.linearContent2 = finder.castView(view, R.id.linearContent2, "field 'linearContent2'");
    }

    @Override public void unbind(T target) {
        // The parent clears the shared fields first. All seven fields bound below are then set to
        // null in the same order they were found.
        super.unbind(target);

        target.ivImg2 = null;
        target.ivImg3 = null;
        target.ivImg4 = null;
        target.ivImg5 = null;
        target.ivImg6 = null;
        target.ivImg7 = null;
        target.linearContent2 = null;
    }
}
