/*
 * Shows the detail explanation for one goodId: each GOODS_DETAIL_EXPLAIN group becomes a title
 * view followed by text rows or image rows. A ProductBeans event on the newer EventBus supplies
 * HTML that is loaded into a WebView, and type chooses which image URL each image row shows. The
 * fragment registers on that bus in onCreateView and unregisters in onDestroy, while scroll
 * touches are posted on the legacy bus, as in ProductDetailTabs1. Fetching starts in onViewCreated
 * and again from the reload button, and hasContext keeps loaded content visible after a later
 * failure.
 */
package com.lordavex.android.fragment.childfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.external.dragtoplayout.AttachUtil;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DynamicSizeUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.MyScrollView;
import com.framework.android.view.ProgressLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.bean.ProductBeans;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.DETAIL_VALUE;
import com.lordavex.android.model.GOODS_DETAIL_EXPLAIN;
import com.lordavex.android.modelfetch.GoodDetailModelFetch;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same rule as ProductDetailTabs1: after recreation through the no-argument constructor, goodId
 * and type are read back from the arguments in onCreate.
 */
@SuppressLint("ValidFragment")
public class ProductDetailTabs2 extends BaseFragment implements BusinessResponse, View.OnClickListener {

    private LinearLayout detailBriefLayout;
    private Activity mActivity;
    private GoodDetailModelFetch goodDetailModelFetch;
    private ProgressLayout progressLayout;
    private TextView reload;
    private SweetAlertDialog sweetAlertDialog;
    private MyScrollView scrollView;
    /**
     * The shared ImageLoader singleton; every image row uses the display options in
     * LordavexApplication.options.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private boolean hasContext = false;
    private WebView product_detail_tabs_2_web;

    private String type;

    public ProductDetailTabs2() {

    }

    private String goodId;

    public ProductDetailTabs2(String goodId, String type) {
        this.type = type;
        this.goodId = goodId;
        Bundle args = new Bundle();
        args.putString("goodId", goodId);
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type is read only together with goodId, since the constructor stores both in the same
        // Bundle.
        if (goodId == null && getArguments() != null) {
            goodId = getArguments().getString("goodId");
            type = getArguments().getString("type");
        }
        initModelFetch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_detail_tabs_2, null);
        detailBriefLayout = (LinearLayout) view.findViewById(R.id.detailBriefLayout);
        product_detail_tabs_2_web = (WebView) view.findViewById(R.id.product_detail_tabs_2_web);

        progressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
        scrollView = (MyScrollView) view.findViewById(R.id.scrollView);
        // The guard is needed because onCreateView runs again whenever the view is recreated,
        // while the registration lasts until onDestroy, and EventBus throws on a second register
        // of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // the drag-top layout listens on the legacy event bus
                de.greenrobot.event.EventBus.getDefault().post(AttachUtil.isScrollViewAttach(scrollView));
                return false;
            }
        });
        reload = (TextView) view.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same steps as reloadInfo in ProductDetailTabs1: fetch, then show a fresh
                // blocking dialog unless one is already showing.
                fetchData();

                sweetAlertDialog = SweetAlertDialog.getSweetAlertDialog(mActivity);
                if (sweetAlertDialog != null && !sweetAlertDialog.isShowing()) {
                    sweetAlertDialog.show();
                }

            }
        });
        progressLayout.showProgress();

        // Links tapped inside the loaded page open in this WebView instead of leaving it;
        // returning true marks the URL as handled.
        product_detail_tabs_2_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MeetBeanEvent(ProductBeans mRcBean) {
        product_detail_tabs_2_web.getSettings().setJavaScriptEnabled(true);
        product_detail_tabs_2_web.getSettings().setBuiltInZoomControls(true);
        product_detail_tabs_2_web.getSettings().setDisplayZoomControls(false);
        product_detail_tabs_2_web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        product_detail_tabs_2_web.getSettings().setDefaultTextEncodingName("UTF-8");

        product_detail_tabs_2_web.getSettings().setBlockNetworkImage(false);

        // setMixedContentMode exists only from API 21 onward, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            product_detail_tabs_2_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // With a null base URL the note's HTML is loaded as UTF-8 text/html.
        product_detail_tabs_2_web.loadDataWithBaseURL(null, mRcBean.getGoods_other_note(), "text/html", "UTF-8", null);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration, which lives as long as the fragment instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fetchData();
    }

    private void fetchData() {
        goodDetailModelFetch.goodsDetailExplain(goodId);
    }

    private void initModelFetch() {
        goodDetailModelFetch = new GoodDetailModelFetch(mActivity);
        goodDetailModelFetch.addResponseListener(this);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (null != sweetAlertDialog && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismissWithAnimation();
        }
        // Any other url only dismisses the dialog.
        if (url.equals(UrlConst.GOODS_DETAIL_EXPLAIN)) {
            dealWithGoodsDetailExplain();
            hasContext = true;
        }
    }

    private void dealWithGoodsDetailExplain() {
        // Does nothing when the list is null or empty or the layout is missing, so the progress
        // view stays.
        if (goodDetailModelFetch != null && goodDetailModelFetch.goodsDetailExplain != null && goodDetailModelFetch.goodsDetailExplain.size() > 0 && null != detailBriefLayout) {
            // Cleared first so a reload does not append a second copy of every group.
            detailBriefLayout.removeAllViews();
            for (int i = 0; i < goodDetailModelFetch.goodsDetailExplain.size(); i++) {
                GOODS_DETAIL_EXPLAIN goodsDetailExplain = goodDetailModelFetch.goodsDetailExplain.get(i);

                View viewTitle = LayoutInflater.from(mActivity).inflate(R.layout.z_view_title, null);
                TextView mainTitle = (TextView) viewTitle.findViewById(R.id.view_title);
                mainTitle.setText(goodsDetailExplain.title);
                detailBriefLayout.addView(viewTitle);

                // Counts rows that have neither an image nor text, so the group title can be
                // removed when all of them are empty.
                int nullNumber = 0;// 为空的记录
                for (int j = 0; j < goodsDetailExplain.detail_value.size(); j++) {
                    DETAIL_VALUE detail_value = goodsDetailExplain.detail_value.get(j);
                    View viewContent = LayoutInflater.from(mActivity).inflate(R.layout.z_view_context, null);
                    TextView subTitle = (TextView) viewContent.findViewById(R.id.text_title);
                    TextView subContent = (TextView) viewContent.findViewById(R.id.text_context);
                    // A row without an image is added only when its value is non-empty; an empty
                    // one is counted and its inflated view dropped.
                    if (detail_value.image_value.isEmpty()) {
                        // 有可能为空
                        if (StringUtils.isEmpty(detail_value.value)) {
                            nullNumber += 1;
                        } else {
                            subTitle.setText(detail_value.ti_title);
                            subContent.setText(detail_value.value);
                            detailBriefLayout.addView(viewContent);
                        }
                    } else {
                        // An image row adds its title row with empty content text, followed by an
                        // image cell.
                        subTitle.setText(detail_value.ti_title);
                        detailBriefLayout.addView(viewContent);
                        View viewImageLayout = LayoutInflater.from(mActivity).inflate(R.layout.z_view_image_cell, null);
                        ImageView imageView = (ImageView) viewImageLayout.findViewById(R.id.ivHeadPic);
                        DynamicSizeUtils.adaptiveImageByScreenWidth(mActivity, imageView, 326, 848);
                        // Goods of type FundGoods001 show image_value2; all others show
                        // image_value.
                        if (StringUtils.equals(type, "FundGoods001")) {
                            imageLoader.displayImage(detail_value.image_value2, imageView, LordavexApplication.options);
                        } else {
                            imageLoader.displayImage(detail_value.image_value, imageView, LordavexApplication.options);
                        }
                        detailBriefLayout.addView(viewImageLayout);
                    }
                    // Checked after each row, but it can match only on the last one, when every
                    // row was empty: with 3 empty rows nullNumber reaches 3 at j = 2 and the title
                    // goes. A group with no rows keeps its title because this loop never runs.
                    if (nullNumber == goodsDetailExplain.detail_value.size()) {
                        detailBriefLayout.removeView(viewTitle);// 当标题下面的记录都为空时，移除标题
                    }
                }

            }
            // The content view is shown once, after every group has been built.
            progressLayout.showContent();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        if (null != sweetAlertDialog && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismissWithAnimation();
        }
        // Once content has loaded, a failed reload leaves it on screen.
        if (!hasContext) {
            progressLayout.showNetError();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
