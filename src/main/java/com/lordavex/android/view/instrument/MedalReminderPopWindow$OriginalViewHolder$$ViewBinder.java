/*
 * Binds an original-medal holder: super fills the shared fields, then ivShear is found and cast to
 * this holder's TextView field, so that layout must hold a TextView under that id.
 */
package com.lordavex.android.view.instrument;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class MedalReminderPopWindow$OriginalViewHolder$$ViewBinder<T extends MedalReminderPopWindow.OriginalViewHolder> extends
		MedalReminderPopWindow$ViewHolder$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		super.bind(finder, target, source);
		View view;
		view = (View) finder.findRequiredView(source, R.id.ivShear, "field 'ivShear'");
		target.ivShear = finder.castView(view, R.id.ivShear, "field 'ivShear'");
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);
		// Mirrors bind, releasing the extra view after super clears the base ones.
		target.ivShear = null;
	}
}
