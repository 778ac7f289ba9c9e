/*
 * Shows the detail page of a travel strategy, chosen by a destination id or a topic id, and lets
 * the user share it or mark it as collected. onCreate binds views, reads both ids, prepares the
 * action bar, banner, drag panel and fetchers, then requests the detail. OnMessageResponse either
 * hands a web-based strategy to WebViewActivity and finishes, or fills the banner and a list
 * driven by integer row codes. Modules with a design type also become tabs in a horizontal strip.
 * Scrolling the list selects and centres the matching tab, and tapping a tab scrolls the list to
 * its row.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.autoscrollviewpager.AutoScrollViewPager;
import com.external.dragtoplayout.AttachUtil;
import com.external.dragtoplayout.DragTopLayout;
import com.external.sweetalert.SweetAlertDialog;
import com.external.viewpagerindicator.PageIndicator;
import com.framework.android.activity.BaseFragmentActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.ScreenUtils;
import com.framework.android.view.ProgressLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.adapter.StrategyDataAdapter;
import com.lordavex.android.adapter.ViewPagerAdapter;
import com.lordavex.android.adapter.strategy.StrategyTabAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PHOTO;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STRATEGY_DETAIL;
import com.lordavex.android.modelfetch.StrategyDataModelFetch;
import com.lordavex.android.modelfetch.shequ.CollectModelFetch;
import com.lordavex.android.tool.ShareTool;
import com.lordavex.android.tool.community.ImageLook;
import com.lordavex.android.tool.community.SpaceItemDecoration;
import com.lordavex.android.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the action bar icons, the response listener for both fetchers,
 * and the tab click listener for StrategyTabAdapter.
 */
public class StrategyDataActivity extends BaseFragmentActivity implements View.OnClickListener, BusinessResponse,
        StrategyTabAdapter.MyItemClickListener {

    @Bind(R.id.banner_view_root)
    LinearLayout bannerViewRoot;
    @Bind(R.id.topViewLayout)
    LinearLayout topViewLayout;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.contentViewLayout)
    LinearLayout contentViewLayout;
    @Bind(R.id.dragTopLayout)
    DragTopLayout dragTopLayout;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.productDetailActionBar)
    RelativeLayout productDetailActionBar;
    @Bind(R.id.ivCollect)
    ImageView ivCollect;
    @Bind(R.id.hRecyclerView)
    RecyclerView hRecyclerView;
    @Bind(R.id.expanded_image)
    HackyViewPager expandedImage;
    @Bind(R.id.container)
    RelativeLayout container;
    @Bind(R.id.viewLine)
    View viewLine;

    /**
     * Banner caption views; they live in the separately inflated banner layout, not the bound
     * activity layout, so initBannerView looks them up by hand.
     */
    private TextView tvDestinationYw, tvDestName;
    /**
     * Mutated background of the action bar; mutate keeps the alpha changes made here from reaching
     * other users of the same drawable.
     */
    private Drawable actionBarBackgroud;
    private AutoScrollViewPager bannerViewPager;

    private ViewPagerAdapter bannerPageAdapter;
    private String[] carouse_url;
    private ArrayList<View> bannerListView = new ArrayList<View>();
    private PageIndicator mIndicator;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private StrategyDataModelFetch strategyDataModelFetch;
    private StrategyDataAdapter adapter;
    private String dest_id, topic_id;
    private Handler myHandler;

    /**
     * Row type codes for StrategyDataAdapter, one per list row, rebuilt by initContentViewLayout.
     */
    private List<Integer> list = new ArrayList<>();

    private CollectModelFetch collectModelFetch;
    /**
     * Tab titles, one per module that has a design type, in module order.
     */
    private List<String> listTab = new ArrayList<>();
    /**
     * Number of list rows before the first module row; stays 0 when the detail has no modules.
     */
    private int listHeadSize = 0;
    private LinearLayoutManager mLinearLayoutManager;
    private StrategyTabAdapter strategyTabAdapter;
    /**
     * Set when moveToPosition had to scroll to an off-screen tab; RecyclerViewListener clears it
     * and does the centring on the next scroll callback, with mIndex as the target.
     */
    private boolean move = false;
    private int mIndex;

    public StrategyDataActivity() {
        // Handles only message what 1. Its data bundle holds an "img" string array and obj holds
        // the matching PHOTO list. ImageLook then zooms the first image into the expandedImage
        // pager over container. The handler is passed to StrategyDataAdapter in
        // initContentViewLayout, and nothing else here posts to it.
        myHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Bundle bundle = msg.getData();
                        @SuppressWarnings("unchecked")
                        ImageLook imageLook = new ImageLook(StrategyDataActivity.this, container, expandedImage,
                                bundle.getStringArray("img"), (List<PHOTO>) msg.obj, true);
                        imageLook.zoomImageFromThumb(0);
                        break;
                }
            }
        };
    }

    /**
     * Packs both ids as extras under the keys initData reads; either may be null or empty, and the
     * share links use dest_id whenever it is non-empty.
     */
    public static void startActivityForResult(Activity act, int requestCode, String dest_id, String topic_id) {
        Intent intent = new Intent(act, StrategyDataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("dest_id", dest_id);
        bundle.putString("topic_id", topic_id);
        intent.putExtras(bundle);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_data);
        // Binding must follow setContentView so the annotated fields point at views of this
        // layout; every init step below reads them.
        ButterKnife.bind(this);

        // The order matters. initData supplies the ids the request sends. initActionBar creates
        // the background that the drag panel's sliding callback changes. initModelFetch creates
        // the fetcher the last line uses.
        initView();
        initListener();
        initData();
        initActionBar();
        initBannerView();
        initDragTopLayout();
        initModelFetch();
        requestGetStrategyDetail(SweetAlertDialog.getSweetAlertDialog(this));
    }

    /**
     * Called on every list scroll with the result of AttachUtil.isAdapterViewAttach for the list.
     */
    private void onTopState(boolean isMoveTop) {
        dragTopLayout.setTouchMode(isMoveTop);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bannerViewPager is created by initBannerView in onCreate, which runs before the first
        // onResume; onPause stops the auto scroll again.
        bannerViewPager.startAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bannerViewPager.stopAutoScroll();
    }

    private void initData() {
        // The extras come from startActivityForResult; either id read here may be null.
        Bundle bundle = getIntent().getExtras();
        dest_id = bundle.getString("dest_id");
        topic_id = bundle.getString("topic_id");
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        actionBarBackgroud = productDetailActionBar.getBackground().mutate();
        // Starts fully transparent over the banner; setActionBarBackgroud raises the alpha as the
        // drag panel closes.
        actionBarBackgroud.setAlpha(0);
        share.setOnClickListener(this);
        logoLayout.setOnClickListener(this);
        ivCollect.setOnClickListener(this);
    }

    /**
     * initialize banner view
     */
    private void initBannerView() {
        // Because a root is passed, inflate attaches the layout to the new FrameLayout and returns
        // that FrameLayout, which holds the pager, captions and indicator.
        FrameLayout bannerView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.viewpager_number,
                new FrameLayout(this));
        bannerViewPager = (AutoScrollViewPager) bannerView.findViewById(R.id.banner_viewpager);
        tvDestinationYw = (TextView) bannerView.findViewById(R.id.tvDestinationYw);
        tvDestName = (TextView) bannerView.findViewById(R.id.tvDestName);

        // No pages until the detail arrives; addBannerView sets the adapter.
        bannerViewPager.setAdapter(null);
        mIndicator = (PageIndicator) bannerView.findViewById(R.id.indicator);

        ViewGroup.LayoutParams params2 = bannerViewRoot.getLayoutParams();
        params2.width = ScreenUtils.getDisplayMetricsWidth();
        // Keeps a 600:420 aspect ratio at full screen width; a 1080 pixel wide screen gives a 756
        // pixel tall banner.
        params2.height = (int) (params2.width * 420.0 / 600.0);
        bannerViewRoot.setLayoutParams(params2);

        bannerViewRoot.addView(bannerView);
    }

    /**
     * Rebuilds the banner pages from the fetched detail; it is called only from a detail response
     * whose detail is non-null.
     */
    public void addBannerView() {
        bannerListView.clear();

        String destination_yw = strategyDataModelFetch.detail.destination_yw;
        tvDestinationYw.setText(destination_yw);
        tvDestName.setText(strategyDataModelFetch.detail.destName);

        // add new item
        final ArrayList<PHOTO> pictures = new ArrayList<PHOTO>();
        // carousel_url holds image URLs separated by semicolons, so "a;b" gives two pages, and
        // split drops trailing empty pieces. Each URL fills thumb, url and small alike.
        carouse_url = strategyDataModelFetch.detail.carousel_url.split(";");
        for (int i = 0; i < carouse_url.length; ++i) {
            PHOTO photo = new PHOTO();
            photo.thumb = carouse_url[i];
            photo.url = carouse_url[i];
            photo.small = carouse_url[i];
            pictures.add(photo);
        }

        for (int i = 0; i < pictures.size(); ++i) {
            PHOTO photoClink = pictures.get(i);
            ImageView viewOne = (ImageView) LayoutInflater.from(this).inflate(R.layout.poster_item, null);
            imageLoader.displayImage(photoClink.thumb, viewOne, LordavexApplication.options);
            // The tag carries the page index, so the click listener opens PhotoActivity at the
            // tapped image within the full pictures list.
            viewOne.setTag(i);
            bannerListView.add(viewOne);
            viewOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoActivity.startActivityForResult(StrategyDataActivity.this, "0", 1000, pictures,
                            (Integer) v.getTag());
                }
            });
        }

        // The adapter is created once with bannerListView and afterwards only notified, since the
        // same list object is cleared and refilled above.
        if (bannerPageAdapter == null) {
            bannerPageAdapter = new ViewPagerAdapter(bannerListView);
            bannerViewPager.setAdapter(bannerPageAdapter);
        } else {
            bannerPageAdapter.notifyDataSetChanged();
        }
        // Re-attaching and refreshing the indicator keeps its page count in step with the new
        // pages; the pager then restarts auto scroll from the first page.
        mIndicator.setViewPager(bannerViewPager);
        mIndicator.notifyDataSetChanged();
        bannerViewPager.startAutoScroll();
        bannerViewPager.setCurrentItem(0);
    }

    /**
     * Builds the row codes and tabs from the detail and installs fresh adapters. Codes 1 (always),
     * 2 (video present) and 3 (introduction present) form the head. Each module with a design type
     * adds one code and one tab title, and 9 always ends the list. Example: with a video, no
     * introduction, and modules of design type "1", "4" and empty, list is [1, 2, 4, 5, 9],
     * listHeadSize is 2, two tabs appear, and the third module is removed.
     */
    private void initContentViewLayout() {
        // Collected is the string "1"; any other value shows the not-collected icon.
        if (strategyDataModelFetch.detail.is_collected.equals("1")) {
            ivCollect.setImageResource(R.drawable.appicon20160921_collect2);
        } else {
            ivCollect.setImageResource(R.drawable.appicon20160921_collect);
        }

        // Both lists are cleared so that a repeated call does not append to an earlier result.
        list.clear();
        listTab.clear();
        list.add(1);

        if (!TextUtils.isEmpty(strategyDataModelFetch.detail.video_url)) {
            list.add(2);
        }

        if (!TextUtils.isEmpty(strategyDataModelFetch.detail.introduce_info)) {
            list.add(3);
        }

        List<List<STRATEGY_DETAIL.CHILD>> modules = strategyDataModelFetch.detail.modules;
        List<List<STRATEGY_DETAIL.CHILD>> noDesignTypeList = new ArrayList<>();
        listHeadSize = 0;
        if (modules != null && modules.size() > 0) {
            // The head size is taken before any module code is added.
            listHeadSize = list.size();
            for (int i = 0; i < modules.size(); i++) {
                List<STRATEGY_DETAIL.CHILD> child = modules.get(i);
                // The design type and tab title of a module are read from its first child only.
                if (TextUtils.isEmpty(child.get(0).designType)) {
                    noDesignTypeList.add(child);
                    continue;
                }
                listTab.add(child.get(0).title);
                // Design type strings map to row codes in a different order; for example "2" gives
                // 6 and "4" gives 5.
                switch (child.get(0).designType) {

                    case "1":
                        list.add(4);
                        break;
                    case "2":
                        list.add(6);
                        break;
                    case "3":
                        list.add(7);
                        break;
                    case "4":
                        list.add(5);
                        break;
                    case "5":
                        list.add(8);
                        break;
                    case "6":
                        list.add(12);
                        break;
                    case "7":
                        list.add(11);
                        break;
                    case "8":
                        list.add(13);
                        break;
                    case "9":
                        list.add(10);
                        break;
                }

            }
        }

        list.add(9);
        if (modules != null) {
            // Modules without a design type are removed from the detail itself, so the modules the
            // adapter receives match, in order, the module codes after the head.
            strategyDataModelFetch.detail.modules.removeAll(noDesignTypeList);
        }
        // Each call makes new adapters instead of refreshing the previous ones.
        adapter = new StrategyDataAdapter(this, list, strategyDataModelFetch.detail, listHeadSize, myHandler);
        listView.setAdapter(adapter);
        strategyTabAdapter = new StrategyTabAdapter(listTab, this);
        hRecyclerView.setAdapter(strategyTabAdapter);
        strategyTabAdapter.setOnItemClickListener(this);
    }

    /**
     * 初始化DragTopLayout
     */
    private void initDragTopLayout() {
        dragTopLayout.setCollapseOffset(DensityUtils.dp2px(this, 48));
        dragTopLayout.listener(new DragTopLayout.PanelListener() {
            @Override
            public void onPanelStateChanged(DragTopLayout.PanelState panelState) {
            }

            @Override
            public void onSliding(float popupSliding) {
                // Only sliding is used; panel state changes and refresh are ignored.
                setActionBarBackgroud(popupSliding);
            }

            @Override
            public void onRefresh() {
            }
        });
    }

    /**
     * @discription 设置ActionBarbachGroud的透明度
     */
    private void setActionBarBackgroud(float alpha) {
        // alpha is the panel's sliding fraction. At 1 or above, the bar is transparent and has no
        // title. At 0 or below, it is opaque and shows destName. In between, opacity grows as the
        // fraction falls; for example, 0.4 gives (1 - 0.4) * 255 = 153.
        if (actionBarBackgroud != null) {
            if (alpha >= 1) {
                actionBarBackgroud.setAlpha(0);
                title.setText("");
            } else if (alpha <= 0) {
                title.setText(strategyDataModelFetch.detail.destName);
                actionBarBackgroud.setAlpha(255);
            } else {
                actionBarBackgroud.setAlpha((int) ((1 - alpha) * 255));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The bar is made opaque before finishing, and the key event still goes on to the
            // superclass.
            actionBarBackgroud.setAlpha(255);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initModelFetch() {
        // The null checks make repeated calls reuse the existing fetchers and their listener
        // registrations.
        if (strategyDataModelFetch == null) {
            strategyDataModelFetch = new StrategyDataModelFetch(this);
            strategyDataModelFetch.addResponseListener(this);
        }
        if (collectModelFetch == null) {
            collectModelFetch = new CollectModelFetch(this);
            collectModelFetch.addResponseListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (strategyDataModelFetch != null) {
            strategyDataModelFetch.removeResponseListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.share:
                // Share needs the loaded detail; before it arrives, the tap does nothing.
                if (strategyDataModelFetch.detail == null) {
                    break;
                }
                String shareUrl;
                // The link uses dest_id when it is non-empty and otherwise topic_id, the same rule
                // OnMessageResponse uses for the web page's share link.
                if (TextUtils.isEmpty(dest_id)) {
                    shareUrl = "http://m.travel-guide.example/guide.php?act=detail&topic_id=" + topic_id;
                } else {
                    shareUrl = "http://m.travel-guide.example/guide.php?act=detail&dest_id=" + dest_id;
                }
                String shareContext;
                // An empty destination info falls back to a fixed promotional sentence.
                if (TextUtils.isEmpty(strategyDataModelFetch.detail.dest_info)) {
                    shareContext = "干货满满的轻攻略，涵盖多方面玩乐，让你免除做攻略之苦，真正的说走就走！";
                } else {
                    shareContext = strategyDataModelFetch.detail.dest_info;
                }
                ShareTool.startShare(this, shareContext, strategyDataModelFetch.detail.cover_url,
                        strategyDataModelFetch.detail.destName, shareUrl);
                break;
            case R.id.ivCollect:
                // Without a session, the tap opens sign-in instead of sending a request.
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(this, 1000);
                } else {
                    if (strategyDataModelFetch.detail == null) {
                        break;
                    }
                    // The tap toggles the collected state; the icon and the flag change only when
                    // the server response reaches OnMessageResponse.
                    if (strategyDataModelFetch.detail.is_collected.equals("1")) {
                        requestStrategyUnCollect();
                    } else {
                        requestStrategyCollect();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void requestGetStrategyDetail(SweetAlertDialog pDialog) {
        strategyDataModelFetch.getStrategyDetail(pDialog, dest_id, topic_id);
    }

    private void requestStrategyCollect() {
        // The request is skipped when the detail or its id is missing; the id string is sent as an
        // int.
        if (strategyDataModelFetch.detail != null && !TextUtils.isEmpty(strategyDataModelFetch.detail.id)) {
            collectModelFetch.strategyCollect(Integer.parseInt(strategyDataModelFetch.detail.id));
        }
    }

    private void requestStrategyUnCollect() {
        if (strategyDataModelFetch.detail != null && !TextUtils.isEmpty(strategyDataModelFetch.detail.id)) {
            collectModelFetch.strategyUnCollect(Integer.parseInt(strategyDataModelFetch.detail.id));
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Responses are told apart by URL. A detail with a strategy_url opens as a web page and
        // this activity closes. Any other detail builds the banner and list and shows the content.
        // A null detail shows an error text with an opaque action bar.
        if (url.equals(UrlConst.STRATEGY_GETSTRATEGYDETAIL)) {
            if (strategyDataModelFetch.detail != null) {
                if (!TextUtils.isEmpty(strategyDataModelFetch.detail.strategy_url)) {
                    String shareOrganizerUrl;
                    if (TextUtils.isEmpty(dest_id)) {
                        shareOrganizerUrl = "http://m.travel-guide.example/guide.php?act=detail&topic_id=" + topic_id;
                    } else {
                        shareOrganizerUrl = "http://m.travel-guide.example/guide.php?act=detail&dest_id=" + dest_id;
                    }
                    WebViewActivity.startActivityForResult(this, 1000, strategyDataModelFetch.detail.strategy_url,
                            strategyDataModelFetch.detail.id, strategyDataModelFetch.detail.is_collected,
                            strategyDataModelFetch.detail.destName, shareOrganizerUrl,
                            strategyDataModelFetch.detail.cover_url);
                    finish();
                } else {
                    // addBannerView runs before initContentViewLayout; both read the same detail.
                    addBannerView();
                    initContentViewLayout();
                    progressLayout.showContent();
                }
            } else {
                progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
                actionBarBackgroud.setAlpha(255);
            }
        } else if (url.equals(UrlConst.STRATEGY_COLLECT)) {
            // Updating the stored flag too makes the next tap on ivCollect send the opposite
            // request.
            strategyDataModelFetch.detail.is_collected = "1";
            ivCollect.setImageResource(R.drawable.appicon20160921_collect2);
        } else if (url.equals(UrlConst.STRATEGY_UN_COLLECT)) {
            strategyDataModelFetch.detail.is_collected = "0";
            ivCollect.setImageResource(R.drawable.appicon20160921_collect);
        }
    }

    @Override
    public void OnNetWorkError(int errorNo, Header[] headers, Throwable error, JSONObject response)
            throws JSONException {
        // Once content is showing, a later network failure, such as one from a collect request,
        // leaves the page as it is; before that, the network error view replaces the progress
        // view.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    private void initView() {
        progressLayout.showProgress();

        // Tapping reload re-sends the detail request with a new dialog.
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestGetStrategyDetail(SweetAlertDialog.getSweetAlertDialog(StrategyDataActivity.this));
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hRecyclerView.setLayoutManager(linearLayoutManager);
        // This listener finishes centring a tab that moveToPosition scrolled in from off screen.
        hRecyclerView.setOnScrollListener(new RecyclerViewListener());

        hRecyclerView.addItemDecoration(new SpaceItemDecoration(
                DensityUtils.dp2px(this, 5),
                DensityUtils.dp2px(this, 10)
        ));
    }

    private void initListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Remembers the last first visible row, so tab state updates only when that row
            // changes, while the drag panel's touch mode updates on every scroll event.
            int lastFirstVisibleItem = -1;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (lastFirstVisibleItem != firstVisibleItem) {
                    lastFirstVisibleItem = firstVisibleItem;
                    updateViewState(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                onTopState(AttachUtil.isAdapterViewAttach(view));
            }
        });
    }

    /**
     * Shows the tab strip once the first visible row passes index 0, or index 1 when the head has
     * more than one row. It then highlights and centres the tab for the row at the top. Example
     * with listHeadSize 3 and three tabs: firstVisibleItem 2 gives index -1 and selects tab 0
     * without moving; firstVisibleItem 4 gives index 1, selects tab 2 and moves to position 2.
     */
    public void updateViewState(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        int showItemNumber = 0;
        if (listHeadSize > 1) {
            showItemNumber = 1;
        }
        if (firstVisibleItem > showItemNumber) {
            hRecyclerView.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            if (firstVisibleItem - listHeadSize > -2) {
                int index = firstVisibleItem - listHeadSize;
                // Clamps the selection to the last tab: with three tabs, index 2 becomes 1, so tab
                // 2 stays selected.
                if (index + 1 >= listTab.size()) {
                    index = listTab.size() - 2;
                }
                strategyTabAdapter.setSelectIndex(index + 1);
                strategyTabAdapter.notifyDataSetChanged();
            }
            if (firstVisibleItem >= listHeadSize) {
                int selectIndex = firstVisibleItem - listHeadSize;
                moveToPosition(selectIndex + 1);
            }
        } else {
            hRecyclerView.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

    }

    /**
     * Scrolls the tab strip so tab n sits centred on screen. A tab at or before the first visible
     * one is scrolled to, then shifted by half its width minus half the screen. A visible tab is
     * shifted by its left edge minus half the screen plus half its width. A tab past the last
     * visible one is only scrolled to, and RecyclerViewListener centres it. Example: screen 1080,
     * visible tab 200 wide at left 700 scrolls by 700 - (540 - 100) = 260.
     */
    private void moveToPosition(int n) {

        // Kept in a field because RecyclerViewListener reads it after a deferred move.
        mLinearLayoutManager = (LinearLayoutManager) hRecyclerView.getLayoutManager();
        mIndex = n;
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            hRecyclerView.scrollToPosition(n);
            final int index = firstItem - n;
            // The child index is checked because the target need not be among the current
            // children.
            if (index >= 0 && index < hRecyclerView.getChildCount()) {
                View view = hRecyclerView.getChildAt(index);
                int width = view.getWidth() / 2;
                int pmwidth = ScreenUtils.getWidth() / 2;
                int left = -(pmwidth - width);
                hRecyclerView.scrollBy(left, 0);
            }
        } else if (n <= lastItem) {
            View view = hRecyclerView.getChildAt(n - firstItem);
            int width = view.getWidth() / 2;
            int pmwidth = ScreenUtils.getWidth() / 2;
            int left = view.getLeft();
            left = left - (pmwidth - width);
            hRecyclerView.scrollBy(left, 0);
        } else {
            hRecyclerView.scrollToPosition(n);
            // mIndex and the cached layout manager are already set, so the listener can find the
            // target once the scroll lands.
            move = true;
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        // Tab position maps to list row listHeadSize + position, placed 40dp below the list's top
        // edge.
        listView.setSelectionFromTop(listHeadSize + postion, DensityUtils.dp2px(this, 40));
    }

    /**
     * Completes a deferred centring. On the first scroll callback after move was set, it centres
     * the child for mIndex if that child is on screen, and it clears move either way so later
     * scrolls leave the strip alone.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (move) {
                move = false;
                int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                if (n >= 0 && n < hRecyclerView.getChildCount()) {
                    View view = hRecyclerView.getChildAt(n);
                    int width = view.getWidth() / 2;
                    int pmwidth = ScreenUtils.getWidth() / 2;
                    int left = view.getLeft();
                    left = left - (pmwidth - width);
                    hRecyclerView.scrollBy(left, 0);
                }
            }

        }
    }

}
