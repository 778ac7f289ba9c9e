/*
 * Shows the user's private messages in a pull-to-refresh XListView filled from
 * MyMessageModelFetch, with a button that opens G_MessageAddActivity. The first page is requested
 * in onCreate, before the view exists, and initView only redraws data that is already cached. Each
 * reply stops the list indicators, and a message-list reply calls setContent to choose between the
 * empty page and the list, set load-more from the paginated flag and bind the adapter. Pulling
 * down reloads the list, and scrolling to the end asks for the next page.
 */
package com.galmeto.mobile.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.activity.G_MessageAddActivity;
import com.galmeto.mobile.adapter.G_MessageAdapter;
import com.galmeto.mobile.modelfetch.MyMessageModelFetch;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私信Fragment
 * 
 */
public class G_MyMessageFragment extends Fragment implements BusinessResponse,
		XListView.IXListViewListener, OnClickListener {

	/**
	 * 获取私信Fetch
	 */
	private MyMessageModelFetch myMessageModelFetch;

	/**
	 * 没数据view
	 */
	private FrameLayout null_pager;

	/**
	 * 有数据view
	 */
	private View wrap_all;

	/**
	 * 私信列表
	 */
	private XListView message_list;

	/**
	 * 创建私信
	 */
	private View add_message;

	/**
	 * 是否有网络数据
	 */
	private boolean hasNetData = false;

	/**
	 * 滑动ViewPager
	 */
	private ViewPager pager;

	/**
	 * 私信适配器
	 */
	private G_MessageAdapter g_MessageAdapter;

	private Resources resource;

	/**
	 * top
	 */
	private LinearLayout top_right_button;
	private TextView top_right_text;
	private ImageView top_view_back;
	private TextView top_view_text;

	public G_MyMessageFragment() {
	}

	public G_MyMessageFragment(ViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myMessageModelFetch = new MyMessageModelFetch(getActivity());
		myMessageModelFetch.addResponseListener(this);
		// The request starts before onCreateView, while OnMessageResponse uses message_list, which
		// initView sets.
		myMessageModelFetch.getMessageList(false);// 获取列表
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_message, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		null_pager = (FrameLayout) view.findViewById(R.id.null_pager);
		wrap_all = view.findViewById(R.id.wrap_all); // 有数据
		add_message = view.findViewById(R.id.add_message);
		add_message.setOnClickListener(this);

		message_list = (XListView) view.findViewById(R.id.message_list);
		// 对xlistview设置
		message_list.setPullLoadEnable(true);
		message_list.setRefreshTime();
		message_list.setXListViewListener(this, 1);

		// Data loaded before the view was created is shown here; otherwise the reply's setContent
		// fills the list.
		if (hasNetData) {
			// 显示数据
			setContent();
		}

	}

	public void setContent() {
		// An empty result also hides add_message, so a new message can be started only when the
		// list has entries.
		if (myMessageModelFetch.message_list.size() <= 0) {
			// 显示空白页
			null_pager.setVisibility(View.VISIBLE);
			message_list.setVisibility(View.GONE);
			add_message.setVisibility(View.GONE);
		} else {
			hasNetData = true;
			// 显示数据
			null_pager.setVisibility(View.GONE);
			message_list.setVisibility(View.VISIBLE);
			add_message.setVisibility(View.VISIBLE);
			// Updates the time shown in the refresh header.
			message_list.setRefreshTime();
			// 设置是否加载更多
			if (myMessageModelFetch.paginated.more == 0) {
				// 不能下拉
				message_list.setPullLoadEnable(false);
			} else {
				// A nonzero paginated.more lets the user pull up for more; 0 turns load-more off.
				message_list.setPullLoadEnable(true);
			}

			// The adapter is made once; later replies swap its list and set it on the view again.
			if (g_MessageAdapter == null) {
				g_MessageAdapter = new G_MessageAdapter(getActivity(),
						myMessageModelFetch.message_list);
			} else {
				g_MessageAdapter.list = myMessageModelFetch.message_list;
			}
			message_list.setAdapter(g_MessageAdapter);
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// 刷新、加载完毕
		message_list.stopRefresh();
		// Both indicators stop on every reply, whatever its URL.
		message_list.stopLoadMore();
		if (url.endsWith(ProtocolConst.MY_MESSAGE)) {
			setContent();
		}
	}

	@Override
	public void onRefresh(int id) {
		// 刷新
		myMessageModelFetch.getMessageList(true);
	}

	@Override
	public void onLoadMore(int id) {
		// 加载更多
		myMessageModelFetch.getMessageMore();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_message:
			// 创建私信
			G_MessageAddActivity.activityStart(getActivity());
			break;
		default:
			break;
		}
	}
}
