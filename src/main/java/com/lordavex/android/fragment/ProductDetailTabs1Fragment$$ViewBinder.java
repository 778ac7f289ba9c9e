/*
 * Binds the RecyclerView with id pdt_re_01 into ProductDetailTabs1Fragment's pdtRe01 field when
 * ButterKnife.bind runs, failing if the view is absent, and nulls the field again on unbind.
 */
package com.lordavex.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class ProductDetailTabs1Fragment$$ViewBinder<T extends ProductDetailTabs1Fragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pdt_re_01, "field 'pdtRe01'");
        target.pdtRe01 = finder.castView(view, R.id.pdt_re_01, "field 'pdtRe01'");
    }

    @Override public void unbind(T target) {
        target.pdtRe01 = null;
    }
}
