/*
 * Binds a five-image row holder. On top of the shared views it adds ivImg2 to ivImg5 plus a second
 * container, linearContent2. The parent binder also runs during bind and unbind, so the holder
 * ends up with both linearContent and linearContent2.
 */
package com.lordavex.android.adapter.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HotQiQuAdapter$ViewHolder5$$ViewBinder<T extends HotQiQuAdapter.ViewHolder5> extends HotQiQuAdapter$CommonViewHolder$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Shared views, including ivImg1 and linearContent, are bound first. Every id below must
        // also be present, or the bind stops at the first one missing.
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
        // linearContent2 is a separate container from the parent's linearContent, and both are
        // required in this layout.
        view = finder.findRequiredView(source, R.id.linearContent2, "field 'linearContent2'");
        target.linearContent2 = finder.castView(view, R.id.linearContent2, "field 'linearContent2'");
    }

    @Override public void unbind(T target) {
        // Clears the shared fields through the parent, then the four images and linearContent2
        // bound here.
        super.unbind(target);

        target.ivImg2 = null;
        target.ivImg3 = null;
        target.ivImg4 = null;
        target.ivImg5 = null;
        target.linearContent2 = null;
    }
}
