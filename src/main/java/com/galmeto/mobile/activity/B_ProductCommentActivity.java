/*
 * Shows the comment list for one goods item, whose id comes from the "id" intent extra.
 * CommentModelFetch is asked for comments on create, on pull-to-refresh and on load-more. Each
 * answer comes back through OnMessageResponse, which stops the list's progress indicators, turns
 * load-more on or off from the paging flag and then calls setComment to bind or swap the adapter
 * data.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.B_ProductCommentAdapter;
import com.galmeto.mobile.modelfetch.CommentModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class B_ProductCommentActivity extends BaseActivity implements XListView.IXListViewListener, BusinessResponse{
	private ImageView back;
	private TextView title;
	private XListView comment_list;
	private View null_paView;
	private CommentModelFetch commentModelFetch;
	private B_ProductCommentAdapter commentAdapter;
	private int goods_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b_product_comment);
		// Defaults to 0 when the extra is absent; this value is sent with every fetch from this
		// screen.
		goods_id = getIntent().getIntExtra("id", 0);
		title = (TextView) findViewById(R.id.top_view_text);
		Resources resource = getBaseContext().getResources();
		title.setText(resource.getString(R.string.gooddetail_commit));

		back = (ImageView) findViewById(R.id.top_view_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		null_paView = findViewById(R.id.null_pager);
		comment_list = (XListView) findViewById(R.id.comment_list);
		comment_list.setPullLoadEnable(true);
		comment_list.setRefreshTime();
		// Routes XListView refresh and load-more gestures to onRefresh and onLoadMore; the id 1 is
		// passed back to them, and both ignore it.
		comment_list.setXListViewListener(this, 1);

		commentModelFetch = new CommentModelFetch(this);
		// The listener must be registered before the first getCommentList call so that its
		// response reaches OnMessageResponse.
		commentModelFetch.addResponseListener(this);
		commentModelFetch.getCommentList(goods_id);
		init();
	}
	
	private void init(){
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("服务项目评论");
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onRefresh(int id) {
		// Asks for the list again; the view is updated only later, when OnMessageResponse calls
		// setComment.
		commentModelFetch.getCommentList(goods_id);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onLoadMore(int id) {
		// Requests the next page; setComment later reads whatever the model then holds in
		// comment_list.
		commentModelFetch.getCommentsMore(goods_id);

	}

	/**
	 * The first non-empty result creates the adapter over the model's list. Later results point
	 * the adapter at the model's current list and notify it. An empty list shows the null pager
	 * and hides the list.
	 */
	public void setComment() {
		if (commentModelFetch.comment_list.size() > 0) {
			comment_list.setVisibility(View.VISIBLE);
			if (commentAdapter == null) {
				commentAdapter = new B_ProductCommentAdapter(this,
						commentModelFetch.comment_list);
				comment_list.setAdapter(commentAdapter);
			} else {
				commentAdapter.list = commentModelFetch.comment_list;
				commentAdapter.notifyDataSetChanged();
			}
		} else {
			null_paView.setVisibility(View.VISIBLE);
			comment_list.setVisibility(View.GONE);
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Only the comments endpoint is handled; both the refresh and load-more indicators are
		// stopped whichever gesture caused the request.
		if (url.endsWith(ProtocolConst.COMMENTS)) {
			comment_list.setRefreshTime();
			comment_list.stopRefresh();
			comment_list.stopLoadMore();
			// more == 0 means the server reports no further page, so pull-to-load is disabled; any
			// other value keeps it enabled.
			if (commentModelFetch.paginated.more == 0) {
				comment_list.setPullLoadEnable(false);
			} else {
				comment_list.setPullLoadEnable(true);
			}
			setComment();
		}
	}
}
