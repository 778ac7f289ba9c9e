/*
 * Copies view references from an inflated companion row into the fields of a
 * TabsFragment2Adapter.ViewHolder, and clears them again later. ButterKnife.bind, called from the
 * ViewHolder constructor, finds this class by its name and calls bind with the row view as the
 * source. bind looks up each id, casts the view to the field's declared type and assigns it.
 * unbind sets the same twenty-one fields back to null, so a field added to ViewHolder with @Bind
 * must be handled in both methods.
 */
package com.lordavex.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.view.RoundImageView;

/**
 * The type parameter is bounded by ViewHolder, so the binder also serves any subclass of it, which
 * inherits the same fields.
 */
public class TabsFragment2Adapter$ViewHolder$$ViewBinder<T extends TabsFragment2Adapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it holds the found view only until the cast
        // assigns it to the field.
        View view;
        view = finder.findRequiredView(source, R.id.tvSendTime, "field 'tvSendTime'");
        target.tvSendTime = finder.castView(view, R.id.tvSendTime, "field 'tvSendTime'");
        view = finder.findRequiredView(source, R.id.tv_dest_name, "field 'tvDestName'");
        target.tvDestName = finder.castView(view, R.id.tv_dest_name, "field 'tvDestName'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
        target.tvDescription = finder.castView(view, R.id.tv_description,
                "field 'tvDescription'");
        // groupLayout must be a RelativeLayout in the row layout, the type declared for it in
        // ViewHolder.
        view = finder.findRequiredView(source, R.id.group_layout, "field 'groupLayout'");
        target.groupLayout = finder.castView(view, R.id.group_layout, "field 'groupLayout'");
        view = finder.findRequiredView(source, R.id.tv_companion_M, "field 'tvCompanionM'");
        target.tvCompanionM = finder.castView(view, R.id.tv_companion_M,
                "field 'tvCompanionM'");
        view = finder.findRequiredView(source, R.id.tv_companion_F, "field 'tvCompanionF'");
        target.tvCompanionF = finder.castView(view, R.id.tv_companion_F,
                "field 'tvCompanionF'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
        target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
        view = finder.findRequiredView(source, R.id.tv_unlimited, "field 'tvUnlimited'");
        target.tvUnlimited = finder.castView(view, R.id.tv_unlimited, "field 'tvUnlimited'");
        view = finder.findRequiredView(source, R.id.goodsList, "field 'goodsList'");
        target.goodsList = finder.castView(view, R.id.goodsList, "field 'goodsList'");
        view = finder.findRequiredView(source, R.id.lyJiHuaYuDi, "field 'lyJiHuaYuDi'");
        target.lyJiHuaYuDi = finder.castView(view, R.id.lyJiHuaYuDi, "field 'lyJiHuaYuDi'");
        view = finder.findRequiredView(source, R.id.yuDIGoodsList, "field 'yuDIGoodsList'");
        target.yuDIGoodsList = finder.castView(view, R.id.yuDIGoodsList,
                "field 'yuDIGoodsList'");
        view = finder.findRequiredView(source, R.id.lyYuDi, "field 'lyYuDi'");
        target.lyYuDi = finder.castView(view, R.id.lyYuDi, "field 'lyYuDi'");
        // The head picture view has to be the custom RoundImageView class, not a plain ImageView,
        // or the cast on the next line fails.
        view = finder.findRequiredView(source, R.id.iv_head_pic, "field 'ivHeadPic'");
        target.ivHeadPic = finder.castView(view, R.id.iv_head_pic, "field 'ivHeadPic'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_publish_time, "field 'tvPublishTime'");
        target.tvPublishTime = finder.castView(view, R.id.tv_publish_time,
                "field 'tvPublishTime'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
        target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
        view = finder.findRequiredView(source, R.id.tv_praise_count, "field 'tvPraiseCount'");
        target.tvPraiseCount = finder.castView(view, R.id.tv_praise_count,
                "field 'tvPraiseCount'");
        view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
        target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
        view = finder.findRequiredView(source, R.id.tv_warn, "field 'tvWarn'");
        target.tvWarn = finder.castView(view, R.id.tv_warn, "field 'tvWarn'");
        // linerStatus is the container for the moderation notice that the adapter shows or hides.
        // tvWarn, bound just above, holds the notice text.
        view = finder.findRequiredView(source, R.id.liner_status, "field 'linerStatus'");
        target.linerStatus = finder.castView(view, R.id.liner_status, "field 'linerStatus'");
        view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    }

    @Override
    public void unbind(T target) {
        target.tvSendTime = null;
        target.tvDestName = null;
        target.tvDescription = null;
        target.groupLayout = null;
        target.tvCompanionM = null;
        target.tvCompanionF = null;
        target.tvMore = null;
        target.tvUnlimited = null;
        target.goodsList = null;
        target.lyJiHuaYuDi = null;
        target.yuDIGoodsList = null;
        target.lyYuDi = null;
        target.ivHeadPic = null;
        target.tvUserName = null;
        target.tvPublishTime = null;
        target.ivDelete = null;
        target.tvPraiseCount = null;
        target.ivLike = null;
        target.tvWarn = null;
        target.linerStatus = null;
        target.ivSearch = null;
    }
}
