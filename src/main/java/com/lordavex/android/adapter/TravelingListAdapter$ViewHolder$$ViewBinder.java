/*
 * Copies the nineteen views of one traveling list row into the matching fields of
 * TravelingListAdapter.ViewHolder, and later clears them. bind looks up each id in the source view
 * through the ButterKnife Finder and casts it to the field's declared type. unbind sets the same
 * fields back to null. ButterKnife.bind(this, view) in the ViewHolder constructor reaches this
 * class, so every view handed to that constructor must contain all these ids.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class TravelingListAdapter$ViewHolder$$ViewBinder<T extends TravelingListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // bind runs when the ViewHolder constructor calls ButterKnife.bind with a row view. The source
    // is that row view, and the Finder resolves each id within it.
    View view;
    // Each pair of calls first looks up a required view and then casts it to the field's type. If
    // an id is absent, or its view has another type, ButterKnife throws with the quoted field
    // description in its message. The row layout must therefore carry every id below.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.tvGoodsName, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tvGoodsName, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.groupLayout, "field 'groupLayout'");
    target.groupLayout = finder.castView(view, R.id.groupLayout, "field 'groupLayout'");
    view = finder.findRequiredView(source, R.id.tvCompanionM, "field 'tvCompanionM'");
    target.tvCompanionM = finder.castView(view, R.id.tvCompanionM, "field 'tvCompanionM'");
    view = finder.findRequiredView(source, R.id.tvCompanionF, "field 'tvCompanionF'");
    target.tvCompanionF = finder.castView(view, R.id.tvCompanionF, "field 'tvCompanionF'");
    view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tvMore, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.tvUnlimited, "field 'tvUnlimited'");
    target.tvUnlimited = finder.castView(view, R.id.tvUnlimited, "field 'tvUnlimited'");
    view = finder.findRequiredView(source, R.id.lyJiHuaYuDi, "field 'lyJiHuaYuDi'");
    target.lyJiHuaYuDi = finder.castView(view, R.id.lyJiHuaYuDi, "field 'lyJiHuaYuDi'");
    view = finder.findRequiredView(source, R.id.goodsList, "field 'goodsList'");
    target.goodsList = finder.castView(view, R.id.goodsList, "field 'goodsList'");
    view = finder.findRequiredView(source, R.id.lyYuDi, "field 'lyYuDi'");
    target.lyYuDi = finder.castView(view, R.id.lyYuDi, "field 'lyYuDi'");
    view = finder.findRequiredView(source, R.id.yuDIGoodsList, "field 'yuDIGoodsList'");
    target.yuDIGoodsList = finder.castView(view, R.id.yuDIGoodsList, "field 'yuDIGoodsList'");
    view = finder.findRequiredView(source, R.id.ivHeadPic, "field 'ivHeadPic'");
    target.ivHeadPic = finder.castView(view, R.id.ivHeadPic, "field 'ivHeadPic'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvPublishTime, "field 'tvPublishTime'");
    target.tvPublishTime = finder.castView(view, R.id.tvPublishTime, "field 'tvPublishTime'");
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.tvPraiseCount, "field 'tvPraiseCount'");
    target.tvPraiseCount = finder.castView(view, R.id.tvPraiseCount, "field 'tvPraiseCount'");
    view = finder.findRequiredView(source, R.id.ivLike, "field 'ivLike'");
    target.ivLike = finder.castView(view, R.id.ivLike, "field 'ivLike'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.tvDestName = null;
    target.tvGoodsName = null;
    target.groupLayout = null;
    target.tvCompanionM = null;
    target.tvCompanionF = null;
    target.tvMore = null;
    target.tvUnlimited = null;
    target.lyJiHuaYuDi = null;
    target.goodsList = null;
    target.lyYuDi = null;
    target.yuDIGoodsList = null;
    target.ivHeadPic = null;
    target.tvUserName = null;
    target.tvPublishTime = null;
    target.ivDelete = null;
    target.tvPraiseCount = null;
    target.ivLike = null;
    target.ivSearch = null;
  }
}
