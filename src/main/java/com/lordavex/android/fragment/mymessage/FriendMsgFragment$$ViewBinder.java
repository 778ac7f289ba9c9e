/*
 * Binds the three tab labels and the content frame of FriendMsgFragment. It sends taps on each
 * label to the fragment's onClick, which picks the tab by view id. unbind nulls the four fields
 * but does not remove the click listeners from the views.
 */
package com.lordavex.android.fragment.mymessage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class FriendMsgFragment$$ViewBinder<T extends FriendMsgFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
        target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
        // ButterKnife's debouncing listener drops a click that comes right after another, so a
        // fast double tap runs one tab switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvReply, "field 'tvReply' and method 'onClick'");
        target.tvReply = finder.castView(view, R.id.tvReply, "field 'tvReply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // frameContent gets no listener; it only hosts the child fragments.
        view = finder.findRequiredView(source, R.id.frameContent, "field 'frameContent'");
        target.frameContent = finder.castView(view, R.id.frameContent, "field 'frameContent'");
        view = finder.findRequiredView(source, R.id.tvlike, "field 'tvlike' and method 'onClick'");
        target.tvlike = finder.castView(view, R.id.tvlike, "field 'tvlike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvSend = null;
        target.tvReply = null;
        target.frameContent = null;
        target.tvlike = null;
    }
}
