/*
 * Butter Knife `ViewBinder` for `StrategyListAdapter.ViewHolder`. `bind` looks up the image view
 * and the two text views by id in the row view and stores them in the holder, and `unbind` clears
 * the same three fields.
 */
package com.lordavex.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class StrategyListAdapter$ViewHolder$$ViewBinder<T extends StrategyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {

		View view;
		// `findRequiredView` raises an error naming the field if the id is absent from the row
		// layout, instead of returning null.
		view = finder.findRequiredView(source, R.id.ivImgUrl, "field 'ivImgUrl'");
		target.ivImgUrl = finder.castView(view, R.id.ivImgUrl, "field 'ivImgUrl'");
		view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
		target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
		view = finder.findRequiredView(source, R.id.tvDestEnName, "field 'tvDestEnName'");
		target.tvDestEnName = finder.castView(view, R.id.tvDestEnName, "field 'tvDestEnName'");

	}

	@Override
	public void unbind(T target) {

		// Dropping the references lets the row views be collected once the holder is unbound.
		target.ivImgUrl = null;
		target.tvDestName = null;
		target.tvDestEnName = null;

	}
}
