/*
 * A search screen that shows hot keywords, hot goods, recommended destinations, recent searches
 * and live hints while typing, and turns a keyword or destination choice into a FILTER serialized
 * as JSON. onCreate reads the request code, finds the views, creates the two fetchers with this
 * activity as their listener, wires the listeners and then starts the hot-recommend and
 * recommended-destination requests. Replies come back through OnMessageResponse, which dispatches
 * on the URL suffix to the code that fills each panel. A keyword or destination pick either opens
 * ProductListActivity directly when requestCode is 1100, or returns the filter with result code
 * 1001 and finishes. Goods picks open ProductDetailActivity instead. Recent searches are kept in
 * preferences under "history", written by saveSearchHistory and redrawn on each onResume.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.InputMethodUtils;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.FlowLayout;
import com.framework.android.view.MyScrollView;
import com.framework.android.view.RippleView;
import com.lordavex.android.R;
import com.lordavex.android.adapter.SearchAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.DEST;
import com.lordavex.android.model.FILTER;
import com.lordavex.android.model.RECOMMEND;
import com.lordavex.android.model.SEARCH_HINT;
import com.lordavex.android.modelfetch.DestModelFetch;
import com.lordavex.android.modelfetch.HotRecommendFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BusinessResponse so that both fetchers can report their replies and errors back to
 * this activity.
 */
public class SearchActivity extends BaseActivity implements BusinessResponse{

    private LinearLayout hot_goods_layout;
    private EditText searchEditText;
    private Button clearButton;
    private ImageView search;
    private ImageView backIconImageView;//返回按钮
    private ImageView searchIcon;//搜索图标
    private ImageView logoImageView;//图标按钮
    private ListView mListView;
    private HotRecommendFetch hotRecommendFetch;
    private DestModelFetch destModelFetch;
    private MyScrollView noResult;
    private RelativeLayout logoLayout;
    private TextView title;
    private RelativeLayout SearchLayout;//整个搜索框
    private RelativeLayout actionBar;//包括搜索框的上方整个区域
    private RelativeLayout wrapall;
    /**
     * Mid of the hot-goods cell tapped most recently. It is set in onClick and compared when a
     * ripple completes, so only the cell that was actually clicked navigates.
     */
    private int theLastClickId;
    private FlowLayout hot_keyword_layout;
    private MyScrollView mScrollView1;
    private RelativeLayout hintPanel;
    private LinearLayout search_history_layout;
    private LinearLayout search_history_layout_wrap_all;

    /**
     * Filled by ButterKnife.bind in onCreate, unlike the other views, which initView finds with
     * findViewById.
     */
    @Bind(R.id.llRecommendDest)LinearLayout llRecommendDest;

    /**请求码为1100时直接跳转到商品列表，否则把搜索条件返回给调用方*/
    private int requestCode = -1;//默认

    /**
     * The request code is sent twice: as an intent extra that initIntent reads back, and as the
     * activity-result request code. The screen slides in from the bottom, and the overridden
     * finish plays the matching slide-out.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent it = new Intent(activity, SearchActivity.class);
        it.putExtra("requestCode", requestCode);
        activity.startActivityForResult(it, requestCode);
        activity.overridePendingTransition(R.anim.activity_translate_bottom_in, R.anim.activity_appear_do_nothing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must follow setContentView, or llRecommendDest cannot be found in the layout.
        ButterKnife.bind(this);

        // The order matters: initView must run before initActionBar and initListener because both
        // dereference views, and initFetch must run before getData. getData comes last, so replies
        // find the views and fetchers already in place.
        initIntent();
        initView();
        initFetch();
        initActionBar();
        initListener();
        getData();
    }


    private void initListener(){
        // The position indexes hotRecommendFetch.searchHints, the same list that
        // setRecyclerViewAdapter hands to SearchAdapter, so a row maps to its hint.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodUtils.hideSoftInput(SearchActivity.this, view);
                SEARCH_HINT item = hotRecommendFetch.searchHints.get(position);
                // A hint with a blank goodsId is treated as a destination and its destId becomes
                // the filter. Any other hint opens the goods detail page with its goodsId and
                // type.
                if (StringUtils.isBlank(item.goodsId)){
                    try {
                        Intent intent = new Intent();
                        FILTER filter = new FILTER();
                        filter.dest_id = item.destId;
                        intent.putExtra("filter", filter.toJson().toString());
                        if(requestCode == 1100){
                            // The search screen finishes after starting the list, so it does not
                            // stay behind the product list.
                            ProductListActivity.startActivityForResult(SearchActivity.this, -1, filter.toJson().toString());
                            SearchActivity.this.finish();
                        } else {
                            // The caller receives result code 1001 with the filter JSON under the
                            // "filter" extra.
                            setResult(1001, intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ProductDetailActivity.startActivity(SearchActivity.this, item.goodsId, item.type, "222");
                    SearchActivity.this.finish();
                }
            }
        });
    }

    /**
     * Builds the destination cells only while llRecommendDest is empty and the fetcher has
     * destinations, so a later GET_RECOMMEND_DEST reply does not add a second set of cells.
     */
    private void dealWithRecommendDest() {
        int count = llRecommendDest.getChildCount();
        if(count == 0 && destModelFetch.getRecommendDests().size()>0) {
            LayoutInflater layoutInflater = getLayoutInflater();
            for(DEST dest : destModelFetch.getRecommendDests()) {
                if(dest == null) continue;
                View view = layoutInflater.inflate(R.layout.hot_recommend_cell, null);
                RippleView wrap_content = (RippleView) view.findViewById(R.id.wrap_content);
                // dest.id must parse as an int. It is stored as the cell's mid and read back in
                // onClick as dest_id; for example, id "12" gives dest_id "12".
                wrap_content.setMid(Integer.parseInt(dest.id));
                TextView content = (TextView) wrap_content.findViewById(R.id.content);
                content.setText(dest.name);
                wrap_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            FILTER filter = new FILTER();
                            filter.dest_id = "" + ((RippleView) v).getMid();
                            Intent intent = new Intent();
                            intent.putExtra("filter", filter.toJson().toString());
                            if(requestCode == 1100){
                                ProductListActivity.startActivityForResult(SearchActivity.this, -1, filter.toJson().toString());
                                SearchActivity.this.finish();
                            } else {
                                setResult(1001, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                llRecommendDest.addView(wrap_content);
            }
        }
    }

    /**
     * Runs on a HOT_RECOMMEND reply, and both builders read hotRecommendFetch.hot_recommend.
     */
    private void dealWithHotRecommend(){
        setHotKeywordView();
        setRecommendView();
    }

    /**
     * A new adapter is set on each hint reply, wrapping the fetcher's current hint list.
     */
    private void setRecyclerViewAdapter( ) {
        mListView.setAdapter(new SearchAdapter(this, hotRecommendFetch.searchHints));
    }

    /**
     * requestCode stays at -1 when there is no intent or no extra, which selects the return-result
     * path.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if(intent != null)
            requestCode = intent.getIntExtra("requestCode",-1);
    }

    private void initActionBar(){
        logoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        // Setting empty text fires afterTextChanged, which restores the default panel and hides
        // this button.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, and blank input does nothing, so the screen stays open.
                String keywords = searchEditText.getText().toString().trim();
                if(!StringUtils.isBlank(keywords)) {
                    InputMethodUtils.hideSoftInput(SearchActivity.this, v);
                    try {
                        Intent intent = new Intent();
                        FILTER filter = new FILTER();
                        filter.keywords = keywords;
                        intent.putExtra("filter", filter.toJson().toString());
                        if(requestCode == 1100){
                            ProductListActivity.startActivityForResult(SearchActivity.this, -1, filter.toJson().toString());
                            SearchActivity.this.finish();
                        } else {
                            setResult(1001, intent);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // finish() does not return early from this method, so the keyword is still
                    // saved and focus cleared after the screen starts closing.
                    saveSearchHistory(keywords);//存到本地
                    searchEditText.clearFocus();
                }
            }
        });
        // The keyboard's search action follows the same path as the search icon, except that blank
        // input clears the field. Returning false leaves the event to the default handling.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH: {
                        String keywords = searchEditText.getText().toString().trim();
                        if (!StringUtils.isBlank(keywords)) {
                            InputMethodUtils.hideSoftInput(SearchActivity.this, searchEditText);
                            try {
                                Intent intent = new Intent();
                                FILTER filter = new FILTER();
                                filter.keywords = keywords;
                                intent.putExtra("filter",filter.toJson().toString());
                                if(requestCode == 1100){
                                    ProductListActivity.startActivityForResult(SearchActivity.this, -1, filter.toJson().toString());
                                    SearchActivity.this.finish();
                                } else {
                                    setResult(1001, intent);
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            saveSearchHistory(keywords);//存到本地
                            searchEditText.clearFocus();
                        } else {
                            searchEditText.setText("");
                        }
                        break;
                    }
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                // Each non-blank edit requests hints. Which panel shows is decided later in
                // OnMessageResponse. Blank text restores the default scroll view at once.
                if(!StringUtils.isBlank(searchEditText.getText().toString().trim())){
                    hotRecommendFetch.getSearchHint(searchEditText.getText().toString().trim());
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    mScrollView1.setVisibility(View.VISIBLE);
                    hintPanel.setVisibility(View.GONE);
                    noResult.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus, for example through clearFocus after a search, hides the soft
                // keyboard.
                if(!hasFocus)
                   InputMethodUtils.hideSoftInput(SearchActivity.this, v);
            }
        });

    }

    /**
     * Both requests reply asynchronously through OnMessageResponse.
     */
    private void getData(){
        hotRecommendFetch.getHotRecommend();
        destModelFetch.requestRecommendDest();
    }

    /**
     * The null checks create each fetcher once and register this activity as its listener only
     * once.
     */
    private void initFetch(){
        if(hotRecommendFetch == null){
            hotRecommendFetch = new HotRecommendFetch(this);
            hotRecommendFetch.addResponseListener(this);
        }
        if(destModelFetch == null){
            destModelFetch = new DestModelFetch(this);
            destModelFetch.addResponseListener(this);
        }
    }

    private void initView(){
        search_history_layout_wrap_all = (LinearLayout) findViewById(R.id.search_history_layout_wrap_all);
        search_history_layout = (LinearLayout) findViewById(R.id.search_history_layout);
        noResult = (MyScrollView) findViewById(R.id.noResult);
        hot_keyword_layout = (FlowLayout) findViewById(R.id.hot_keyword_layout);
        hot_goods_layout = (LinearLayout) findViewById(R.id.hot_goods_layout);
        mListView = (ListView) findViewById(R.id.mListView);
        mScrollView1 = (MyScrollView) findViewById(R.id.mScrollView1);
        // The hint panel is the RelativeLayout with id mScrollView2.
        hintPanel = (RelativeLayout) findViewById(R.id.mScrollView2);
        search = (ImageView) findViewById(R.id.search);
        backIconImageView = (ImageView) findViewById(R.id.backIconImageView);
        logoImageView = (ImageView) findViewById(R.id.logoImageView);
        logoLayout = (RelativeLayout) findViewById(R.id.logoLayout);
        title = (TextView) findViewById(R.id.title);
        searchIcon = (ImageView) findViewById(R.id.searchIcon);
        clearButton = (Button) findViewById(R.id.clearButton);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        SearchLayout = (RelativeLayout) findViewById(R.id.SearchLayout);
        actionBar = (RelativeLayout) findViewById(R.id.actionBar);
        wrapall = (RelativeLayout) findViewById(R.id.wrap_all);
    }

    /**
     * Overridden so that every exit path, including the result and navigation paths, slides out to
     * the bottom.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_appear_do_nothing, R.anim.activity_translate_bottom_out);
    }

    /**
     * Clears and rebuilds the hot-goods cells on each reply. Each goods_id must parse as an int,
     * because it becomes the cell's mid.
     */
    private void setRecommendView(){
        int length = hotRecommendFetch.hot_recommend.recommend.size();
        if(hot_goods_layout != null) {
            hot_goods_layout.removeAllViews();
            for (int i = 0; i < length; i++) {
                LayoutInflater layoutInflater = getLayoutInflater();
                RECOMMEND recommend = hotRecommendFetch.hot_recommend.recommend.get(i);
                View view = layoutInflater.inflate(R.layout.hot_recommend_cell, null);
                RippleView wrap_content = (RippleView) view.findViewById(R.id.wrap_content);
                wrap_content.setMid(Integer.parseInt(recommend.goods_id));
                TextView content = (TextView) wrap_content.findViewById(R.id.content);
                content.setText(recommend.goods_name);
                wrap_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only records the tap. Navigation waits for the ripple animation to
                        // complete.
                        theLastClickId = ((RippleView) v).getMid();
                    }
                });
                wrap_content.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        // Opens the detail page with type "0" only when the finished ripple
                        // belongs to the last-clicked cell.
                        if (theLastClickId == rippleView.getMid()) {
                            ProductDetailActivity.startActivity(SearchActivity.this, "" + rippleView.getMid(), "0", "222");
                            SearchActivity.this.finish();
                        }
                    }
                });
                hot_goods_layout.addView(wrap_content);
            }
        }
    }

    /**
     * Redrawing here makes keywords saved before a return to this screen appear in the recent
     * list.
     */
    @Override
    public void onResume() {
        super.onResume();
        setSearchHistoryView();//设置最近搜索
    }

    /**
     * hot_keyword is a comma-separated string; for example, "sea,ski" gives two cells, "sea" and
     * "ski". The panel is cleared before rebuilding, so repeated replies do not duplicate cells.
     */
    private void setHotKeywordView(){
        String[] sourceStrArray = hotRecommendFetch.hot_recommend.hot_keyword.split(",");
        int length = sourceStrArray.length;
        if(hot_keyword_layout != null){
            hot_keyword_layout.removeAllViews();
            LayoutInflater layoutInflater = getLayoutInflater();
            for (int i = 0; i < length; i++) {
                TextView mTextView = (TextView) layoutInflater.inflate(R.layout.hot_keyword_cell, null);
                mTextView.setText(sourceStrArray[i]);
                mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent();
                            FILTER filter = new FILTER();
                            // The cell's own text becomes the search keyword.
                            filter.keywords = ((TextView) v).getText().toString();
                            intent.putExtra("filter",filter.toJson().toString());
                            if(requestCode == 1100){
                                ProductListActivity.startActivityForResult(SearchActivity.this, -1, filter.toJson().toString());
                                SearchActivity.this.finish();
                            } else {
                                setResult(1001, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                hot_keyword_layout.addView(mTextView);
            }
        }
    }

    /**
     * Routes each reply by the suffix of its URL, so each request type updates only its own panel.
     */
    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {

        if (requestUrl.endsWith(UrlConst.HOT_RECOMMEND)){
               dealWithHotRecommend();
        } else if(requestUrl.endsWith(UrlConst.SEARCH_HINT)){
            setRecyclerViewAdapter();
            // Three outcomes: hints exist, so only the hint panel shows; no hints and the field is
            // blank, so the default panel shows; no hints for typed text, so the no-result view
            // shows.
            if(hotRecommendFetch.searchHints.size()>0){
                mScrollView1.setVisibility(View.GONE);
                hintPanel.setVisibility(View.VISIBLE);
                noResult.setVisibility(View.GONE);
            } else {
                if(StringUtils.isBlank(searchEditText.getText().toString())){
                    mScrollView1.setVisibility(View.VISIBLE);
                    hintPanel.setVisibility(View.GONE);
                    noResult.setVisibility(View.GONE);
                } else {
                    mScrollView1.setVisibility(View.GONE);
                    hintPanel.setVisibility(View.GONE);
                    noResult.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestUrl.endsWith(UrlConst.GET_RECOMMEND_DEST)) {
            dealWithRecommendDest();
        }
    }

    /**
     * Errors are ignored, so the panels keep whatever they last showed.
     */
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {

    }

    /**
     * 将搜索到的关键字保存到本地
     * @param key 关键字或我要去
     */
    public void saveSearchHistory(String key){
        // history is comma-separated, newest first, and capped at three entries. For example,
        // "b,c,d" plus key "a" becomes "a,b,c". A repeated keyword is stored again, not moved.
        String history = PreferencesUtils.getString("history");
        if(StringUtils.isBlank(history)){
            PreferencesUtils.putString("history", key);
        } else {
            try {
                String[] historyArr = history.split(",");
                if(historyArr.length>=2){
                    history = key + "," + historyArr[0] + "," + historyArr[1];
                } else if(historyArr.length == 1) {
                    history =key + "," + historyArr[0];
                } else{
                    // Reached when the stored string holds only commas, e.g. ",,", because split
                    // drops trailing empty strings.
                    history = key;
                }

            } catch (Exception e){
                e.printStackTrace();
                // On any exception the list restarts with just this keyword.
                history = key;
            }
            PreferencesUtils.putString("history", history);
        }
    }

    /**
     * 设置最近搜索
     */
    public void setSearchHistoryView() {
        // Rebuilds the whole recent-search list from preferences on each call. Each row gets a
        // 1-pixel divider above it, a keyword row and, at the end, a clear-history cell.
        String history = PreferencesUtils.getString("history");
        if(StringUtils.isBlank(history)){
            search_history_layout.setVisibility(View.GONE);
        } else {
            String[] history_arr = history.split(",");
            // Happens when history holds only commas, since split then returns an empty array.
            if ( history_arr.length == 0) {
                search_history_layout.setVisibility(View.GONE);
            } else {
                search_history_layout.setVisibility(View.VISIBLE);
                search_history_layout_wrap_all.removeAllViews();
                for (int i=0; i<history_arr.length; i++) {
                    final String str_his = history_arr[i];
                    //加入
                    View viewline = new View(this);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    viewline.setLayoutParams(lp);
                    viewline.setBackgroundColor(getResources().getColor(R.color.line));
                    viewline.setPadding(8,0,8,0);

                    /**加入线*/
                    LinearLayout linearLayout1 = new LinearLayout(this);
                    ViewGroup.LayoutParams lp_2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    linearLayout1.setLayoutParams(lp_2);
                    // The first divider spans the full width, and later ones are inset 16 pixels
                    // on the left.
                    if(i != 0) {
                        linearLayout1.setPadding(16,0,0,0);
                    }
                    linearLayout1.addView(viewline);
                    search_history_layout_wrap_all.addView(linearLayout1);
                    //加入一个行
                    final View convertView = LayoutInflater.from(this).inflate(R.layout.recommend_cell, null);
                    View wrap_content = convertView.findViewById(R.id.wrap_content);

                    TextView content = (TextView) convertView.findViewById(R.id.content);
                    content.setText(str_his);
                    // The tag carries the keyword so the click listener can read it from the view.
                    wrap_content.setTag(str_his);
                    wrap_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Intent intent = new Intent();
                                FILTER filter = new FILTER();
                                filter.keywords = v.getTag().toString();
                                intent.putExtra("filter", filter.toJson().toString());
                                if(requestCode == 1100){
                                    ProductListActivity.startActivityForResult(SearchActivity.this, -1, filter.toJson().toString());
                                    SearchActivity.this.finish();
                                } else {
                                    setResult(1001, intent);
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    search_history_layout_wrap_all.addView(convertView);
                }

                //加入清除历史
                View viewline = new View(this);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                viewline.setLayoutParams(lp);
                viewline.setBackgroundColor(getResources().getColor(R.color.line));
                LinearLayout linearLayout1 = new LinearLayout(this);
                ViewGroup.LayoutParams lp_2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                linearLayout1.setLayoutParams(lp_2);
                linearLayout1.setPadding(16,0,0,0);
                linearLayout1.addView(viewline);
                search_history_layout_wrap_all.addView(linearLayout1);
                final View convertView = LayoutInflater.from(this).inflate(R.layout.clear_history_cell, null);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing an empty string and redrawing makes the blank check hide the
                        // whole history section.
                        PreferencesUtils.putString("history", "");
                        setSearchHistoryView();
                    }
                });
                search_history_layout_wrap_all.addView(convertView);
                search_history_layout.setVisibility(View.VISIBLE);
            }
        }
    }
}
