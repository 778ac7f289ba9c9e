/*
 * Binds the views of TrackTravelsActivity for ButterKnife. bind looks up each view by resource id
 * in the source, casts it to the type of the matching activity field and assigns it. The logo
 * layout and the two buttons also get click listeners that forward to target.onClick, where the
 * activity switches on the view id. unbind clears every field that bind set. The activity calls
 * ButterKnife.bind after setContentView, so the layout holding all these ids is already inflated.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.framework.android.view.AdvancedWebView;
import com.lordavex.android.R;

public class TrackTravelsActivity$$ViewBinder<T extends TrackTravelsActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is absent from the
		// source, so every id here must exist in the layout; castView then checks that the view
		// fits the field's type.
		view = (View) finder.findRequiredView(source, R.id.backIconImageView,
				"field 'backIconImageView'");
		target.backIconImageView = (ImageView) finder.castView(view,
				R.id.backIconImageView, "field 'backIconImageView'");
		view = (View) finder.findRequiredView(source, R.id.logoImageView,
				"field 'logoImageView'");
		target.logoImageView = (ImageView) finder.castView(view, R.id.logoImageView,
				"field 'logoImageView'");
		view = (View) finder.findRequiredView(source, R.id.logoLayout,
				"field 'logoLayout' and method 'onClick'");
		target.logoLayout = (RelativeLayout) finder.castView(view, R.id.logoLayout,
				"field 'logoLayout'");
		// The listener goes on the same view just stored in logoLayout. The debouncing listener
		// drops repeat clicks that arrive in quick succession before it calls target.onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
		view = (View) finder.findRequiredView(source, R.id.actionBar,
				"field 'actionBar'");
		target.actionBar = (RelativeLayout) finder.castView(view, R.id.actionBar,
				"field 'actionBar'");
		view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
		target.webView = (AdvancedWebView) finder.castView(view, R.id.webView, "field 'webView'");

		view = (View) finder.findRequiredView(source, R.id.btTrack, "field 'btTrack' and method 'onClick'");
		target.btTrack = (Button) finder.castView(view, R.id.btTrack, "field 'btTrack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btTravels, "field 'btTravels' and method 'onClick'");
		target.btTravels = (Button) finder.castView(view, R.id.btTravels, "field 'btTravels'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.linear1, "field 'linear1'");
		target.linear1 = (LinearLayout) finder.castView(view, R.id.linear1, "field 'linear1'");
		// textView1 is bound to the tvTitle id, not to an id named after the field; the
		// description string uses the field name only for error messages.
		view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'textView1'");
		target.textView1 = (TextView) finder.castView(view, R.id.tvTitle, "field 'textView1'");
		view = (View) finder.findRequiredView(source, R.id.frameContent, "field 'frameContent'");
		target.frameContent = (FrameLayout) finder.castView(view, R.id.frameContent, "field 'frameContent'");
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared; the click listeners set in bind stay on their
		// views and still hold target.
		target.backIconImageView = null;
		target.logoImageView = null;
		target.logoLayout = null;
		target.title = null;
		target.actionBar = null;
		target.webView = null;
		target.btTrack = null;
		target.btTravels = null;
		target.linear1 = null;
		target.textView1 = null;
		target.frameContent = null;
	}
}
