// Stand-in for the default footer of the cube-sdk load-more container (app copy, not served in this form): one
// line of text that tells the load-more state.
package com.external.pullandload.loadmore;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

class LoadMoreDefaultFooterView extends TextView {

    LoadMoreDefaultFooterView(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setVisibility(INVISIBLE);
    }

    void onLoading() {
        setVisibility(VISIBLE);
        setText("加载中...");
    }

    void onLoadFinish(boolean empty, boolean hasMore) {
        if (!hasMore) {
            setVisibility(VISIBLE);
            setText(empty ? "暂无数据" : "没有更多了");
        } else {
            setVisibility(INVISIBLE);
        }
    }

    void onWaitToLoadMore() {
        setVisibility(VISIBLE);
        setText("点击加载更多");
    }

    void onLoadError(int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        setText(TextUtils.isEmpty(errorMessage) ? "加载失败，点击重试" : errorMessage + "，点击重试");
    }
}
