/*
 * Lets the user pick one currency and hands it back to the calling activity as a result. onCreate
 * reads the already-held currencies from the intent, builds a fixed default entry, then asks
 * SelectCurrencyModelFetch for the full list. The fetch reports back through OnMessageResponse,
 * which builds header rows for recent picks stored with DataSupport above an alphabetically
 * sectioned list. A popup search box queries the fetch by name and shows the fetch's own result
 * list. A pick that is not already held ends the activity with result code 1001 and the currency's
 * id, names and icon as extras.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.litepal.crud.DataSupport;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.lordavex.android.R;
import com.lordavex.android.adapter.instrument.CurrencyLanguageAdapter;
import com.lordavex.android.adapter.instrument.SelectCurrencySearchAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.instrument.CurrencyBean;
import com.lordavex.android.model.instrument.CurrencyCache;
import com.lordavex.android.model.instrument.SelectedCurrencyCache;
import com.lordavex.android.modelfetch.instrument.SelectCurrencyModelFetch;
import com.lordavex.android.tool.CharacterParser;
import com.lordavex.android.tool.community.SideBar;
import com.lordavex.android.tool.instrument.CurrencyComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCurrencyActivity extends BaseActivity implements BusinessResponse {

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;
    @Bind(R.id.ivAddFriend)
    ImageView ivAddFriend;
    @Bind(R.id.viewZz)
    View viewZz;

    private CharacterParser characterParser;
    private CurrencyComparator currencyComparator;
    /**
     * Filled by initListView from the fetch's list and sorted with currencyComparator. List
     * positions past the header rows index into it.
     */
    private List<CurrencyBean> currencyBeans = new ArrayList<CurrencyBean>();
    private CurrencyLanguageAdapter adapter;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private SelectCurrencyModelFetch selectCurrencyModelFetch;
    /**
     * The fixed default currency built in initData. It becomes the first header row but is never
     * saved to the database.
     */
    private CurrencyBean bean;
    private List<CurrencyCache> currencyCacheList = new ArrayList<CurrencyCache>();// 已经选择的币种
    private List<View> headerViews = new ArrayList<View>();
    /**
     * Index 0 holds the default entry from bean, and the rest are database rows, higher id first.
     * Its size serves as the header count when list clicks are mapped.
     */
    private List<SelectedCurrencyCache> selectedCurrencys = new ArrayList<SelectedCurrencyCache>();

    private PopupWindow popupWindow1;
    private TextView tvState1;
    private SelectCurrencySearchAdapter searchAdapter;
    /**
     * Shared by the list and header icons. The default image shows while loading, for an empty URI
     * and on failure. Bitmaps are cached in memory and on disk as RGB_565, with corners rounded by
     * 4 dp.
     */
    private DisplayImageOptions option = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_image).showImageForEmptyUri(R.drawable.default_image)
            .showImageOnFail(R.drawable.default_image).cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(DensityUtils.dp2px(LordavexApplication.getContext(), 4))).build();

    /**
     * Callers must start the activity this way, because initIntent reads the currencyCacheList
     * extra from the bundle set here. The picked currency comes back to the caller under
     * requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode,
            ArrayList<CurrencyCache> currencyCacheList) {
        Intent intent = new Intent(activity, SelectCurrencyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("currencyCacheList", currencyCacheList);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_currency);
        ButterKnife.bind(this);

        // Order matters here. The fetch must exist before the request below. characterParser and
        // currencyComparator, set in initView, must be ready before the response reaches
        // filledData and the sort.
        initIntent();
        initData();
        initModelFetch();
        initView();
        initListener();

        // The response arrives later through OnMessageResponse. Until then adapter is null, which
        // the sidebar listener checks for.
        requestGetCurrencys(SweetAlertDialog.getSweetAlertDialog(this));

    }

    @OnClick({ R.id.logoLayout, R.id.ivAddFriend })
    public void onClick(View view) {
        // logoLayout closes without setting a result, and ivAddFriend opens the search popup.
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.ivAddFriend:
                showWindow();
                break;
        }
    }

    private void initModelFetch() {
        selectCurrencyModelFetch = new SelectCurrencyModelFetch(this);
        // Registering this activity routes each finished request to OnMessageResponse. onDestroy
        // removes it again.
        selectCurrencyModelFetch.addResponseListener(this);
    }

    private void initIntent() {
        // currencyCacheList may be null if the extra was absent; every reader below checks for
        // null.
        currencyCacheList = getIntent().getExtras().getParcelableArrayList("currencyCacheList");
    }

    private void initData() {
        bean = new CurrencyBean();
        bean.curId = "33";
        bean.curName = "人民币";
        bean.curEnName = "CNY";
        bean.icon = "http://res.travelapp.example/images/common/national_flag/CNY.png";
    }

    private void initView() {
        // The first entry is not a letter, and the listener treats it as a jump to the top. The
        // last entry "#" matches the section that filledData gives to names not starting with A–Z.
        sidrbar.b = new String[] { "常用", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
                "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
        sidrbar.invalidate();

        sidrbar.setTextView(dialog);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        currencyComparator = new CurrencyComparator();

    }

    private void initListener() {
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                // "常用" scrolls to position 0, the first header row. For a letter,
                // getPositionForSection gives an adapter position, and the header count is added
                // because ListView positions count headers first. With 7 headers and a section at
                // 10, the list jumps to 17. A result of -1 means no currency has that letter, and
                // nothing moves.
                if (s.equals("常用")) {
                    listView.setSelection(0);
                } else {

                    if (adapter == null) {
                        return;
                    }
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position + listView.getHeaderViewsCount());
                    }
                }

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions below selectedCurrencys.size() are treated as header rows. The rest
                // are shifted down by that size into currencyBeans; with 3 entries, position 5
                // maps to index 2.
                if (position < selectedCurrencys.size()) {// 常用的
                    setBack(convertCache(selectedCurrencys.get(position)));
                } else {// 其他列表
                    int index = position - selectedCurrencys.size();
                    // Only a currency that is not already held is stored as a recent pick. setBack
                    // then either returns it or, when it is held, shows a toast and stays.
                    if (!currencyBeans.get(index).isSelect) {
                        SelectedCurrencyCache cache = saveSelectedCurrency(position - selectedCurrencys.size());
                        if (cache != null) {
                            initHeaderView(cache);
                        }
                    }
                    setBack(currencyBeans.get(index));
                }
            }
        });

    }

    /**
     * 为ListView填充数据
     */
    private List<CurrencyBean> filledData(List<CurrencyBean> date) {
        // Returns a new list holding the same bean objects, which are changed in place. isSelect
        // is set when the id appears in currencyCacheList. sortLetters becomes the upper-cased
        // first character of getSelling's result if that is A–Z, and "#" otherwise.
        List<CurrencyBean> mSortList = new ArrayList<CurrencyBean>();

        for (int i = 0; i < date.size(); i++) {
            CurrencyBean languageBean = date.get(i);

            if (currencyCacheList != null)
                for (int j = 0; j < currencyCacheList.size(); j++) {
                    CurrencyCache cache = currencyCacheList.get(j);
                    if (cache.getCurId().equals(languageBean.curId)) {
                        languageBean.isSelect = true;
                    }
                }

            // 汉字转换成拼音
            String sortString = characterParser.getSelling(languageBean.curName).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                languageBean.sortLetters = sortString.toUpperCase();
            } else {
                languageBean.sortLetters = "#";
            }

            mSortList.add(languageBean);
        }
        return mSortList;

    }

    private void setBack(CurrencyBean bean) {
        // A held currency is refused with a toast and the activity stays open. Otherwise its four
        // fields go back as extras under result code 1001 and the activity finishes.
        if (bean.isSelect) {
            ToastUtils.show("该币种已选择");
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("curId", bean.curId);
            bundle.putString("curName", bean.curName);
            bundle.putString("curEnName", bean.curEnName);
            bundle.putString("icon", bean.icon);
            intent.putExtras(bundle);
            setResult(1001, intent);
            this.finish();
        }
    }

    /**
     * 显示popWindow
     */
    public void showWindow() {
        // The popup is built only once and reused on later opens, keeping its search text and
        // results.
        if (popupWindow1 == null) {
            initWindow();
        }

        // The popup is anchored below actionBar. viewZz is shown while it is open and hidden again
        // by the dismiss listener set in initWindow.
        popupWindow1.showAsDropDown(actionBar);

        // 控制popupwindow背景是否变亮
        viewZz.setVisibility(View.VISIBLE);
    }

    /**
     * 弹窗
     */
    private void initWindow() {

        if (popupWindow1 == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout popupWindowNoteDetail = (LinearLayout) layoutInflater
                    .inflate(R.layout.popup_window_select_currency, null);
            popupWindow1 = new PopupWindow(popupWindowNoteDetail, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            final ImageView clearButton = (ImageView) popupWindowNoteDetail.findViewById(R.id.clearButton);
            final EditText etSearch = (EditText) popupWindowNoteDetail.findViewById(R.id.etSearch);
            tvState1 = (TextView) popupWindowNoteDetail.findViewById(R.id.tvState);
            ListView listView = (ListView) popupWindowNoteDetail.findViewById(R.id.listView);
            // The adapter is given the fetch's currencyBeanListByName list itself. When the fetch
            // refills that list, notifyDataSetChanged in initSearchListView is enough to show the
            // new results.
            searchAdapter = new SelectCurrencySearchAdapter(this, selectCurrencyModelFetch.currencyBeanListByName);
            listView.setAdapter(searchAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CurrencyBean searchBean = selectCurrencyModelFetch.currencyBeanListByName.get(position);
                    // Marking a held result as selected makes setBack refuse it with a toast
                    // instead of returning it.
                    if (isHeld(searchBean.curId)) {
                        searchBean.isSelect = true;
                    }
                    setBack(searchBean);
                }
            });

            etSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A non-empty trimmed query sends one request per edit. An empty query sends
                    // nothing; it clears the shared result list and hides tvState1 and the clear
                    // button.
                    String str = etSearch.getText().toString().trim();
                    int len = str.length();
                    if (len > 0) {
                        clearButton.setVisibility(View.VISIBLE);

                        requestGetCurrencyByName(str);
                    } else {
                        tvState1.setVisibility(View.GONE);
                        selectCurrencyModelFetch.currencyBeanListByName.clear();
                        searchAdapter.notifyDataSetChanged();
                        clearButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting empty text fires onTextChanged, which takes the empty branch above.
                    etSearch.setText("");
                }
            });

            popupWindow1.setAnimationStyle(R.style.mypopwindow_anim_style);
            // 点击其他地方消失
            popupWindow1.setFocusable(true);
            // Being focusable and outside-touchable, with a background drawable set, lets a touch
            // outside the popup dismiss it.
            popupWindow1.setOutsideTouchable(true);
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewZz.setVisibility(View.GONE);

                }
            });
        }
    }
    
    /* ****************************** 网络请求************************************* */

    /**
     * 获取币种列表
     */
    private void requestGetCurrencys(SweetAlertDialog sweetAlertDialog) {
        // 获取币种列表
        selectCurrencyModelFetch.getCurrencys(sweetAlertDialog);

    }

    /**
     * 搜索币种
     */
    private void requestGetCurrencyByName(String name) {
        selectCurrencyModelFetch.getCurrencyByName(name);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Dispatches on the request URL. The full currency list builds the main list, and the name
        // search refreshes the popup results.
        if (url.equals(UrlConst.TOOLS_CURRENCY_GET_CURRENCYS)) {
            initListView();
        } else if (url.equals(UrlConst.TOOLS_CURRENCY_GET_CURRENCYS_BY_NAME)) {
            initSearchListView();
        }
    }

    @Override
    public void OnNetWorkError(int errorType, Header[] headers, Throwable error, JSONObject jo) throws JSONException {

    }
    
    /* ****************************** 功能函数************************************* */

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops later responses from reaching this finished activity.
        selectCurrencyModelFetch.removeResponseListener(this);

        // Dismisses an open popup so its window is not left attached after the activity is gone.
        if (popupWindow1 != null && popupWindow1.isShowing()) {
            popupWindow1.dismiss();
        }

    }

    /**
     * 初始化ListView
     */
    private void initListView() {

        // Loads all stored recent picks before the default entry is added. The comparator puts
        // higher ids first and treats a null entry or a zero id as equal to anything.
        selectedCurrencys = DataSupport.findAll(SelectedCurrencyCache.class);

        Collections.sort(selectedCurrencys, new Comparator<SelectedCurrencyCache>() {
            @Override
            public int compare(SelectedCurrencyCache lhs, SelectedCurrencyCache rhs) {
                if (null != lhs && null != rhs && lhs.getId() != 0 && rhs.getId() != 0)
                    return rhs.getId() - lhs.getId();
                return 0;
            }

        });

        // convertBean gives the default entry the current list size as its id, for example 4 when
        // four rows were loaded. It goes in at index 0 so it becomes the first header.
        selectedCurrencys.add(0, convertBean(bean));

        // Clearing headerViews first means initHeaderView sees an empty list for the first row, so
        // only that row shows the "常用" catalog label.
        headerViews.clear();
        for (SelectedCurrencyCache cache : selectedCurrencys) {
            View view = initHeaderView(cache);
            headerViews.add(view);
            listView.addHeaderView(view);
        }

        // 根据a-z进行排序源数据
        currencyBeans = filledData(selectCurrencyModelFetch.currencyBeanList);
        Collections.sort(currencyBeans, currencyComparator);

        adapter = new CurrencyLanguageAdapter(this, currencyBeans, option);
        listView.setAdapter(adapter);

    }
    
    /**
     * 初始化搜索ListView
     */
    private void initSearchListView() {
        searchAdapter.notifyDataSetChanged();
        // tvState1 becomes visible only when a search returned no currencies.
        if(selectCurrencyModelFetch.currencyBeanListByName.size()>0)
        {
            tvState1.setVisibility(View.GONE);
        }
        else
        {
            tvState1.setVisibility(View.VISIBLE);
        }
    }

    private CurrencyBean convertCache(SelectedCurrencyCache cache) {
        CurrencyBean bean = new CurrencyBean();
        bean.curEnName = cache.getCurEnName();
        bean.curId = cache.getCurId();
        bean.curName = cache.getCurName();
        bean.icon = cache.getIcon();
        // The selection flag is recomputed from currencyCacheList, so setBack refuses a recent
        // pick that is already held.
        bean.isSelect = isHeld(bean.curId);
        return bean;
    }

    /**
     * Scans the held list by curId. A null list means nothing is held.
     */
    private boolean isHeld(String curId) {
        if (currencyCacheList != null) {
            for (CurrencyCache c : currencyCacheList) {
                if (c.getCurId().equals(curId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private SelectedCurrencyCache convertBean(CurrencyBean bean) {
        SelectedCurrencyCache cache = new SelectedCurrencyCache();
        // The id is the list size at the time of the call. Later picks therefore get higher ids
        // and sort first when the list is next loaded.
        cache.setId(selectedCurrencys.size());
        cache.setCurId(bean.curId);
        cache.setCurEnName(bean.curEnName);
        cache.setCurName(bean.curName);
        cache.setIcon(bean.icon);
        return cache;
    }

    /**
     * 缓存已选择的币种
     */
    private SelectedCurrencyCache saveSelectedCurrency(int position) {
        // position is an index into currencyBeans, not a list position. The method returns null
        // when the currency is already among selectedCurrencys, so no duplicate row is stored.
        CurrencyBean bean = currencyBeans.get(position);
        SelectedCurrencyCache currencyCache = null;
        boolean isCache = false;
        if (bean != null && bean.curId != null) {
            for (SelectedCurrencyCache cache : selectedCurrencys) {
                if (cache.getCurId().equals(bean.curId)) {
                    isCache = true;
                    break;
                }
            }
        }
        if (!isCache) {

            currencyCache = convertBean(bean);
            // With six or more entries, the last one is deleted from the database and dropped
            // before the new one is appended, so the count stays the same: six entries stay six.
            if (selectedCurrencys.size() >= 6) {
                selectedCurrencys.get(selectedCurrencys.size() - 1).delete();
                selectedCurrencys.remove(selectedCurrencys.size() - 1);
                selectedCurrencys.add(currencyCache);
            } else {
                selectedCurrencys.add(currencyCache);
            }

            // save writes the new row through DataSupport so it loads as a recent pick next time.
            currencyCache.save();
        }

        return currencyCache;
    }

    /**
     * Builds one header row from a stored pick. It shows the "常用" catalog label only while
     * headerViews is still empty, and circleView only when the currency is in currencyCacheList.
     */
    private View initHeaderView(SelectedCurrencyCache selectedCurrencyCache) {
        View view = getLayoutInflater().inflate(R.layout.item_select_currency_list, null);

        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        TextView catalog = (TextView) view.findViewById(R.id.catalog);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView titleEn = (TextView) view.findViewById(R.id.titleEn);
        View circleView = view.findViewById(R.id.circleView);

        title.setText(selectedCurrencyCache.getCurName());
        titleEn.setText(selectedCurrencyCache.getCurEnName());

        if (headerViews.size() == 0) {
            catalog.setText("常用");
            catalog.setVisibility(View.VISIBLE);
        } else {
            catalog.setVisibility(View.GONE);
        }

        imageLoader.displayImage(selectedCurrencyCache.getIcon(), ivIcon, option);

        boolean isSelect = false;
        if (currencyCacheList != null) {

            for (int i = 0; i < currencyCacheList.size(); i++) {
                CurrencyCache c = currencyCacheList.get(i);
                if (selectedCurrencyCache.getCurId().equals(c.getCurId())) {
                    isSelect = true;
                    break;
                }
            }
        }
        if (isSelect) {
            circleView.setVisibility(View.VISIBLE);
        } else {
            circleView.setVisibility(View.GONE);
        }

        return view;
    }

}
