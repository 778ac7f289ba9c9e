/*
 * Shows the current user's own posts in a list with a profile header, pull-to-refresh and a
 * load-more footer. onCreateView binds the views, builds the header and wires the refresh and
 * load-more handlers. It then creates the two fetchers with this fragment as their response
 * listener, and only after that asks for the first page, because the request goes through the
 * fetcher. Results arrive in OnMessageResponse or OnNetWorkError, which drive the progress layout,
 * the list and the footer. The list adapter reports like, unlike and delete actions back through
 * the private handler, while an avatar tap is forwarded to a handler the host supplies through
 * initHandler.
 */
package com.lordavex.android.fragment.mymessage;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.adapter.MyPublishListAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.USER;
import com.lordavex.android.model.community.PERSONAL_MSG;
import com.lordavex.android.modelfetch.community.PersonalHomepageModelFetch;
import com.lordavex.android.modelfetch.community.ToolModelFetch;
import com.lordavex.android.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPublishFragment extends BaseFragment implements BusinessResponse {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.loadMore)
    LoadMoreListViewContainer loadMore;
    @Bind(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;


    private View mainView;
    private Activity myActivity;
    private ViewHolder viewHolder;
    private MyPublishListAdapter adapter;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set only by initHandler; the avatar click sends to it, so initHandler has to be called
     * before the header can be tapped.
     */
    private Handler myHandler;

    private PersonalHomepageModelFetch personalHomepageModelFetch;
    private ToolModelFetch toolModelFetch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.my_publish_fragment, null);
        ButterKnife.bind(this, mainView);
        initView();
        initListener();
        initModelFetch();
        // The first load passes a progress dialog from the activity, while pull-to-refresh and
        // post-delete reloads pass null.
        requestGetPersonalMsgs(SESSION.getInstance().uid, SweetAlertDialog.getSweetAlertDialog(myActivity));
        return mainView;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        View header_my_publish_fragment = LayoutInflater.from(myActivity).inflate(R.layout.header_my_publish_fragment, null);
        viewHolder = new ViewHolder(header_my_publish_fragment);
        // The header is added here, before initListView sets the adapter; on older Android
        // releases ListView rejects addHeaderView once an adapter is set.
        listView.addHeaderView(header_my_publish_fragment);

        // Marks the footer as not empty and able to load more before any data arrives;
        // initListView later sets the real state from the paging info.
        loadMore.loadMoreFinish(false, true);
        progressLayout.showProgress();
        mainView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGetPersonalMsgs(SESSION.getInstance().uid, SweetAlertDialog.getSweetAlertDialog(myActivity));
            }
        });

        viewHolder.tvUserName.setText(USER.getInstance().name);
        // Sex "1" and "2" each pick their own icon, any other non-empty value hides the icon, and
        // a null or empty value leaves the layout's default.
        if (!TextUtils.isEmpty(USER.getInstance().sex)) {
            if (USER.getInstance().sex.equals("1")) {
                viewHolder.ivSex.setImageResource(R.drawable.appicon20160627_19);
            } else if (USER.getInstance().sex.equals("2")) {
                viewHolder.ivSex.setImageResource(R.drawable.appicon20160627_20);
            } else {
                viewHolder.ivSex.setVisibility(View.GONE);
            }
        }

        imageLoader.displayImage(USER.getInstance().head_pic, viewHolder.ivIco, LordavexApplication.options_head);
        viewHolder.ivIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<View> viewList = new ArrayList<View>();
                viewList.add(view);
                // Sends what = 1 with a one-element list holding the clicked avatar view; the
                // host's handler decides what to do with it.
                Message message = new Message();
                message.what = 1;
                message.obj = viewList;
                myHandler.sendMessage(message);
            }
        });
    }

    /**
     * 初始化 PullToRefresh、loadMore 监听
     */
    private void initListener() {
        final MaterialHeader header = new MaterialHeader(myActivity);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(myActivity, 15), 0, DensityUtils.dp2px(myActivity, 10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setLastUpdateTimeRelateObject(myActivity);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        // The refresh header stays visible for at least 1000 ms, even when the reload answers
        // sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPinContent(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list itself rather than the content argument, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Passes no dialog; the pull header already shows progress.
                requestGetPersonalMsgs(SESSION.getInstance().uid, null);
            }
        });

        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                requestGetPersonalMsgsMore(SESSION.getInstance().uid);
            }
        });
    }

    private void initModelFetch() {
        personalHomepageModelFetch = new PersonalHomepageModelFetch(myActivity);
        // Both fetchers report to this fragment, so OnMessageResponse receives responses for
        // fetching, liking, unliking and deleting and has to tell them apart by URL.
        personalHomepageModelFetch.addResponseListener(this);
        toolModelFetch = new ToolModelFetch(myActivity);
        toolModelFetch.addResponseListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        myActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dropping the adapter makes initListView build a fresh one for the new ListView after the
        // view is recreated, instead of notifying an adapter tied to the destroyed list.
        adapter = null;
    }

    static class ViewHolder {
        @Bind(R.id.ivIco)
        RoundImageView ivIco;
        @Bind(R.id.ivSex)
        ImageView ivSex;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.relativeHead)
        RelativeLayout relativeHead;

        /**
         * Binding happens in the constructor, so the holder's fields are ready as soon as initView
         * creates it.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     **************************************************Http***************************************************
     */

    /**
     * 获取我的动态
     *
     * @param uid             uId
     * @param sweetAlertDialog sweetAlertDialog
     */
    private void requestGetPersonalMsgs(String uid, SweetAlertDialog sweetAlertDialog) {
        // Integer.parseInt throws NumberFormatException if the session uid is null or not a
        // decimal integer, for example "12a"; the same parsing happens for the next-page request.
        personalHomepageModelFetch.getPersonalMsgs(Integer.parseInt(uid), sweetAlertDialog);
    }

    /**
     * 获取我的动态更多
     */
    private void requestGetPersonalMsgsMore(String uid) {
        personalHomepageModelFetch.getPersonalMsgsMore(Integer.parseInt(uid));
    }

    /**
     * 点赞
     *
     * @param msg_id msg_id
     */
    private void requestLikeMsgFavour(int msg_id) {
        toolModelFetch.likeMsgFavour(msg_id);
    }

    /**
     * 取消点赞
     *
     * @param msg_id msg_id
     */
    private void requestCancelMsgFavour(int msg_id) {
        toolModelFetch.cancelMsgFavour(msg_id);
    }

    /**
     * 删除旅行圈
     *
     * @param msg_id msg_id
     */
    private void requestDelMsg(int msg_id, SweetAlertDialog sweetAlertDialog) {
        toolModelFetch.delMsg(msg_id, sweetAlertDialog);
    }


    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        // Only the message-list and delete URLs are acted on; responses to like and unlike change
        // nothing here, since the handler already updated those rows locally.
        if (requestUrl.equals(UrlConst.MSG_GET_MSGS)) {
            initListView();
        } else if (requestUrl.equals(UrlConst.MSG_DEL_MSG)) {
            // A successful delete reloads the whole list rather than removing the row locally.
            requestGetPersonalMsgs(SESSION.getInstance().uid, null);
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        ptrFrame.refreshComplete();
        // The footer always gets code 404 and a fixed message, whatever statusCode the failure
        // carried.
        loadMore.loadMoreError(404, "网络出错");
        // Once content is on screen, a failed refresh or next page leaves it visible; the
        // full-screen network error appears only if no content has been shown yet.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    /**
     * 列表赋值
     */
    private void initListView() {
        ptrFrame.refreshComplete();
        // An empty list shows a message in the progress layout instead of the list.
        if (personalHomepageModelFetch.personalMsgList.size() == 0) {
            progressLayout.showErrorText(myActivity.getResources().getString(R.string.no_date_please_to_other_page));
        } else {
            if (personalHomepageModelFetch.paginated != null) {
                // more == 1 leaves the footer able to load another page, and any other value marks
                // the end; a null paginated leaves the footer state unchanged.
                if (personalHomepageModelFetch.paginated.more == 1) {
                    loadMore.loadMoreFinish(false, true);
                } else {
                    loadMore.loadMoreFinish(false, false);
                }
            }
            // The adapter is built once per view around personalMsgList, and later responses only
            // notify it. New data therefore appears only if that list is updated in place.
            if (adapter == null) {
                // The adapter receives the private handler, so its row actions come back as
                // messages to handleMessage below.
                adapter = new MyPublishListAdapter(myActivity, personalHomepageModelFetch.personalMsgList, handler);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            progressLayout.showContent();
        }
    }

    /**
     * 将Activity中的 handler传递进来
     */
    public void initHandler(Handler myHandler) {
        this.myHandler = myHandler;
    }

    /**
     * handler中适配器与activity做数据交互
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 赞或者取消赞
            if (msg.what == 0) {
                // what 0 and 1 update the row at once, before the server answers: the count moves
                // by one, is_favour flips between "1" and "0", then the request is sent and the
                // list redrawn. For example, a post with 3 likes shows 4 straight away after a
                // like.
                Bundle bundle = msg.getData();
                int msg_id = bundle.getInt("msg_id");
                int position = bundle.getInt("position");

                // position must be a valid index into personalMsgList, otherwise get throws
                // IndexOutOfBoundsException.
                PERSONAL_MSG personalMsg = personalHomepageModelFetch.personalMsgList.get(position);
                personalMsg.setFavour_count(personalMsg.getFavour_count() + 1);
                personalMsg.setIs_favour("1");
                requestLikeMsgFavour(msg_id);
                adapter.notifyDataSetChanged();

            } else if (msg.what == 1) {
                Bundle bundle = msg.getData();
                int msg_id = bundle.getInt("msg_id");
                int position = bundle.getInt("position");
                PERSONAL_MSG personalMsg = personalHomepageModelFetch.personalMsgList.get(position);
                // Mirrors the like case: a post showing 4 likes drops to 3 locally before the
                // cancel request is sent.
                personalMsg.setFavour_count(personalMsg.getFavour_count() - 1);
                personalMsg.setIs_favour("0");
                requestCancelMsgFavour(msg_id);
                adapter.notifyDataSetChanged();

                // 执行删除操作
            } else if (msg.what == 2) {
                // The bundle is final so the confirm listener can read msg_id later, once the user
                // answers the dialog.
                final Bundle bundle = msg.getData();
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(myActivity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("确定要删除旅途圈？")
                        .showCancelButton(true)
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .setConfirmText("确定")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                int msg_id = bundle.getInt("msg_id");
                                // The delete shows a fresh progress dialog; the list reloads when
                                // the MSG_DEL_MSG response arrives.
                                requestDelMsg(msg_id, SweetAlertDialog.getSweetAlertDialog(myActivity));
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                sweetAlertDialog.show();
            }
        }
    };
}
