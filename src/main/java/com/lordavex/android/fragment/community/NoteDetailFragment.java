/*
 * Shows the comments of one note, chosen by the int argument msg_id, in a list whose footer loads
 * further pages. onCreateView binds the views, creates a NoteDetailModelFetch with this fragment
 * as its response listener, and asks for comments; reaching the footer asks the fetch for more.
 * Each comments response comes back through OnMessageResponse, which updates the list, the empty
 * hint and the footer state, and posts the comment total to the handler given through setHandler.
 * Arguments must hold msg_id before attach, and setHandler must be called before the first
 * response arrives.
 */
package com.lordavex.android.fragment.community;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.lordavex.android.R;
import com.lordavex.android.adapter.community.NoteDetailAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.community.NoteDetailModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteDetailFragment extends BaseFragment implements BusinessResponse {
    @Bind(R.id.id_stickynavlayout_innerscrollview) ListView idStickynavlayoutInnerscrollview;
    @Bind(R.id.loadMore) LoadMoreListViewContainer loadMore;
    @Bind(R.id.tvTiXing) TextView tvTiXing;

    private View mainView;
    private Activity myActivity;

    private Handler mHandler;

    private NoteDetailAdapter adapter;
    private NoteDetailModelFetch noteDetailModelFetch;

    private int msg_id;

    @Override
    public void onAttach(Activity activity) {
        myActivity = activity;
        // getArguments() must be non-null here; if msg_id is missing from the bundle, getInt gives
        // 0 and that is used as the id.
        msg_id = getArguments().getInt("msg_id");
        super.onAttach(activity);
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.note_detail_fragment, container, false);
        ButterKnife.bind(this,mainView);
        initModelFetch();
        initListener();
        // Runs on every onCreateView, so a recreated view requests the comments again.
        requestGetComments(null);
        return mainView;
    }

    private void initModelFetch() {
        noteDetailModelFetch = new NoteDetailModelFetch(myActivity);
        noteDetailModelFetch.addResponseListener(this);
    }

    private void initListener() {
        // Starts as not empty with more pages available, so the footer can load more before the
        // first response sets the real state.
        loadMore.loadMoreFinish(false, true);
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                requestGetCommentsMore();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dropping the adapter makes the first response after a recreated view build a new one for
        // the new ListView, instead of notifying one attached to the old view.
        adapter = null;
    }

    private void requestGetComments(SweetAlertDialog sweetAlertDialog) {
        noteDetailModelFetch.getComments(msg_id, sweetAlertDialog);
    }

    private void requestGetCommentsMore() {
        noteDetailModelFetch.getCommentsMore(msg_id);
    }

    /**
     * 刷新评论列表
     */
    public void refreshComments(){
        // The fetch is created in onCreateView, so a refresh requested before the first view
        // exists is ignored.
        if (noteDetailModelFetch!=null) {
            requestGetComments(null);
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // loadMore is null after ButterKnife.unbind, so responses that arrive after onDestroyView
        // are dropped.
        if (url.equals(UrlConst.COMMUNITY_COMMENT_GET_COMMENTS) && loadMore != null) {
            initNoteCommentListView();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // The same null check keeps network errors that arrive after the view is gone from
        // touching the unbound footer.
        if (loadMore != null) {
            loadMore.loadMoreError(404, "网络出错");
        }
    }

    private void initNoteCommentListView() {
        if (noteDetailModelFetch.paginatedComments != null) {

            //更新评论总数
            Message msg = new Message();
            // The total goes out as a string under commentsTotal with what = 2. mHandler must
            // already be set through setHandler, or this call is made on null.
            msg.what = 2;
            Bundle  data = new Bundle();
            data.putString("commentsTotal",""+noteDetailModelFetch.paginatedComments.total );
            msg.setData(data);
            mHandler.sendMessage(msg);

            // more == 1 keeps load-more enabled; any other value, for example 0, marks the last
            // page.
            if (noteDetailModelFetch.paginatedComments.more == 1) {
                loadMore.loadMoreFinish(false, true);
            } else {
                loadMore.loadMoreFinish(false, false);
            }
        }
        if (adapter == null) {
            // The adapter is created on the first response for each view; later responses only
            // notify it. The list passed here must therefore be the one that later pages fill.
            adapter = new NoteDetailAdapter(myActivity, noteDetailModelFetch.noteCommentList,mHandler);
            idStickynavlayoutInnerscrollview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The hint shows only when no comment is loaded at all. The list and the hint are updated
        // even when paginatedComments is null.
        if (noteDetailModelFetch.noteCommentList.size()==0) {
            tvTiXing.setVisibility(View.VISIBLE);
        }else{
            tvTiXing.setVisibility(View.GONE);

        }

    }

}
