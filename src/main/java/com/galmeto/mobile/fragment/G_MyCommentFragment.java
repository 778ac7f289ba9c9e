/*
 * Shows the user's comments in a pull-to-refresh XListView filled from MyCommentModelFetch.
 * initView requests the first page unless data is already cached, and any reply first stops both
 * list indicators. A comment-list reply then calls setContent, which switches between the empty
 * view and the list, enables load-more from the paginated flag and binds the adapter. Pulling down
 * requests the list again, and scrolling to the end asks for the next page.
 */
package com.galmeto.mobile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.G_CommentAdapter;
import com.galmeto.mobile.modelfetch.MyCommentModelFetch;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 */
public class G_MyCommentFragment extends Fragment implements BusinessResponse,
		XListView.IXListViewListener, OnClickListener {

	private MyCommentModelFetch myCommentModelFetch;

	/**
	 * 没数据view
	 */
	private FrameLayout null_pager;

	/**
	 * 评论列表
	 */
	private XListView comment_list;

	/**
	 * 是否有网络数据
	 */
	private boolean hasNetData = false;

	/**
	 * 滑动ViewPager
	 */
	private ViewPager pager;

	/**
	 * 评论列表适配器
	 */
	private G_CommentAdapter g_CommentAdapter;

	/**
	 * top
	 */
	private TextView top_view_text;
	private ImageView top_view_back;

	public G_MyCommentFragment() {
	}

	public G_MyCommentFragment(ViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myCommentModelFetch = new MyCommentModelFetch(getActivity());
		myCommentModelFetch.addResponseListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_comment, null);
		initView(view);
		return view;
	}

	private void initView(View view) {

		top_view_text = (TextView) view.findViewById(R.id.top_view_text);
		// The title comes from the shared top bar inside this layout.
		top_view_text.setText("我的评论");

		top_view_back = (ImageView) view.findViewById(R.id.top_view_back);
		top_view_back.setOnClickListener(this);

		null_pager = (FrameLayout) view.findViewById(R.id.null_pager);
		comment_list = (XListView) view.findViewById(R.id.comment_list);
		// 对xlistview设置
		comment_list.setPullLoadEnable(true);
		comment_list.setRefreshTime();
		// Id 1 is passed back to onRefresh and onLoadMore, which ignore it.
		comment_list.setXListViewListener(this, 1);

		if (!hasNetData) {
			// 加载数据
			if (pager != null) {
				// 根据选中条目请求接口
				if (pager.getCurrentItem() == 0) {
					myCommentModelFetch.getCommentList(false);
				} else {
					myCommentModelFetch.getCommentList(true);
				}
			}
		} else {
			// 显示数据
			setContent();
		}

	}

	public void setContent() {
		// An empty result hides the list and shows the empty page; hasNetData stays false, so the
		// next view creation requests again.
		if (myCommentModelFetch.my_comment_list.size() <= 0) {
			// 显示空白页
			null_pager.setVisibility(View.VISIBLE);
			comment_list.setVisibility(View.GONE);
		} else {
			hasNetData = true;
			// Updates the time shown in the refresh header.
			comment_list.setRefreshTime();
			// 设置是否加载更多
			if (myCommentModelFetch.paginated.more == 0) {
				// 不能下拉
				comment_list.setPullLoadEnable(false);
			} else {
				// A nonzero paginated.more lets the user pull up for the next page; 0 turns
				// load-more off.
				comment_list.setPullLoadEnable(true);
			}

			// The adapter is made once; later replies only swap its list and set it on the view
			// again.
			if (g_CommentAdapter == null) {
				g_CommentAdapter = new G_CommentAdapter(getActivity(),
						myCommentModelFetch.my_comment_list);
			} else {
				g_CommentAdapter.list = myCommentModelFetch.my_comment_list;
			}
			comment_list.setAdapter(g_CommentAdapter);
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// 刷新、加载完毕
		comment_list.stopRefresh();
		// Both indicators are stopped on every reply, before the URL is checked, so they also stop
		// for other requests.
		comment_list.stopLoadMore();

		if (url.endsWith(ProtocolConst.MY_COMMENTS)) {
			setContent();
		}
	}

	@Override
	public void onRefresh(int id) {
		// 刷新
		myCommentModelFetch.getCommentList(true);
	}

	@Override
	public void onLoadMore(int id) {
		// 加载更多
		myCommentModelFetch.getCommentListMore();
	}

	@Override
	public void onClick(View v) {

	}
}
