/*
 * Connects the twenty-three view fields of a MyPublishListAdapter.ViewHolder8 to an inflated
 * layout and disconnects them. bind resolves each resource id in source with the ButterKnife
 * Finder, casts the view to the field's declared type and assigns it. unbind nulls the same
 * twenty-three fields. Unlike the ViewHolder5 to ViewHolder7 binders in this document, it has
 * eight image ids, places linearContent1 after ivImg4 rather than ivImg3, and adds linearContent3,
 * which it binds before linearContent2.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class MyPublishListAdapter$ViewHolder8$$ViewBinder<T extends MyPublishListAdapter.ViewHolder8> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every id must exist in source, or findRequiredView throws an IllegalStateException whose
	 * message includes the quoted field description. Fields are set one at a time without
	 * rollback, so a missing R.id.ivImg5 would leave tvCreateTime1 through linearContent1, ten
	 * fields, already bound and the other thirteen at their earlier values.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Scratch reference reused across all twenty-three lookups to hand each found view to
		// castView.
		View view;
		view = finder.findRequiredView(source, R.id.tvCreateTime1, "field 'tvCreateTime1'");
		// castView types the view as the field it is stored in, so if the layout's element is of
		// another class than tvCreateTime1 expects, binding fails here rather than on first use.
		target.tvCreateTime1 = finder.castView(view, R.id.tvCreateTime1, "field 'tvCreateTime1'");
		view = finder.findRequiredView(source, R.id.tvCreateTime2, "field 'tvCreateTime2'");
		target.tvCreateTime2 = finder.castView(view, R.id.tvCreateTime2, "field 'tvCreateTime2'");
		view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
		target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
		view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel'");
		target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
		view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
		target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
		view = finder.findRequiredView(source, R.id.ivImg1, "field 'ivImg1'");
		target.ivImg1 = finder.castView(view, R.id.ivImg1, "field 'ivImg1'");
		view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
		target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
		view = finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3'");
		target.ivImg3 = finder.castView(view, R.id.ivImg3, "field 'ivImg3'");
		view = finder.findRequiredView(source, R.id.ivImg4, "field 'ivImg4'");
		target.ivImg4 = finder.castView(view, R.id.ivImg4, "field 'ivImg4'");
		// linearContent1 comes after the first four image ids here, so ivImg1 to ivImg4 are all
		// bound before it.
		view = finder.findRequiredView(source, R.id.linearContent1, "field 'linearContent1'");
		target.linearContent1 = finder.castView(view, R.id.linearContent1, "field 'linearContent1'");
		view = finder.findRequiredView(source, R.id.ivImg5, "field 'ivImg5'");
		target.ivImg5 = finder.castView(view, R.id.ivImg5, "field 'ivImg5'");
		view = finder.findRequiredView(source, R.id.ivImg6, "field 'ivImg6'");
		target.ivImg6 = finder.castView(view, R.id.ivImg6, "field 'ivImg6'");
		view = finder.findRequiredView(source, R.id.ivImg7, "field 'ivImg7'");
		target.ivImg7 = finder.castView(view, R.id.ivImg7, "field 'ivImg7'");
		view = finder.findRequiredView(source, R.id.ivImg8, "field 'ivImg8'");
		target.ivImg8 = finder.castView(view, R.id.ivImg8, "field 'ivImg8'");
		// linearContent3 is looked up before linearContent2, and both must exist in the layout
		// along with ivImg5 to ivImg8.
		view = finder.findRequiredView(source, R.id.linearContent3, "field 'linearContent3'");
		target.linearContent3 = finder.castView(view, R.id.linearContent3, "field 'linearContent3'");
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
		// Final lookup; a failure leaves all twenty-two earlier fields already assigned on the
		// target.
		view = finder.findRequiredView(source, R.id.viewStub, "field 'viewStub'");
		target.viewStub = finder.castView(view, R.id.viewStub, "field 'viewStub'");
	}

	/**
	 * Performs no lookups and only writes null, so it is harmless on a holder that was never bound
	 * or was already unbound. The nulls run in the same order as bind, and afterwards the holder
	 * no longer references any of the twenty-three views.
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
		target.ivImg4 = null;
		target.linearContent1 = null;
		target.ivImg5 = null;
		target.ivImg6 = null;
		target.ivImg7 = null;
		target.ivImg8 = null;
		target.linearContent3 = null;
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
