/*
 * Shows the hot strategies list and the hot topics grid, loaded through
 * StrategyHomePageModelFetch, with a search box that overlays a child search fragment.
 * onCreateView binds the views, creates the fetch with this fragment as listener and shows a
 * progress state; onActivityCreated then sends both requests. Each success arrives in
 * OnMessageResponse, which picks the list by URL, builds its adapter from the fetch's list and
 * shows the content. A failure before any content is shown puts up a network-error state. Taps on
 * rows, grid cells and the two theme views open other activities.
 */
package com.lordavex.android.fragment.strategy;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.FragmentActivity;
import com.lordavex.android.activity.StrategyDataActivity;
import com.lordavex.android.activity.ThemeStrategyListActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.adapter.StrategyListAdapter;
import com.lordavex.android.adapter.ThemeAdatper;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.community.HOT_STRATEGYS;
import com.lordavex.android.model.community.HOT_TOPICS;
import com.lordavex.android.modelfetch.community.StrategyHomePageModelFetch;
import com.lordavex.android.view.NoScrollGridView;
import com.lordavex.android.view.NoScrollListView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：游攻略的热门攻略
 */
public class StrategyHomePageFragmentOne extends BaseFragment implements BusinessResponse  {
    @Bind(R.id.scrollView1)
    ScrollView scrollView1;
    @Bind(R.id.gridView)
    NoScrollGridView gridView;
    @Bind(R.id.strategyListView)
    NoScrollListView strategyListView;
    @Bind(R.id.strategy_title1)
    TextView strategyTitle1;
    @Bind(R.id.theme_title1)
    TextView themeTitle1;
    @Bind(R.id.tvLooeTheme)
    SuperTextView tvLooeTheme;
    @Bind(R.id.tvLooeTheme2)
    SuperTextView tvLooeTheme2;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;
    @Bind(R.id.searchEditText)
    EditText searchEditText;
    @Bind(R.id.frameContent)
    FrameLayout frameContent;
    /**
     * Host activity saved in onAttach and used by the fetch and every activity launch, so onAttach
     * must run before onCreateView.
     */
    private Activity myActivity;
    private View mainView;
    private StrategyHomePageModelFetch strategyHomePageModelFetch;
    /**
     * Search results fragment, created on the first non-empty search text and afterwards only
     * hidden or shown inside frameContent, never removed.
     */
    private StrategyHomePageSerchFragment placeFragment2;

    @Override
    public void onAttach(Activity activity) {
        myActivity = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bind must come before initView and initListener because both use the bound fields.
        mainView = inflater.inflate(R.layout.strategy_homepage_fragment_one, null);
        ButterKnife.bind(this, mainView);
        initModelFetch();
        initView();
        initListener();
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the box fires the TextWatcher with empty text, which hides the search fragment,
        // so the page shows the lists again on return.
        searchEditText.setText("");

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load passes no dialog and relies on the progress layout shown in initView; the
        // reload button passes a SweetAlertDialog instead.
        requestGetHotStrategys(null);  //热门攻略
        requestGetHotTopics();  //热门专题
    }

    private void initModelFetch(){
        strategyHomePageModelFetch = new StrategyHomePageModelFetch(myActivity);
        strategyHomePageModelFetch.addResponseListener(this);
    }

    private void initView(){
        progressLayout.showProgress();
        // The reload view is looked up by hand rather than bound; tapping it repeats both
        // requests, and the next success switches the progress layout back to content.
        mainView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGetHotStrategys(SweetAlertDialog.getSweetAlertDialog(myActivity));
                requestGetHotTopics();
            }
        });
    }

    // 隐藏Fragment
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (placeFragment2 != null) {
            fragmentTransaction.hide(placeFragment2);
        }
    }

    private void  initListener(){
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change builds one transaction: hide the search fragment, then, if the
                // trimmed text is non-empty, add it on first use and show it with that text.
                // Typing "ab" shows it with "ab"; clearing to "" or "  " leaves it hidden. On the
                // first add, textStr runs before the child's view exists, so the child only keeps
                // the key and sends the request from its onViewCreated.
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                hideFragment(fragmentTransaction);
                String searchText = searchEditText.getText().toString().trim();
                int length = searchText.length();
                if (length > 0) {
                    if (placeFragment2 == null) {
                        placeFragment2 = new StrategyHomePageSerchFragment();
                        fragmentTransaction.add(R.id.frameContent, placeFragment2);
                    }
                    placeFragment2.textStr(searchText);
                    fragmentTransaction.show(placeFragment2);
                }
                fragmentTransaction.commit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        strategyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the fetch's list directly, the same list given to
                // StrategyListAdapter, so rows and entries line up.
                HOT_STRATEGYS hotStrategys = strategyHomePageModelFetch.hotStrategysList.get(position);
                // A null or empty URL opens the native detail screen by destination id; any other
                // URL opens the web page. Every launch here uses request code 1000.
                if (TextUtils.isEmpty(hotStrategys.getStrategy_url())) {  //判断字符串是否未空或者未null，跳转到各个攻略详细页面
                    StrategyDataActivity.startActivityForResult(myActivity, 1000, hotStrategys.getDest_id(), null);
                } else {
                    WebViewActivity.startActivityForResult(myActivity, 1000, hotStrategys.getStrategy_url());
                }

            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HOT_TOPICS hotTopics = strategyHomePageModelFetch.hotTopicsList.get(position);
                // Topics always open the detail screen with a null destination id and the topic
                // id.
                StrategyDataActivity.startActivityForResult(myActivity, 1000, null, hotTopics.getCstpId());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbind, so no response reaches the views after their
        // fields are nulled.
        strategyHomePageModelFetch.removeResponseListener(this);
        ButterKnife.unbind(this);
    }

    //热门攻略
    private void requestGetHotStrategys(SweetAlertDialog sweetAlertDialog) {
        strategyHomePageModelFetch.getHotStrategys(sweetAlertDialog);
    }

    //热门专题
    private void requestGetHotTopics() {
        strategyHomePageModelFetch.getHotTopics();
    }

    /**
     * 成功
     */
    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        // URLs are matched exactly. Each matching response rebuilds the adapter whether isCache is
        // true or false, and other URLs are ignored.
        if (requestUrl.equals(UrlConst.STRATEGY_GET_HOT_STRATEGYS)){
            initHotStrategysListVIew();
        }else if (requestUrl.equals(UrlConst.STRATEGY_GET_HOT_TOPICS)){
            initHotTopicsListView();
        }
    }

    /**
     * 失败
     */
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // Once either list has loaded, the layout is in CONTENT, so a failure of the other request
        // leaves the content visible.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {  //当前状态不是加载完成，显示数据出错
            progressLayout.showNetError();
        }
    }

    //热门攻略适配器
    private void initHotStrategysListVIew() {
        // A new adapter is made on each response over the fetch's list.
        StrategyListAdapter actAdapter = new StrategyListAdapter(strategyHomePageModelFetch.hotStrategysList, getContext());
        strategyListView.setAdapter(actAdapter);  //添加适配器
        // The first of the two responses to arrive switches to content, whichever it is.
        progressLayout.showContent();  //切换到真正数据显示的布局...
    }

    //热门专题适配器
    private void initHotTopicsListView() {
        ThemeAdatper themeAdapter = new ThemeAdatper(strategyHomePageModelFetch.hotTopicsList, getContext());
        gridView.setAdapter(themeAdapter);
        progressLayout.showContent();  //切换到真正数据显示的布局

    }

    @OnClick({R.id.tvLooeTheme,R.id.tvLooeTheme2})
    public void onClick(View view) {
        // tvLooeTheme opens FragmentActivity and tvLooeTheme2 opens ThemeStrategyListActivity with
        // request code 1000; other ids do nothing.
        switch (view.getId()) {
            case R.id.tvLooeTheme:
                FragmentActivity.stratActivityFragment(myActivity);
                break;
            case R.id.tvLooeTheme2:
                ThemeStrategyListActivity.startActivityForResult(myActivity, 1000);
                break;
            default:
                break;
        }
    }
}
