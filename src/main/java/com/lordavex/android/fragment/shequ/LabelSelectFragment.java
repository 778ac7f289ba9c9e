/*
 * Lets the user pick up to five labels from a list of hot tags plus labels added from a search,
 * then returns the picks to the calling activity. Once the activity exists, the fragment requests
 * the hot tags through LabelModelFetch. The response callback merges the labels passed in the
 * arguments with the hot list and builds two flow rows: the selected labels (fyUser) and all hot
 * tags (fyOther). userChannelList is the shared selection state: taps in either row and
 * addSearchItem change it, and each change rebuilds the selected row. Confirm sends the list back
 * and finishes the activity.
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
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.adapter.shequ.DragAdapter;
import com.lordavex.android.adapter.shequ.OtherAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.shqu.ChannelItem;
import com.lordavex.android.modelfetch.shequ.LabelModelFetch;
import com.lordavex.android.view.shequ.FlowLayout;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签编辑界面
 * 
 */
public class LabelSelectFragment extends BaseFragment implements BusinessResponse {
    @Bind(R.id.tvTitle1)
    TextView tvTitle1;
    @Bind(R.id.fyUser)
    FlowLayout fyUser;
    @Bind(R.id.tvTitle2)
    TextView tvTitle2;
    @Bind(R.id.viewLine1)
    View viewLine1;
    @Bind(R.id.fyOther)
    FlowLayout fyOther;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;
    @Bind(R.id.subscribe_main_layout)
    RelativeLayout subscribeMainLayout;

    /**
     * Kept from onAttach and used to inflate chips, convert dp and deliver the result, so it must
     * be set before any of those run.
     */
    private Activity myActivity;
    private View mainView;
    private DragAdapter userAdapter;
    private OtherAdapter otherAdapter;
    /**
     * Labels handed in through the arguments under lableList, read only when the hot tags arrive.
     */
    private ArrayList<ChannelItem> ChannelList;
    private LabelModelFetch labelModelFetch;

    /**
     * Current selection in display order. Its hot-list entries are the same objects as in the hot
     * row, so a click state set on one is seen by the other. Taps and addSearchItem refuse to grow
     * it past five.
     */
    private ArrayList<ChannelItem> userChannelList = new ArrayList<ChannelItem>();

    @Override
    public void onAttach(Activity activity) {
        myActivity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_label_select, null);
        ButterKnife.bind(this, mainView);

        initModelFetch();
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This only sends the request; both rows are built later, in OnMessageResponse.
        requestMsgGetHotTags(SweetAlertDialog.getSweetAlertDialog(myActivity));
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is how OnMessageResponse tells that a late
        // response must be ignored.
        ButterKnife.unbind(this);
    }

    private void initModelFetch() {
        labelModelFetch = new LabelModelFetch(myActivity);
        // Registers this fragment so the fetch's results reach OnMessageResponse and
        // OnNetWorkError.
        labelModelFetch.addResponseListener(this);
    }

    /**
     * Rebuilds the selected row from userChannelList and refreshes the count title. Tapping a
     * hot-list label deselects it through onClickFlowLayout, which also restyles its hot-row chip.
     * Tapping a search-added label (isSearch 2) only removes it from the list, because it has no
     * hot-row chip.
     */
    private void initFlowLayoutUser() {
        fyUser.removeAllViews();

        // Each chip is 30dp high with 5dp margins on every side, and one params object is shared
        // by all chips.
        int ranHeight = DensityUtils.dp2px(myActivity, 30);
        final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ranHeight);
        lp.setMargins(DensityUtils.dp2px(myActivity, 5), DensityUtils.dp2px(myActivity, 5), DensityUtils
                .dp2px(myActivity, 5), DensityUtils.dp2px(myActivity, 5));

        for (int i = 0; i < userChannelList.size(); i++) {
            final ChannelItem item = userChannelList.get(i);
            View itemView = myActivity.getLayoutInflater().inflate(R.layout.subscribe_category_user_item, null);

            TextView item_text = (TextView) itemView.findViewById(R.id.text_item);
            item_text.setText(item.getTagName());
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (item.getIsSearch() != 2) {
                        // 取消选中，并恢复"其他"中对应标签的样式
                        onClickFlowLayout(item, 1);
                    } else {
                        // 搜索添加的标签直接移除
                        userChannelList.remove(item.posionUser);
                        initFlowLayoutUser();
                    }
                }
            });
            // posionUser is reassigned on every rebuild, so after any removal it again matches the
            // item's place in userChannelList, which the removal calls rely on.
            item.posionUser = i;

            fyUser.addView(itemView, lp);
        }

        setTvTitle1();
    }

    /**
     * Seeds the selection from the arguments and builds the hot row. An argument label from the
     * hot list is swapped for the hot-list object at its stored posionOther, carrying over click
     * state, posionUser and isSearch, so the selection and the hot row share one object.
     * Search-added labels are kept as they are.
     */
    private void initFlowLayoutOther() {
        for (int i = 0; i < ChannelList.size(); i++) {
            ChannelItem channelItem = ChannelList.get(i);
            if (channelItem.isSearch != 2) {
                ChannelItem otherItem = labelModelFetch.channelItemListHot.get(channelItem.posionOther);
                otherItem.setClickState(channelItem.isClickState());
                otherItem.setPosionUser(channelItem.posionUser);
                otherItem.setIsSearch(channelItem.isSearch);
                userChannelList.add(otherItem);
            } else {
                userChannelList.add(channelItem);
            }
        }

        // 设置"其他"的点击状态
        fyOther.removeAllViews();

        int ranHeight = DensityUtils.dp2px(myActivity, 30);
        final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ranHeight);
        lp.setMargins(DensityUtils.dp2px(myActivity, 5), DensityUtils.dp2px(myActivity, 5), DensityUtils
                .dp2px(myActivity, 5), DensityUtils.dp2px(myActivity, 5));

        // Chips are added in hot-list order, so child i of fyOther is the chip for hot item i;
        // posionOther records that index for onClickFlowLayout.
        for (int i = 0; i < labelModelFetch.channelItemListHot.size(); i++) {
            final ChannelItem item = labelModelFetch.channelItemListHot.get(i);
            View itemView = myActivity.getLayoutInflater().inflate(R.layout.subscribe_category_item, null);

            final TextView item_text = (TextView) itemView.findViewById(R.id.text_item);
            item_text.setText(item.getTagName());

            if (item.isClickState()) {
                item_text.setTextColor(ContextCompat.getColor(myActivity, R.color.action_bar));
                item_text.setBackgroundResource(R.drawable.green_circle_side);
            }

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Selecting needs room, but deselecting is always allowed. With five selected,
                    // tapping an unselected chip only shows the toast, while tapping a selected
                    // one removes it.
                    if (userChannelList.size() < 5 || item.clickState) {
                        onClickFlowLayout(item, 2);
                        // onClickFlowLayout has just flipped clickState, so the chip is styled
                        // from the new value.
                        if (item.clickState) {
                            item_text.setTextColor(ContextCompat.getColor(myActivity, R.color.action_bar));
                            item_text.setBackgroundResource(R.drawable.green_circle_side);
                        } else {
                            item_text.setTextColor(ContextCompat.getColor(myActivity, R.color.default_label_color));
                            item_text.setBackgroundResource(R.drawable.laber_circle_side);
                        }
                    } else {
                        ToastUtils.show("最多可选5个标签!");
                    }
                }
            });

            item.posionOther = i;
            fyOther.addView(itemView, lp);
        }

    }

    /**
     * type 1 comes from the selected row and always deselects, restyling the hot chip found by
     * posionOther; any other type toggles the label from the hot row. Adding sets posionUser to
     * the current size. For example, with two selected the new label gets 2, its index after the
     * add. The selected row is rebuilt either way.
     */
    public void onClickFlowLayout(ChannelItem item, int type) {

        if (type == 1) { // 点击"用户"数据
            item.clickState = false;
            userChannelList.remove(item.posionUser);

            TextView item_text = (TextView) fyOther.getChildAt(item.posionOther).findViewById(R.id.text_item);
            item_text.setTextColor(ContextCompat.getColor(myActivity, R.color.default_label_color));
            item_text.setBackgroundResource(R.drawable.laber_circle_side);
        } else {
            if (item.clickState) {
                item.clickState = false;
                userChannelList.remove(item.posionUser);
            } else {
                item.posionUser = userChannelList.size();
                item.clickState = true;
                userChannelList.add(item);
            }
        }

        initFlowLayoutUser();
    }


    private void setTvTitle1() {
        // Shows the count against the limit of five; for example, three labels give 已选标签3/5.
        tvTitle1.setText(String.format("已选标签%d/5", userChannelList.size()));
    }

    @OnClick({R.id.tvConfirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                // Uses the same key that initData reads from the arguments; the result code is
                // 1002.
                mBundle.putParcelableArrayList("lableList", userChannelList);
                mIntent.putExtras(mBundle);
                myActivity.setResult(1002, mIntent);
                myActivity.finish();

                break;
        }
    }

    /**
     * Adds a label found by search under the same five-label limit; the rebuild assigns its
     * posionUser.
     */
    public void addSearchItem(ChannelItem item) {
        if (userChannelList.size() < 5) {
            userChannelList.add(item);
            initFlowLayoutUser();
        } else {
            ToastUtils.show("最多可选5个标签!");
        }
    }

    private void requestMsgGetHotTags(SweetAlertDialog pDialog) {
        labelModelFetch.msgGetHotTags(pDialog);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Acts only on the hot-tags response and only while the view is bound; after
        // onDestroyView, fyOther is null.
        if (url.equals(UrlConst.MSG_GET_HOT_TAGS) && fyOther != null) {
            initData();
        }
    }

    /**
     * Left empty: if the hot-tags request fails, neither row is built.
     */
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
    }

    private void initData() {
        ChannelList = getArguments().getParcelableArrayList("lableList");
        if (ChannelList == null) {
            ChannelList = new ArrayList<ChannelItem>();
        }

        // The hot row must be built first, because it fills userChannelList and sets posionOther,
        // which the selected row and its click handling use.
        initFlowLayoutOther();
        initFlowLayoutUser();
    }
}
