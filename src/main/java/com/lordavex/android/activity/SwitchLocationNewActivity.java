/*
 * Presents a city picker backed by the SwitchLocationModel singleton, using its cached city list
 * or requesting it and building the views when OnMessageResponse reports the city list. The list
 * has a header with the located city and hot-city chips, sorts entries by pinyin, scrolls by
 * sidebar letter and is filtered by the search box. Tapping the located row, a chip or a list
 * entry opens a confirmation dialog. What confirmation does depends on resort_id: it opens
 * LocalSuggestionsActivity, posts a bean and finishes, or stores the city in preferences and
 * broadcasts a LocationEvent. stateTitle records whether the header is attached, which shifts list
 * positions by one, and isManualSwitchLocationEvent keeps this activity's own broadcast from
 * overwriting the location title.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.FlowLayout;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.community.SortAdapter;
import com.lordavex.android.bean.LocalSuggestuibsBean;
import com.lordavex.android.bean.MeetBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.CITY;
import com.lordavex.android.model.LocationEvent;
import com.lordavex.android.modelfetch.SwitchLocationModel;
import com.lordavex.android.tool.CharacterParser;
import com.lordavex.android.tool.ServiceTool;
import com.lordavex.android.tool.community.PinyinComparator;
import com.lordavex.android.tool.community.SideBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SwitchLocationNewActivity extends BaseActivity implements BusinessResponse {
	EditText mSearchView;
	private ProgressLayout progressLayout;

	/* 当前定位位置数据 */
	private TextView mLocalTitle;
	private LinearLayout mLocalTitleRootLayout;
	/**
	 * Filled by onEventMainThread from "CityManualChangeEvent" events and passed to showDialog
	 * when the location row is tapped.
	 */
	private String mLocationServiceDestId, mLocationServiceDestName, mLocationServiceLongitude, mLocationServiceLatitude,
			mLocationServiceNavigateUrl;

	/* 热门关键词 */
	private FlowLayout hotKeywordLayout;

	/* 列表是否带有头部视图 */
	private boolean stateTitle = true;

	/**
	 * Read from the launching intent; it picks the branch taken when a city is confirmed.
	 */
	private String resort_id;

	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private View viewTitle;
	private CharacterParser characterParser;
	/**
	 * Full sorted copy of the model's cities; filterData always filters from it, never from the
	 * shown list.
	 */
	private List<CITY> SourceDateList;

	/* 根据拼音来排列ListView里面的数据类 */
	private PinyinComparator pinyinComparator;

	/**
	 * resort_id must be non-null, because the confirm handler calls equals on it.
	 */
	public static void startActivityForResult(Activity context, int requestCode, String resort_id) {
		Intent intent = new Intent(context, SwitchLocationNewActivity.class);
		intent.putExtra("resort_id", resort_id);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initModel();
		setupViews();
		// Registered before the location service is started, so this activity is subscribed when
		// that service's LocationEvents are posted.
		EventBus.getDefault().register(this);
		ServiceTool.startLocationService(SwitchLocationNewActivity.this);
		resort_id = getIntent().getStringExtra("resort_id");
		// Cached cities are shown at once; otherwise setData runs later from OnMessageResponse,
		// and the progress view stays up until then.
		if (SwitchLocationModel.getInstance(SwitchLocationNewActivity.this).normalCityList.size() > 0) {
			setData();
		} else
			getDataFromInternet();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registrations made in onCreate and initModel.
		EventBus.getDefault().unregister(this);
		SwitchLocationModel.getInstance(SwitchLocationNewActivity.this).removeResponseListener(this);
	}

	private void initModel() {
		// Registered before any getCityData call, so the response of the first request reaches
		// OnMessageResponse.
		SwitchLocationModel.getInstance(SwitchLocationNewActivity.this).addResponseListener(this);
	}

	private void setupViews() {
		setContentView(R.layout.activity_switch_location_new);
		mSearchView = (EditText) findViewById(R.id.search_view);
		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		// Inflated once and kept in viewTitle so that filterData can remove and re-add the same
		// header view.
		viewTitle = getLayoutInflater().inflate(R.layout.layout_location_title, null);
		mLocalTitleRootLayout = (LinearLayout) viewTitle.findViewById(R.id.mLocalTitleRootLayout);
		mLocalTitle = (TextView) viewTitle.findViewById(R.id.mLocalTitle);
		hotKeywordLayout = (FlowLayout) viewTitle.findViewById(R.id.hot_keyword_layout);
		sortListView.addHeaderView(viewTitle);

		dialog = (TextView) findViewById(R.id.dialog);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		sideBar.setTextView(dialog);
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDataFromInternet();
			}
		});
		mLocalTitleRootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while the title still equals this fixed string; otherwise the
				// fields stored from the last location event are offered.
				if (!StringUtils.equals(mLocalTitle.getText().toString(), "定位中...")) {
					showDialog(mLocationServiceDestName, mLocationServiceDestId, mLocationServiceLongitude,
							mLocationServiceLatitude, mLocationServiceNavigateUrl);
				}
			}
		});
		// The progress view stays until setData calls showContent or OnNetWorkError shows the
		// error view.
		progressLayout.showProgress();
	}

	private void getDataFromInternet() {
		SwitchLocationModel.getInstance(SwitchLocationNewActivity.this).getCityData();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		mSearchView.addTextChangedListener(filterTextWatcher);
		super.onPostCreate(savedInstanceState);
	}

	private void setListAdaptor() {
	}

	/**
	 * Find the index of the CITY object with the cityName
	 * 
	 * @return 返回搜索到名称的下标。 搜索不到，返回-1
	 */
	private int findCityObjectIndex(String cityName) {
		int cityCount = SwitchLocationModel.getInstance(SwitchLocationNewActivity.this).normalCityList.size();

		int i = 0;
		if (cityName != null) {
			for (i = 0; i < cityCount; i++) {
				if (cityName.equals(SwitchLocationModel.getInstance(SwitchLocationNewActivity.this).normalCityList
						.get(i).cn_name)) {
					return i;
				}
			}
		} else {
			for (i = 0; i < cityCount; i++) {

				if (SwitchLocationModel.getInstance(SwitchLocationNewActivity.this).normalCityList.get(i).cn_name == null) {

					return i;
				}
			}
		}
		return -1;
	}

	private void setData() {
		setHotKeywordView();
		initListViews();
		progressLayout.showContent();
	}

	private void initListViews() {
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if (s.equals("热门")) {
					sortListView.setSelection(0);
				} else {
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						if (stateTitle) {
							sortListView.setSelection(position + 1);
						} else {
							sortListView.setSelection(position);
						}
					}
				}

			}
		});

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With the header attached, position 0 is the header, so tapping position 1 opens
				// adapter item 0. Without it, positions equal adapter indices, and the count check
				// bounds them.
				if (stateTitle) {
					if (((position - 1) >= 0)) {
						CITY city = (CITY) adapter.getItem(position - 1);
						showDialog(city.cn_name, city.cid, city.longitude, city.latitude, city.navigate_url);
					}
				} else {
					if (position < adapter.getCount()) {
						CITY city = (CITY) adapter.getItem(position);
						showDialog(city.cn_name, city.cid, city.longitude, city.latitude, city.navigate_url);
					}
				}
			}
		});

		// filledData builds new CITY objects, so sorting and filtering never reorder the model's
		// normalCityList.
		SourceDateList = filledData(SwitchLocationModel.getInstance(SwitchLocationNewActivity.this).normalCityList);

		Collections.sort(SourceDateList, pinyinComparator);
		adapter = new SortAdapter(SwitchLocationNewActivity.this, SourceDateList);

		sortListView.setAdapter(adapter);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCacheData) throws JSONException {
		// Only the city-list URL refreshes the views; cached and fresh responses both rebuild the
		// chips and the adapter.
		if (url.equals(UrlConst.CITY_LIST)) {
			setData();
		}
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			throws JSONException {
		// The error view is only used before content has been shown; a later failure leaves the
		// list visible.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}
	}

	private void setHotKeywordView() {
		if (hotKeywordLayout != null
				&& SwitchLocationModel.getInstance(SwitchLocationNewActivity.this).recommentCityList.size() > 0) {
			// Old chips are removed first, so calling setData again does not duplicate them.
			hotKeywordLayout.removeAllViews();
			LayoutInflater layoutInflater = getLayoutInflater();
			for (int i = 0; i < SwitchLocationModel.getInstance(SwitchLocationNewActivity.this).recommentCityList
					.size(); i++) {
				final CITY item = SwitchLocationModel.getInstance(SwitchLocationNewActivity.this).recommentCityList
						.get(i);
				final TextView mTextView = (TextView) layoutInflater.inflate(R.layout.hot_keyword_cell, null);
				mTextView.setText(item.cn_name);
				mTextView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String longitude = item.longitude;
						String latitude = item.latitude;
						String cityId = item.cid;
						showDialog(item.cn_name, cityId, longitude, latitude, item.navigate_url);
					}
				});
				hotKeywordLayout.addView(mTextView);
			}
		}
	}

	private void showDialog(final String destName, final String destId, final String longitude, final String latitude,
			final String navigate_url) {

		// Builds the confirmation dialog naming destName; cancel only dismisses it.
		SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(SwitchLocationNewActivity.this,
				5).setCustomImage(R.drawable.beer1).setTitleText("小七提示")
				.setContentText("是否穿越到" + destName + "？").setCancelText("不要").setConfirmText("是的").showCancelButton(true)
				.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismissWithAnimation();
					}
				}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					// 点击事件 是的
					public void onClick(SweetAlertDialog sDialog) {
						/* 存资源位首位数据 */
						String mSwitchLocationStringSaveDestName = PreferencesUtils
								.getString("SwitchLocationStringSaveDestName");
						if (StringUtils.isBlank(mSwitchLocationStringSaveDestName)) {
							PreferencesUtils.putString("SwitchLocationStringSaveDestName", destName);
							PreferencesUtils.putString(destName, longitude + "," + latitude + "," + destId + ","
									+ navigate_url);

						}

						// Routing: "999" opens LocalSuggestionsActivity with request 1000, whose
						// result is handled in onActivityResult. "4966" posts a
						// LocalSuggestuibsBean and finishes without writing preferences. Any other
						// value posts a MeetBean and calls setDestLocation. These posts use
						// org.greenrobot.eventbus, a separate bus from the de.greenrobot one this
						// activity subscribes to.
						if (TextUtils.isEmpty(navigate_url)) {
							if (resort_id.equals("999")) {
								LocalSuggestionsActivity.startActivityForResult(SwitchLocationNewActivity.this, 1000,
										destId, destName, longitude, latitude, "");
							} else if (resort_id.equals("4966")) {
								org.greenrobot.eventbus.EventBus.getDefault().post(
										new LocalSuggestuibsBean(destId, "20", latitude, longitude, "", "", destName));
								finish();
							} else {
								org.greenrobot.eventbus.EventBus.getDefault()
										.post(new MeetBean(destId, destName, longitude, latitude));
								setDestLocation(destName, destId, longitude, latitude, navigate_url);
							}

						} else {
							if (resort_id.equals("999")) {
								LocalSuggestionsActivity.startActivityForResult(SwitchLocationNewActivity.this, 1000,
										destId, destName, longitude, latitude, "");
							} else if (resort_id.equals("4966")) {
								org.greenrobot.eventbus.EventBus.getDefault().post(
										new LocalSuggestuibsBean(destId, "20", latitude, longitude, "", "", destName));
								finish();
							} else {
								org.greenrobot.eventbus.EventBus.getDefault()
										.post(new MeetBean(destId, destName, longitude, latitude));
								setDestLocation(destName, destId, longitude, latitude, navigate_url);
							}

						}
						sDialog.dismiss();

					}
				});
		mSweetAlertDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1000 returning result code 1001 is applied, and its extras must carry the
		// five destination keys read here.
		if (requestCode == 1000 && resultCode == 1001) {
			Bundle bundle = data.getExtras();
			setDestLocation(bundle.getString("destName"), bundle.getString("destId"), bundle.getString("longitude"),
					bundle.getString("latitude"), bundle.getString("navigate_url"));
		}
	}

	/**
	 * Writes the five "Current..." preference keys, posts a manual-change LocationEvent on the
	 * de.greenrobot bus and closes the screen.
	 */
	private void setDestLocation(String destName, String destId, String longitude, String latitude, String navigate_url) {
		PreferencesUtils.putString("CurrentLocalDestName", destName);
		PreferencesUtils.putString("CurrentLocalDestId", destId);
		PreferencesUtils.putString("CurrentLocationLongitude", longitude);
		PreferencesUtils.putString("CurrentLocationLatitude", latitude);
		PreferencesUtils.putString("CurrentNavigateUrl", navigate_url);

		// Set before posting because this activity is itself subscribed; the flag makes
		// onEventMainThread skip the title update for this one event.
		isManualSwitchLocationEvent = true;

		LocationEvent event = new LocationEvent("CityManualChangeEvent", destName, null, destId,
				null, longitude, latitude, navigate_url);
		EventBus.getDefault().post(event);

		finish();
	}

	private boolean isManualSwitchLocationEvent = false;

	public void onEventMainThread(LocationEvent event) {
		// Events from the location service and from setDestLocation share this type. The fields
		// are always updated, but the title is not, and one skip clears the flag.
		if (event != null && StringUtils.equals(event.getType(), "CityManualChangeEvent")) { // 从定位服务得到城市数据

			mLocationServiceDestName = event.getCnName();
			mLocationServiceDestId = event.getCurrentId();
			mLocationServiceLongitude = event.getLongitude();
			mLocationServiceLatitude = event.getLatitude();
			mLocationServiceNavigateUrl = event.getNavigate_url();

			if (!isManualSwitchLocationEvent) {
				mLocalTitle.setText(mLocationServiceDestName);
			} else {
				isManualSwitchLocationEvent = false;
			}
		}
	}

	/**
	 * Passes a city name to the Listener given at construction; sends reads city.cn_name, so city
	 * must be assigned before sends is called.
	 */
	public static class Data {
		private String destName;
		CITY city = null;
		public Listener mListener;

		public Data(Listener listener) {
			this.mListener = listener;
		}

		public String getDestName() {
			return destName;
		}

		public void setDestName(String destName) {
			this.destName = destName;
		}

		public void sends() {
			mListener.send(city.cn_name);
		}
	}

	public interface Listener {
		public void send(String data);
	}

	/**
	 * 过滤器
	 */
	private TextWatcher filterTextWatcher = new TextWatcher() {

		// Filtering runs after each edit; the watcher is attached in onPostCreate, once the views
		// exist.
		public void afterTextChanged(Editable s) {
			String str = s.toString();
			filterData(str);
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

	};

	// 为ListView填充数据
	private List<CITY> filledData(ArrayList<CITY> date) {
		// Copies each city's fields and sets sortLetters to the uppercased first letter of the
		// getSelling result, or "#" if it is not A–Z. For example, "beijing" gives "B", and a
		// leading digit gives "#".
		List<CITY> mSortList = new ArrayList<CITY>();

		for (int i = 0; i < date.size(); i++) {
			CITY sortModel = new CITY();
			sortModel.cn_name = date.get(i).cn_name;
			sortModel.cid = date.get(i).cid;
			sortModel.en_name = date.get(i).en_name;
			sortModel.longitude = date.get(i).longitude;
			sortModel.latitude = date.get(i).latitude;
			sortModel.parent_name = date.get(i).parent_name;
			sortModel.navigate_url = date.get(i).navigate_url;

			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(date.get(i).cn_name);
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.sortLetters = sortString.toUpperCase();
			} else {
				sortModel.sortLetters = "#";
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	private void filterData(String filterStr) {
		// Input typed before the list is built is ignored.
		if (SourceDateList == null || adapter == null) {
			return;
		}
		List<CITY> filterDateList = new ArrayList<CITY>();

		if (TextUtils.isEmpty(filterStr)) {
			// Empty text restores the full list and re-attaches the header; stateTitle is switched
			// with it, so sidebar and click offsets follow.
			filterDateList = SourceDateList;
			sortListView.addHeaderView(viewTitle);
			stateTitle = true;
		} else {
			filterDateList.clear();
			for (CITY sortModel : SourceDateList) {
				String name = sortModel.cn_name;
				// A city matches if its cn_name contains the text or its getSelling result starts
				// with it, case-sensitively; for example, "bei" matches a name whose result is
				// "beijing".
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
			sortListView.removeHeaderView(viewTitle);
			stateTitle = false;
		}
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	/**
	 * Orders strings by their chineseToPinyin forms, ignoring case.
	 */
	public class SortIgnoreCase implements Comparator<String> {
		public int compare(String o1, String o2) {
			return StringUtils.chineseToPinyin(o1).compareToIgnoreCase(StringUtils.chineseToPinyin(o2));
		}
	}

}
