/*
 * Shows the take-a-look content for a product: an optional card with an image, title and text,
 * followed by a titled list of detail images. A TackeALookModelFetch created in onCreate is asked
 * for data as soon as onCreateView has built the views. dealWithGoodsTakeLook turns its reply for
 * UrlConst.GOODS_TAKE_LOOK into a list header plus a ProductLooKFirstAdapter over the detail
 * images. Load-more is switched off and a fixed footer layout closes the list, while a reload
 * button repeats the request under a dialog and hasContext keeps later network errors from hiding
 * shown content.
 */
package com.lordavex.android.fragment.childfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.external.dragtoplayout.AttachUtil;
import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.ProgressLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.PhotoActivity;
import com.lordavex.android.adapter.ProductLooKFirstAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.GOODS_TAKE_LOOK_DETAIL_IMG_GOODS;
import com.lordavex.android.model.GOODS_TAKE_LOOK_EXP_DETIAL;
import com.lordavex.android.modelfetch.TackeALookModelFetch;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 去看看
 */
@SuppressLint("ValidFragment")
public class ProductDetailTabs4 extends BaseFragment implements BusinessResponse, View.OnClickListener {

    private ListView listView;

    private Activity mActivity;

    /**
     * Shared image loader singleton; images are displayed with the application-wide options from
     * LordavexApplication.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Holds a LinearLayout created or cleared on each reply; the header actually attached to the
     * list is a separate layout built inside dealWithGoodsTakeLook.
     */
    private LinearLayout wrapHead;

    private ProductLooKFirstAdapter productLooKFirstAdapter;

    private TackeALookModelFetch tackeALookModelFetch;

    private String goodId;// 商品ID

    private SweetAlertDialog sweetAlertDialog;

    private TextView reload;

    private ProgressLayout progressLayout;

    private LoadMoreListViewContainer loadMore;

    /**
     * Set after the first take-a-look reply; afterwards network errors only close the dialog.
     */
    private boolean hasContext = false;

    public ProductDetailTabs4() {
    }

    /**
     * goodId is also kept in the arguments, so an instance the system recreates with the
     * no-argument constructor reads it back in onCreate.
     */
    public ProductDetailTabs4(String goodId) {
        this.goodId = goodId;
        Bundle args = new Bundle();
        args.putString("goodId", goodId);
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
        // Null after the system recreated the fragment with the no-argument constructor, so the id
        // comes back from the arguments.
        if (goodId == null && getArguments() != null) {
            goodId = getArguments().getString("goodId");
        }
        initModelFetch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // 获取主布局对象
        View view = inflater.inflate(R.layout.product_detail_tabs_4, null);
        // 初始化控件
        listView = (ListView) view.findViewById(R.id.listView);
        progressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);

        // Each scroll callback posts the result of AttachUtil.isAdapterViewAttach for this list to
        // the default EventBus, for any subscriber of that bus.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
            }
        });

        reload = (TextView) view.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fetchData();
                sweetAlertDialog = SweetAlertDialog.getSweetAlertDialog(mActivity);
                if (sweetAlertDialog != null && !sweetAlertDialog.isShowing()) {
                    sweetAlertDialog.show();
                }
            }
        });
        progressLayout.showProgress();

        // 初始化底部plist
        initListView(view);
        // Unlike the comments tab, the request is sent from onCreateView itself, after
        // initListView, so listView, loadMore and progressLayout exist before any reply can reach
        // them.
        fetchData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 初始化listview
     * 
     * @param mainView
     */
    private void initListView(View mainView) {
        loadMore = (LoadMoreListViewContainer) mainView.findViewById(R.id.loadMore);
        loadMore.useDefaultHeader();
        // Passing false as the second argument, here and again below, leaves load-more off,
        // matching the empty loadMore method: this tab gets everything in one reply.
        loadMore.loadMoreFinish(false, false);
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadMore();
            }
        });
        loadMore.loadMoreFinish(false, false);
        // The footer is added before any adapter is set and stays as the list's last row across
        // the later setAdapter calls.
        View footProductDetailTabs4 = LayoutInflater.from(mActivity).inflate(R.layout.foot_product_detail_tabs4, null);
        listView.addFooterView(footProductDetailTabs4);
    }

    private void loadMore() {
    }

    /**
     * 从服务器获取数据
     */
    private void fetchData() {

        tackeALookModelFetch.getTackeALook(goodId);
    }

    /**
     * 初始化数据模型
     */
    private void initModelFetch() {

        tackeALookModelFetch = new TackeALookModelFetch(mActivity);
        tackeALookModelFetch.addResponseListener(this);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // 关闭蒙版
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismissWithAnimation();
        }

        if (url.equals(UrlConst.GOODS_TAKE_LOOK)) {
            // 处理去看看
            dealWithGoodsTakeLook();
            hasContext = true;
        }
    }

    private void dealWithGoodsTakeLook() {
        if (wrapHead == null) {
            wrapHead = new LinearLayout(mActivity);
        } else {
            wrapHead.removeAllViews();
        }
        // With no goodsTakeALook in the fetch the method changes nothing, so the progress view
        // stays up while hasContext still becomes true.
        if (tackeALookModelFetch != null && tackeALookModelFetch.goodsTakeALook != null) {
            boolean isHasRightData = false;
            LinearLayout wrapHead = new LinearLayout(mActivity);
            wrapHead.setOrientation(LinearLayout.VERTICAL);
            final GOODS_TAKE_LOOK_EXP_DETIAL exp_detail = tackeALookModelFetch.goodsTakeALook.exp_detail;
            // The card is shown only when exp_detail has a non-blank image URL; the same URL is
            // displayed in the card and passed to PhotoActivity with request code 1000 when the
            // image is tapped.
            if (exp_detail != null && !StringUtils.isBlank(exp_detail.image)) {
                isHasRightData = true;
                View z_view_title1 = LayoutInflater.from(mActivity).inflate(R.layout.z_view_title, null);
                View z_view_card1 = LayoutInflater.from(mActivity).inflate(R.layout.z_view_card, null);
                ImageView card_image = (ImageView) z_view_card1.findViewById(R.id.card_image);
                TextView card_content = (TextView) z_view_card1.findViewById(R.id.card_content);
                card_image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 图片被点击
                        PhotoActivity.startActivityForResult(mActivity, "1", 1000, exp_detail.image);
                    }
                });

                imageLoader.displayImage(exp_detail.image, card_image, LordavexApplication.options);
                card_content.setText(exp_detail.detail_value);
                TextView z_view_title1_text = (TextView) z_view_title1.findViewById(R.id.view_title);
                z_view_title1_text.setText(exp_detail.title);
                wrapHead.addView(z_view_title1);
                wrapHead.addView(z_view_card1);
            }
            // detail_img must be non-null whenever goodsTakeALook is set, since it is read here
            // without a check.
            ArrayList<GOODS_TAKE_LOOK_DETAIL_IMG_GOODS> goodsDetailImgList = tackeALookModelFetch.goodsTakeALook.detail_img.goodsDetailImgList;
            // wrapHead is attached whenever the card or the detail images are there, so a card
            // without detail images shows above an empty list.
            if (goodsDetailImgList != null && goodsDetailImgList.size() > 0) {
                // Only the section title goes into the header; the detail images themselves are
                // the list rows supplied by the adapter below.
                isHasRightData = true;
                View z_view_title2 = LayoutInflater.from(mActivity).inflate(R.layout.z_view_title, null);
                TextView z_view_title2_text = (TextView) z_view_title2.findViewById(R.id.view_title);
                z_view_title2_text.setText(tackeALookModelFetch.goodsTakeALook.detail_img.title);

                wrapHead.addView(z_view_title2);
            }
            // Example: a card and three detail images give a header with the card and two titles
            // over three rows; a card alone still gives the header and the content view; neither
            // gives the no-data text.
            if (isHasRightData) {
                // The header is added only while the list has none, so repeated replies do not
                // stack headers; on the first reply it goes in before setAdapter.
                if (listView.getHeaderViewsCount() == 0) {
                    listView.addHeaderView(wrapHead);
                }

                if (productLooKFirstAdapter == null) {
                    productLooKFirstAdapter = new ProductLooKFirstAdapter(mActivity,
                            tackeALookModelFetch.goodsTakeALook.detail_img.goodsDetailImgList);
                } else {
                    // Later replies point the adapter's dataList at the fetch's current list and
                    // notify it, so the rows follow the newest reply even if the fetch replaced
                    // the list object.
                    productLooKFirstAdapter.dataList = tackeALookModelFetch.goodsTakeALook.detail_img.goodsDetailImgList;
                    productLooKFirstAdapter.notifyDataSetChanged();
                }
                listView.setAdapter(productLooKFirstAdapter);

            }
            if (!isHasRightData) {
                progressLayout.showErrorText(mActivity.getResources().getString(R.string.no_date_please_to_other_page));
            } else {
                progressLayout.showContent();
            }

        }

    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject json)
            throws JSONException {
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismissWithAnimation();
        }
        // Before any reply the progress view is swapped for the network error view; afterwards the
        // shown content stays.
        if (!hasContext) {
            progressLayout.showNetError();
        }

    }
}
