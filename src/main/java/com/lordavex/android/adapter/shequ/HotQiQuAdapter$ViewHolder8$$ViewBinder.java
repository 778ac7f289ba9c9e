/*
 * Binds an eight-image row holder. It adds ivImg2 to ivImg8 and two extra containers,
 * linearContent3 and linearContent2, to the shared views. With the parent's linearContent, the
 * holder keeps three container fields in all. unbind clears the shared fields through the parent
 * and then the nine fields found here.
 */
package com.lordavex.android.adapter.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HotQiQuAdapter$ViewHolder8$$ViewBinder<T extends HotQiQuAdapter.ViewHolder8> extends HotQiQuAdapter$CommonViewHolder$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The shared fields are bound first. Then seven image ids and two container ids are
        // required, and the first one missing ends the bind.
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
        view = finder.findRequiredView(source, R.id.ivImg8, "field 'ivImg8'");
        target.ivImg8 = finder.castView(view, R.id.ivImg8, "field 'ivImg8'");
        // linearContent3 is found before linearContent2 here. Since each lookup is independent,
        // the order only changes which missing id is reported first.
        view = finder.findRequiredView(source, R.id.linearContent3, "field 'linearContent3'");
        target.linearContent3 = finder.castView(view, R.id.linearContent3, "field 'linearContent3'");
        view = finder.findRequiredView(source, R.id.linearContent2, "field 'linearContent2'");
        target.linearContent2 = finder.castView(view, R.id.linearContent2, "field 'linearContent2'");
    }

    @Override public void unbind(T target) {
        // After the parent clears the shared fields, the seven images and both containers are
        // nulled in the order bind assigned them.
        super.unbind(target);

        target.ivImg2 = null;
        target.ivImg3 = null;
        target.ivImg4 = null;
        target.ivImg5 = null;
        target.ivImg6 = null;
        target.ivImg7 = null;
        target.ivImg8 = null;
        target.linearContent3 = null;
        target.linearContent2 = null;
    }
}
