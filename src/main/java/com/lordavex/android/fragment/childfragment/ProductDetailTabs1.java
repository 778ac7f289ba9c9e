/*
 * Shows the service introduction for one goodId as title/value rows in a scroll view, and passes
 * the loaded GOODS and early network failures to the host activity. The host must implement
 * OnMessageResponseListener and be a ProductDetailActivity, or the casts in onAttach and
 * initModelFetch throw. onCreate builds a GoodDetailModelFetch that reports to both this fragment
 * and the activity, and onViewCreated starts the introduction fetch. A GOODS_SERVICE_INTRODUCE
 * reply rebuilds the rows and then requests the share text. Each touch on the scroll view posts
 * whether it sits at its top on the legacy EventBus.
 */
package com.lordavex.android.fragment.childfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.external.dragtoplayout.AttachUtil;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.view.MyScrollView;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.BRIEF;
import com.lordavex.android.model.GOODS;
import com.lordavex.android.model.PROPERTY;
import com.lordavex.android.modelfetch.GoodDetailModelFetch;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the no-argument constructor is used when the system recreates the fragment; goodId is kept
 * in the arguments, so such an instance reads it back in onCreate.
 */
@SuppressLint("ValidFragment")
public class ProductDetailTabs1 extends BaseFragment implements BusinessResponse, View.OnClickListener {

    private LinearLayout goodsDescribe;
    private Activity mActivity;
    private View view;
    private GoodDetailModelFetch goodDetailModelFetch;
    private ProgressLayout progressLayout;
    private TextView reload;
    private MyScrollView scrollView;
    /**
     * Set by the first introduction response; after that a network error neither shows the error
     * view nor calls OnFragmentNetWorkError.
     */
    private boolean hasContext = false;
    /**
     * Both response callbacks dismiss whichever instance this field holds if it is showing;
     * onCreateView only obtains it, and reloadInfo replaces and shows it.
     */
    private SweetAlertDialog sweetAlertDialog;

    private OnMessageResponseListener onMessageResponseListener;

    private String goodId;

    public ProductDetailTabs1() {

    }

    public ProductDetailTabs1(String goodId) {
        this.goodId = goodId;
        Bundle args = new Bundle();
        args.putString("goodId", goodId);
        setArguments(args);
    }

    /**
     * The activity gets the parsed goodDetail on each successful load, and gets an error call only
     * while no content has loaded.
     */
    public interface OnMessageResponseListener {
        public void OnFragmentMessageResponse(GOODS goods);

        public void OnFragmentNetWorkError();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // Throws ClassCastException if the host activity does not implement
        // OnMessageResponseListener.
        onMessageResponseListener = (OnMessageResponseListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh instance already has goodId from its constructor, so the arguments are read only
        // after the system recreates the fragment.
        if (goodId == null && getArguments() != null) {
            goodId = getArguments().getString("goodId");
        }
        // Placed after onAttach because the fetch object needs mActivity.
        initModelFetch();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fetchData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.product_detail_tabs_1, null);
        sweetAlertDialog = SweetAlertDialog.getSweetAlertDialog(mActivity);
        goodsDescribe = (LinearLayout) view.findViewById(R.id.goodsDescribe);
        progressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
        scrollView = (MyScrollView) view.findViewById(R.id.scrollView);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Posted on every touch event, and returning false leaves scrolling to the scroll
                // view itself.
                EventBus.getDefault().post(AttachUtil.isScrollViewAttach(scrollView));
                return false;
            }
        });
        reload = (TextView) view.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reloadInfo();
            }
        });
        progressLayout.showProgress();
        // Paired with the unbind in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    public void reloadInfo() {
        // The fetch starts before a fresh dialog is obtained and shown; it is not shown again if
        // it is already on screen.
        fetchData();

        sweetAlertDialog = SweetAlertDialog.getSweetAlertDialog(mActivity);
        if (sweetAlertDialog != null && !sweetAlertDialog.isShowing()) {
            sweetAlertDialog.show();
        }
    }

    public void fetchData() {
        goodDetailModelFetch.fetchGoodInteroduce(goodId);
    }

    private void initModelFetch() {
        goodDetailModelFetch = new GoodDetailModelFetch(mActivity);
        goodDetailModelFetch.addResponseListener(this);
        // The activity is registered on the same fetch object, so it also receives these url
        // callbacks directly, the share-text reply among them.
        goodDetailModelFetch.addResponseListener((ProductDetailActivity) mActivity);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (null != sweetAlertDialog && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismissWithAnimation();
        }
        // Any other url, such as the share-text reply, only dismisses the dialog here.
        if (url.equals(UrlConst.GOODS_SERVICE_INTRODUCE)) {
            dealWithGoodsServiceIntroduce();
            hasContext = true;
            // The share text is requested only after a successful introduction response, so the
            // two fetches run in sequence.
            goodDetailModelFetch.fetchGoodShareText(goodId);
        }
    }

    private void dealWithGoodsServiceIntroduce() {
        // While goodDetail is null nothing is drawn, the activity is not told, and the progress
        // view stays.
        if (null != goodDetailModelFetch && null != goodDetailModelFetch.goodDetail) {
            onMessageResponseListener.OnFragmentMessageResponse(goodDetailModelFetch.goodDetail);
            // Old rows are cleared so a reload does not duplicate them; properties come first,
            // then brief entries, one z_view_context row each, so 2 properties and 1 brief give 3
            // rows in that order.
            goodsDescribe.removeAllViews();
            if (!goodDetailModelFetch.goodDetail.properties.isEmpty()) {
                for (int i = 0; i < goodDetailModelFetch.goodDetail.properties.size(); i++) {
                    PROPERTY property = goodDetailModelFetch.goodDetail.properties.get(i);
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.z_view_context, null);
                    TextView text_title = (TextView) view.findViewById(R.id.text_title);
                    TextView text_context = (TextView) view.findViewById(R.id.text_context);
                    text_title.setText(property.name);
                    text_context.setText(property.value);

                    goodsDescribe.addView(view);
                }
            }
            if (!goodDetailModelFetch.goodDetail.brief.isEmpty()) {
                for (int i = 0; i < goodDetailModelFetch.goodDetail.brief.size(); i++) {
                    BRIEF brief = goodDetailModelFetch.goodDetail.brief.get(i);
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.z_view_context, null);
                    TextView text_title = (TextView) view.findViewById(R.id.text_title);
                    TextView text_context = (TextView) view.findViewById(R.id.text_context);
                    text_title.setText(brief.ti_title);
                    text_context.setText(brief.value);

                    goodsDescribe.addView(view);
                }
            }
            progressLayout.showContent();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        if (null != sweetAlertDialog && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismissWithAnimation();
        }
        // Once content has loaded, a failed reload leaves it on screen and the activity is not
        // told.
        if (!hasContext) {
            progressLayout.showNetError();
            onMessageResponseListener.OnFragmentNetWorkError();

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
