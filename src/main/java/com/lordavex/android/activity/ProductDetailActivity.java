/*
 * Shows one product's detail page along with its purchase, share, collect and cart actions. Intent
 * extras supply the goods id, a type, and pricing or limit values; these go into JSON bodies for
 * several OkHttp POSTs, whose callbacks fill the header lists, a guide web view, the comments and
 * the section-jump buttons. The ProductDetailTabs1 fragment returns the loaded GOODS through
 * OnFragmentMessageResponse, and setContext then fills the banner, price, rating and limit views.
 * Scrolling highlights one of five marker views and swaps two button strips, while GoodDetailDraft
 * carries the goods and default specifications into the attribute screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.external.autoscrollviewpager.AutoScrollViewPager;
import com.external.viewpagerindicator.PageIndicator;
import com.framework.android.activity.BaseFragmentActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.ScreenUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.logger.Logger;
import com.framework.android.view.MyRatingBar;
import com.framework.android.view.PagerSlidingTabStrip;
import com.framework.android.view.ProgressLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.util.MyScrollViewUtil;
import com.lordavex.android.activity.util.RecyclerViewPager;
import com.lordavex.android.activity.util.RecyclerViewPagerBeanUtil;
import com.lordavex.android.activity.util.SeavenBean;
import com.lordavex.android.activity.util.VerticalViewPager;
import com.lordavex.android.adapter.BeAllEagernessSeeAdapter;
import com.lordavex.android.adapter.CustomerEvaluationAdapter;
import com.lordavex.android.adapter.HeaderpdetailtextRecyclerCaViewxAdapter;
import com.lordavex.android.adapter.HeaderpdetailtextRecyclerViewxAdapter;
import com.lordavex.android.adapter.Tatb5RelatedServicesAdapter;
import com.lordavex.android.adapter.ViewPagerAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.bean.BeAllEagernessSeeBean;
import com.lordavex.android.bean.CustomerEvaluationBean;
import com.lordavex.android.bean.HeaderProductDetailBean;
import com.lordavex.android.bean.PrizeExchangeBean;
import com.lordavex.android.bean.ProductBeans;
import com.lordavex.android.bean.ProductDetailTab2Bean;
import com.lordavex.android.bean.Tabt5RelatedServicesBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.fragment.childfragment.ProductDetailTabs1;
import com.lordavex.android.fragment.childfragment.ProductDetailTabs2;
import com.lordavex.android.fragment.childfragment.ProductDetailTabs3;
import com.lordavex.android.fragment.childfragment.ProductDetailTabs4;
import com.lordavex.android.fragment.childfragment.ProductDetailTabs5;
import com.lordavex.android.model.GOODS;
import com.lordavex.android.model.GoodDetailDraft;
import com.lordavex.android.model.PHOTO;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.SPECIFICATION;
import com.lordavex.android.model.SPECIFICATION_VALUE;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.USER;
import com.lordavex.android.modelfetch.CollectListModelFetch;
import com.lordavex.android.modelfetch.ShoppingCartModelFetch;
import com.lordavex.android.view.ContactPopWindow;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单品详情界面
 */
public class ProductDetailActivity extends BaseFragmentActivity implements View.OnClickListener, BusinessResponse, ProductDetailTabs1.OnMessageResponseListener, MyScrollViewUtil.OnScrollChangeListener {
    private RelativeLayout actionBar;
    private TextView texttitle;
    private PagerSlidingTabStrip tabs;
    private ViewPagerAdapter bannerPageAdapter;
    private AutoScrollViewPager bannerViewPager;
    private ViewPager pager;
    private PageIndicator mIndicator;

    private LinearLayout contact_service;
    private RelativeLayout mShoppingCart;

    private RelativeLayout ratingcommentlayout;
    private LinearLayout discountphonefunlayout;

    private VerticalViewPager vertical_view_pager;
    private TextView mShoppingCartNumber;
    private LinearLayout mShoppingCartNumberLayout;

    private ProductDetailTabs1 productDetailTabs1;
    private ProductDetailTabs2 productDetailTabs2;
    private ProductDetailTabs3 productDetailTabs3;
    private ProductDetailTabs4 productDetailTabs4;
    private ProductDetailTabs5 productDetailTabs5;
    private PopupWindow popupWindow; // 弹出窗口
    private ImageView more;
    private ImageView share;
    private RelativeLayout logoLayout;

    private LinearLayout contentViewLayout;
    private TextView goodsname;
    private TextView goodsprice;
    private TextView marketprice;
    private RelativeLayout goodspricelayout;
    private TextView goodssalescount;
    private TextView goodsdiscount;
    private LinearLayout goodsdiscountlayout;
    private LinearLayout goods_discount_layout_jj;
    private LinearLayout appcutpricedesc;
    private TextView formatgivefundrange;
    private LinearLayout format_give_fund_range_root;
    private TextView goods_discount_jj;

    private MyRatingBar myRatingBar;
    private TextView commentrank;
    private TextView goodspricedot;
    private TextView comment_count;
    private ProgressLayout progressLayout;

    private TextView buy_now;
    private TextView reload;
    /**
     * Built once by intSetAdapter; its tab set is fixed by the type it was constructed with.
     */
    private MyPagerAdapter adapter;

    // 设置action bar背景颜色的drawable
    private Drawable actionBarBackgroud;

    /**
     * Created during field initialisation on the main thread; mBtnClick posts through it so its
     * scroll runs after the current click returns.
     */
    private Handler handler = new Handler();

    private ArrayList<View> bannerListView = new ArrayList<View>();
    private CollectListModelFetch collectListModelFetch;

    private ShoppingCartModelFetch shoppingCartModelFetch; // 购物车
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Goods id from the "good_id" extra. Both JSON builders, the tab fragments, the share link and
     * the comment screen read it, so it must be set before setJsonS and setJsonX run.
     */
    private String goodId;
    /**
     * Page type from the "type" extra, set to "0" when blank. "21" and "FundGoods001" pick smaller
     * tab sets in MyPagerAdapter, and "FundGoods001" also switches setContext to the exchange
     * layout.
     */
    private String type;
    private String goods;

    private LinearLayout foot_button_layout;

    /**
     * Goods delivered by the first tab fragment. It stays null until then, which is why the share
     * and buy clicks return early.
     */
    private GOODS goodDetail;
    /**
     * Once set, network errors no longer replace the page with the error view.
     */
    private boolean hasContext = false;        // 是否已经加载过详细信息

    private IWXAPI api;
    private int initialState;

    private ViewHeader viewHeader;
    @Bind(R.id.viewHeader_fragment_layouts)
    FrameLayout viewHeaderFragmentLayouts;
    @Bind(R.id.recycler_view_pager)
            RecyclerView recyclerViewPager;
    @Bind(R.id.text_sum)
            TextView textSum;

    @Bind(R.id.recycler_view_pager_view)
            View recyclerViewPagerView;
    @Bind(R.id.gerr_view_01)
            View gerrView01;
    @Bind(R.id.gerr_view_02)
            View gerrView02;
    @Bind(R.id.gerr_view_03)
            View gerrView03;
    @Bind(R.id.gerr_view_04)
            View gerrView04;
    @Bind(R.id.gerr_view_05)
            View gerrView05;

    private RecyclerViewPager utilRecyclerViewPager;
    private List<RecyclerViewPagerBeanUtil> reviewData = new ArrayList<>();
    @Bind(R.id.goods_price_layout_HorizontalScrollView_xx)
            HorizontalScrollView goodsPriceLayoutHorizontalScrollViewXx;

    @Bind(R.id.goods_price_layout_HorizontalScrollView_02_xx)
            HorizontalScrollView goodsPriceLayoutHorizontalScrollView02Xx;
    private Boolean isFirst = true;
    @Bind(R.id.header_p_detail_text_RecyclerView_x)
            RecyclerView headerPDetailTextRecyclerViewX;
    private HeaderProductDetailBean headerProductDetailBean;
    private HeaderpdetailtextRecyclerViewxAdapter headerpdetailtextRecyclerViewxAdapter;
    private HeaderpdetailtextRecyclerCaViewxAdapter headerpdetailtextRecyclerCaViewxAdapter;
    private List<HeaderProductDetailBean.DataBean.PropertiesBean> dataHeader = new ArrayList<>();
    private List<HeaderProductDetailBean.DataBean.BriefBean> dataHeaderAC = new ArrayList<>();
    @Bind(R.id.header_p_detail_text_RecyclerView_a)
            RecyclerView headerPDetailTextRecyclerViewA;
    /**
     * Request body with session and goods_id, built by setJsonS and shared by the service-intro,
     * take-a-look, service-relevant and detail-explain posts.
     */
    private JSONObject jsonObject;
    private BeAllEagernessSeeBean beAllEagernessSeeBean;
    private BeAllEagernessSeeAdapter beAllEagernessSeeAdapter;
    private List<BeAllEagernessSeeBean.DataBean.DetailImgBean.GoodsDetailImgBean> dataheader01 = new ArrayList<>();

    /**
     * Static handle to the live instance; set in onCreate and cleared in onDestroy only if it
     * still points here.
     */
    public static ProductDetailActivity instanceProductDetai = null;
    @Bind(R.id.header1_product_detail_activity_img)
            ImageView header1ProductDetailActivityImg;
    @Bind(R.id.header1_product_detail_activity_text)
            TextView header1ProductDetailActivityText;
    @Bind(R.id.header1_product_detail_activity_rec)
            RecyclerView header1ProductDetailActivityRec;
    @Bind(R.id.tab_ll_01)
            LinearLayout tabLl01;
    @Bind(R.id.tab_ll_02)
            LinearLayout tabLl02;
    @Bind(R.id.ac_product_scrll_ll_01)
            LinearLayout acProductScrllLl01;
    @Bind(R.id.tabt5_related_servces_adapter_view_rela_layout)
            RelativeLayout tabt5RelatedServcesAdapterViewRelaLayout;
    @Bind(R.id.rel_layout)
            RelativeLayout relLayout;
    @Bind(R.id.slide_button_view_text_01)
            TextView slideButtonViewText01;
    @Bind(R.id.slide_button_view_text_02)
            TextView slideButtonViewText02;
    @Bind(R.id.slide_button_view_text_03)
            TextView slideButtonViewText03;
    @Bind(R.id.slide_button_view_text_04)
            TextView slideButtonViewText04;
    @Bind(R.id.slide_button_view_text_05)
            TextView slideButtonViewText05;
    @Bind(R.id.activity_button_text_01)
            TextView activityButtonText01;
    @Bind(R.id.activity_button_text_02)
            TextView activityButtonText02;
    @Bind(R.id.activity_button_text_03)
            TextView activityButtonText03;
    @Bind(R.id.activity_button_text_04)
            TextView activityButtonText04;
    @Bind(R.id.activity_button_text_05)
            TextView activityButtonText05;
    @Bind(R.id.activity_product_detail_scrollview_xx)
            MyScrollViewUtil activityProductDetailScrollviewXx;
    /**
     * Scroll state for onScrollChanged: 1 while strip 02 and the color_09 bar are shown, 2 after
     * passing the downward threshold.
     */
    private int page;
    @Bind(R.id.tabt5_related_servces_adapter_view_rec_xx)
            RecyclerView tabt5RelatedServcesAdapterViewRecXx;
    /**
     * Body for the comments request: the same session and goods_id as jsonObject, plus pagination
     * from json01.
     */
    private JSONObject jsonX;

    private CustomerEvaluationBean customerEvaluationBean;
    private List<CustomerEvaluationBean.DataBean> dataCustomerEvaluation = new ArrayList<>();

    @Bind(R.id.customer_evaluation_layout_rec)
    RecyclerView customerEvaluationLayoutRec;
    private CustomerEvaluationAdapter customerEvaluationAdapter;
    @Bind(R.id.ac_product_detail_ll_05)
    LinearLayout acProductDetailLl05;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Raw "Difference" extra. The value "111" turns on the limit request in setContext and the
     * limit check on buy_now.
     */
    private String Difference;
    private String fund_exchange_integral;
    private String fund_goods_price;
    private String limit_rank_name;
    private String limit_count;
    /**
     * Value returned by the limit request in setContext. It is null until that reply arrives, "0"
     * blocks buying, and it is passed on to SelectAttributesActivity.
     */
    private String limit_count_XX;
    private PrizeExchangeBean prizeExchangeBean;
    private JSONObject json_t;
    /**
     * Page number placed in json01's pagination; it is set to 1 in onCreate and assigned nowhere
     * else in this class.
     */
    private int Type;
    private ProductDetailTab2Bean productDetailTab2Bean;

    @Bind(R.id.product_detail_tabs_2_webs) WebView productDetailTabs2Webs;
    @Bind(R.id.product_detail_tabs_2_text_01) TextView productDetailTabs2Text01;
    @Bind(R.id.product_detail_tabs_2_text_02) TextView productDetailTabs2Text02;
    @Bind(R.id.product_detail_tabs_2_text_04) TextView productDetailTabs2Text04;
    @Bind(R.id.product_detail_tabs_2_text_01_x) TextView productDetailTabs2Text01X;
    @Bind(R.id.product_detail_tabs_2_text_02_x) TextView productDetailTabs2Text02X;
    @Bind(R.id.product_detail_tabs_2_text_03_x) TextView productDetailTabs2Text03X;
    @Bind(R.id.product_detail_tabs_2_text_04_x) TextView productDetailTabs2Text04X;
    @Bind(R.id.product_detail_tabs_2_text_03) TextView productDetailTabs2Text03;
    @Bind(R.id.product_detail_tabs_2_img_x) ImageView productDetailTabs2ImgX;
    private List<ProductDetailTab2Bean.DataBean> dataPracticalGuide = new ArrayList<>();
    /**
     * Note text taken from the ProductBeans event; the detail-explain callback renders it in the
     * web view.
     */
    private String Goods_other_note;

    /**
     * Order matters here. initData sets goodId and type before setJsonS and setJsonX embed goodId
     * and before intSetAdapter reads type. initView finds the vertical pager, tabs and progress
     * views that intSetAdapter, initPagerSlidingTabStrip and setContext use. setDataS sends
     * jsonObject, so it must come after setJsonS.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        instanceProductDetai = this;
        // Registered here so that MeetBeanEvent receives the ProductBeans that setContext posts
        // from this same activity.
        EventBus.getDefault().register(this);

        // page starts at 1 for onScrollChanged, and Type gives setJsonX pagination page 1.
        page = 1;
        Type = 1;
        initialState = 1;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        initActionBar();
        initData();
        initModelFetch();
        initView();
        setJsonS();
        setJsonX();
        initBannerView();
        intSetAdapter();
        initPagerSlidingTabStrip();
        initContactPopWindow();
        setDataS();
        getUserInfo();
    }
    /**
     * Builds jsonObject from the current session and goodId, for example
     * {"session":{...},"goods_id":"42"}. A JSONException is only printed, which leaves whatever
     * fields were already added.
     */
    public void setJsonS() {

        jsonObject = new JSONObject();
        try {
            jsonObject.put("session", SESSION.getInstance().toJson());
            jsonObject.put("goods_id", goodId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds jsonX for requestComments. Pagination comes from json01, so with Type 1 it asks for
     * the first page of ten.
     */
    public void setJsonX() {

        jsonX = new JSONObject();
        try {
            jsonX.put("session", SESSION.getInstance().toJson());
            jsonX.put("goods_id", goodId);
            jsonX.put("pagination",json01());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With Type = 1 this returns {"page":1,"count":10}.
     */
    public JSONObject json01() throws JSONException {

        JSONObject jsonObject01 = new JSONObject();

        jsonObject01.put("page", Type);
        jsonObject01.put("count", 10);

        return jsonObject01;
    }

    /**
     * Runs on the main thread for ProductBeans events, such as the one setContext posts. The
     * stored note is what the detail-explain callback loads, so that web view shows whatever note
     * has arrived by the time that response comes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MeetBeanEvent(ProductBeans productBeans) {
        Goods_other_note = productBeans.getGoods_other_note();

    }

    /**
     * Sends three independent posts that all use jsonObject: service intro; take-a-look, which
     * chains service-relevant and then comments; and detail explain. Their responses may arrive in
     * any order, and each callback fills only its own views.
     */
    private void setDataS() {
        //封装头请求数据请求头的接口
        OkHttpUtils.post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.GOODS_SERVICE_INTRODUCE)
                .addParams("json", String.valueOf(jsonObject))
                .build()
                .execute(new StringCallback() {
                    // Errors are ignored, so the header lists stay without adapters and the slide
                    // jump buttons get no click listeners.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        headerProductDetailBean = gson.fromJson(response, HeaderProductDetailBean.class);
                        dataHeader = headerProductDetailBean.getData().getProperties();
                        dataHeaderAC = headerProductDetailBean.getData().getBrief();
                        headerPDetailTextRecyclerViewX.setLayoutManager(new LinearLayoutManager(ProductDetailActivity.this));
                        headerPDetailTextRecyclerViewX.setNestedScrollingEnabled(false);
                        headerpdetailtextRecyclerViewxAdapter = new HeaderpdetailtextRecyclerViewxAdapter(R.layout.header_p_detail_text_rec_adapter_item, dataHeader);
                        headerPDetailTextRecyclerViewX.setAdapter(headerpdetailtextRecyclerViewxAdapter);

                        headerPDetailTextRecyclerViewA.setLayoutManager(new LinearLayoutManager(ProductDetailActivity.this));
                        headerPDetailTextRecyclerViewA.setNestedScrollingEnabled(false);
                        headerpdetailtextRecyclerCaViewxAdapter = new HeaderpdetailtextRecyclerCaViewxAdapter(R.layout.header_p_detail_text_rec_adapter_item_ca, dataHeaderAC);
                        headerPDetailTextRecyclerViewA.setAdapter(headerpdetailtextRecyclerCaViewxAdapter);

                        // Kept for the share action in onClick.
                        goods_thumbImag = headerProductDetailBean.getData().getGoods_thumb();

                        // Scroll tracking is attached only once this response arrives; before
                        // that, onScrollChanged is not called.
                        activityProductDetailScrollviewXx.setOnScrollChangeListener(ProductDetailActivity.this);

                        slideButtonViewText01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Targets the section's top minus the action bar and price strip
                                // heights, so the section lands just below both. For example,
                                // tabLl02 at y 1500 with a bar of 150 and a strip of 120 scrolls
                                // to 1230. Heights are read at click time.
                                activityProductDetailScrollviewXx.smoothScrollTo(
                                        0, (int) tabLl02.getY() - actionBar.getHeight() - goodsPriceLayoutHorizontalScrollViewXx.getHeight()
                                );

                            }
                        });

                        slideButtonViewText02.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activityProductDetailScrollviewXx.smoothScrollTo(
                                        0, (int) tabLl01.getY() - actionBar.getHeight() - goodsPriceLayoutHorizontalScrollViewXx.getHeight()
                                );
                            }
                        });

                        slideButtonViewText03.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activityProductDetailScrollviewXx.smoothScrollTo(
                                        0, (int) acProductScrllLl01.getY() - actionBar.getHeight() - goodsPriceLayoutHorizontalScrollViewXx.getHeight()
                                );
                            }
                        });

                        slideButtonViewText04.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activityProductDetailScrollviewXx.smoothScrollTo(
                                        0, (int) tabt5RelatedServcesAdapterViewRelaLayout.getY() - actionBar.getHeight() - goodsPriceLayoutHorizontalScrollViewXx.getHeight()
                                );
                            }
                        });

                        slideButtonViewText05.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activityProductDetailScrollviewXx.smoothScrollTo(
                                         0, (int) relLayout.getY() - actionBar.getHeight() - goodsPriceLayoutHorizontalScrollViewXx.getHeight()
                                );
                            }
                        });
                    }
                });
        // take-a-look request. Service-relevant runs only after this response arrives, and
        // comments only after that, so a failure here means neither of them is requested.
        OkHttpUtils.post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + "goods/take_a_look")
                .addParams("json", String.valueOf(jsonObject))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        beAllEagernessSeeBean = gson.fromJson(response, BeAllEagernessSeeBean.class);

                        dataheader01 = beAllEagernessSeeBean.getData().getDetail_img().getGoods_detail_img();

                        // If exp detail is missing or its string form is empty, the image and
                        // caption are hidden. Otherwise Glide loads the image and the caption
                        // shows detail_value.
                        if (beAllEagernessSeeBean.getData().getExp_detail() == null || beAllEagernessSeeBean.getData().getExp_detail().toString().isEmpty()) {

                            header1ProductDetailActivityImg.setVisibility(View.GONE);
                            header1ProductDetailActivityText.setVisibility(View.GONE);

                        } else {
                            Glide.with(ProductDetailActivity.this)
                                    .load(beAllEagernessSeeBean.getData().getExp_detail().getImage())
                                    .into(header1ProductDetailActivityImg);
                            header1ProductDetailActivityText.setText(beAllEagernessSeeBean.getData().getExp_detail().getDetail_value());
                        }

                        header1ProductDetailActivityRec.setLayoutManager(new LinearLayoutManager(ProductDetailActivity.this));
                        header1ProductDetailActivityRec.setNestedScrollingEnabled(false);

                        beAllEagernessSeeAdapter = new BeAllEagernessSeeAdapter(R.layout.be_all_eagerness_see_adapter_item, dataheader01);
                        header1ProductDetailActivityRec.setAdapter(beAllEagernessSeeAdapter);

                        OkHttpUtils.post()
                                .url(UrlConst.NEW_SERVER_PRODUCTION + "goods/service_relevant")
                                .addParams("json", String.valueOf(jsonObject))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // Comments are requested whether service-relevant fails or
                                        // succeeds.
                                        requestComments();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {

                                        Gson gson = new Gson();
                                        tabt5RelatedServicesBean = gson.fromJson(response, Tabt5RelatedServicesBean.class);
                                        // The bought-goods list backs both the related-services
                                        // adapter and the click handler below.
                                        dataRelatedservices = tabt5RelatedServicesBean.getData().getBought_goods();

                                        tabt5RelatedServcesAdapterViewRecXx.setLayoutManager(new LinearLayoutManager(ProductDetailActivity.this));
                                        tabt5RelatedServcesAdapterViewRecXx.setNestedScrollingEnabled(false);
                                        tatb5RelatedServicesAdapter = new Tatb5RelatedServicesAdapter(R.layout.tab5_releated_server_adapter_item, dataRelatedservices);
                                        tabt5RelatedServcesAdapterViewRecXx.setAdapter(tatb5RelatedServicesAdapter);

                                        tatb5RelatedServicesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                // Opens another detail screen for the tapped item
                                                // with no type, which initData turns into "0".
                                                // Difference is "222", which is not "111", so no
                                                // limit request runs there.
                                                ProductDetailActivity.startActivity(ProductDetailActivity.this, dataRelatedservices.get(position).getGoods_id(), null, "222");
                                            }
                                        });

                                        requestComments();
                                    }
                                });
                    }
                });
        // Detail-explain request that feeds the practical-guide texts and the web view.
        OkHttpUtils.post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.GOODS_DETAIL_EXPLAIN)
                .addParams("json", String.valueOf(jsonObject))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        productDetailTab2Bean = gson.fromJson(response, ProductDetailTab2Bean.class);
                        dataPracticalGuide = productDetailTab2Bean.getData();

                        // JavaScript, pinch zoom without on-screen controls, UTF-8 default
                        // encoding and network images are all enabled before the note is loaded.
                        productDetailTabs2Webs.getSettings().setJavaScriptEnabled(true);//支持javascript

                        productDetailTabs2Webs.getSettings().setBuiltInZoomControls(true); //设定支持缩放
                        productDetailTabs2Webs.getSettings().setDisplayZoomControls(false); //隐藏缩放 控件

                        productDetailTabs2Webs.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

                        productDetailTabs2Webs.getSettings().setDefaultTextEncodingName("UTF-8");

                        productDetailTabs2Webs.getSettings().setBlockNetworkImage(false);
                        // Mixed-content mode exists only from API 21, hence the version check;
                        // older versions keep their default.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                            productDetailTabs2Webs.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                        }
                        // Goods_other_note is null if setContext has not posted its event yet.
                        // setContext also loads the note into this same web view directly.
                        productDetailTabs2Webs.loadDataWithBaseURL(null, Goods_other_note, "text/html", "UTF-8", null);

                        // Uses fixed indices. The data needs at least three entries, and entry 1
                        // needs two detail values while the others need one. With fewer, get()
                        // throws inside this callback and the remaining texts and the image stay
                        // unset.
                        productDetailTabs2Text01.setText(dataPracticalGuide.get(0).getDetail_value().get(0).getTi_title()+":");
                        productDetailTabs2Text01X.setText(dataPracticalGuide.get(0).getDetail_value().get(0).getValue());

                        productDetailTabs2Text02.setText(dataPracticalGuide.get(1).getDetail_value().get(0).getTi_title()+":");
                        productDetailTabs2Text02X.setText(dataPracticalGuide.get(1).getDetail_value().get(0).getValue());

                        productDetailTabs2Text03.setText(dataPracticalGuide.get(1).getDetail_value().get(1).getTi_title()+":");
                        productDetailTabs2Text03X.setText(dataPracticalGuide.get(1).getDetail_value().get(1).getValue());

                        productDetailTabs2Text04.setText(dataPracticalGuide.get(2).getDetail_value().get(0).getTi_title()+":");
                        productDetailTabs2Text04X.setText(dataPracticalGuide.get(2).getDetail_value().get(0).getValue());
                        Glide
                                .with(ProductDetailActivity.this)
                                .load(dataPracticalGuide.get(2).getDetail_value().get(0).getImage_value())
                                .into(productDetailTabs2ImgX);
                    }
                });
    }

    /**
     * Posts jsonX to the comments endpoint and shows the first page in
     * customerEvaluationLayoutRec. It is called from the service-relevant callback on either
     * outcome.
     */
    private void requestComments() {
        OkHttpUtils.post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + "comments")
                .addParams("json", String.valueOf(jsonX))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        customerEvaluationBean = gson.fromJson(response, CustomerEvaluationBean.class);
                        // The adapter is rebuilt from each response rather than updated, so a
                        // later call replaces the whole list.
                        dataCustomerEvaluation = customerEvaluationBean.getData();
                        customerEvaluationLayoutRec.setLayoutManager(new LinearLayoutManager(ProductDetailActivity.this));
                        customerEvaluationLayoutRec.setNestedScrollingEnabled(false);
                        customerEvaluationAdapter = new CustomerEvaluationAdapter(R.layout.customer_evaluation_adapter_item, dataCustomerEvaluation);
                        customerEvaluationLayoutRec.setAdapter(customerEvaluationAdapter);

                        // The see-all text gets its listener only here, so it does nothing until
                        // comments load. It opens AllCommentSActivity with code 1111, which
                        // onActivityResult does not branch on.
                        textSum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AllCommentSActivity.startActivityForResultw(ProductDetailActivity.this, 1111,goodId);
                            }
                        });

                    }
                });
    }

    /**
     * 获取购物车数量
     */
    private void getShoppingCartNumber() {
        // No count is returned here: getCartList answers through OnMessageResponse under CARTLIST,
        // which calls dealWithCartList.
        if (shoppingCartModelFetch != null) {
            shoppingCartModelFetch.getCartList();
        }
    }

    /**
     * Both fetchers report to this activity, so their results and failures land in
     * OnMessageResponse and OnNetWorkError.
     */
    private void initModelFetch() {
        collectListModelFetch = new CollectListModelFetch(this);
        collectListModelFetch.addResponseListener(this);

        shoppingCartModelFetch = new ShoppingCartModelFetch(this);
        shoppingCartModelFetch.addResponseListener(this);
    }

    /**
     * Builds the contact popup at full width and wrap-content height. In this class it is only
     * checked and dismissed in onKeyDown.
     */
    private void initContactPopWindow() {
        //实例化一个LayoutInflater对象，这里是获得布局响应对象
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        //得到响应界面的视图对象
        View view = inflater.inflate(R.layout.contact_us, new LinearLayout(this));
        //实例化ContactPopWindow对象，并获得高和宽
        contactPopWindow = new ContactPopWindow(this,
                view, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The bar starts with color_09. onScrollChanged switches it to action_bar past the scroll
     * threshold and back again.
     */
    private void initActionBar() {
        actionBar = (RelativeLayout) findViewById(R.id.productDetailActionBar);
        actionBar.setBackgroundResource(R.color.color_09);
        more = (ImageView) findViewById(R.id.more);
        more.setOnClickListener(this);
        share = (ImageView) findViewById(R.id.share);
        share.setOnClickListener(this);
        logoLayout = (RelativeLayout) findViewById(R.id.logoLayout);
        logoLayout.setOnClickListener(this);
    }

    private void addGoodDetail() {

    }

    /**
     * One handler serves the action bar, footer, reload and popup-menu views. The menu cases can
     * only fire after showWindow has created popupWindow, so popupWindow is non-null there.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                showWindow(v, null);
                break;

            case R.id.collectLayout:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                collectProduct();
                break;

            case R.id.homeLayout:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Intent mainActivityIntent = new Intent(ProductDetailActivity.this, MainActivity.class);
                startActivity(mainActivityIntent);
                break;


            case R.id.shoppingLayout:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Without a session, the user signs in first with code 1000. Otherwise
                // TravelingEditActivity gets the goods name, id, destination and image with code
                // 1003, which needs goodDetail to be loaded.
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(ProductDetailActivity.this, 1000);
                } else {
                    TravelingEditActivity.startActivityForResult(ProductDetailActivity.this, 1003,
                            "ProductDetailActivity", goodDetail.goods_name, goodDetail.goods_id, goodDetail.dest_name, goodDetail.dest_id, goodDetail.goods_img);
                }
                break;

            case R.id.contact_service:

                // The contact page URL is read from preferences under CONFIG_BD_URL and opened in
                // WebMapViewActivity with code 1099.
                String Config_BD_url = PreferencesUtils.getString("CONFIG_BD_URL");
                WebMapViewActivity.startActivityForResults(ProductDetailActivity.this, 1099, Config_BD_url);

                break;

            case R.id.share:
                if (goodDetail == null) {
                    break;
                }

                // Share needs goods loaded for its text and name. The thumbnail comes from the
                // service-intro response and may still be null.
                AllShareXXActivity.starAllShareXXActivity(
                        ProductDetailActivity.this, goodDetail.share_text, goods_thumbImag, goodDetail.goods_name, "http://m.travel.example/goods.php?id=" + goodId, goodId, "33");
                break;

            case R.id.mShoppingCart:
                ShoppingCartActivity.startActivityForResult(ProductDetailActivity.this, 1000, null);
                break;

            case R.id.buy_now:
                if (goodDetail == null) {
                    break;
                }

                // Under "111" the click waits for limit_count_XX from setContext's request: null
                // ignores the click, "0" shows the limit toast, and anything else proceeds. Other
                // Difference values proceed directly. Both paths wait 500 ms before calling
                // dealWithBuyNow.
                if (Difference.toString().equals("111")) {

                    if (limit_count_XX == null) {
                        break;
                    }
                    if (limit_count_XX.toString().equals("0")) {

                        Toast.makeText(this, "购买数量达到上限。", Toast.LENGTH_SHORT).show();

                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dealWithBuyNow();
                            }

                        }, 500);

                    }

                } else {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dealWithBuyNow();
                        }
                    }, 500);

                }

                break;

            case R.id.logoLayout:
                // finish() only schedules closing, so the bar colour reset still runs.
                finish();
                actionBar.setBackgroundResource(R.color.action_bar);
                break;

            case R.id.reload:
                // Asks the first tab fragment to load again; productDetailTabs1 exists once the
                // pager has created tab 0.
                productDetailTabs1.reloadInfo();
                break;

            default:
                break;
        }
    }


    /**
     * Resets the draft and stores goods rebuilt by GOODS.fromJson from the source JSON, falling
     * back to the same object if that throws. It then preselects the first value of each
     * single-select specification not already in the draft. For example, specs size (single) and
     * extras (multi) add only size's first value. Each single-select spec needs at least one
     * value.
     */
    private void dealWithBuyNow() {
        GoodDetailDraft.getInstance().clear();
        try {
            GoodDetailDraft.getInstance().goodDetail = GOODS.fromJson(goodDetail.mJsonObjectSrc);
        } catch (Exception e) {
            GoodDetailDraft.getInstance().goodDetail = goodDetail;
            e.printStackTrace();
        }

        for (int i = 0; i < goodDetail.specification.size(); i++) {
            SPECIFICATION specification = goodDetail.specification.get(i);
            if (!StringUtils.isBlank(specification.attr_type) && specification.attr_type.compareTo(SPECIFICATION.SINGLE_SELECT) == 0) {
                if (GoodDetailDraft.getInstance().isHasSpecName(specification.name)) {

                } else {
                    SPECIFICATION_VALUE specification_value_one = specification.value.get(0); //默认选中第一个
                    GoodDetailDraft.getInstance().addSelectedSpecification(specification_value_one);
                }
            }
        }

        // limit_count_XX is passed along and is null unless Difference is "111". A result of 1001
        // brings control back here through onActivityResult.
        SelectAttributesActivity.startActivityForResult(ProductDetailActivity.this, 1001, type,limit_count_XX);
    }

    /**
     * Signed-out users go to sign-in with code 1000, and a 1001 result retries this method.
     * Signed-in users get a toast when collected is "1", or a collectCreate request that is
     * answered in OnMessageResponse. Needs goodDetail loaded.
     */
    private void collectProduct() {
        if (SESSION.getInstance().isNull()) {
            SignInNewActivity.startActivityForResult(this, 1000);
            ToastUtils.show("请先登录");
        } else {
            if (goodDetail.collected.equals("1")) {
                ToastUtils.show("已经收藏好了哦~");
            } else {
                collectListModelFetch.collectCreate(goodId);
            }
        }
    }

    /**
     * Applies the discount badge only when both a session and a user are present; otherwise the
     * layout keeps the visibility set in its layout file.
     */
    private void getUserInfo() {
        if (!SESSION.getInstance().isNull() && !USER.getInstance().isNull()) {
            setVipDiscount();
        }
    }

    /**
     * vip_discount "1" hides the discount badge; any other value shows it with the member-discount
     * label.
     */
    private void setVipDiscount() {
        if (USER.getInstance().vip_discount.equals("1")) {
            goodsdiscountlayout.setVisibility(View.GONE);
        } else {
            goodsdiscountlayout.setVisibility(View.VISIBLE);
            goodsdiscount.setText("会员折扣");
        }
    }

    /**
     * Creates the adapter only once, so its tab titles stay fixed by the type present on the first
     * call.
     */
    private void intSetAdapter() {
        if (adapter == null) {
            adapter = new MyPagerAdapter(getSupportFragmentManager(), type);
        }
        vertical_view_pager.setAdapter(adapter);
    }


    /**
     * Inflates the banner into a new FrameLayout wrapper and leaves its pager without an adapter
     * until addBannerView. It sizes the root at a 600:420 ratio of screen width, so 1080 px wide
     * gives 1080*420/600 = 756 px tall.
     */
    private void initBannerView() {
        FrameLayout bannerView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.viewpager, new FrameLayout(this));
        bannerViewPager = (AutoScrollViewPager) bannerView.findViewById(R.id.banner_viewpager);
        bannerViewPager.setAdapter(null);
        mIndicator = (PageIndicator) bannerView.findViewById(R.id.indicator);
        LinearLayout banner = (LinearLayout) findViewById(R.id.banner_view_root);
        ViewGroup.LayoutParams params2 = banner.getLayoutParams();
        params2.width = ScreenUtils.getDisplayMetricsWidth();
        params2.height = (int) (params2.width * 420.0 / 600.0);
        banner.setLayoutParams(params2);
        ((LinearLayout) findViewById(R.id.banner_view_root)).addView(bannerView);
    }

    /**
     * Reads all launch extras. finish() does not stop the rest of onCreate, so a missing or blank
     * id still runs the remaining setup with that id.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            fund_exchange_integral = intent.getStringExtra("exchange_integral");
            fund_goods_price = intent.getStringExtra("goods_price");
            limit_rank_name = intent.getStringExtra("limit_rank_name");
            limit_count = intent.getStringExtra("limit_count");
            Difference = intent.getStringExtra("Difference");

            goodId = intent.getStringExtra("good_id");
            type = intent.getStringExtra("type");
            // Posted before the blank-type default below, so subscribers see type as it arrived,
            // possibly null.
            EventBus.getDefault().post(new SeavenBean(goodId, type));
            if (StringUtils.isBlank(goodId)) {
                finish();
            }

            // Setting "0" keeps MyPagerAdapter's equals calls off a null type and selects the
            // five-tab set.
            if (StringUtils.isBlank(type)) {
                type = "0";
            }
        }
    }


    /**
     * Styles the tab strip and binds it to the vertical pager, which needs intSetAdapter to have
     * set an adapter first. A binding exception is printed and the strip stays unbound.
     */
    private void initPagerSlidingTabStrip() {
        tabs.setIndicatorColorResource(R.color.action_bar);
        tabs.setAllCaps(false);
        tabs.setShouldExpand(true);
        tabs.setIndicatorHeight(8);
        tabs.setUnderlineHeight(8);
        try {
            tabs.setViewPager(vertical_view_pager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabs.setDividerColor(this.getResources().getColor(R.color.transparent));
    }

    /**
     * Callback from ProductDetailTabs1; a null goods is ignored. Non-null goods are stored,
     * rendered and placed in GoodDetailDraft, and hasContext then stops later network errors from
     * hiding the page.
     */
    @Override
    public void OnFragmentMessageResponse(GOODS goods) {
        if (goods != null) {
            goodDetail = goods;
            setContext(goodDetail);
            GoodDetailDraft.getInstance().goodDetail = goodDetail;
            hasContext = true;
        }
    }

    /**
     * Shows the network error view only while no goods have loaded.
     */
    @Override
    public void OnFragmentNetWorkError() {
        if (!hasContext) {
            if (progressLayout != null) {
                progressLayout.showNetError();
            }
        }
    }

    /**
     * Fills the page from one GOODS object: banner, note, badges, price, rating and name first.
     * Then come the FundGoods001 overrides and the "111" limit branch, and finally the content
     * views are revealed.
     */
    private void setContext(GOODS goods) {
        addBannerView();

        // Posting to this activity's own subscription stores the note for the detail-explain
        // callback.
        EventBus.getDefault().post(new ProductBeans(goods.goods_other_note));
        productDetailTabs2Webs.loadDataWithBaseURL(null, goods.goods_other_note, "text/html", "UTF-8", null);

        if (!StringUtils.isBlank(goods.app_cut_price)) {
            // The badge shows only for a positive number, so "5" shows it and "0" hides it. A
            // non-numeric value makes parseDouble throw.
            if (Double.parseDouble(goods.app_cut_price) > 0) {
                appcutpricedesc.setVisibility(View.VISIBLE);
            } else {
                appcutpricedesc.setVisibility(View.GONE);
            }
        } else {
            appcutpricedesc.setVisibility(View.GONE);
        }


        if (!StringUtils.isBlank(goods.format_give_fund_range)) {
            formatgivefundrange.setText("旅游基金");
            format_give_fund_range_root.setVisibility(View.VISIBLE);
        } else {
            formatgivefundrange.setText("旅游基金");
            format_give_fund_range_root.setVisibility(View.GONE);

        }
        if (!StringUtils.isBlank(goods.comment_rank1)) {
            // Rounds half up to whole stars, so "4.5" gives 5 and "4.4" gives 4. When there is no
            // rank, 5 stars are shown.
            myRatingBar.setStar(new BigDecimal(goods.comment_rank1).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
        } else {
            myRatingBar.setStar(5);
        }
        myRatingBar.setmClickable(false);
        if (!StringUtils.isBlank(goods.comment_rank1)) {
            commentrank.setText(goods.comment_rank_txt);
            commentrank.setVisibility(View.VISIBLE);
        } else {
            commentrank.setText("满意");
            commentrank.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(goods.market_price)) {
            marketprice.setText(goods.market_price);
            marketprice.setVisibility(View.GONE);
        } else {
            marketprice.setVisibility(View.GONE);
        }

        // format_price_range is the displayed price unless the FundGoods001 branch below replaces
        // it with the exchange integral.
        if (!StringUtils.isBlank(goods.format_price_range)) {
            goodsprice.setText(goods.format_price_range);
            goodsprice.setVisibility(View.VISIBLE);
        } else {
            goodsprice.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(goods.comment_count)) {
            comment_count.setText(goods.comment_count + "条评论");
        }
        if (!StringUtils.isBlank(goods.goods_name)) {
            goodsname.setText(goods.goods_name);
            goodsname.setVisibility(View.VISIBLE);
        } else {
            goodsname.setVisibility(View.GONE);
        }
        // The app-only reduction text shows whenever app_cut_price is non-blank, unlike the
        // description badge above, which needs a positive value.
        if (!StringUtils.isBlank(goods.app_cut_price)) {
            appErectSubtraction.setText("APP专享立减 ￥" + goods.app_cut_price);
            appErectSubtraction.setVisibility(View.VISIBLE);
        } else {
            appErectSubtraction.setVisibility(View.GONE);
        }

        // FundGoods001 relabels buy_now, hides the cart entry and the discount row, and writes the
        // goods_price and exchange_integral extras into the market-price and price texts.
        if (type.equals("FundGoods001")) {
            buy_now.setText("立即兑换");
            mShoppingCart.setVisibility(View.GONE);
            marketprice.setText("￥" + fund_goods_price);
            goodsprice.setText(fund_exchange_integral);
            discountphonefunlayout.setVisibility(View.GONE);
        } else {
            mShoppingCart.setVisibility(View.VISIBLE);
            discountphonefunlayout.setVisibility(View.VISIBLE);
        }

        // Under Difference "111" the page requests the goods' limit value. The reply sets
        // limit_count_XX and tints buy_now: the pressed colour for "0", the level-1 colour
        // otherwise. Until the reply arrives, buy_now clicks are ignored.
        if (Difference.toString().equals("111")) {

            try {
                // A JSONException leaves json_t at its previous value, which is null on first use.
                json_t = SESSION.getInstance().toJson();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject exchangeJson = new JSONObject();
            try {
                exchangeJson.put("session", json_t);
                JSONObject exchangeGoods = new JSONObject();
                exchangeGoods.put("goods_id", goodId);
                exchangeJson.put("exchange_goods", exchangeGoods);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            OkHttpUtils.post()
                    .url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.EXCHANG_GOODS_HAS_EXCHANEGE)
                    .addParams("json", String.valueOf(exchangeJson))
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {


                        }

                        @Override
                        public void onResponse(String response, int id) {

                            Gson gson = new Gson();
                            prizeExchangeBean = gson.fromJson(response, PrizeExchangeBean.class);


                            limit_count_XX = prizeExchangeBean.getData();

                            if (prizeExchangeBean.getData().toString().equals("0")) {

                                buy_now.setBackgroundResource(R.color.button_color_level_2_pressed);

                            } else {

                                buy_now.setBackgroundResource(R.color.button_color_level_1);
                            }

                        }
                    });


            // Overrides the visibility choices made above, so only the discount row and the limit
            // badge remain.
            discountphonefunlayout.setVisibility(View.VISIBLE);
            goodsdiscountlayout.setVisibility(View.GONE);
            appcutpricedesc.setVisibility(View.GONE);
            format_give_fund_range_root.setVisibility(View.GONE);
            goods_discount_layout_jj.setVisibility(View.VISIBLE);
            // limit_count must be set on "111" launches, and only startActivityForResult2 passes
            // it. "0" reads as no limit; "3", for example, gives the rank name followed by a limit
            // of three portions.
            if (limit_count.equals("0")) {
                goods_discount_jj.setText(limit_rank_name + "  无限制");
            } else {
                goods_discount_jj.setText(limit_rank_name + "  限兑" + limit_count + "份");
            }

        }
        // Reveals the sections that stay hidden until goods load, and swaps the progress view for
        // the content.
        contentViewLayout.setVisibility(View.VISIBLE);
        ratingcommentlayout.setVisibility(View.VISIBLE);
        goodspricelayout.setVisibility(View.VISIBLE);
        foot_button_layout.setVisibility(View.VISIBLE);
        progressLayout.showContent();

    }

    /**
     * Finds the footer, summary and pager views and wires the footer and jump-button listeners.
     */
    private void initView() {
        //添加底部按钮
        foot_button_layout = (LinearLayout) findViewById(R.id.foot_button_layout);
        contact_service = (LinearLayout) findViewById(R.id.contact_service);
        contact_service.setOnClickListener(this);
        mShoppingCart = (RelativeLayout) findViewById(R.id.mShoppingCart);
        mShoppingCart.setOnClickListener(this);
        mShoppingCartNumber = (TextView) findViewById(R.id.mShoppingCartNumber);
        mShoppingCartNumberLayout = (LinearLayout) findViewById(R.id.mShoppingCartNumberLayout);


        buy_now = (TextView) findViewById(R.id.buy_now);
        buy_now.setOnClickListener(this);
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // Stays in the loading state until setContext calls showContent or a network callback
        // shows the error.
        progressLayout.showProgress();
        reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(this);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        ratingcommentlayout = (RelativeLayout) findViewById(R.id.rating_comment_layout);
        discountphonefunlayout = (LinearLayout) findViewById(R.id.discount_phone_fun_layout);

        vertical_view_pager = (VerticalViewPager) findViewById(R.id.vertical_view_pager);
        // Keeps up to five pages alive on each side. That covers every tab in the largest set, so
        // fragments keep their loaded state.
        vertical_view_pager.setOffscreenPageLimit(5);

        initDragTopLayout();

        //初始化简要信息
        goodsname = (TextView) findViewById(R.id.goods_name);
        goodsprice = (TextView) findViewById(R.id.goods_price);

        marketprice = (TextView) findViewById(R.id.market_price);
        goodspricelayout = (RelativeLayout) findViewById(R.id.goods_price_layout);
        goodsdiscount = (TextView) findViewById(R.id.goods_discount);
        goodsdiscountlayout = (LinearLayout) findViewById(R.id.goods_discount_layout);
        goods_discount_layout_jj = (LinearLayout) findViewById(R.id.goods_discount_layout_jj);
        appcutpricedesc = (LinearLayout) findViewById(R.id.app_cut_price_desc);
        format_give_fund_range_root = (LinearLayout) findViewById(R.id.format_give_fund_range_root);
        formatgivefundrange = (TextView) findViewById(R.id.format_give_fund_range);
        goods_discount_jj = (TextView) findViewById(R.id.goods_discount_jj);
        myRatingBar = (MyRatingBar) findViewById(R.id.myRatingBar);
        commentrank = (TextView) findViewById(R.id.comment_rank);
        comment_count = (TextView) findViewById(R.id.comment_count);

        contentViewLayout = (LinearLayout) findViewById(R.id.contentViewLayout);

        // A second set of jump buttons with the same offset as the slide buttons in setDataS, but
        // wired at startup rather than after a response.
        activityButtonText01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityProductDetailScrollviewXx.smoothScrollTo(
                        0, (int) tabLl02.getY() - actionBar.getHeight() - goodsPriceLayoutHorizontalScrollViewXx.getHeight()
                );
            }
        });

        activityButtonText02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityProductDetailScrollviewXx.smoothScrollTo(
                        0, (int) tabLl01.getY() - actionBar.getHeight() - goodsPriceLayoutHorizontalScrollViewXx.getHeight()
                );
            }
        });

        activityButtonText03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityProductDetailScrollviewXx.smoothScrollTo(
                        0, (int) acProductScrllLl01.getY() - actionBar.getHeight() - goodsPriceLayoutHorizontalScrollViewXx.getHeight()
                );
            }
        });

        activityButtonText04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityProductDetailScrollviewXx.smoothScrollTo(
                        0, (int) tabt5RelatedServcesAdapterViewRelaLayout.getY() - actionBar.getHeight() - goodsPriceLayoutHorizontalScrollViewXx.getHeight()
                );
            }
        });

        activityButtonText05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityProductDetailScrollviewXx.smoothScrollTo(
                        0, (int) relLayout.getY() - actionBar.getHeight() - goodsPriceLayoutHorizontalScrollViewXx.getHeight()
                );
            }
        });
    }

    /**
     * From the top, this scroll ends at 1110 px, just beyond the 1100 px mark that onScrollChanged
     * uses on the way down.
     */
    public void mBtnClick(View view) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                activityProductDetailScrollviewXx.smoothScrollBy(0, 1110);
            }
        });
    }

    /**
     * Output rectangle reused by the visibility checks.
     */
    private Rect scrollBounds = new Rect();

    @Override
    public void onScrollChanged(MyScrollViewUtil scrollView, int l, int t, int oldl, int oldt) {

        // Checks run in section order, and each visible section overwrites the colours, so when
        // several sections are on screen the last one wins. The first and last checks also call
        // fullScroll on the price strip.
        if (tabLl02.getLocalVisibleRect(scrollBounds)) {

            gerrView05.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView04.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView03.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView02.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView01.setBackgroundResource(R.color.edit_focue);
            goodsPriceLayoutHorizontalScrollViewXx.fullScroll(View.FOCUS_UP);

        }
        if (tabLl01.getLocalVisibleRect(scrollBounds)) {
            gerrView05.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView04.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView03.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView02.setBackgroundResource(R.color.edit_focue);
            gerrView01.setBackgroundResource(R.color.text_color_light_gray_1);
        }
        if (acProductScrllLl01.getLocalVisibleRect(scrollBounds)) {

            gerrView05.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView04.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView03.setBackgroundResource(R.color.edit_focue);
            gerrView02.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView01.setBackgroundResource(R.color.text_color_light_gray_1);
        }
        if (tabt5RelatedServcesAdapterViewRelaLayout.getLocalVisibleRect(scrollBounds)) {

            gerrView05.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView04.setBackgroundResource(R.color.edit_focue);
            gerrView03.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView02.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView01.setBackgroundResource(R.color.text_color_light_gray_1);
        }

        scrollView.getHitRect(scrollBounds);
        if (relLayout.getLocalVisibleRect(scrollBounds)) {

            gerrView05.setBackgroundResource(R.color.edit_focue);
            gerrView04.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView03.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView02.setBackgroundResource(R.color.text_color_light_gray_1);
            gerrView01.setBackgroundResource(R.color.text_color_light_gray_1);
            goodsPriceLayoutHorizontalScrollViewXx.fullScroll(View.FOCUS_DOWN);
        }

        // Two states with a gap between them. In page 1, an oldt beyond 1100 shows strip Xx with
        // the action_bar colour and moves to page 2; page 2 returns only below 500. For example,
        // scrolling to 1150 switches, going back to 800 keeps it, and 450 restores it.
        if (page == 1) {

            if (oldt > 1100) {


                goodsPriceLayoutHorizontalScrollViewXx.setVisibility(View.VISIBLE);
                goodsPriceLayoutHorizontalScrollView02Xx.setVisibility(View.GONE);
                actionBar.setBackgroundResource(R.color.action_bar);
                page = 2;
            } else {
                goodsPriceLayoutHorizontalScrollViewXx.setVisibility(View.GONE);
                goodsPriceLayoutHorizontalScrollView02Xx.setVisibility(View.VISIBLE);
                goodsPriceLayoutHorizontalScrollViewXx.scrollTo(0, 20);
                actionBar.setBackgroundResource(R.color.color_09);

            }
        }

        // This runs in the same call right after a switch, but oldt is then above 1100, so it
        // cannot flip straight back.
        if (page == 2) {

            if (oldt < 500) {

                goodsPriceLayoutHorizontalScrollViewXx.setVisibility(View.GONE);
                goodsPriceLayoutHorizontalScrollView02Xx.setVisibility(View.VISIBLE);
                goodsPriceLayoutHorizontalScrollViewXx.scrollTo(0, 20);
                actionBar.setBackgroundResource(R.color.color_09);
                page = 1;

            }
        }
    }

    private void initDragTopLayout() {

    }

    /**
     * Maps a collapse ratio to opacity, clamped at 0 and 1: ratio 0 gives 255, 1 gives 0, and 0.25
     * gives (1-0.25)*255 = 191. Does nothing while actionBarBackgroud is null.
     */
    private void setActionBarBackgroud(float ratio) {
        if (actionBarBackgroud != null) {
            if (ratio >= 1) {
                actionBarBackgroud.setAlpha(0);
            } else if (ratio <= 0) {
                actionBarBackgroud.setAlpha(0xff);
            } else {
                actionBarBackgroud.setAlpha((int) ((1 - ratio) * 0xff));
            }
        }

    }


    /**
     * Routes fetcher responses by URL. A collection create with succeed 1 marks the goods
     * collected, and a toast shows either way. A cart list updates the badge. Other URLs are
     * ignored.
     */
    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        if (requestUrl.equals(UrlConst.COLLECTION_CREATE)) {
            STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
            if (responseStatus.succeed == 1) {
                goodDetail.collected = "1";
                ToastUtils.show("收藏好了~");
            } else {
                ToastUtils.show("被妖怪吃掉了再试一次~");
            }
        } else if (requestUrl.equals(UrlConst.CARTLIST)) {
            dealWithCartList();
        }
    }

    /**
     * The badge shows the number of entries in goods_list, so three entries show "3"; an empty
     * list hides it.
     */
    private void dealWithCartList() {
        if (shoppingCartModelFetch != null && shoppingCartModelFetch.goods_list.size() > 0) {
            mShoppingCartNumberLayout.setVisibility(View.VISIBLE);
            mShoppingCartNumber.setText(shoppingCartModelFetch.goods_list.size() + "");
        } else {
            mShoppingCartNumberLayout.setVisibility(View.GONE);
            mShoppingCartNumber.setText(0 + "");
        }
    }


    /**
     * Fetcher failures show the error view only before goods have loaded.
     */
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        if (!hasContext) {
            progressLayout.showNetError();
        }
    }


    /**
     * Rebuilds the banner pages from goodDetail.pictures, tagging each with its index so a tap
     * opens PhotoActivity at that picture. An empty list gets one placeholder view so the pager
     * has a page. The adapter is created on the first call and notified on later ones.
     */
    public void addBannerView() {
        bannerListView.clear();
        final ArrayList<PHOTO> pictures = goodDetail.pictures;

        for (int i = 0; i < pictures.size(); i++) {
            final PHOTO photo = pictures.get(i);
            ImageView viewOne = (ImageView) LayoutInflater.from(this).inflate(R.layout.poster_item, null);
            imageLoader.displayImage(photo.thumb, viewOne, LordavexApplication.options);
            viewOne.setTag(i);
            bannerListView.add(viewOne);
            viewOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoActivity.startActivityForResult(ProductDetailActivity.this, "0", 1000, pictures, (Integer) v.getTag());
                }
            });
        }
        if (bannerListView.size() < 1) {
            ImageView viewOne = (ImageView) LayoutInflater.from(this).inflate(R.layout.poster_item, null);
            imageLoader.displayImage("", viewOne, LordavexApplication.options);
            bannerListView.add(viewOne);
        }
        if (bannerPageAdapter == null) {
            bannerPageAdapter = new ViewPagerAdapter(bannerListView);
            bannerViewPager.setAdapter(bannerPageAdapter);
        } else {
            bannerPageAdapter.notifyDataSetChanged();
        }
        // The indicator is rebound and refreshed on each call so its page count follows the new
        // list; auto scroll then starts from page 0.
        mIndicator.setViewPager(bannerViewPager);
        mIndicator.notifyDataSetChanged();

        bannerViewPager.startAutoScroll();
        bannerViewPager.setCurrentItem(0);
    }


    /**
     * Resumes banner auto scroll and registers with the de.greenrobot bus for the onEvent handler
     * below, for the resumed period only. It also refreshes the cart badge on each return to this
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bannerViewPager.startAutoScroll();
        de.greenrobot.event.EventBus.getDefault().register(this);
        getShoppingCartNumber();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bannerViewPager.stopAutoScroll();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Unregisters from the org.greenrobot bus unless back has already done so. It clears the
     * static handle only when it still points here, since a newer detail screen opened from
     * related services may own it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (instanceProductDetai == this) {
            instanceProductDetai = null;
        }
    }

    public void onEvent(Boolean b) {
    }

    /**
     * 弹出窗口
     *
     * @param parent 依赖控件
     */
    public void showWindow(View parent, HashMap<String, String> hMap) {
        // Builds the menu popup on first use and wires its three rows to onClick; later calls
        // reuse it. Focusable and outside-touchable let a tap outside close it.
        if (popupWindow == null) {

            // 获取自定义布局文件的视图
            LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.menu_popupwindow, null);
            popupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout homeLayout = (RelativeLayout) linearLayout.findViewById(R.id.homeLayout);
            homeLayout.setOnClickListener(this);
            RelativeLayout collectLayout = (RelativeLayout) linearLayout.findViewById(R.id.collectLayout);
            collectLayout.setOnClickListener(this);
            RelativeLayout shoppingLayout = (RelativeLayout) linearLayout.findViewById(R.id.shoppingLayout);
            shoppingLayout.setOnClickListener(this);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // 需要设置一下此参数，点击外边可消失
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

        }

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The offset is half the display width minus half the popup's width, applied as x for a
        // drop-down under the anchor.
        int xPos = windowManager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2 ;
        popupWindow.showAsDropDown(parent, xPos, 0);
    }

    /**
     * Back first unregisters from the org.greenrobot bus. An open contact popup is then closed and
     * the key consumed; otherwise the draft is cleared and the screen finishes. Every path except
     * the popup case returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            if (contactPopWindow.isShowing()) {
                contactPopWindow.dismiss();
                return true;
            } else {
                GoodDetailDraft.getInstance().clear();
                finish();
            }
        }
        return false;
    }

    /**
     * Code 1000 with result 1001 retries collecting after sign-in. Code 1001 with result 1001
     * reopens the attribute screen through dealWithBuyNow. Other codes, including 1003 and 1111,
     * are not handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000 && resultCode == 1001) {
            collectProduct();
        } else if (requestCode == 1001 && resultCode == 1001) {
            dealWithBuyNow();
        }

    }

    @Bind(R.id.app_erect_subtraction)
            TextView appErectSubtraction;

    /**
     * Thumbnail URL from the service-intro response, passed to the share screen; null until that
     * response arrives.
     */
    private String goods_thumbImag;
    private Tatb5RelatedServicesAdapter tatb5RelatedServicesAdapter;
    private Tabt5RelatedServicesBean tabt5RelatedServicesBean;
    private List<Tabt5RelatedServicesBean.DataBean.BoughtGoodsBean> dataRelatedservices = new ArrayList<>();

    /**
     * Contact popup built in initContactPopWindow; on back, onKeyDown dismisses it before the
     * screen can finish.
     */
    private ContactPopWindow contactPopWindow;

    class ViewHeader {

        public Activity mActivity;
        public View headers;

        public ViewHeader(View header, Activity mActivity) {
            headers = header;
            this.mActivity = mActivity;
        }

        public void initView() {

        }
    }


    /**
     * Tab titles are chosen in the constructor by type: "21" gives two tabs, "FundGoods001" four,
     * and any other value five. getItem must return a fragment for each of those positions.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLESPRODUCT = {
                getResources().getString(R.string.service_detail),
                getResources().getString(R.string.service_preview),
                getResources().getString(R.string.service_introduction),
                getResources().getString(R.string.service_comment),
                getResources().getString(R.string.service_about)
        };


        private final String[] TITLEFOUNGOODS = {
                getResources().getString(R.string.service_detail),
                getResources().getString(R.string.service_preview),
                getResources().getString(R.string.service_introduction),
                getResources().getString(R.string.service_comment)
        };

        private final String[] TITLESGREADCARD = {
                getResources().getString(R.string.service_detail),
                getResources().getString(R.string.service_comment)
        };
        private String[] TITLE;

        public MyPagerAdapter(FragmentManager fm, String type) {
            super(fm);
            if (type.equals("21")) {
                TITLE = TITLESGREADCARD;
            } else if (type.equals("FundGoods001")) {
                TITLE = TITLEFOUNGOODS;
            } else {
                TITLE = TITLESPRODUCT;
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE[position];
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }

        /**
         * Fragments are cached in the activity's fields, so repeat calls return the same instance
         * and reloadInfo in onClick reaches the first tab. The lookup uses the activity's type
         * field, which matches the constructor argument. Positions outside a set fall through to a
         * new ProductDetailTabs1.
         */
        @Override
        public Fragment getItem(int position) {
            if (type.equals("21")) {
                switch (position) {

                    case 0:
                        if (productDetailTabs1 == null) {
                            productDetailTabs1 = new ProductDetailTabs1(goodId);
                        }
                        return productDetailTabs1;
                    case 1:
                        if (productDetailTabs3 == null) {
                            productDetailTabs3 = new ProductDetailTabs3(goodId);
                        }
                        return productDetailTabs3;
                }
            } else if (type.equals("FundGoods001")){
                switch (position) {
                    case 0:
                        if (productDetailTabs1 == null) {
                            productDetailTabs1 = new ProductDetailTabs1(goodId);
                        }
                        return productDetailTabs1;
                    case 1:
                        if (productDetailTabs4 == null) {
                            productDetailTabs4 = new ProductDetailTabs4(goodId);
                        }
                        return productDetailTabs4;
                    case 2:
                        if (productDetailTabs2 == null) {
                            productDetailTabs2 = new ProductDetailTabs2(goodId, type);
                        }
                        return productDetailTabs2;
                    case 3:
                        if (productDetailTabs3 == null) {
                            productDetailTabs3 = new ProductDetailTabs3(goodId);
                        }
                        return productDetailTabs3;
                }
            } else {
                switch (position) {
                    case 0:
                        // String concatenation rather than addition: position 0 logs
                        // "position:10".
                        Logger.i("position:" + 1 + position);
                        if (productDetailTabs1 == null) {
                            productDetailTabs1 = new ProductDetailTabs1(goodId);
                        }
                        return productDetailTabs1;
                    case 1:
                        Logger.i("position:" + 4 + position);
                        if (productDetailTabs4 == null) {
                            productDetailTabs4 = new ProductDetailTabs4(goodId);
                        }
                        return productDetailTabs4;
                    case 2:
                        Logger.i("position:" + 2 + position);
                        if (productDetailTabs2 == null) {
                            productDetailTabs2 = new ProductDetailTabs2(goodId, type);
                        }
                        return productDetailTabs2;
                    case 3:
                        Logger.i("position:" + 3 + position);
                        if (productDetailTabs3 == null) {
                            productDetailTabs3 = new ProductDetailTabs3(goodId);
                        }
                        return productDetailTabs3;
                    case 4:
                        Logger.i("position:" + 5 + position);
                        if (productDetailTabs5 == null) {
                            productDetailTabs5 = new ProductDetailTabs5(goodId);
                        }
                        return productDetailTabs5;
                }
            }

            return new ProductDetailTabs1(goodId);
        }
    }

    /**
     * 开始ProductDetailActivity
     *
     * @param activity    启动ProductDetailActivity的Activity
     * @param goodId      商品的id
     */

    public static void startActivity(Activity activity, String goodId, String data, String Difference) {

        // A request code of -1 starts the screen without delivering a result back.
        startActivityForResult(activity, goodId, data, Difference, -1);
    }

    /**
     * Extra keys must match initData: the data argument travels as "type". The price, integral and
     * limit extras are not set, so initData reads them as null.
     */
    public static void startActivityForResult(Activity activity, String goodId, String data, String Difference, int requestCode) {
        Intent it = new Intent(activity, ProductDetailActivity.class);
        it.putExtra("type", data);
        it.putExtra("good_id", goodId);
        it.putExtra("Difference", Difference);
        activity.startActivityForResult(it, requestCode);
    }

    /**
     * Adds goods_price and exchange_integral, which the FundGoods001 layout in setContext
     * displays; the limit extras are not set.
     */
    public static void startActivityForResult(Activity activity, String goodId, String data, String exchange_integral, String goods_price, String Difference, int requestCode) {
        Intent it = new Intent(activity, ProductDetailActivity.class);
        it.putExtra("goods_price", goods_price);
        it.putExtra("exchange_integral", exchange_integral);
        it.putExtra("type", data);
        it.putExtra("good_id", goodId);
        it.putExtra("Difference", Difference);
        activity.startActivityForResult(it, requestCode);
    }


    /**
     * The only launcher that also passes limit_rank_name and limit_count, which setContext reads
     * when Difference is "111".
     */
    public static void startActivityForResult2(Activity activity, String goodId, String data, String exchange_integral, String goods_price, String limit_rank_name, String limit_count, String Difference, int requestCode) {
        Intent it = new Intent(activity, ProductDetailActivity.class);
        it.putExtra("goods_price", goods_price);
        it.putExtra("exchange_integral", exchange_integral);
        it.putExtra("type", data);
        it.putExtra("good_id", goodId);
        it.putExtra("limit_rank_name", limit_rank_name);
        it.putExtra("limit_count", limit_count);
        it.putExtra("Difference", Difference);
        activity.startActivityForResult(it, requestCode);
    }


}
