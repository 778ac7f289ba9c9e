/*
 * Shows the user's comments screen, with an expandable rules header above a list that switches
 * between a pending tab and a commented tab. onCreate finds the views, measures half the screen
 * width for the tab underline and attaches the listeners. It then creates the fetch model,
 * registers this activity for its callbacks and requests the current tab. getDataFromInternet
 * picks the request from currIndex, and replies come back through OnMessageResponse, which matches
 * on the URL and either shows empty text or builds a new adapter over both lists. OnNetWorkError
 * ends refresh and load-more, and shows the network error view only when no content is already
 * visible.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.expandabletextview.ExpandableTextView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.CommentWaitAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.MyCommentModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的点评activity (上面是点评规则，下面可在待点评和已点评之间切换)
 * 
 */
public class CommentWaitActivity extends BaseActivity implements BusinessResponse {
	/**
	 * Switches among the loading spinner, error text, network error and list content.
	 */
	private ProgressLayout progressLayout;
	private MyCommentModelFetch myCommentModelFetch;
	private ListView listView;
	/**
	 * 底部listView相应的adapter
	 */
	private CommentWaitAdapter commentWaitAdapter;
	private LoadMoreListViewContainer loadMore;
	private PtrClassicFrameLayout ptrFrame;
	private TextView waitCommentButton;
	private TextView didCommentButton;
	private ImageView runline;
	/**
	 * Half the screen width in pixels, which is the distance the underline slides between tabs; a
	 * 1080 px wide screen gives 540.
	 */
	private int one;
	/**
	 * Chooses which request getDataFromInternet sends and is handed to each new adapter.
	 */
	private int currIndex = 0;// 默认为0，0是待点评界面

	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, CommentWaitActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_wait);
		// initView must run before initData and initListener because both use the views it looks
		// up.
		initActionBar();
		initView();
		initData();
		initListener();
		// Must run before getDataFromInternet, which calls methods on myCommentModelFetch.
		initModelFetch();
		// A null dialog makes the first load use the progressLayout spinner.
		getDataFromInternet(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initData() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		one = (dm.widthPixels / 2);
		// getTopView caches mainView, so the rules header is inflated only once.
		listView.addHeaderView(getTopView());
	}

	private void initListener() {
		final MaterialHeader header = new MaterialHeader(this);
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
		header.setPadding(0, DensityUtils.dp2px(this, 15), 0,
				DensityUtils.dp2px(this, 10));
		header.setPtrFrameLayout(ptrFrame);

		ptrFrame.setLastUpdateTimeRelateObject(this);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		// The refresh indicator stays visible for at least 1000 ms even when the reply is faster.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setPinContent(true);
		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				// Tests listView instead of the passed content view, so a pull starts a refresh
				// only when the list can be pulled down.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						listView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Passing a dialog means getDataFromInternet skips showProgress, so the list stays
				// visible during a pull refresh.
				getDataFromInternet(SweetAlertDialog
						.getSweetAlertDialog(CommentWaitActivity.this));
			}
		});

		loadMore.useDefaultFooter();
		loadMore.loadMoreFinish(false, false);
		loadMore.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				getDataFromInternetMore();
			}
		});

		waitCommentButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Repeated taps on the tab that is already active do nothing, so no duplicate
				// animation or request is sent.
				if (currIndex == 1) {// 如果在1（点评过的界面）才进行相应的变化
					currIndex = 0;
					waitCommentButton.setTextColor(getResources().getColor(
							R.color.text_color_green));
					didCommentButton.setTextColor(getResources().getColor(
							R.color.text_color_default));

					// Slides the underline from x = one back to 0, for example from 540 to 0 over
					// 150 ms; fillAfter keeps it at the end position.
					Animation animation = new TranslateAnimation(one, 0, 0, 0);

					animation.setFillAfter(true);// True:图片停在动画结束位置
					animation.setDuration(150);
					runline.startAnimation(animation);
					// Reloads with the full spinner because the list still shows the other tab's
					// data.
					getDataFromInternet(null);
				}
			}

		});

		didCommentButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (currIndex == 0) {// 如果在0（待点评的界面）才进行相应的变化
					currIndex = 1;
					waitCommentButton.setTextColor(getResources().getColor(
							R.color.text_color_default));
					didCommentButton.setTextColor(getResources().getColor(
							R.color.text_color_green));
					// The reverse of the pending tab's slide: the underline moves from 0 to one.
					Animation animation = new TranslateAnimation(0, one, 0, 0);

					animation.setFillAfter(true);// True:图片停在动画结束位置
					animation.setDuration(150);
					runline.startAnimation(animation);
					getDataFromInternet(null);
				}

			}
		});
	}

	/**
	 * 上拉加载
	 */
	private void getDataFromInternetMore() {
	}

	private void getDataFromInternet(SweetAlertDialog dialog) {
		// A null dialog means the caller wants the page-level spinner; otherwise the dialog goes
		// to the model instead.
		if (dialog == null) {
			progressLayout.showProgress();
		}
		// A currIndex other than 0 or 1 sends no request.
		switch (currIndex) {
		case 0:
			myCommentModelFetch.getWaitingCommentLists(dialog);
			break;
		case 1:
			myCommentModelFetch.getDidCommentLists(dialog);
			break;
		}
	}

	private void initModelFetch() {
		myCommentModelFetch = new MyCommentModelFetch(this);
		// After this, results reach OnMessageResponse and failures reach OnNetWorkError.
		myCommentModelFetch.addResponseListener(this);
	}

	private void initView() {
		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		// The spinner shows immediately, before any request has been sent.
		progressLayout.showProgress();
		TextView reload = (TextView) findViewById(R.id.reload);
		reload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The retry uses a dialog rather than the spinner.
				getDataFromInternet(SweetAlertDialog
						.getSweetAlertDialog(CommentWaitActivity.this));
			}
		});

		ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
		loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
		listView = (ListView) findViewById(R.id.listView);

		// 待点评/已点评切换按钮及下方的滑动线
		waitCommentButton = (TextView) findViewById(R.id.waitCommentButton);
		didCommentButton = (TextView) findViewById(R.id.didCommentButton);
		runline = (ImageView) findViewById(R.id.runline);

	}

	/**
	 * 初始化actionbar
	 */
	private void initActionBar() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("我的点评");

		findViewById(R.id.logoLayout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
			throws JSONException {

		// This reply fills my_wait_comment_list; the emptiness check looks only at that list.
		if (url
				.equals(UrlConst.COMMENTS_REMIND)) {
			ptrFrame.refreshComplete();
			// With an empty list, the error text replaces the content and the previous adapter is
			// left attached.
			if (myCommentModelFetch.my_wait_comment_list.size() <= 0) {
				progressLayout
						.showErrorText(getString(R.string.no_date_please_to_other_page));
			} else {
				// A fresh adapter is built from both lists plus currIndex on every reply instead
				// of updating the old one.
				commentWaitAdapter = new CommentWaitAdapter(this,
						myCommentModelFetch.my_wait_comment_list,
						myCommentModelFetch.my_did_comment_list, currIndex);
				listView.setAdapter(commentWaitAdapter);
				progressLayout.showContent();
			}
		} else if (url
				.equals(UrlConst.MY7ZHOU_COMMENTS)) {
			ptrFrame.refreshComplete();
			if (myCommentModelFetch.my_did_comment_list.size() <= 0) {
				progressLayout
						.showErrorText(getString(R.string.no_date_please_to_other_page));
			} else {
				commentWaitAdapter = new CommentWaitAdapter(this,
						myCommentModelFetch.my_wait_comment_list,
						myCommentModelFetch.my_did_comment_list, currIndex);

				listView.setAdapter(commentWaitAdapter);
				progressLayout.showContent();
			}
		}
	}

	/**
	 * 顶部点评规则控件
	 * 
	 */
	View mainView;
	/**
	 * Rotation is 0 when the rules text is expanded and -90 when collapsed.
	 */
	ImageView image2;// 代表控件的图片 记录状态的变化 0，-90
	ExpandableTextView expandableTextView;// 展开的textview

	RelativeLayout pingLunGuiZe;
	/**
	 * Starts true, so the first tap rotates the arrow from 0 to -90; it tracks the arrow only and
	 * never reads the text view's own state.
	 */
	boolean isExpand = true;

	private View getTopView() {
		// Built once; later calls return the same header, so listeners are not attached twice.
		if (mainView == null) {
			mainView = LayoutInflater.from(this).inflate(
					R.layout.my_response_activity_top, null);
			image2 = (ImageView) mainView.findViewById(R.id.image2);// 展开箭头
			expandableTextView = (ExpandableTextView) mainView
					.findViewById(R.id.expand_text_view);
			expandableTextView
					.setText("\n1、评论条件：成功预订并已出游的服务项目；每项服务项目每次出游只可点评一次。"
							+ "\n\n2、旅游基金：点评达20字以上，送5元旅游基金，晒行程相关美照，轻松再获5元。"
							+ "\n\n3、会员成长值：第一次发表评论点亮[指点江山]勋章，得100成长值。每次发表评论得20成长值。带照片评论得50成长值，如被评为优秀评论，再得50成长值。\n");
			pingLunGuiZe = (RelativeLayout) mainView
					.findViewById(R.id.pingLunGuiZe);
			pingLunGuiZe.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isExpand) {
						isExpand = false;
						ObjectAnimator.ofFloat(image2, "rotation", 0, -90)
								.start();
					} else {
						isExpand = true;
						ObjectAnimator.ofFloat(image2, "rotation", -90, 0)
								.start();
					}
					// Toggles the text on every tap, so the arrow and the text stay in step only
					// while each tap reaches both.
					expandableTextView.doClick();
				}
			});
		}

		return mainView;
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) throws JSONException {
		ptrFrame.refreshFailed();
		loadMore.loadMoreError(404, "网络出错");
		// When a list is already showing, it stays visible after a failed refresh instead of being
		// replaced by the error page.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads the current tab with a dialog, so the existing list stays on screen while the
		// request runs.
		if (requestCode == 1000 && resultCode == 1001) {
			getDataFromInternet(SweetAlertDialog
					.getSweetAlertDialog(CommentWaitActivity.this));
		}
	}

}
