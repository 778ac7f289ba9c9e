/*
 * Shows the comment tab of a product detail screen as a paged list that loads more items when
 * pulled up. init() sends the first request, and every COMMENTS response sets netflag and calls
 * refreshView. The response can arrive before onCreateView, so refreshView does nothing while the
 * list is null, and onCreateView renders afterwards if netflag is set. Refresh and load-more
 * callbacks send new requests whose responses go through the same path.
 */
package com.galmeto.mobile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.activity.B_ProductDetailActivity;
import com.galmeto.mobile.adapter.B_ProductCommentAdapter;
import com.galmeto.mobile.modelfetch.CommentModelFetch;
import com.galmeto.mobile.tool.LogUtil;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class B_ProductDetailCommentFragment extends Fragment implements XListView.IXListViewListener,BusinessResponse {

	private CommentModelFetch commentModelFetch;
	private B_ProductDetailActivity activity;
	private View viewholder;
	//评论列表
	private XListView comment_list;
	private B_ProductCommentAdapter commentAdapter;
	
	/**
	 * Set to 1 on the first comments response, so a view created later knows data is ready.
	 */
	private int netflag = 0 ;
	//sorry抱歉，没有数据就显示这个
	private View null_paView;
	
	private ViewPager pager;
	
	public B_ProductDetailCommentFragment(){
	}
	
	public B_ProductDetailCommentFragment(ViewPager pager){
		this.pager = pager;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private String tag = "B_ProductDetailCommentFragment";
	public void init(){
		activity = (B_ProductDetailActivity) getActivity();
		commentModelFetch = new CommentModelFetch(activity);
		commentModelFetch.addResponseListener(this);
		
		// The single-argument call is used only when the pager is on page 3; otherwise page 1 is
		// requested.
		if(pager != null && pager.getCurrentItem() == 3){
			commentModelFetch.getCommentList(activity.goodId);
		}else{
			commentModelFetch.getCommentList(activity.goodId, 1);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewholder = LayoutInflater.from(activity).inflate(R.layout.b_product_comment, null);
		null_paView = (View) viewholder.findViewById(R.id.null_pager);
		comment_list = (XListView) viewholder.findViewById(R.id.comment_list);
		comment_list.setPullRefreshEnable(false);
		comment_list.setPullLoadEnable(true);
		comment_list.setRefreshTime();
		// Pull-to-refresh is off and load-more is on, with this fragment registered as listener id
		// 1.
		comment_list.setXListViewListener(this,1);
		if(netflag == 1){
			refreshView();
		}
		return viewholder ;
	}

	public void setComment(){

		if(commentModelFetch.comment_list.size() > 0){
			comment_list.setVisibility(View.VISIBLE);
			// The adapter is built once; later calls give it the fetch's current list and notify
			// it.
			if(commentAdapter == null){
				commentAdapter = new B_ProductCommentAdapter(activity, commentModelFetch.comment_list);
				comment_list.setAdapter(commentAdapter);
			}
			else{
				if(comment_list.getAdapter() == null){
					comment_list.setAdapter(commentAdapter);
				}
				commentAdapter.list = commentModelFetch.comment_list;
				commentAdapter.notifyDataSetChanged();
			}
		}else{
			//显示null_pa
			null_paView.setVisibility(View.VISIBLE);
			comment_list.setVisibility(View.GONE);
		}
	}
	
	public void refreshView(){
		// Null before onCreateView, in which case the data is rendered later from onCreateView.
		if(comment_list != null){
			comment_list.setRefreshTime();
			comment_list.stopRefresh();
			comment_list.stopLoadMore();
			// Load-more is turned off only when paging data says there is no more; it stays on
			// when paginated is null.
			if(commentModelFetch.paginated != null && commentModelFetch.paginated.more == 0){
				comment_list.setPullLoadEnable(false);
			}else{
				comment_list.setPullLoadEnable(true);
			}
			setComment();
		}
	}
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Every response is logged before its URL is checked.
		LogUtil.e(tag,"jo = "+jo.toString());
		if (url.endsWith(ProtocolConst.COMMENTS)) {
			netflag = 1;
			refreshView();
		}
	}
	@Override
	public void onRefresh(int id) {
		// A refresh requests page 1 again.
		commentModelFetch.getCommentList(activity.goodId, 1);
	}
	@Override
	public void onLoadMore(int id) {
		// Fetches the next set of comments, which comes back through OnMessageResponse.
		commentModelFetch.getCommentsMore(activity.goodId);
	}
}
