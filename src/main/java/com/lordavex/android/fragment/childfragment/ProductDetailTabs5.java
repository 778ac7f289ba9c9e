/*
 * Shows services related to a product in a single, unpaged list. A RelatedServiceModelFetch is
 * created in onCreate, after onAttach stored the activity, and is asked for data once the view
 * exists. Its reply for UrlConst.GOODS_SERVICE_RELEVANT fills the list through a
 * ProductRelatedServicesAdapter or shows a no-data message. A reload button repeats the request
 * under a dialog, and hasContext keeps later network errors from replacing shown content.
 */
package com.lordavex.android.fragment.childfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.dragtoplayout.AttachUtil;
import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.ProductRelatedServicesAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.RelatedServiceModelFetch;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  相关服务
 */
@SuppressLint("ValidFragment")
public class ProductDetailTabs5 extends BaseFragment implements BusinessResponse, View.OnClickListener {

    private ListView listView;

    private Activity mActivity;

    // 相关商品数据模型
    private RelatedServiceModelFetch relatedServiceModelFetch;

    private ProductRelatedServicesAdapter adapter;

    private String goodId;// 商品ID

    private SweetAlertDialog sweetAlertDialog;

    private TextView reload;

    private LoadMoreListViewContainer loadMore;

    private ProgressLayout progressLayout;

    /**
     * Set after the first related-services reply; afterwards network errors only close the dialog.
     */
    private boolean hasContext = false;

    public ProductDetailTabs5() {
    }

    /**
     * goodId is also kept in the arguments, so an instance the system recreates with the
     * no-argument constructor reads it back in onCreate.
     */
    public ProductDetailTabs5(String goodId) {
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
        View view = inflater.inflate(R.layout.product_detail_tabs_5, null);
        // The dialog is only obtained here, not shown; the reply handlers dismiss it only while it
        // is showing, so it matters once the reload button has shown it.
        sweetAlertDialog = SweetAlertDialog.getSweetAlertDialog(mActivity);
        // 初始化控件
        listView = (ListView) view.findViewById(R.id.listView);
        progressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Each scroll callback posts the result of AttachUtil.isAdapterViewAttach for this
                // list to the default EventBus, for any subscriber of that bus.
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

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The request waits for onViewCreated so listView and progressLayout exist before the
        // reply handler uses them.
        super.onViewCreated(view, savedInstanceState);
        // 加载数据
        fetchData();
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
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadMore();
            }
        });
        // Load-more is left switched off, matching the empty loadMore method: the whole list comes
        // in one reply.
        loadMore.loadMoreFinish(false, false);
    }

    private void loadMore() {
    }

    /**
     * 请求数据
     */
    private void fetchData() {

        // The reply comes back under UrlConst.GOODS_SERVICE_RELEVANT, the URL OnMessageResponse
        // checks.
        relatedServiceModelFetch.getRelatedGoods(goodId);
    }

    /**
     * 初始化数据模型
     */
    private void initModelFetch() {

        relatedServiceModelFetch = new RelatedServiceModelFetch(mActivity);
        relatedServiceModelFetch.addResponseListener(this);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // 关闭蒙版
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismissWithAnimation();
        }
        // url is compared directly, so it must be non-null; replies for other URLs only close the
        // dialog.
        if (url.equals(UrlConst.GOODS_SERVICE_RELEVANT)) {
            // 处理相关服务
            dealWithGoodsServiceRelevant();
            hasContext = true;
        }
    }

    private void dealWithGoodsServiceRelevant() {
        if (relatedServiceModelFetch != null) {
            // relatedgoodsList must be non-null, since its size is read without a check; an empty
            // list shows the no-data text.
            if (relatedServiceModelFetch.relatedgoodsList.size() == 0) {
                progressLayout.showErrorText(mActivity.getResources().getString(R.string.no_date_please_to_other_page));
            } else {
                // The adapter is built once around the first non-empty list object and never
                // notified, so later replies show new rows only if the fetch fills that same list.
                if (adapter == null) {
                    adapter = new ProductRelatedServicesAdapter(mActivity, relatedServiceModelFetch.relatedgoodsList);
                }
                progressLayout.showContent();
            }
            // Runs on both branches: after an empty first reply it sets a null adapter, leaving
            // the list empty behind the no-data text.
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse)
            throws JSONException {
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismissWithAnimation();
        }
        // Before any reply the progress view is swapped for the network error view; afterwards the
        // shown list or message stays.
        if (!hasContext) {
            progressLayout.showNetError();
        }

    }
}
