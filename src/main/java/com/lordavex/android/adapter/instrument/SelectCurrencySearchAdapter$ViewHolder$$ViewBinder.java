/*
 * Binds the currency search row holder: bind finds the icon and both title views by id in the
 * source, casts each to its field type and stores it, failing if any id is missing or of another
 * type. unbind sets all three fields back to null so the holder stops referencing the row.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class SelectCurrencySearchAdapter$ViewHolder$$ViewBinder<T extends SelectCurrencySearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.titleEn, "field 'titleEn'");
        target.titleEn = finder.castView(view, R.id.titleEn, "field 'titleEn'");
    }

    @Override
    public void unbind(T target) {
        target.ivIcon = null;
        target.title = null;
        target.titleEn = null;
    }
}
