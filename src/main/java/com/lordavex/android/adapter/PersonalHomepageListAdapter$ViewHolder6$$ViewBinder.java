/*
 * Binds the widgets of a PersonalHomepageListAdapter.ViewHolder6 to views found in an inflated
 * layout, and releases them, by implementing ButterKnife's ViewBinder. bind resolves 18 ids
 * against the source through the Finder, checks each view's type with castView and assigns it to
 * the matching holder field. unbind nulls the same 18 fields. The field set is the same as the
 * ViewHolder5 binder's plus ivImg6, so the two are kept in step by hand.
 */
package com.lordavex.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * T may be ViewHolder6 or any subclass; each field is assigned directly on target, so the holder's
 * fields must be visible to this class.
 */
public class PersonalHomepageListAdapter$ViewHolder6$$ViewBinder <T extends PersonalHomepageListAdapter.ViewHolder6 > implements ButterKnife.ViewBinder<T>  {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The single local holds whichever view was just found, only until castView has checked it
		// and it has been stored.
		View view;
		// Each id has to exist in source, or findRequiredView throws; each view has to be the
		// declared type, or castView throws. The quoted name is what appears in the error message.
		// When an exception is thrown, the fields assigned before it stay set.
		view = (View) finder.findRequiredView(source, R.id.tvCreateTime1, "field 'tvCreateTime1'");
		target.tvCreateTime1 = (TextView) finder.castView(view, R.id.tvCreateTime1, "field 'tvCreateTime1'");
		view = (View) finder.findRequiredView(source, R.id.tvCreateTime2, "field 'tvCreateTime2'");
		target.tvCreateTime2 = (TextView) finder.castView(view, R.id.tvCreateTime2, "field 'tvCreateTime2'");
		view = (View) finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
		target.tvDestName = (TextView) finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
		view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
		target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
		view = (View) finder.findRequiredView(source, R.id.ivImg1, "field 'ivImg1'");
		target.ivImg1 = (ImageView) finder.castView(view, R.id.ivImg1, "field 'ivImg1'");
		view = (View) finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
		target.ivImg2 = (ImageView) finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
		view = (View) finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3'");
		target.ivImg3 = (ImageView) finder.castView(view, R.id.ivImg3, "field 'ivImg3'");
		view = (View) finder.findRequiredView(source, R.id.linearContent1, "field 'linearContent1'");
		target.linearContent1 = (LinearLayout) finder.castView(view, R.id.linearContent1, "field 'linearContent1'");
		view = (View) finder.findRequiredView(source, R.id.ivImg4, "field 'ivImg4'");
		target.ivImg4 = (ImageView) finder.castView(view, R.id.ivImg4, "field 'ivImg4'");
		view = (View) finder.findRequiredView(source, R.id.ivImg5, "field 'ivImg5'");
		target.ivImg5 = (ImageView) finder.castView(view, R.id.ivImg5, "field 'ivImg5'");
		// ivImg6 is the only lookup this binder has beyond the ViewHolder5 binder; it sits after
		// ivImg5 and before linearContent2.
		view = (View) finder.findRequiredView(source, R.id.ivImg6, "field 'ivImg6'");
		target.ivImg6 = (ImageView) finder.castView(view, R.id.ivImg6, "field 'ivImg6'");
		view = (View) finder.findRequiredView(source, R.id.linearContent2, "field 'linearContent2'");
		target.linearContent2 = (LinearLayout) finder.castView(view, R.id.linearContent2, "field 'linearContent2'");
		view = (View) finder.findRequiredView(source, R.id.linearImgContent, "field 'linearImgContent'");
		target.linearImgContent = (LinearLayout) finder.castView(view, R.id.linearImgContent, "field 'linearImgContent'");
		view = (View) finder.findRequiredView(source, R.id.linearComment, "field 'linearComment'");
		target.linearComment = (LinearLayout) finder.castView(view, R.id.linearComment, "field 'linearComment'");
		view = (View) finder.findRequiredView(source, R.id.ivIsFavour, "field 'ivIsFavour'");
		target.ivIsFavour = (ImageView) finder.castView(view, R.id.ivIsFavour, "field 'ivIsFavour'");
		view = (View) finder.findRequiredView(source, R.id.tvFavourCount, "field 'tvFavourCount'");
		target.tvFavourCount = (TextView) finder.castView(view, R.id.tvFavourCount, "field 'tvFavourCount'");
		view = (View) finder.findRequiredView(source, R.id.linearFavour, "field 'linearFavour'");
		target.linearFavour = (LinearLayout) finder.castView(view, R.id.linearFavour, "field 'linearFavour'");
		view = (View) finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
		target.tvCommentCount = (TextView) finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
	}

	@Override
	public void unbind(final T target) {
		target.tvCreateTime1 = null;
		target.tvCreateTime2 = null;
		target.tvDestName = null;
		target.tvContent = null;
		target.ivImg1 = null;
		target.ivImg2 = null;
		target.ivImg3 = null;
		target.linearContent1 = null;
		target.ivImg4 = null;
		target.ivImg5 = null;
		target.ivImg6 = null;
		target.linearContent2 = null;
		target.linearImgContent = null;
		target.linearComment = null;
		target.ivIsFavour = null;
		target.tvFavourCount = null;
		target.linearFavour = null;
		target.tvCommentCount = null;
	}
}
