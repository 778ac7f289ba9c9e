/*
 * Connects NoteDetailActivity's view fields to the views in its layout and routes clicks from
 * twelve of those views to the activity's single onClick method. bind looks up each id in source
 * through the Finder, casts the result to the field's type and stores it on target. For each
 * clickable id it also attaches a debouncing listener that forwards the tapped view to
 * target.onClick, where a switch on the view id picks the action. unbind sets the same fields back
 * to null.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class NoteDetailActivity$$ViewBinder<T extends com.lordavex.android.activity.NoteDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fields are assigned strictly in the order written. If any required id is absent, the Finder
     * throws at that point, leaving the fields assigned before it set and every later field still
     * null, with no click listeners on the later views.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the id is not found in source, and castView fails if the view
        // is not of the field's declared type. The quoted description ("field 'x'") is the text
        // ButterKnife places in that error, so it names which field broke.
        target.backIconImageView = finder.castView((View) finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'"), R.id.backIconImageView, "field 'backIconImageView'");
        target.logoImageView = finder.castView((View) finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'"), R.id.logoImageView, "field 'logoImageView'");
        // One local holds each clickable view, so the same instance is both stored in the field
        // and given the listener.
        View view;
        // The description names both the field and the onClick method because this id serves both;
        // a failure message then mentions both uses.
        view = (View) finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
        target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
        // DebouncingOnClickListener shares one enabled flag across all its instances. The first
        // click turns it off, posts its re-enable to the main thread and calls doClick. Any click
        // that arrives before that post runs is dropped, even one on another bound view, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it. Each listener passes
                // the tapped view itself, and NoteDetailActivity.onClick switches on its id to
                // pick the action.
                target.onClick(p0);
            }
        });
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.rightImageView, "field 'rightImageView' and method 'onClick'");
        target.rightImageView = finder.castView(view, R.id.rightImageView, "field 'rightImageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'"), R.id.actionBar, "field 'actionBar'");
        view = (View) finder.findRequiredView(source, R.id.linearShare, "field 'linearShare' and method 'onClick'");
        target.linearShare = finder.castView(view, R.id.linearShare, "field 'linearShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The icon and count inside the comment button are bound as plain fields with no listener;
        // only their parent linearComment receives clicks.
        target.ivComment = finder.castView((View) finder.findRequiredView(source, R.id.ivComment, "field 'ivComment'"), R.id.ivComment, "field 'ivComment'");
        target.tvCommentNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvCommentNumber, "field 'tvCommentNumber'"), R.id.tvCommentNumber, "field 'tvCommentNumber'");
        view = (View) finder.findRequiredView(source, R.id.linearComment, "field 'linearComment' and method 'onClick'");
        target.linearComment = finder.castView(view, R.id.linearComment, "field 'linearComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivIsFavour = finder.castView((View) finder.findRequiredView(source, R.id.ivIsFavour, "field 'ivIsFavour'"), R.id.ivIsFavour, "field 'ivIsFavour'");
        target.tvFavourCount = finder.castView((View) finder.findRequiredView(source, R.id.tvFavourCount, "field 'tvFavourCount'"), R.id.tvFavourCount, "field 'tvFavourCount'");
        view = (View) finder.findRequiredView(source, R.id.linearFavour, "field 'linearFavour' and method 'onClick'");
        target.linearFavour = finder.castView(view, R.id.linearFavour, "field 'linearFavour'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // linearClickSelect is not clickable here; the activity toggles its visibility against
        // jmuiSendMsgLayout to swap the bottom bar with the comment input.
        target.linearClickSelect = finder.castView((View) finder.findRequiredView(source, R.id.linearClickSelect, "field 'linearClickSelect'"), R.id.linearClickSelect, "field 'linearClickSelect'");
        target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'"), R.id.ivIcon, "field 'ivIcon'");
        target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
        target.tvCreateTime = finder.castView((View) finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'"), R.id.tvCreateTime, "field 'tvCreateTime'");
        target.tvDestName = finder.castView((View) finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'"), R.id.tvDestName, "field 'tvDestName'");
        target.flowTags = finder.castView((View) finder.findRequiredView(source, R.id.flowTags, "field 'flowTags'"), R.id.flowTags, "field 'flowTags'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.linearImgContent = finder.castView((View) finder.findRequiredView(source, R.id.linearImgContent, "field 'linearImgContent'"), R.id.linearImgContent, "field 'linearImgContent'");
        target.linear1 = finder.castView((View) finder.findRequiredView(source, R.id.linear1, "field 'linear1'"), R.id.linear1, "field 'linear1'");
        // viewLine1 is declared as View, so the found view is assigned directly and no castView
        // step is needed.
        target.viewLine1 = (View) finder.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
        view = (View) finder.findRequiredView(source, R.id.linearClickStrategy, "field 'linearClickStrategy' and method 'onClick'");
        target.linearClickStrategy = finder.castView(view, R.id.linearClickStrategy, "field 'linearClickStrategy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.linearClickGoods, "field 'linearClickGoods' and method 'onClick'");
        target.linearClickGoods = finder.castView(view, R.id.linearClickGoods, "field 'linearClickGoods'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Layout ids written with underscores, such as id_stickynavlayout_topview, are mapped to
        // camel-case field names. The id passed to castView is the same one used in the lookup.
        target.idStickynavlayoutTopview = finder.castView((View) finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'"), R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
        target.idStickynavlayoutIndicator = finder.castView((View) finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'"), R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'");
        target.tvFavoursNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvFavoursNumber, "field 'tvFavoursNumber'"), R.id.tvFavoursNumber, "field 'tvFavoursNumber'");
        target.linearFavours = finder.castView((View) finder.findRequiredView(source, R.id.linearFavours, "field 'linearFavours'"), R.id.linearFavours, "field 'linearFavours'");
        view = (View) finder.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onClick'");
        target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCommentsTotal = finder.castView((View) finder.findRequiredView(source, R.id.tvCommentsTotal, "field 'tvCommentsTotal'"), R.id.tvCommentsTotal, "field 'tvCommentsTotal'");
        target.linearTabs = finder.castView((View) finder.findRequiredView(source, R.id.linearTabs, "field 'linearTabs'"), R.id.linearTabs, "field 'linearTabs'");
        target.relativeTabs = finder.castView((View) finder.findRequiredView(source, R.id.relativeTabs, "field 'relativeTabs'"), R.id.relativeTabs, "field 'relativeTabs'");
        // The pager and its sticky container are bound after the indicator, but nothing runs until
        // bind returns. So this order does not affect the later setViewPager call in the activity.
        target.idStickynavlayoutViewpager = finder.castView((View) finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'"), R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'");
        target.stickyNavLayout = finder.castView((View) finder.findRequiredView(source, R.id.stickyNavLayout, "field 'stickyNavLayout'"), R.id.stickyNavLayout, "field 'stickyNavLayout'");
        // The jmui_ ids form the comment input row: the text field, an add button that toggles the
        // more menu, and a send button. The menu and send layout are bound further below.
        target.jmuiChatInputEt = finder.castView((View) finder.findRequiredView(source, R.id.jmui_chat_input_et, "field 'jmuiChatInputEt'"), R.id.jmui_chat_input_et, "field 'jmuiChatInputEt'");
        view = (View) finder.findRequiredView(source, R.id.jmui_add_file_btn, "field 'jmuiAddFileBtn' and method 'onClick'");
        target.jmuiAddFileBtn = finder.castView(view, R.id.jmui_add_file_btn, "field 'jmuiAddFileBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.jmui_send_msg_btn, "field 'jmuiSendMsgBtn' and method 'onClick'");
        target.jmuiSendMsgBtn = finder.castView(view, R.id.jmui_send_msg_btn, "field 'jmuiSendMsgBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.frameContent = finder.castView((View) finder.findRequiredView(source, R.id.frameContent, "field 'frameContent'"), R.id.frameContent, "field 'frameContent'");
        target.jmuiMoreMenu = finder.castView((View) finder.findRequiredView(source, R.id.jmui_more_menu, "field 'jmuiMoreMenu'"), R.id.jmui_more_menu, "field 'jmuiMoreMenu'");
        target.jmuiSendMsgLayout = finder.castView((View) finder.findRequiredView(source, R.id.jmui_send_msg_layout, "field 'jmuiSendMsgLayout'"), R.id.jmui_send_msg_layout, "field 'jmuiSendMsgLayout'");
        // viewClick is a plain View; the activity gives it a touch listener rather than a click
        // listener.
        target.viewClick = (View) finder.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
        target.progressLayout = finder.castView((View) finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'"), R.id.progressLayout, "field 'progressLayout'");
        target.relativeMain = finder.castView((View) finder.findRequiredView(source, R.id.relativeMain, "field 'relativeMain'"), R.id.relativeMain, "field 'relativeMain'");
        view = (View) finder.findRequiredView(source, R.id.tvCy, "field 'tvCy' and method 'onClick'");
        target.tvCy = finder.castView(view, R.id.tvCy, "field 'tvCy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvQz and tvCy above are the last two clickable views. onClick maps them to selectTab(1)
        // and selectTab(0), which show or hide the expression panel.
        view = (View) finder.findRequiredView(source, R.id.tvQz, "field 'tvQz' and method 'onClick'");
        target.tvQz = finder.castView(view, R.id.tvQz, "field 'tvQz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Every field assigned in bind is reset here, in the same order. This drops the activity's
     * references to the views. The click listeners set in bind stay on the views themselves and
     * still capture target.
     */
    @Override
    public void unbind(T target) {
        target.backIconImageView = null;
        target.logoImageView = null;
        target.logoLayout = null;
        target.title = null;
        target.rightImageView = null;
        target.actionBar = null;
        target.linearShare = null;
        target.ivComment = null;
        target.tvCommentNumber = null;
        target.linearComment = null;
        target.ivIsFavour = null;
        target.tvFavourCount = null;
        target.linearFavour = null;
        target.linearClickSelect = null;
        target.ivIcon = null;
        target.tvUserName = null;
        target.tvCreateTime = null;
        target.tvDestName = null;
        target.flowTags = null;
        target.tvContent = null;
        target.linearImgContent = null;
        target.linear1 = null;
        target.viewLine1 = null;
        target.linearClickStrategy = null;
        target.linearClickGoods = null;
        target.idStickynavlayoutTopview = null;
        target.idStickynavlayoutIndicator = null;
        target.tvFavoursNumber = null;
        target.linearFavours = null;
        target.tvComment = null;
        target.tvCommentsTotal = null;
        target.linearTabs = null;
        target.relativeTabs = null;
        target.idStickynavlayoutViewpager = null;
        target.stickyNavLayout = null;
        target.jmuiChatInputEt = null;
        target.jmuiAddFileBtn = null;
        target.jmuiSendMsgBtn = null;
        target.frameContent = null;
        target.jmuiMoreMenu = null;
        target.jmuiSendMsgLayout = null;
        target.viewClick = null;
        target.progressLayout = null;
        target.relativeMain = null;
        target.tvCy = null;
        target.tvQz = null;
    }
}
