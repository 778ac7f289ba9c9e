/*
 * Shows the user's own comments in a pull-to-refresh list that loads more pages when pulled up.
 * init sends the first request, onRefresh reloads from the start, and onLoadMore asks for the next
 * page. Every response arrives in OnMessageResponse, which stops both loading indicators and shows
 * either the empty page or the list. It also enables paging from the server's paginated.more flag
 * and binds the fetch object's comment list to a single adapter.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.G_CommentAdapter;
import com.galmeto.mobile.modelfetch.MyCommentModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class G_CommentActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener, BusinessResponse  {

	/** 资源 **/
	private Resources resource = null;
	private XListView comment_list;
	private MyCommentModelFetch myCommentModelFetch;
	private G_CommentAdapter g_CommentAdapter ;
	private ImageView top_view_back;
	private FrameLayout null_pager;
	private TextView top_view_text;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.my_comment);
	  init();
	  initActionBar();
	 }

	 private void init(){
		 	resource = this.getBaseContext().getResources();
			top_view_text = (TextView) findViewById(R.id.top_view_text);
			top_view_text.setText("我的评论");
			top_view_back = (ImageView) findViewById(R.id.top_view_back);
			top_view_back.setOnClickListener(this);	
			null_pager = (FrameLayout)findViewById(R.id.null_pager);	
			comment_list = (XListView)findViewById(R.id.comment_list);
			// Loading more is allowed at first; after each non-empty response it follows the
			// server's paging flag.
			comment_list.setPullLoadEnable(true);
			comment_list.setRefreshTime();
			// The id 1 is passed back to onRefresh and onLoadMore, which ignore it.
			comment_list.setXListViewListener(this, 1);
			
			myCommentModelFetch = new MyCommentModelFetch(this);
			myCommentModelFetch.addResponseListener(this);
			myCommentModelFetch.getCommentList(false);
	 }
	 
	 @Override
	 public void onRefresh(int id) {
		 myCommentModelFetch.getCommentList(true);
	 }
	 @Override
	 public void onLoadMore(int id) {
		 myCommentModelFetch.getCommentListMore();
	 }
	 
	 @Override
	 public void onClick(View v) {
		 switch (v.getId()) {
		 	case R.id.top_view_back:
		 		finish();
				break;
		 }
	 }

	 @Override
	 public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
	   throws JSONException {
		 // Both indicators are stopped before the URL is checked, so the spinner ends whichever
		 // request returned.
		 comment_list.stopRefresh();
		 comment_list.stopLoadMore();
		 if(url.endsWith(ProtocolConst.MY_COMMENTS)){
			 // An empty result, including when all comments are gone after a refresh, shows the
			 // empty page in place of the list.
			 if(myCommentModelFetch.my_comment_list.size()<=0){
				 null_pager.setVisibility(View.VISIBLE);
				 comment_list.setVisibility(View.GONE);
			 }else{
				 null_pager.setVisibility(View.GONE);
				 comment_list.setVisibility(View.VISIBLE);
				 comment_list.setRefreshTime();
				 // A more value of 0 means the server has no further pages, so pull-up loading is
				 // switched off.
				 if(myCommentModelFetch.paginated.more==0){
					 comment_list.setPullLoadEnable(false); 
				 }else{
					 comment_list.setPullLoadEnable(true);
				 }
				 // The adapter is created on the first non-empty response. Later responses hand it
				 // the fetch object's current list and notify it, rather than setting a new
				 // adapter.
				 if(g_CommentAdapter==null){
					 g_CommentAdapter = new G_CommentAdapter(this, myCommentModelFetch.my_comment_list);
					 comment_list.setAdapter(g_CommentAdapter);
				 }else{
					 g_CommentAdapter.list=myCommentModelFetch.my_comment_list;
					 g_CommentAdapter.notifyDataSetChanged();
				 }
			 }
		 }
	}
	 
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * ActionBar
	 */
	private void initActionBar(){
		// 获取ActionBar
		ActionBar actionBar = getActionBar();
		// 显示返回图标
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		// 显示标题
		actionBar.setTitle("我的评论");
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		// 触摸图标(返回)
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
