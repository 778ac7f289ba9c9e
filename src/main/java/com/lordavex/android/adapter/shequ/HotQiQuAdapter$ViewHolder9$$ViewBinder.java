/*
 * Binds a nine-image row holder. It adds ivImg2 to ivImg9 and the containers linearContent2 and
 * linearContent3 to the shared views. With the parent's ivImg1 and linearContent, the holder ends
 * up with nine image fields and three container fields. unbind clears the shared fields first,
 * through the parent, and then the ten fields bound here.
 */
package com.lordavex.android.adapter.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HotQiQuAdapter$ViewHolder9$$ViewBinder<T extends HotQiQuAdapter.ViewHolder9> extends HotQiQuAdapter$CommonViewHolder$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Shared fields are bound first. Unlike the eight-image binder, linearContent2 is looked
        // up between ivImg6 and ivImg7, and linearContent3 comes last.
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
        // The required lookups are independent, so this position only decides which missing id is
        // reported first if the layout lacks several.
        view = finder.findRequiredView(source, R.id.linearContent2, "field 'linearContent2'");
        target.linearContent2 = finder.castView(view, R.id.linearContent2, "field 'linearContent2'");
        view = finder.findRequiredView(source, R.id.ivImg7, "field 'ivImg7'");
        target.ivImg7 = finder.castView(view, R.id.ivImg7, "field 'ivImg7'");
        view = finder.findRequiredView(source, R.id.ivImg8, "field 'ivImg8'");
        target.ivImg8 = finder.castView(view, R.id.ivImg8, "field 'ivImg8'");
        view = finder.findRequiredView(source, R.id.ivImg9, "field 'ivImg9'");
        target.ivImg9 = finder.castView(view, R.id.ivImg9, "field 'ivImg9'");
        view = finder.findRequiredView(source, R.id.linearContent3, "field 'linearContent3'");
        target.linearContent3 = finder.castView(view, R.id.linearContent3, "field 'linearContent3'");
    }

    @Override public void unbind(T target) {
        // Clears the shared fields through the parent, then nulls the ten fields set in bind in
        // that same order, containers included.
        super.unbind(target);

        target.ivImg2 = null;
        target.ivImg3 = null;
        target.ivImg4 = null;
        target.ivImg5 = null;
        target.ivImg6 = null;
        target.linearContent2 = null;
        target.ivImg7 = null;
        target.ivImg8 = null;
        target.ivImg9 = null;
        target.linearContent3 = null;
    }
}
