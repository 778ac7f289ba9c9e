/*
 * Shows local product suggestions for a destination and category, filtered by distance or price.
 * The launch intent or a LocalSuggestuibsBean event fills the shared filter, and each popup
 * selection, reload, pull-to-refresh or page request sends that filter through
 * LocalSuggestionsGoodsListModelFetch. Three fetch objects report back through OnMessageResponse,
 * which dispatches on the request URL to fill the list, the category popup or the destination
 * button. onCreate must bind views and read the intent before the fetch objects are created and
 * the first request is sent. Network errors end refresh and paging, and show an error view only
 * while no content is visible.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.framework.android.activity.BaseActivity;
import com.framework.android.adapter.PopupAdapter;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.PopupButton;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.LocalSuggestionsProductListAdapter;
import com.lordavex.android.bean.LocalSuggestuibsBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.CATEGORY;
import com.lordavex.android.model.CATEGORYLIST;
import com.lordavex.android.model.LOCAL_SUGGESTIONS_FILTER;
import com.lordavex.android.model.NEAREST_DEST;
import com.lordavex.android.modelfetch.CategoryModelFetch;
import com.lordavex.android.modelfetch.DestModelFetch;
import com.lordavex.android.modelfetch.LocalSuggestionsGoodsListModelFetch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当地推荐
 */
public class LocalSuggestionsActivity extends BaseActivity implements
		BusinessResponse {

	/**
	 * Destination, category and filter buttons; destPopup and typePopup are looked up in
	 * initIntent, filterPopup in initView.
	 */
	private PopupButton destPopup;
	private PopupButton typePopup;
	private PopupButton filterPopup;

	private LayoutInflater inflater;

	/**
	 * Backing list of the filter popup's child adapter; it is refilled in place whenever another
	 * parent row is picked.
	 */
	private List<String> cValues;

	/**
	 * Bound to mHandler, so a destination pick reaches the activity as a message with what 100.
	 */
	private PopupAdapter adapter0;  //目的地popup adapter
	private ArrayList<String> destList; //目的地列表

	/**
	 * Last destination pick: position comes from msg.arg1 and index from msg.arg2; the flat entry
	 * is position * 3 + index.
	 */
	private int position = 0;
	private int index = 0;

	private ListView listView;
	private LocalSuggestionsProductListAdapter listAdapter;
	private ProgressLayout progressLayout;
	private PtrClassicFrameLayout ptrFrame;
	private LoadMoreListViewContainer loadMore;

	private LocalSuggestionsGoodsListModelFetch
			localSuggestionsGoodsListModelFetch;
	private CategoryModelFetch categoryModelFetch;
	private DestModelFetch destModelFetch;

	// 目的地ID
	private String dest_id;
	// 目的地名称
	private String dest_name;
	// 经度
	private String longitude;
	// 纬度
	private String latitude;
	// 需要筛选的参数
	public LOCAL_SUGGESTIONS_FILTER filter = new LOCAL_SUGGESTIONS_FILTER();
	// 当前id
	private String category_id;

	public ArrayList<Integer> localIndexList = new ArrayList<Integer>();

	private ImageView map;

	private View mRootLayout;

	@Bind(R.id.type_root)
	LinearLayout typeRoot;

	/**
	 * Keys written here are the same ones initIntent reads back, so they must stay in step.
	 */
	public static void startActivityForResult(Activity activity,
			int requestCode, String dest_id, String dest_name,
			String longitude, String latitude, String category_id) {
		Intent intent = new Intent(activity, LocalSuggestionsActivity.class);
		intent.putExtra("longitude", longitude);
		intent.putExtra("latitude", latitude);
		intent.putExtra("dest_id", dest_id);
		intent.putExtra("dest_name", dest_name);
		intent.putExtra("category_id", category_id);

		// An instance already in the task is brought to the front instead of stacking a second
		// copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Created with the activity, so messages are handled on the thread that built the activity.
	 */
	private MyHandler mHandler = new MyHandler(this);

	/**
	 * Holds the activity only weakly, so pending messages do not keep a finished activity in
	 * memory.
	 */
	private static class MyHandler extends Handler {
		WeakReference<LocalSuggestionsActivity> mActivity;

		MyHandler(LocalSuggestionsActivity activity) {
			mActivity = new WeakReference<LocalSuggestionsActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			LocalSuggestionsActivity activity = mActivity.get();
			// Message 100 is a destination pick; the flat index selects the same entry in destList
			// and nearestDestList, e.g. arg1 = 2 and arg2 = 1 give 2 * 3 + 1 = 7.
			if (msg.what == 100) {
				activity.position = msg.arg1;
				activity.index = msg.arg2;
				activity.adapter0.setPressPostion(activity.position * 3
						+ activity.index);
				activity.adapter0.notifyDataSetChanged();
				activity.destPopup.setText(activity.destList.get(activity.position * 3
						+ activity.index));
				activity.destPopup.hidePopup();
				String dest_id = activity.localSuggestionsGoodsListModelFetch.nearestDestList
						.get(activity.position * 3 + activity.index).catId;
				// Stores the new destination in the filter and the field alike, then reloads with
				// a dialog.
				activity.filter.dest_id = dest_id;
				activity.dest_id = dest_id;
				activity.getDataFromInternet(SweetAlertDialog
						.getSweetAlertDialog(activity));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated by hand and kept as mRootLayout before being set as the content view.
		mRootLayout = LayoutInflater.from(this).inflate(R.layout.activity_local_suggestions, null);
		EventBus.getDefault().register(this);
		setContentView(mRootLayout);
		// Must follow setContentView so that typeRoot can be found.
		ButterKnife.bind(this);
		// initIntent runs first because initView reads category_id; initModelFetch must run before
		// the first getDataFromInternet, which uses the fetch object it creates.
		initIntent();
		initActionBar();
		initView();
		initData();
		initListener();
		initModelFetch();
		getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
	}

	private void initData() {
		// inflater has to be set here, before setFilterView or the other popup builders run.
		inflater = LayoutInflater.from(this);
		View filterView = setFilterView();
		filterPopup.setPopupView(filterView);
	}

	/**
	 * Builds the destination grid; the 3 passed to PopupAdapter matches the factor of 3 used to
	 * flatten a pick in MyHandler.
	 */
	@NonNull
	private View setDestView(ArrayList<String> destNames) {
		View destView = inflater.inflate(R.layout.popup1, null);
		ListView lv0 = (ListView) destView
				.findViewById(R.id.lv);

		// destList keeps this list so MyHandler can read the label of a picked entry.
		destList = destNames;
		adapter0 = new PopupAdapter(this, R.layout.popup1_item,
				destList, R.drawable.normal, R.drawable.press,
				3);
		adapter0.setHandler(mHandler);

		lv0.setAdapter(adapter0);
		return destView;
	}

	@NonNull
	private View setTypeView(List<String> typeNames) {
		// Builds the category popup; row order matches CATEGORYLIST.categoryArrayList because
		// dealWithCategory builds the names in that order.
		View typeView = inflater.inflate(R.layout.popup2, null);
		ListView lv = (ListView) typeView.findViewById(R.id.lv);

		final List<String> items = typeNames;

		final PopupAdapter adapter = new PopupAdapter(this,
				R.layout.popup2_item, items, R.drawable.normal,
				R.drawable.press, 1);
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				adapter.setPressPostion(position);
				adapter.notifyDataSetChanged();
				typePopup.setText(items.get(position));
				typePopup.hidePopup();

				// The clicked row index is used directly in the singleton category list, so the
				// two must keep the same order.
				filter.category_id = CATEGORYLIST.getInstance().categoryArrayList
						.get(position).id + "";
				category_id = filter.category_id;

				getDataFromInternet(SweetAlertDialog
						.getSweetAlertDialog(LocalSuggestionsActivity.this));
			}
		});

		return typeView;
	}

	@NonNull
	private View setFilterView() {
		View filterView = inflater.inflate(R.layout.popup3, null);
		final ListView pLv = (ListView) filterView.findViewById(R.id.parent_lv);
		final ListView cLv = (ListView) filterView.findViewById(R.id.child_lv);

		List<String> parentList = new ArrayList<>();
		final List<List<String>> childList = new ArrayList<>();

		parentList.add("距离");
		parentList.add("价格");

		List<String> distanceList = new ArrayList<>();
		distanceList.add("10公里内");
		distanceList.add("50公里内");
		distanceList.add("100公里内");
		distanceList.add("500公里内");

		childList.add(distanceList);
		List<String> priceList = new ArrayList<>();
		priceList.add("不限");
		priceList.add("￥200以下");
		priceList.add("￥1000以下");
		priceList.add("￥5000以下");

		childList.add(priceList);

		// Starts with the distance options, since parent row 0 is shown as pressed.
		cValues = new ArrayList<>();
		cValues.addAll(childList.get(0));

		final PopupAdapter parentAdapter = new PopupAdapter(this,
				R.layout.popup3_item1, parentList, R.drawable.normal,
				R.drawable.press, 1);
		final PopupAdapter childAdapter = new PopupAdapter(this,
				R.layout.popup3_item2, cValues, R.drawable.normal, R.drawable.press, 1);

		parentAdapter.setPressPostion(0);
		pLv.setAdapter(parentAdapter);

		cLv.setAdapter(childAdapter);

		pLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				parentAdapter.setPressPostion(position);
				parentAdapter.notifyDataSetChanged();
				// Clears and refills cValues in place so childAdapter, which holds this list,
				// shows the new group.
				cValues.clear();
				cValues.addAll(childList.get(position));
				childAdapter.notifyDataSetChanged();
				// No child is shown as picked after switching groups.
				childAdapter.setPressPostion(-1);
				cLv.setSelection(0);
			}
		});

		cLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				childAdapter.setPressPostion(position);
				childAdapter.notifyDataSetChanged();
				filterPopup.setText(cValues.get(position));
				filterPopup.hidePopup();
				// Turns the chosen label into filter values before the reload below reads the
				// filter.
				dealWithDistance(cValues.get(position));
				getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(LocalSuggestionsActivity.this));
			}
		});

		return filterView;

	}

	/**
	 * Each distance choice sets filter.distance and blanks price, and each price choice does the
	 * reverse, so at most one of the two is set; for example "50公里内" gives distance "50" and price
	 * "". "不限" clears both, and any other text leaves the filter as it was.
	 */
	private void dealWithDistance(String option) {

		if(StringUtils.equals(option, "10公里内")){
			filter.distance = "10";
			filter.price = "";
		}else if(StringUtils.equals(option,"50公里内")){
			filter.distance = "50";
			filter.price = "";
		}else if(StringUtils.equals(option,"100公里内")){
			filter.distance = "100";
			filter.price = "";
		}else if(StringUtils.equals(option,"500公里内")){
			filter.distance = "500";
			filter.price = "";
		}else if(StringUtils.equals(option,"￥200以下")){
			filter.price = "200";
			filter.distance = "";
		}else if(StringUtils.equals(option,"￥1000以下")){
			filter.price = "1000";
			filter.distance = "";
		}else if(StringUtils.equals(option,"￥5000以下")){
			filter.price = "5000";
			filter.distance = "";
		}else if(StringUtils.equals(option,"不限")){
			filter.price = "";
			filter.distance = "";
		}
	}


	/**
	 * A null dialog is passed by pull-to-refresh; the other callers pass one from
	 * SweetAlertDialog.getSweetAlertDialog.
	 */
	private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
		localSuggestionsGoodsListModelFetch.getDestSuggestions(filter,
				sweetAlertDialog);
	}

	/**
	 * Requests the next page for the same filter; the result arrives through OnMessageResponse.
	 */
	private void getDataFromInternetMore() {
		localSuggestionsGoodsListModelFetch.getDestSuggestionsMore(filter);
	}

	/**
	 * Registers this activity on all three fetch objects, so every response and network error
	 * comes back through the BusinessResponse methods.
	 */
	private void initModelFetch() {
		destModelFetch = new DestModelFetch(this);
		destModelFetch.addResponseListener(this);
		categoryModelFetch = new CategoryModelFetch(this);
		categoryModelFetch.addResponseListener(this);
		localSuggestionsGoodsListModelFetch = new LocalSuggestionsGoodsListModelFetch(
				this);
		localSuggestionsGoodsListModelFetch.addResponseListener(this);

		// The category list is a shared singleton: if it is still empty it is fetched and the
		// popup is built on the response; otherwise the popup is built now.
		if (CATEGORYLIST.getInstance().isNull()) {
			categoryModelFetch.getCategory();
		}else{
			dealWithCategory();
		}
		// Requests the nearest destination list without a dialog.
		localSuggestionsGoodsListModelFetch.getSuggestionsDest(filter, null);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initView() {
		map = (ImageView) findViewById(R.id.map);
		// The map button is shown only for category "20" or "25"; this needs category_id to be set
		// already.
		if (category_id.equals("20") || category_id.equals("25")) {
			map.setVisibility (View.VISIBLE);
		} else {
			map.setVisibility(View.GONE);
		}

		filterPopup = (PopupButton) findViewById(R.id.filterPopup);

		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		// The progress view stays up until a response or an error changes it.
		progressLayout.showProgress();

		TextView reload = (TextView) findViewById(R.id.reload);
		// Reload repeats the current filtered request with a dialog.
		reload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getDataFromInternet(SweetAlertDialog
						.getSweetAlertDialog(LocalSuggestionsActivity.this));
			}
		});

		ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
		loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);

		listView = (ListView) findViewById(R.id.listView);

	}

	private void initListener() {
		final MaterialHeader header = new MaterialHeader(this);
		// The pull header takes its colours from R.array.google_colors and gets 15 dp of top
		// padding and 10 dp of bottom padding.
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
		header.setPadding(0, DensityUtils.dp2px(this, 15), 0,
				DensityUtils.dp2px(this, 10));
		header.setPtrFrameLayout(ptrFrame);

		ptrFrame.setLastUpdateTimeRelateObject(this);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		// The refresh animation is given a minimum time of 1000.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setPinContent(true);

		ptrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				// Checks listView rather than the content passed in, so pulling starts a refresh
				// only when the list is scrolled to the top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						listView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Reloads without a dialog, because the pull header already shows progress.
				getDataFromInternet(null);
			}
		});

		// load more container
		loadMore.useDefaultFooter();
		loadMore.setLoadMoreHandler(new LoadMoreHandler() {
			@Override
			public void onLoadMore(LoadMoreContainer loadMoreContainer) {
				getDataFromInternetMore();
			}
		});

		map.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the current destination, coordinates and category to SearchNearbyActivity
				// with request code 1000.
				SearchNearbyActivity.startActivityForResult(
						LocalSuggestionsActivity.this, 1000, dest_id,
						dest_name, longitude, latitude, category_id);
			}
		});

	}

	private void initActionBar() {
		((TextView) findViewById(R.id.title)).setText("当地推荐");
		findViewById(R.id.logoLayout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	private void initIntent() {
		// Fills the location fields from the extras written by startActivityForResult.
		Intent intent = getIntent();
		if (intent != null) {
			longitude = intent.getStringExtra("longitude");
			latitude = intent.getStringExtra("latitude");
			dest_id = intent.getStringExtra("dest_id");
			dest_name = intent.getStringExtra("dest_name");
			category_id = intent.getStringExtra("category_id");

			destPopup = (PopupButton) findViewById(R.id.destPopup);
			typePopup = (PopupButton) findViewById(R.id.typePopup);

			// If either coordinate is blank, nothing below runs: the filter keeps its constructed
			// values and the popup texts are not set.
			if (StringUtils.isBlank(longitude) || StringUtils.isBlank(latitude)) {
				return;
			}

			// 设置搜索条件
			filter.clear(); // 初始化filter
			filter.category_id = category_id;

			// 设置ID
			filter.dest_id = dest_id;
			// 设置经度
			filter.longitude = longitude;
			// 设置纬度
			filter.latitude = latitude;

			// 设置目的地
			destPopup.setText(dest_name);

			// Sets the category label for the known ids; any other id leaves typePopup's text
			// unchanged.
			switch (category_id) {
			case "20":
				typePopup.setText("当地玩乐");
				break;
			case "34":
				typePopup.setText("门票");
				break;
			case "25":
				typePopup.setText("酒店");
				break;
			case "37":
				typePopup.setText("接送机");
				break;
			case "672":
				typePopup.setText("度假村");
				break;
			case "569":
				typePopup.setText("WIFI通讯");
				break;
			case "405":
				typePopup.setText("保险");
				break;
			case "174":
				typePopup.setText("签证");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Runs after each suggestions response and updates the paging footer, then the list or the
	 * empty message.
	 */
	private void setProductListContent() {

		// more == 0 marks the last page, so the second argument is false and the footer stops
		// offering more.
		if (localSuggestionsGoodsListModelFetch.paginated.more == 0) {
			loadMore.loadMoreFinish(false, false);
		} else {
			loadMore.loadMoreFinish(false, true);
		}

		// An empty result shows the "没有结果" message in place of the list, even if an adapter
		// already exists.
		if (localSuggestionsGoodsListModelFetch.simplegoodsList.size() == 0) {
			progressLayout.showErrorText("没有结果");
		} else {
			// The adapter is built once on the fetch's simplegoodsList; later responses only call
			// notifyDataSetChanged on it.
			if (listAdapter == null) {
				listAdapter = new LocalSuggestionsProductListAdapter(this,
                        localSuggestionsGoodsListModelFetch.simplegoodsList);
				listView.setAdapter(listAdapter);
			} else {
				listAdapter.notifyDataSetChanged();
			}
			progressLayout.showContent();
		}

	}

	@Override
	public void OnMessageResponse(String requestUrl, JSONObject response,
			boolean isCache) throws JSONException {

		// Dispatches on the request URL because all three fetch objects report to this one method.
		if (requestUrl.equals(UrlConst.LOCAL_RECOMMEND)) {
			// Ends any pull-to-refresh before updating the content.
			ptrFrame.refreshComplete();
			setProductListContent();
		} else if (requestUrl.equals(UrlConst.CATEGORY)) {
			dealWithCategory();
		} else if (requestUrl.equals(UrlConst.NEAREST_DEST)) {
			dealWithNearestDest();
		}

	}

	/**
	 * Runs on the main thread because it updates views; it replaces destination, category,
	 * coordinates and name from the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void LocalSuggestuibsBeanEuseb(LocalSuggestuibsBean localSuggestuibsBean) {
		filter.dest_id = localSuggestuibsBean.getDest_id();
		filter.category_id = localSuggestuibsBean.getCategory_id();
		filter.latitude = localSuggestuibsBean.getLatitude();
		filter.longitude = localSuggestuibsBean.getLongitude();
		dest_id = filter.dest_id;
		category_id = filter.category_id;
		latitude = filter.latitude;
		longitude = filter.longitude;
		dest_name = localSuggestuibsBean.getName();
		// Price and distance limits are both cleared, so the reload below is unfiltered by them.
		filter.price = "";
		filter.distance = "";
		destPopup.setText(localSuggestuibsBean.getName());
		// Same id-to-label mapping as initIntent; unknown ids leave the label unchanged.
		switch (localSuggestuibsBean.getCategory_id()) {
			case "20":
				typePopup.setText("当地玩乐");
				break;
			case "34":
				typePopup.setText("门票");
				break;
			case "25":
				typePopup.setText("酒店");
				break;
			case "37":
				typePopup.setText("接送机");
				break;
			case "672":
				typePopup.setText("度假村");
				break;
			case "569":
				typePopup.setText("WIFI通讯");
				break;
			case "405":
				typePopup.setText("保险");
				break;
			case "174":
				typePopup.setText("签证");
				break;
			default:
				break;
		}
		getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
	}


	/**
	 * Reads the name of each entry in nearestDestList, then makes destPopup open
	 * SwitchLocationNewActivity with request code 10000 and the argument "4966".
	 */
	private void dealWithNearestDest() {
		ArrayList<String> list = new ArrayList<>();
		for (NEAREST_DEST item : localSuggestionsGoodsListModelFetch.nearestDestList) {
			list.add(item.catName);
		}

		destPopup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SwitchLocationNewActivity.startActivityForResult(
						LocalSuggestionsActivity.this, 10000, "4966");
			}
		});
	}

	private void dealWithCategory() {

		// Does nothing while the category singleton is empty, which lets initModelFetch call it
		// before the category response arrives.
		if (!CATEGORYLIST.getInstance().isNull()) {
			ArrayList<String> list = new ArrayList<>();
			for (CATEGORY item : CATEGORYLIST.getInstance().categoryArrayList) {
				list.add(item.name);
			}
			View typeView = setTypeView(list);
			typePopup.setPopupView(typeView);

		}
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) throws JSONException {
		// Ends both a pull-to-refresh and a pending page load, with code 404 and the message
		// "网络出错".
		ptrFrame.refreshFailed();
		loadMore.loadMoreError(404, "网络出错");

		// The network error view replaces the page only while results are not yet shown, so
		// earlier results stay visible.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the EventBus registration made in onCreate so the event subscriber is no longer
		// called.
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}

}
