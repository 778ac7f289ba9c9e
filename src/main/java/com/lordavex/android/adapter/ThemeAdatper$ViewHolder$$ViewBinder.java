/*
 * Binds and unbinds the three view fields of a ThemeAdatper.ViewHolder. bind looks up each id
 * through the Finder and casts the view to the field's type, and unbind sets the same fields back
 * to null.
 */
package com.lordavex.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class ThemeAdatper$ViewHolder$$ViewBinder<T extends ThemeAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// findRequiredView fails, naming the given field, when the id is absent, so the row layout
		// must contain all three ids.
		view = finder.findRequiredView(source, R.id.ivImgUrl, "field 'ivImgUrl'");
		target.ivImgUrl = finder.castView(view, R.id.ivImgUrl, "field 'ivImgUrl'");
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tvEname, "field 'tvEname'");
		target.tvEname = finder.castView(view, R.id.tvEname, "field 'tvEname'");
	}

	@Override
	public void unbind(T target) {
		target.ivImgUrl = null;
		target.tvName = null;
		target.tvEname = null;
	}
}
