/*
 * Binds a four-image row holder. The shared binder handles the common views and ivImg1, and this
 * adds ivImg2 through ivImg4. Its unbind mirrors that split.
 */
package com.lordavex.android.adapter.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HotQiQuAdapter$ViewHolder4$$ViewBinder<T extends HotQiQuAdapter.ViewHolder4> extends HotQiQuAdapter$CommonViewHolder$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // After the shared lookups, three more ids are required. With ivImg1 from the parent, the
        // holder ends up with four image fields.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
        target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
        view = finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3'");
        target.ivImg3 = finder.castView(view, R.id.ivImg3, "field 'ivImg3'");
        view = finder.findRequiredView(source, R.id.ivImg4, "field 'ivImg4'");
        target.ivImg4 = finder.castView(view, R.id.ivImg4, "field 'ivImg4'");
    }

    @Override public void unbind(T target) {
        // The parent clears the shared fields first. Each of the three fields bound here is then
        // cleared, so none keeps a view after unbind.
        super.unbind(target);

        target.ivImg2 = null;
        target.ivImg3 = null;
        target.ivImg4 = null;
    }
}
