/*
 * Fills the six fields that every holder shares from the inflated popup layout, and clears them
 * again. Both holder subclasses' binders extend it and call it before they touch ivShear. Each
 * lookup passes the finder an id and a field label.
 */
package com.lordavex.android.view.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class MedalReminderPopWindow$ViewHolder$$ViewBinder<T extends MedalReminderPopWindow.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		// Each id is looked up as required and cast to the field's declared type, so the layout
		// must contain all six ids with matching widget types.
		view = (View) finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
		target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
		view = (View) finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
		target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
		view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
		view = (View) finder.findRequiredView(source, R.id.tvContext, "field 'tvContext'");
		target.tvContext = finder.castView(view, R.id.tvContext, "field 'tvContext'");
		view = (View) finder.findRequiredView(source, R.id.ac_show_me_text_02, "field 'ac_show_me_text_02'");
		target.ac_show_me_text_02 = finder.castView(view, R.id.ac_show_me_text_02, "field 'ac_show_me_text_02'");
		view = (View) finder.findRequiredView(source, R.id.ivSearch2wm, "field 'ivSearch2wm'");
		target.ivSearch2wm = finder.castView(view, R.id.ivSearch2wm, "field 'ivSearch2wm'");
	}

	@Override
	public void unbind(T target) {
		// Nulling every field drops the holder's references to the view tree.
		target.ivClose = null;
		target.ivIcon = null;
		target.tvTitle = null;
		target.tvContext = null;
		target.ac_show_me_text_02 = null;
		target.ivSearch2wm = null;
	}
}
