/*
 * Shows a feedback screen with a collapsible rules header above a list, and a title bar whose back
 * area closes the screen. onCreate calls initActionBar first, which sets the title and the back
 * action. initView then inflates the header, wires the arrow rotation and the text toggle, and
 * sets up the reload button, the load-more footer and the list. Network results arrive through the
 * BusinessResponse callbacks.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.expandabletextview.ExpandableTextView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyResponseActivity extends BaseActivity implements BusinessResponse, View.OnClickListener {
	/**
	 * Held per instance, so it starts in step with the newly created arrow and text. True
	 * means the arrow is at 0 degrees.
	 */
	private boolean isExpand = true;

	private ExpandableTextView expandableTextView;
	private ImageView image2;
	private ListView listView;

	/* 进度、Emptyview(网络请求失败)、重新加载 */
	private ProgressLayout progressLayout;
	private RelativeLayout pingLunGuiZe;
	private LoadMoreListViewContainer loadMore;

	/* 跳转 */
	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, MyResponseActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_response);
		initActionBar();
		initView();

	}

	private void initView() {

		// The header is inflated with no parent because it becomes the list header, so its views
		// must be looked up on mainView and not on the activity.
		View mainView = LayoutInflater.from(this).inflate(R.layout.my_response_activity_top, null);

		image2 = (ImageView) mainView.findViewById(R.id.image2);
		expandableTextView = (ExpandableTextView) mainView.findViewById(R.id.expand_text_view);
		expandableTextView.setText("\n1、评论条件：成功预订并已出游的服务项目；每项服务项目每次出游只可点评一次。\n2、旅游基金：点评达20字以上，送5元旅游基金，晒行程相关美照，轻松再获5元。\n3、会员成长值：第一次发表评论点亮[指点江山]勋章，得100成长值。每次发表评论得20成长值。\n4、带照片评论得50成长值，如被评为优秀评论，再得50成长值。\n");

		pingLunGuiZe = (RelativeLayout) mainView.findViewById(R.id.pingLunGuiZe);

		pingLunGuiZe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isExpand starts true. The first tap rotates the arrow from 0 to -90 and sets
				// isExpand to false, and the next tap rotates it back. doClick toggles the text on
				// every tap, so the arrow and the text keep alternating together.
				if (isExpand) {
					isExpand = false;
					ObjectAnimator.ofFloat(image2, "rotation", 0, -90).start();
				} else {
					isExpand = true;
					ObjectAnimator.ofFloat(image2, "rotation", -90, 0).start();
				}
				expandableTextView.doClick();
			}
		});

		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		progressLayout.showProgress();

		progressLayout.showContent();

		TextView reload = (TextView) findViewById(R.id.reload);
		reload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The retry passes a new dialog built for this activity to the full reload path,
				// which is separate from load-more.
				getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(MyResponseActivity.this));
			}
		});

		loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);

		loadMore.useDefaultFooter();

		// The footer's load-more event goes to getDataFromInternetMore, while the reload button
		// goes through getDataFromInternet.
		loadMore.setLoadMoreHandler(new LoadMoreHandler() {

			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				getDataFromInternetMore();
			}
		});

		loadMore.loadMoreFinish(false, false);

		listView = (ListView) findViewById(R.id.listView);
		// The header is added before setAdapter because older ListView versions require that
		// order; with a null adapter only the header shows.
		listView.addHeaderView(mainView);
		listView.setAdapter(null);
	}

	/* 加载更多 */
	private void getDataFromInternetMore() {

	}

	private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {

	}

	private void initActionBar() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("我的反馈");

		// The back area is looked up by id here instead of being bound, since this activity does
		// not use ButterKnife.
		findViewById(R.id.logoLayout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MyResponseActivity.this.finish();
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	/* 响应数据获取成功 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		if (url.equals(UrlConst.TRAVEL_FUND)) {

		}
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable responseString, JSONObject errorResponse) throws JSONException {
		// 网络请求失败，区分第一次加载失败，还是加载更多失败
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {// 若第一次加载失败并且没有显示过内容
			progressLayout.showNetError();
		}
	}
}
