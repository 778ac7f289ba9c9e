package com.framework.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A frame around a screen's content that shows one state at a time: the content (its children
 * from the layout), a loading spinner, a message (no data, empty), or the error view with its
 * reload button (id R.id.reload; screens look it up and set its click listener).
 * <p>
 * While a state other than CONTENT shows, every content child is hidden; showContent gives each
 * back the visibility it had. Children added while the content is hidden stay hidden until then.
 * Starts in CONTENT.
 */
public class ProgressLayout extends FrameLayout {

    public enum State {
        /** The loading spinner: showProgress, showLoading. */
        PROGRESS,
        /** The content children: showContent. */
        CONTENT,
        /** A message about missing data: showEmpty. */
        EMPTY,
        /** A message (showErrorText) or the error view with reload (showError). */
        ERROR,
        /** The error view with reload after a failed request: showNetError. */
        NETWORKERROR
    }

    private ProgressBar progressView;
    private TextView messageView;
    private LinearLayout errorView;
    private final List<View> stateViews = new ArrayList<View>();
    /**
     * Visibility each content child had before the content was hidden.
     */
    private final Map<View, Integer> hiddenContent = new HashMap<View, Integer>();
    private State state = State.CONTENT;

    public ProgressLayout(Context context) {
        super(context);
        init(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        progressView = new ProgressBar(context);
        addStateView(progressView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(0xff9e9e9e);
        addStateView(messageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView errorText = new TextView(context);
        errorText.setGravity(Gravity.CENTER);
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        errorText.setTextColor(0xff9e9e9e);
        errorText.setText(R.string.progress_layout_net_error);
        errorView.addView(errorText);
        TextView reload = new TextView(context);
        reload.setId(R.id.reload);
        reload.setGravity(Gravity.CENTER);
        reload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        reload.setTextColor(0xff333333);
        reload.setText(R.string.progress_layout_reload);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        reload.setPadding(padding * 2, padding, padding * 2, padding);
        reload.setClickable(true);
        errorView.addView(reload);
        addStateView(errorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void addStateView(View view, LayoutParams params) {
        stateViews.add(view);
        view.setVisibility(View.GONE);
        addView(view, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (state != State.CONTENT && !stateViews.contains(child)) {
            hiddenContent.put(child, child.getVisibility());
            child.setVisibility(View.GONE);
        }
    }

    public void showContent() {
        switchState(State.CONTENT, null);
    }

    public void showProgress() {
        switchState(State.PROGRESS, progressView);
    }

    /**
     * Same as showProgress.
     */
    public void showLoading() {
        switchState(State.PROGRESS, progressView);
    }

    /**
     * The error view with its reload button, after a failed request; state NETWORKERROR.
     */
    public void showNetError() {
        switchState(State.NETWORKERROR, errorView);
    }

    /**
     * The error view with its reload button; state ERROR.
     */
    public void showError() {
        switchState(State.ERROR, errorView);
    }

    /**
     * The message text alone (no reload button), e.g. "no data"; state ERROR.
     */
    public void showErrorText(String text) {
        messageView.setText(text);
        switchState(State.ERROR, messageView);
    }

    /**
     * The message text alone for an empty result; state EMPTY.
     */
    public void showEmpty(String text) {
        messageView.setText(text);
        switchState(State.EMPTY, messageView);
    }

    public State getState() {
        return state;
    }

    public boolean isProgress() {
        return state == State.PROGRESS;
    }

    public boolean isContent() {
        return state == State.CONTENT;
    }

    private void switchState(State newState, View shown) {
        for (View stateView : stateViews) {
            stateView.setVisibility(stateView == shown ? View.VISIBLE : View.GONE);
        }
        if (newState == State.CONTENT) {
            for (Map.Entry<View, Integer> entry : hiddenContent.entrySet()) {
                entry.getKey().setVisibility(entry.getValue());
            }
            hiddenContent.clear();
        } else if (state == State.CONTENT) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!stateViews.contains(child)) {
                    hiddenContent.put(child, child.getVisibility());
                    child.setVisibility(View.GONE);
                }
            }
        }
        state = newState;
    }
}
