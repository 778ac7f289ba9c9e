/*
 * Lets the user pick a city and hands it back to the calling activity as a result with code 1001.
 * onCreate registers this screen as a listener on the shared SwitchLocationModel and as an
 * EventBus subscriber, then starts the location service. It builds the list at once if the model
 * already holds cities, or else requests them and builds it in OnMessageResponse. A header shows
 * the current location and recommended cities, a side bar jumps to letter sections, and the search
 * box filters the list. Every pick goes through conmit, which refuses ids the caller listed in
 * destIds.
 */
package com.lordavex.android.activity.instrument;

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

import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.FlowLayout;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.community.SortAdapter;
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

public class LocationActivity extends BaseActivity implements BusinessResponse {
	private TextView dialog;
	private SortAdapter adapter;
	EditText mSearchView;
	private ListView sortListView;
	private SideBar sideBar;
	/**
	 * Sorted copy of the model's city list, used as the unfiltered source by filterData; null
	 * until initListViews runs.
	 */
	private List<CITY> SourceDateList;
	private View viewTitle;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	/**
	 * Ids the caller passed that may not be picked again; null when launched by the two-argument
	 * starter, so nothing is excluded.
	 */
	private ArrayList<String> destIds;
	private ProgressLayout progressLayout;

	/**
	 * These four values are filled by onEventMainThread and returned when the header location row
	 * is tapped.
	 */
	private String mLocationServiceDestName;
	private String mLocationServiceDestId;
	private String mLocationServiceLatitude;
	private String mLocationServiceLongitude;

	private LinearLayout mLocalTitleRootLayout;
	private TextView mLocalTitle;

	/**
	 * Set by filterData; the side bar and item click handlers read it to decide whether list
	 * positions include the header row.
	 */
	private boolean stateTitle = true;
	private FlowLayout hotKeywordLayout;

	/**
	 * When true, the next matching LocationEvent still stores its values but leaves the header
	 * title unchanged, and the flag is cleared.
	 */
	private boolean isManualSwitchLocationEvent = false;

	/**
	 * The caller receives result code 1001 with the chosen city, unless the pick matches one of
	 * destIds.
	 */
	public static void startActivityForResult(Activity activity, int requestCode, ArrayList<String> destIds) {
		Intent intent = new Intent(activity, LocationActivity.class);
		intent.putStringArrayListExtra("destIds", destIds);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, LocationActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initIntent();
		initModel();
		setupViews();
		// Both this subscription and the model listener added in initModel are removed in
		// onDestroy.
		EventBus.getDefault().register(this);
		ServiceTool.startLocationService(this);
		// The model is a shared instance, so a city list loaded earlier is reused; otherwise
		// OnMessageResponse calls setData once the list arrives.
		if (SwitchLocationModel.getInstance(this).allNormalCityList.size() > 0) {
			setData();
		} else {
			getDataFromInternet();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		SwitchLocationModel.getInstance(this).removeResponseListener(this);
	}

	private void initIntent() {
		destIds = getIntent().getStringArrayListExtra("destIds");
	}

	private void initModel() {
		SwitchLocationModel.getInstance(this).addResponseListener(this);
	}

	private void setupViews() {
		setContentView(R.layout.activity_switch_location_new);
		mSearchView = (EditText) findViewById(R.id.search_view);
		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		sortListView = (ListView) findViewById(R.id.country_lvcountry);

		// The header is attached here and later removed and re-added by filterData as the search
		// text changes.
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
				LocationActivity.this.finish();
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
				// Taps are ignored while the title still equals this placeholder text; after that,
				// the values last stored by onEventMainThread are returned.
				if (!StringUtils.equals(mLocalTitle.getText().toString(), "定位中...")) {
					conmit(mLocationServiceDestName, mLocationServiceDestId, mLocationServiceLatitude,
							mLocationServiceLongitude);
				}
			}
		});

		// The spinner stays until setData shows the content or OnNetWorkError shows the error
		// view, whose reload button calls getDataFromInternet again.
		progressLayout.showProgress();
	}

	private void getDataFromInternet() {
		SwitchLocationModel.getInstance(this).getCityData("1");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// filterData returns early until initListViews has set SourceDateList and adapter, so
		// early edits are harmless.
		mSearchView.addTextChangedListener(filterTextWatcher);
		super.onPostCreate(savedInstanceState);
	}

	private void setListAdaptor() {
	}

	/**
	 * Linear search of the model's list by cn_name, null-aware, returning the first match or -1;
	 * with names A, B, C, searching B gives 1.
	 */
	private int findCityObjectIndex(String s) {
		int count = SwitchLocationModel.getInstance(this).allNormalCityList.size();
		if (s != null) {
			for (int i = 0; i < count; i++) {
				if (s.equals(SwitchLocationModel.getInstance(this).allNormalCityList.get(i).cn_name)) {
					return i;
				}
			}
		} else {
			for (int i = 0; i < count; i++) {
				if (SwitchLocationModel.getInstance(this).allNormalCityList.get(i).cn_name == null) {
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
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// This entry scrolls to the top; for letters, a section at adapter index 5 becomes
				// list position 6 while the header is shown, and -1 means no such section.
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
				// With the header shown, tapping position 3 picks adapter item 2; position 0 is
				// the header and fails the position - 1 >= 0 check.
				if ((position >= adapter.getCount()) && (!stateTitle)) {
					return;
				}
				// while the header view is shown, list positions are shifted by one
				if (stateTitle) {
					if ((position - 1) >= 0 && position <= adapter.getCount()) {
						CITY city = (CITY) adapter.getItem(position - 1);
						conmit(city.cn_name, city.cid, city.latitude, city.longitude);
					}
				} else {
					if (position < adapter.getCount()) {
						CITY city = (CITY) adapter.getItem(position);
						conmit(city.cn_name, city.cid, city.latitude, city.longitude);
					}
				}
			}
		});
		// filledData builds new CITY objects, so sorting this list leaves the model's list order
		// untouched.
		SourceDateList = filledData(SwitchLocationModel.getInstance(this).allNormalCityList);
		Collections.sort(SourceDateList, pinyinComparator);
		adapter = new SortAdapter(this, SourceDateList);
		sortListView.setAdapter(adapter);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isDataFromCache) throws JSONException {
		// The model is shared, so only the city list URL is handled here and other responses are
		// ignored.
		if (url.equals(UrlConst.CITY_LIST)) {
			setData();
			return;
		}
	}

	@Override
	public void OnNetWorkError(int errorno, Header[] header, Throwable error, JSONObject response) throws JSONException {
		// An error after the list is shown keeps the list rather than replacing it with the error
		// view.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}
	}

	private void setHotKeywordView() {
		// removeAllViews keeps chips from piling up when setData runs again after a reload; with
		// no recommended cities the layout is left unchanged.
		if (hotKeywordLayout != null && SwitchLocationModel.getInstance(this).recommentCityList.size() > 0) {
			hotKeywordLayout.removeAllViews();
			LayoutInflater mInflater = getLayoutInflater();
			for (int i = 0; i < SwitchLocationModel.getInstance(this).recommentCityList.size(); i++) {
				final CITY item = SwitchLocationModel.getInstance(this).recommentCityList.get(i);
				TextView mTextView = (TextView) mInflater.inflate(R.layout.hot_keyword_cell, null);
				mTextView.setText(item.cn_name);
				mTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						conmit(item.cn_name, item.cid, item.latitude, item.longitude);
					}
				});
				hotKeywordLayout.addView(mTextView);
			}
		}
	}

	public void onEventMainThread(final LocationEvent event) {
		// Only events of this type update the stored location; other LocationEvent types are
		// ignored.
		if (event != null && StringUtils.equals(event.getType(), "CityManualChangeEvent")) {
			this.mLocationServiceDestName = event.getCnName();
			this.mLocationServiceDestId = event.getCurrentId();
			this.mLocationServiceLongitude = event.getLongitude();
			this.mLocationServiceLatitude = event.getLatitude();
			if (!isManualSwitchLocationEvent) {
				mLocalTitle.setText(this.mLocationServiceDestName);
			} else {
				isManualSwitchLocationEvent = false;
			}
		}
	}

	/**
	 * Copies each city's fields and sets sortLetters to the upper-cased first character of
	 * getSelling's result for the name, or "#" when that is not A to Z.
	 */
	private List<CITY> filledData(ArrayList<CITY> date) {
		List<CITY> mSortList = new ArrayList<CITY>();
		for (int i = 0; i < date.size(); i++) {
			CITY sortModel = new CITY();
			sortModel.cn_name = date.get(i).cn_name;
			sortModel.cid = date.get(i).cid;
			sortModel.en_name = date.get(i).en_name;
			sortModel.longitude = date.get(i).longitude;
			sortModel.latitude = date.get(i).latitude;
			sortModel.parent_name = date.get(i).parent_name;
			String pinyin = characterParser.getSelling(date.get(i).cn_name);
			// For a result of "beijing", sortString is "B"; for one starting with a digit, the
			// city goes under "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();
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
	 * Every edit re-runs filterData with the full current text.
	 */
	private TextWatcher filterTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			String filterStr = s.toString();
			filterData(filterStr);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	/**
	 * Compares strings by their StringUtils.chineseToPinyin forms, ignoring case.
	 */
	public class SortIgnoreCase implements Comparator<String> {
		@Override
		public int compare(String o1, String o2) {
			String sortOne = StringUtils.chineseToPinyin(o1);
			String sortTwo = StringUtils.chineseToPinyin(o2);
			return sortOne.compareToIgnoreCase(sortTwo);
		}
	}

	private void filterData(String filterStr) {
		if (SourceDateList == null || adapter == null) {
			return;
		}
		List<CITY> filterDateList = new ArrayList<CITY>();
		// An empty query restores the full list and the header; stateTitle must follow the header
		// so click and side bar positions stay aligned.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
			sortListView.addHeaderView(viewTitle);
			stateTitle = true;
		} else {
			filterDateList.clear();
			for (CITY sortModel : SourceDateList) {
				String name = sortModel.cn_name;
				// A city matches when its name contains the query or getSelling's result for the
				// name starts with it; for example, the query "be" matches a result of "beijing".
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
			// Without the header, list positions equal adapter positions.
			sortListView.removeHeaderView(viewTitle);
			stateTitle = false;
		}
		// The full list is already sorted, and the filtered list keeps that order, so this sort
		// mainly keeps the rule explicit before the adapter refresh.
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result of 1001 for request 1000 is passed on to this screen's caller unchanged, unless
		// its destId is excluded.
		if (requestCode == 1000 && resultCode == 1001) {
			String destId = data.getExtras().getString("destId");
			if (!ifSelectDest(destId)) {
				setResult(1001, data);
				finish();
			}
		}
	}

	/**
	 * Packs the pick under the keys destName, destId, destLatitude and longitude and closes; an
	 * excluded id leaves the screen open with only a toast.
	 */
	private void conmit(String destName, String destId, String destLatitude, String longitude) {
		if (!ifSelectDest(destId)) {
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("destName", destName);
			bundle.putString("destId", destId);
			bundle.putString("destLatitude", destLatitude);
			bundle.putString("longitude", longitude);
			data.putExtras(bundle);
			setResult(1001, data);
			finish();
		}
	}

	/**
	 * Returns true and shows a toast when destId equals any entry in destIds, and returns false
	 * when destIds is null.
	 */
	private boolean ifSelectDest(String destId) {
		if (destIds != null) {
			for (int i = 0; i < destIds.size(); i++) {
				if (destIds.get(i).equals(destId)) {
					ToastUtils.show("已选择该地区!");
					return true;
				}
			}
		}
		return false;
	}
}
