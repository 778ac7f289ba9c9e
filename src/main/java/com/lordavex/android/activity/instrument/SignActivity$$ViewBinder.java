/*
 * Looks up each view that SignActivity uses by its resource id and stores it in the matching field
 * of the target activity. It also sends clicks on six of those views to the activity's single
 * onClick method. The bind method must run before the activity reads any of these fields, so
 * SignActivity.onCreate calls ButterKnife.bind right after setContentView. The unbind method sets
 * the same fields back to null.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

/**
 * Binder for SignActivity. Its type parameter lets it also serve subclasses of the activity, whose
 * inherited fields get filled the same way.
 */
public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// This one local is reused for every lookup. Each setOnClickListener below attaches to the
		// view found just before it, so a find and its listener must stay together as a pair.
		View view;
		view = finder.findRequiredView(source, R.id.lyAnim, "field 'lyAnim'");
		target.lyAnim = finder.castView(view, R.id.lyAnim, "field 'lyAnim'");
		view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView' and method 'onClick'");
		target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
		// DebouncingOnClickListener ignores further clicks until the main thread re-enables it. A
		// fast double tap on the back icon therefore reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All six listeners call the same onClick, which tells the views apart by
				// view.getId().
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ivHeadPic, "field 'ivHeadPic'");
		target.ivHeadPic = finder.castView(view, R.id.ivHeadPic, "field 'ivHeadPic'");
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.ivJiJinSping, "field 'ivJiJinSping' and method 'onClick'");
		target.ivJiJinSping = finder.castView(view, R.id.ivJiJinSping, "field 'ivJiJinSping'");
		// Same debounced dispatch for ivJiJinSping.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ivAnimationIcon, "field 'ivAnimationIcon'");
		target.ivAnimationIcon = finder.castView(view, R.id.ivAnimationIcon, "field 'ivAnimationIcon'");
		view = finder.findRequiredView(source, R.id.ivSign, "field 'ivSign' and method 'onClick'");
		target.ivSign = finder.castView(view, R.id.ivSign, "field 'ivSign'");
		// Same dispatch for ivSign. In the activity, this click starts the check-in request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ivLook, "field 'ivLook' and method 'onClick'");
		target.ivLook = finder.castView(view, R.id.ivLook, "field 'ivLook'");
		// Same dispatch for ivLook.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// All eight ivHuaBi views are bound here. The activity puts only ivHuaBi1 to ivHuaBi7 into
		// its per-day list and uses ivHuaBi8 directly.
		view = finder.findRequiredView(source, R.id.ivHuaBi1, "field 'ivHuaBi1'");
		target.ivHuaBi1 = finder.castView(view, R.id.ivHuaBi1, "field 'ivHuaBi1'");
		view = finder.findRequiredView(source, R.id.ivHuaBi2, "field 'ivHuaBi2'");
		target.ivHuaBi2 = finder.castView(view, R.id.ivHuaBi2, "field 'ivHuaBi2'");
		view = finder.findRequiredView(source, R.id.ivHuaBi3, "field 'ivHuaBi3'");
		target.ivHuaBi3 = finder.castView(view, R.id.ivHuaBi3, "field 'ivHuaBi3'");
		view = finder.findRequiredView(source, R.id.ivHuaBi4, "field 'ivHuaBi4'");
		target.ivHuaBi4 = finder.castView(view, R.id.ivHuaBi4, "field 'ivHuaBi4'");
		view = finder.findRequiredView(source, R.id.ivHuaBi5, "field 'ivHuaBi5'");
		target.ivHuaBi5 = finder.castView(view, R.id.ivHuaBi5, "field 'ivHuaBi5'");
		view = finder.findRequiredView(source, R.id.ivHuaBi6, "field 'ivHuaBi6'");
		target.ivHuaBi6 = finder.castView(view, R.id.ivHuaBi6, "field 'ivHuaBi6'");
		view = finder.findRequiredView(source, R.id.ivHuaBi7, "field 'ivHuaBi7'");
		target.ivHuaBi7 = finder.castView(view, R.id.ivHuaBi7, "field 'ivHuaBi7'");
		view = finder.findRequiredView(source, R.id.ivHuaBi8, "field 'ivHuaBi8'");
		target.ivHuaBi8 = finder.castView(view, R.id.ivHuaBi8, "field 'ivHuaBi8'");
		// ivBiaoJi1 to ivBiaoJi7 fill the activity's per-day list in this order, so list index 0
		// is ivBiaoJi1.
		view = finder.findRequiredView(source, R.id.ivBiaoJi1, "field 'ivBiaoJi1'");
		target.ivBiaoJi1 = finder.castView(view, R.id.ivBiaoJi1, "field 'ivBiaoJi1'");
		view = finder.findRequiredView(source, R.id.ivBiaoJi2, "field 'ivBiaoJi2'");
		target.ivBiaoJi2 = finder.castView(view, R.id.ivBiaoJi2, "field 'ivBiaoJi2'");
		view = finder.findRequiredView(source, R.id.ivBiaoJi3, "field 'ivBiaoJi3'");
		target.ivBiaoJi3 = finder.castView(view, R.id.ivBiaoJi3, "field 'ivBiaoJi3'");
		view = finder.findRequiredView(source, R.id.ivBiaoJi4, "field 'ivBiaoJi4'");
		target.ivBiaoJi4 = finder.castView(view, R.id.ivBiaoJi4, "field 'ivBiaoJi4'");
		view = finder.findRequiredView(source, R.id.ivBiaoJi5, "field 'ivBiaoJi5'");
		target.ivBiaoJi5 = finder.castView(view, R.id.ivBiaoJi5, "field 'ivBiaoJi5'");
		view = finder.findRequiredView(source, R.id.ivBiaoJi6, "field 'ivBiaoJi6'");
		target.ivBiaoJi6 = finder.castView(view, R.id.ivBiaoJi6, "field 'ivBiaoJi6'");
		view = finder.findRequiredView(source, R.id.ivBiaoJi7, "field 'ivBiaoJi7'");
		target.ivBiaoJi7 = finder.castView(view, R.id.ivBiaoJi7, "field 'ivBiaoJi7'");
		view = finder.findRequiredView(source, R.id.lySign, "field 'lySign'");
		target.lySign = finder.castView(view, R.id.lySign, "field 'lySign'");
		view = finder.findRequiredView(source, R.id.ivAnimationSurFace, "field 'ivAnimationSurFace'");
		target.ivAnimationSurFace = finder.castView(view, R.id.ivAnimationSurFace, "field 'ivAnimationSurFace'");
		// The layout id activity_sign_all_re maps to the camel-case field activitySignAllRe. The
		// description names both the field and the method, so a missing-view error points at both.
		view = finder.findRequiredView(source, R.id.activity_sign_all_re, "field 'activitySignAllRe' and method 'onClick'");
		target.activitySignAllRe = finder.castView(view, R.id.activity_sign_all_re, "field 'activitySignAllRe'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.activity_sign_text_day, "field 'activitySignTextDay'");
		target.activitySignTextDay = finder.castView(view, R.id.activity_sign_text_day, "field 'activitySignTextDay'");
		view = finder.findRequiredView(source, R.id.activity_sign_text_money, "field 'activitySignTextMoney'");
		target.activitySignTextMoney = finder.castView(view, R.id.activity_sign_text_money, "field 'activitySignTextMoney'");
		view = finder.findRequiredView(source, R.id.activity_sign_button, "field 'activitySignButton' and method 'onClick'");
		target.activitySignButton = finder.castView(view, R.id.activity_sign_button, "field 'activitySignButton'");
		// The last listener, for activitySignButton. Its click opens the same screen as
		// ivJiJinSping.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears each field that bind filled, so the activity stops referencing the views. The click
	 * listeners set in bind stay attached to the views.
	 */
	@Override
	public void unbind(T target) {
		target.lyAnim = null;
		target.backIconImageView = null;
		target.ivHeadPic = null;
		target.tvName = null;
		target.ivJiJinSping = null;
		target.ivAnimationIcon = null;
		target.ivSign = null;
		target.ivLook = null;
		target.ivHuaBi1 = null;
		target.ivHuaBi2 = null;
		target.ivHuaBi3 = null;
		target.ivHuaBi4 = null;
		target.ivHuaBi5 = null;
		target.ivHuaBi6 = null;
		target.ivHuaBi7 = null;
		target.ivHuaBi8 = null;
		target.ivBiaoJi1 = null;
		target.ivBiaoJi2 = null;
		target.ivBiaoJi3 = null;
		target.ivBiaoJi4 = null;
		target.ivBiaoJi5 = null;
		target.ivBiaoJi6 = null;
		target.ivBiaoJi7 = null;
		target.lySign = null;
		target.ivAnimationSurFace = null;
		target.activitySignAllRe = null;
		target.activitySignTextDay = null;
		target.activitySignTextMoney = null;
		target.activitySignButton = null;
	}

}
