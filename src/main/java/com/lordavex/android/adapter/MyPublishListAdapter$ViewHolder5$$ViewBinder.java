/*
 * Copies nineteen view references from an inflated layout into the matching fields of a
 * MyPublishListAdapter.ViewHolder5, and later clears them. bind looks up each resource id in
 * source through the ButterKnife Finder, casts the found view to the field's declared type and
 * stores it on the holder. unbind writes null back into the same nineteen fields, so the fields
 * hold views only between a bind and the next unbind.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class MyPublishListAdapter$ViewHolder5$$ViewBinder<T extends MyPublishListAdapter.ViewHolder5> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every id is required: if source holds no view with it, findRequiredView throws an
	 * IllegalStateException whose message carries the quoted field description. Lookups run top to
	 * bottom and nothing is rolled back, so if R.id.ivImg4 were missing, the nine fields from
	 * tvCreateTime1 to linearContent1 would already be set and the rest left as they were.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One View local is reused for all nineteen lookups and only carries each found view into
		// castView.
		View view;
		view = finder.findRequiredView(source, R.id.tvCreateTime1, "field 'tvCreateTime1'");
		// castView returns the view typed as the field's declared class, so a layout element of a
		// different class makes bind fail at runtime here rather than later, when the holder first
		// uses it.
		target.tvCreateTime1 = finder.castView(view, R.id.tvCreateTime1, "field 'tvCreateTime1'");
		view = finder.findRequiredView(source, R.id.tvCreateTime2, "field 'tvCreateTime2'");
		target.tvCreateTime2 = finder.castView(view, R.id.tvCreateTime2, "field 'tvCreateTime2'");
		view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
		target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
		view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel'");
		target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
		view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
		target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
		// This holder binds five image ids, ivImg1 through ivImg5, with linearContent1 between the
		// third and fourth, and the layout must define each of them.
		view = finder.findRequiredView(source, R.id.ivImg1, "field 'ivImg1'");
		target.ivImg1 = finder.castView(view, R.id.ivImg1, "field 'ivImg1'");
		view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
		target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
		view = finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3'");
		target.ivImg3 = finder.castView(view, R.id.ivImg3, "field 'ivImg3'");
		view = finder.findRequiredView(source, R.id.linearContent1, "field 'linearContent1'");
		target.linearContent1 = finder.castView(view, R.id.linearContent1, "field 'linearContent1'");
		view = finder.findRequiredView(source, R.id.ivImg4, "field 'ivImg4'");
		target.ivImg4 = finder.castView(view, R.id.ivImg4, "field 'ivImg4'");
		view = finder.findRequiredView(source, R.id.ivImg5, "field 'ivImg5'");
		target.ivImg5 = finder.castView(view, R.id.ivImg5, "field 'ivImg5'");
		view = finder.findRequiredView(source, R.id.linearContent2, "field 'linearContent2'");
		target.linearContent2 = finder.castView(view, R.id.linearContent2, "field 'linearContent2'");
		view = finder.findRequiredView(source, R.id.linearImgContent, "field 'linearImgContent'");
		target.linearImgContent = finder.castView(view, R.id.linearImgContent, "field 'linearImgContent'");
		view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
		target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
		view = finder.findRequiredView(source, R.id.linearComment, "field 'linearComment'");
		target.linearComment = finder.castView(view, R.id.linearComment, "field 'linearComment'");
		view = finder.findRequiredView(source, R.id.ivFavour, "field 'ivFavour'");
		target.ivFavour = finder.castView(view, R.id.ivFavour, "field 'ivFavour'");
		view = finder.findRequiredView(source, R.id.tvFavourCount, "field 'tvFavourCount'");
		target.tvFavourCount = finder.castView(view, R.id.tvFavourCount, "field 'tvFavourCount'");
		view = finder.findRequiredView(source, R.id.linearFavour, "field 'linearFavour'");
		target.linearFavour = finder.castView(view, R.id.linearFavour, "field 'linearFavour'");
		view = finder.findRequiredView(source, R.id.viewStub, "field 'viewStub'");
		target.viewStub = finder.castView(view, R.id.viewStub, "field 'viewStub'");
	}

	/**
	 * Does no lookups and reads nothing from the target, so it also runs on a holder that was
	 * never bound. Afterwards each of the nineteen fields is null, and the holder no longer
	 * references its views.
	 */
	@Override public void unbind(T target) {
		target.tvCreateTime1 = null;
		target.tvCreateTime2 = null;
		target.tvDestName = null;
		target.ivDel = null;
		target.tvContent = null;
		target.ivImg1 = null;
		target.ivImg2 = null;
		target.ivImg3 = null;
		target.linearContent1 = null;
		target.ivImg4 = null;
		target.ivImg5 = null;
		target.linearContent2 = null;
		target.linearImgContent = null;
		target.tvCommentCount = null;
		target.linearComment = null;
		target.ivFavour = null;
		target.tvFavourCount = null;
		target.linearFavour = null;
		target.viewStub = null;
	}
}
