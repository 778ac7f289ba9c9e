/*
 * Shows a city picker and returns the chosen city to the caller as result code 1001, with extras
 * destName, destId, destLatitude and longitude. The city data lives in the shared
 * SwitchLocationModel; if its list is empty, the screen asks the model to fetch it and builds
 * itself when OnMessageResponse reports CITY_LIST. The list has a header (current location and hot
 * cities) and a footer that opens a map page. Typing in the search box filters the list and
 * removes the header, which is tracked by stateTitle and shifts every row position by one.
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

import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.logger.Logger;
import com.framework.android.view.FlowLayout;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.shequ.WebViewMapActivity;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 切换城市
 */
public class PublishLocationNewActivity extends BaseActivity implements BusinessResponse {
    /**
     * Adapter for the rows on screen: sorted, and filtered while searching. It stays null until
     * initListViews runs, which filterData checks before using it.
     */
    private SortAdapter adapter;
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private CharacterParser characterParser;
    /**
     * Copy of the model's city list with sortLetters filled in, sorted by pinyin. Filtering always
     * starts from this full list.
     */
    private List<CITY> SourceDateList;
    private PinyinComparator pinyinComparator;
    private View viewTitle;
    private LinearLayout mLocalTitleRootLayout;
    private TextView mLocalTitle;
    private FlowLayout hotKeywordLayout;
    private View viewFoot;
    private ProgressLayout progressLayout;
    /**
     * True while viewTitle is attached as the list header. List row positions are then one higher
     * than adapter positions; filterData switches the flag.
     */
    private boolean stateTitle = true;
    /**
     * 定位所在城市id
     **/
    private String mLocationServiceDestId;
    /**
     * 定位所在城市名字
     **/
    private String mLocationServiceDestName;
    /**
     * 定位所在城市纬度
     **/
    private String mLocationServiceLatitude;
    /**
     * 定位所在城市经度坐标
     **/
    private String mLocationServiceLongitude;

    /**
     * The typed text drives filterData through filterTextWatcher and is also sent as the key
     * parameter of the map URL.
     */
    EditText mSearchView;

    /**
     * The caller's onActivityResult receives result code 1001 with the four dest extras when a
     * city is picked here or on the map page.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PublishLocationNewActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is registered before any fetch so that the model's response can reach this
        // activity, and setupViews runs before setData because setData fills those views.
        initModel();
        setupViews();
        // Registering before the location service starts means a LocationEvent posted after that
        // point reaches onEventMainThread.
        EventBus.getDefault().register(this);
        ServiceTool.startLocationService(this);
        Logger.i("\n\nPublishLocationNewActivity SwitchLocationModel.getInstance(this).allNormalCityList.size()=" + SwitchLocationModel.getInstance(this).allNormalCityList.size());
        // A city list already held by the model is shown at once; otherwise the progress view
        // stays up until the fetch answers.
        if (SwitchLocationModel.getInstance(this).allNormalCityList.size() > 0) {
            setData();
        } else {
            getDataFromInternet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register calls in onCreate and initModel, so no events or responses reach
        // the finished activity.
        EventBus.getDefault().unregister(this);
        SwitchLocationModel.getInstance(this).removeResponseListener(this);
    }

    /**
     * 初始化数据
     */
    private void initModel() {
        // Paired with removeResponseListener in onDestroy; the model is a shared instance, so this
        // activity must leave it when destroyed.
        SwitchLocationModel.getInstance(this).addResponseListener(this);
    }

    private void setupViews() {
        setContentView(R.layout.activity_switch_location_new);
        mSearchView = (EditText) findViewById(R.id.search_view);
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        sortListView = (ListView) findViewById(R.id.country_lvcountry);

        // The header holds the current-location row and the hot-city FlowLayout; both are added
        // here, before initListViews sets any adapter.
        viewTitle = getLayoutInflater().inflate(R.layout.layout_location_title, null);
        mLocalTitleRootLayout = (LinearLayout) viewTitle.findViewById(R.id.mLocalTitleRootLayout);
        mLocalTitle = (TextView) viewTitle.findViewById(R.id.mLocalTitle);
        hotKeywordLayout = (FlowLayout) viewTitle.findViewById(R.id.hot_keyword_layout);
        sortListView.addHeaderView(viewTitle);

        viewFoot = getLayoutInflater().inflate(R.layout.layout_location_foot, null);
        sortListView.addFooterView(viewFoot);

        dialog = (TextView) findViewById(R.id.dialog);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        sideBar.setTextView(dialog);
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retries the city fetch, for example after OnNetWorkError has shown the error view.
        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromInternet();
            }
        });
        mLocalTitleRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the title still reads "定位中..."; otherwise the location
                // fields last set by onEventMainThread are returned.
                if (!StringUtils.equals(mLocalTitle.getText().toString(), "定位中...")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("destName", mLocationServiceDestName);
                    bundle.putString("destId", mLocationServiceDestId);
                    bundle.putString("destLatitude", mLocationServiceLatitude);
                    // These are the same four keys used by the list and hot-city paths, and
                    // callers read these exact names.
                    bundle.putString("longitude", mLocationServiceLongitude);
                    intent.putExtras(bundle);
                    setResult(1001, intent);
                    finish();
                }
            }
        });

        viewFoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the map URL from GET_COMMUNITY_MAP and the current coordinates. A typed
                // key is URL-encoded and appended, so "a b" becomes "&key=a+b".
                String httpurl = UrlConst.getNewAbsoluteUrl(UrlConst.GET_COMMUNITY_MAP)
                        + "&longitude="
                        + mLocationServiceLongitude
                        + "&latitude="
                        + mLocationServiceLatitude;// 当前定位的经纬度
                String key = mSearchView.getText().toString();
                if (!TextUtils.isEmpty(key)) {
                    try {
                        // UTF-8 is a charset every Java platform must support, so the catch only
                        // satisfies the checked exception.
                        httpurl += "&key=" + URLEncoder.encode(key, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Request code 1000 is the one onActivityResult checks before forwarding the map
                // page's result.
                WebViewMapActivity.startActivityForResult(PublishLocationNewActivity.this, 1000, httpurl);
            }
        });


        // Progress stays visible until setData calls showContent or OnNetWorkError shows the
        // network error view.
        progressLayout.showProgress();
    }

    private void getDataFromInternet() {
        // The answer arrives asynchronously through OnMessageResponse or OnNetWorkError.
        SwitchLocationModel.getInstance(this).getCityData("1");
    }

    /**
     * The watcher is attached after onCreate, onStart and onRestoreInstanceState have run, so text
     * restored into the box does not trigger a filter pass.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // 根据输入框输入值的改变来过滤搜索
        mSearchView.addTextChangedListener(filterTextWatcher);
        super.onPostCreate(savedInstanceState);
    }

    private void setListAdaptor() {
    }


    /**
     * Linear scan of the model's list by cn_name. A null name matches the first city whose cn_name
     * is null, and -1 means no match.
     */
    private int findCityObjectIndex(String cityName) {
        int size = SwitchLocationModel.getInstance(this).allNormalCityList.size();
        int i;
        if (cityName != null) {
            for (i = 0; i < size; i++) {
                if (cityName.equals(SwitchLocationModel.getInstance(this).allNormalCityList.get(i).cn_name)) {
                    return i;
                }
            }
        } else {
            for (i = 0; i < size; i++) {
                //查找name字段为null的城市对象
                if (null == SwitchLocationModel.getInstance(this).allNormalCityList.get(i).cn_name) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Hot cities first, then the list, then content replaces the progress view.
     */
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
                    // The "热门" index entry jumps to row 0, the header holding the hot cities.
                    sortListView.setSelection(0);

                } else {
                    // The adapter gives an adapter index, which is shifted by one while the header
                    // is attached. For example, if the first "B" city is at index 3, the list
                    // scrolls to row 4 with the header and to row 3 while filtering.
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
                // With the header, list position p is adapter item p-1; position 0 is the header,
                // whose own row handles its clicks. For example, with 10 cities and the header
                // shown, positions 1 to 10 pick items 0 to 9, and 11 is the footer, which fails
                // position <= count. Without the header the footer sits at position count and
                // fails position < count.
                if (position < adapter.getCount() || stateTitle) {
                    // 如果是模糊匹配，移除了标题，所以下标是从0开始
                    if (stateTitle) {
                        if (position - 1 < 0) {
                            // 如果是定位的点击，定位之前返回
                        } else if (position <= adapter.getCount()) {
                            CITY city = (CITY) adapter.getItem(position - 1);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("destName", city.cn_name);
                            bundle.putString("destId", city.cid);
                            bundle.putString("destLatitude", city.latitude);
                            bundle.putString("longitude", city.longitude);
                            intent.putExtras(bundle);
                            setResult(1001, intent);
                            finish();
                        }
                    } else if (position < adapter.getCount()) {
                        CITY city = (CITY) adapter.getItem(position);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("destName", city.cn_name);
                        bundle.putString("destId", city.cid);
                        bundle.putString("destLatitude", city.latitude);
                        bundle.putString("longitude", city.longitude);
                        intent.putExtras(bundle);
                        setResult(1001, intent);
                        finish();
                    }
                }

            }
        });

        // Copies each city into a new CITY object so sortLetters can be set without changing the
        // model's objects.
        SourceDateList = filledData(SwitchLocationModel.getInstance(this).allNormalCityList);

        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(this, SourceDateList);
        sortListView.setAdapter(adapter);


    }

    /**
     * Orders two strings by their pinyin, ignoring case.
     */
    public class SortIgnoreCase implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {

            return StringUtils.chineseToPinyin(str1).compareToIgnoreCase(StringUtils.chineseToPinyin(str2));
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // The model is shared, so responses for other URLs can arrive here; only CITY_LIST
        // rebuilds the screen.
        if (url.equals(UrlConst.CITY_LIST)) {
            Logger.i("\nPublishLocationNewActivity OnMessageResponse");
            setData();
        }

    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers,
                               Throwable error, JSONObject jo) throws JSONException {
        // A list already on screen stays visible; the error view only replaces the progress state.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    /**********************************
     * set hot keyword view
     ***********************************/
    private void setHotKeywordView() {
        // Each recommended city becomes a tappable TextView that returns that city directly. Old
        // chips are removed first so the chips are not duplicated if setData runs again.
        if (hotKeywordLayout != null) {
            if (SwitchLocationModel.getInstance(this).recommentCityList.size() > 0) {
                hotKeywordLayout.removeAllViews();
                LayoutInflater inflater = getLayoutInflater();
                for (int i = 0; i < SwitchLocationModel.getInstance(this).recommentCityList.size(); i++) {
                    final CITY item = SwitchLocationModel.getInstance(this).recommentCityList.get(i);
                    TextView mTextView = (TextView) inflater.inflate(R.layout.hot_keyword_cell, null);
                    mTextView.setText(item.cn_name);
                    mTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("destName", item.cn_name);
                            bundle.putString("destId", item.cid);
                            bundle.putString("destLatitude", item.latitude);
                            bundle.putString("longitude", item.longitude);
                            intent.putExtras(bundle);
                            setResult(1001, intent);
                            finish();
                        }
                    });
                    hotKeywordLayout.addView(mTextView);
                }
            }
        }
    }

    /**
     * EventBus calls this method on the main thread because of its name. Only
     * "CityManualChangeEvent" events are used: the four location fields are always updated, and
     * the title is updated unless isManualSwitchLocationEvent is set, which is then cleared.
     */
    public void onEventMainThread(LocationEvent event) {
        if (event != null) {
            if (StringUtils.equals(event.getType(), "CityManualChangeEvent")) {
                mLocationServiceDestName = event.getCnName();
                mLocationServiceDestId = event.getCurrentId();
                mLocationServiceLongitude = event.getLongitude();
                mLocationServiceLatitude = event.getLatitude();
                if (!isManualSwitchLocationEvent) {
                    mLocalTitle.setText(mLocationServiceDestName);
                } else {
                    isManualSwitchLocationEvent = false;
                }
            }
        }

    }

    /**
     * sortLetters is the upper-cased first letter of the name's pinyin if it is A to Z, otherwise
     * "#". For example, pinyin "beijing" gives "B".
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
        // Typing before the list has been built does nothing.
        if (SourceDateList == null || adapter == null) {
            return;
        }
        List<CITY> filterDateList = new ArrayList<CITY>();

        if (TextUtils.isEmpty(filterStr)) {
            // The full list itself is reused, so the sort below re-sorts SourceDateList in place.
            filterDateList = SourceDateList;

            if (!stateTitle) {
                // The adapter is detached before addHeaderView and set again afterwards, because
                // on older Android versions a header must be added before setAdapter.
                sortListView.setAdapter(null);
                sortListView.addHeaderView(viewTitle);
                sortListView.setAdapter(adapter);
            }

            stateTitle = true;
        } else {
            filterDateList.clear();
            for (CITY sortModel : SourceDateList) {
                String name = sortModel.cn_name;
                // A city matches if its name contains the text anywhere or its pinyin starts with
                // the text.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
            // Removing the header makes list positions equal adapter positions, which onItemClick
            // and the side bar rely on through stateTitle.
            sortListView.removeHeaderView(viewTitle);

            stateTitle = false;
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    /**
     * Only afterTextChanged acts; each edit re-filters from the full source list.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            filterData(str);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    /**
     * When true, the next CityManualChangeEvent stores the location without changing the title,
     * and the flag is reset.
     */
    private boolean isManualSwitchLocationEvent = false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the map page returns 1001, its data intent is passed unchanged to this activity's
        // caller.
        if (requestCode == 1000 && resultCode == 1001) {
            setResult(1001, data);
            finish();
        }
    }
}
