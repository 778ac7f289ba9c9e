/*
 * Shows the hot tags as a single-choice list: picking one tag returns its id and name to the
 * calling activity. After the activity is created, the fragment asks LabelModelFetch for the hot
 * tags. When that response arrives and the view is still bound, it fills the fyOther flow row from
 * the fetch's hot list. Each chip tap ends the screen at once, so no selection state is kept here.
 */
package com.lordavex.android.fragment.shequ;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.shqu.ChannelItem;
import com.lordavex.android.modelfetch.shequ.LabelModelFetch;
import com.lordavex.android.view.shequ.FlowLayout;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签选择界面
 *
 */
public class LabelSelectQiQuFragment extends BaseFragment implements BusinessResponse {

    @Bind(R.id.tvTitle2)
    TextView tvTitle2;
    @Bind(R.id.viewLine1)
    View viewLine1;
    @Bind(R.id.fyOther)
    FlowLayout fyOther;
    @Bind(R.id.subscribe_main_layout)
    RelativeLayout subscribeMainLayout;

    /**
     * Set in onAttach before anything else uses it; chips are inflated and the result is delivered
     * through it.
     */
    private Activity myActivity;
    private View mainView;
    private LabelModelFetch labelModelFetch;

    @Override
    public void onAttach(Activity activity) {
        myActivity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_label_select_qiqu, null);
        ButterKnife.bind(this, mainView);

        initModelFetch();
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only starts the request; the row is filled in OnMessageResponse once the hot tags
        // arrive.
        requestMsgGetHotTags(SweetAlertDialog.getSweetAlertDialog(myActivity));
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so that OnMessageResponse can tell the view is gone.
        ButterKnife.unbind(this);
    }

    private void initModelFetch() {
        labelModelFetch = new LabelModelFetch(myActivity);
        labelModelFetch.addResponseListener(this);
    }

    private void initFlowLayoutOther() {
        // 设置"其他"的点击状态
        fyOther.removeAllViews();

        // Chips are 30dp high with 5dp margins on every side, and one params object serves all of
        // them.
        int ranHeight = DensityUtils.dp2px(myActivity, 30);
        final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ranHeight);
        lp.setMargins(DensityUtils.dp2px(myActivity, 5), DensityUtils.dp2px(myActivity, 5), DensityUtils
                .dp2px(myActivity, 5), DensityUtils.dp2px(myActivity, 5));

        for (int i = 0; i < labelModelFetch.channelItemListHot.size(); i++) {
            final ChannelItem item = labelModelFetch.channelItemListHot.get(i);
            View itemView = myActivity.getLayoutInflater().inflate(R.layout.subscribe_category_item, null);

            final TextView item_text = (TextView) itemView.findViewById(R.id.text_item);
            item_text.setText(item.getTagName());

            // Tags whose clickState is already true are drawn highlighted; tapping never changes
            // that state here.
            if (item.isClickState()) {
                item_text.setTextColor(ContextCompat.getColor(myActivity, R.color.action_bar));
                item_text.setBackgroundResource(R.drawable.green_circle_side);
            }

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClickLabel(item);
                }
            });

            fyOther.addView(itemView, lp);
        }

    }

    /**
     * 返回，带值
     *
     * @param item
     */
    private void onClickLabel(ChannelItem item) {
        // Result code 1001 carries tagId and tagName, and finishing right after means one tap
        // returns exactly one tag.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", item.getTagId());
        bundle.putString("tagName", item.getTagName());
        intent.putExtras(bundle);
        myActivity.setResult(1001, intent);
        myActivity.finish();
    }

    private void requestMsgGetHotTags(SweetAlertDialog pDialog) {
        labelModelFetch.msgGetHotTags(pDialog);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Ignores other URLs and any response that arrives after onDestroyView has cleared
        // fyOther.
        if (url.equals(UrlConst.MSG_GET_HOT_TAGS) && fyOther != null) {
            initData();
        }
    }

    /**
     * Empty: a failed request leaves the row unfilled and the screen open.
     */
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
    }

    private void initData() {
        initFlowLayoutOther();
    }
}
