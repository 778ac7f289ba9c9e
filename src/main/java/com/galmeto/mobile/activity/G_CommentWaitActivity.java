/*
 * Lists the service items still waiting for the user's comment and tells the calling screen when
 * that set has changed. Requests are sent from onResume, so the list reloads every time the screen
 * comes back into view, and again on pull-to-refresh. The first response records the item count; a
 * later response with a different count, or a child screen returning result code 2, sets
 * is_ammount_change. The overridden finish then returns result code 2 to the caller.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Intent;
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
import com.galmeto.mobile.adapter.G_CommentWaitAdapter;
import com.galmeto.mobile.modelfetch.MyCommentModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class G_CommentWaitActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener, BusinessResponse  {

	/** 资源 **/
	private Resources resource = null;
	private XListView comment_wait_list;
	private MyCommentModelFetch myCommentModelFetch;
	private G_CommentWaitAdapter g_CommentWaitAdapter ;
	private ImageView top_view_back;
	private FrameLayout null_pager;
	private TextView top_view_text;
	
	/**
	 * Once set to true, nothing in this class sets it back, so the changed result is reported on
	 * exit.
	 */
	boolean is_ammount_change = false;
	/**
	 * The first response becomes the baseline count; it is cleared once that response is handled.
	 */
	boolean is_first = true;
	int wait_comment_ammount = 0;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.my_comment_wait);
	  init();
	  initActionBar();
	 }

	 private void init(){
		 	resource = this.getBaseContext().getResources();
			top_view_text = (TextView) findViewById(R.id.top_view_text);
			top_view_text.setText("待评论");
			top_view_back = (ImageView) findViewById(R.id.top_view_back);
			top_view_back.setOnClickListener(this);	
			null_pager = (FrameLayout)findViewById(R.id.null_pager);	
			comment_wait_list = (XListView)findViewById(R.id.comment_wait_list);	
			// This list is not paged, so pull-up loading stays off and onLoadMore is empty.
			comment_wait_list.setPullLoadEnable(false);
			comment_wait_list.setRefreshTime();
			comment_wait_list.setXListViewListener(this, 1);
			myCommentModelFetch = new MyCommentModelFetch(this);
			// No request is sent here; onResume sends it, covering both the first load and the
			// return from a comment screen.
			myCommentModelFetch.addResponseListener(this);
	 }
	 
	 @Override
	 public void onRefresh(int id) {
		 myCommentModelFetch.getWaitingCommentList(1);
	 }
	 @Override
	 public void onLoadMore(int id) {
		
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
		 comment_wait_list.stopRefresh();
		 comment_wait_list.stopLoadMore();
		 if(url.endsWith(ProtocolConst.MY_WAITING_COMMENTS)){
			 // Example: if the first response holds 3 items and a later one holds 2,
			 // is_ammount_change becomes true. Comparison is always against the first count, not
			 // the previous one.
			 if(is_first){
				 wait_comment_ammount = myCommentModelFetch.my_wait_comment_list.size();
				 is_first = false;
			 }else if(wait_comment_ammount!= myCommentModelFetch.my_wait_comment_list.size()){
				 is_ammount_change = true;
			 }
			 // Zero items shows the empty page in place of the list.
			 if(myCommentModelFetch.my_wait_comment_list.size()<=0){
				 null_pager.setVisibility(View.VISIBLE);
				 comment_wait_list.setVisibility(View.GONE);
			 }else{
				 null_pager.setVisibility(View.GONE);
				 comment_wait_list.setVisibility(View.VISIBLE);
				 comment_wait_list.setRefreshTime();
				 comment_wait_list.stopRefresh();
				 // The adapter is created once; later responses give it the fetch object's current
				 // list and notify it.
				 if(g_CommentWaitAdapter==null){
					 g_CommentWaitAdapter = new G_CommentWaitAdapter(this,myCommentModelFetch.my_wait_comment_list);
					 comment_wait_list.setAdapter(g_CommentWaitAdapter);
				 }else{
					 g_CommentWaitAdapter.list=myCommentModelFetch.my_wait_comment_list;
					 g_CommentWaitAdapter.notifyDataSetChanged();
				 }
			 }
		 }
	} 
	 
	@Override
	protected void onResume() {
		super.onResume();
		myCommentModelFetch.getWaitingCommentList();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
		case 2:
			// A child screen returning code 2 is treated as a change, so finish passes code 2 on
			// to this screen's caller before closing.
			is_ammount_change = true;
			finish();
			break;
		default:
			break;
		}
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
		actionBar.setTitle("待评论服务项目");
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

	/**
	 * Every exit through finish, including the back view and the home icon, sets result code 2
	 * only when a change was seen; otherwise no result is set here.
	 */
	@Override
	public void finish() {
		if (is_ammount_change) {
			setResult(2);
		}
		super.finish();
	}
}
