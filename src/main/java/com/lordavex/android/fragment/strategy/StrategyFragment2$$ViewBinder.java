/*
 * Fills the five @Bind fields of StrategyFragment2 by finding each view by id in the source and
 * casting it to the field's type. findRequiredView demands that every view exists. unbind clears
 * the same fields, and StrategyFragment2.onDestroyView reaches it through ButterKnife.unbind.
 */
package com.lordavex.android.fragment.strategy;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.lordavex.android.R;

public class StrategyFragment2$$ViewBinder<T extends StrategyFragment2> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names the field in the error raised when the id is not found.
		view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = finder.castView(view, R.id.listView, "field 'listView'");
		view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
		target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
		view = finder.findRequiredView(source, R.id.ivImgURL, "field 'ivImgURL'");
		target.ivImgURL = finder.castView(view, R.id.ivImgURL, "field 'ivImgURL'");
		view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
		target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
		view = finder.findRequiredView(source, R.id.relativeNoDataIoc, "field 'relativeNoDataIoc'");
		target.relativeNoDataIoc = finder.castView(view, R.id.relativeNoDataIoc, "field 'relativeNoDataIoc'");
	}

	@Override
	public void unbind(T target) {
		// With these fields null, StrategyFragment2.initAdapter sees relativeNoDataIoc as null and
		// returns before touching the views.
		target.listView = null;
		target.loadMore = null;
		target.ivImgURL = null;
		target.text2 = null;
		target.relativeNoDataIoc = null;
	}
}
