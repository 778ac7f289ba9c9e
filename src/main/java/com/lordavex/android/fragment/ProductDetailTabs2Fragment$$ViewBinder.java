/*
 * Finds the required RecyclerView with id fragment_product_detail_tans_2_re in the inflated view,
 * casts it into ProductDetailTabs2Fragment's fragmentProductDetailTans2Re field during bind, and
 * sets that field back to null on unbind.
 */
package com.lordavex.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class ProductDetailTabs2Fragment$$ViewBinder<T extends ProductDetailTabs2Fragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_product_detail_tans_2_re, "field 'fragmentProductDetailTans2Re'");
        target.fragmentProductDetailTans2Re = finder.castView(view, R.id.fragment_product_detail_tans_2_re, "field 'fragmentProductDetailTans2Re'");
    }

    @Override public void unbind(T target) {
        target.fragmentProductDetailTans2Re = null;
    }
}
