/*
 * Shows one exchange order, identified by the order_id extra, in a pull-to-refresh scroll view.
 * onCreate binds the title, reads the id, prepares the inflater and views, wires pull-to-refresh
 * and registers as listener of ExchangeOrderDetailModelFetch before the first request, in that
 * order because each step uses fields the earlier ones set. A reply for the exchange order URL
 * with a loaded detail fills the header texts, contact fields, one inflated row per good and the
 * integral amount from the fetch's exchange_order_detail, then shows the content. Refresh and the
 * reload button request the same order again; network errors keep content already shown.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.view.ProgressLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.EXCHANGE_ORDER_DETAIL;
import com.lordavex.android.model.GOOD_SERVICE;
import com.lordavex.android.modelfetch.ExchangeOrderDetailModelFetch;
import com.lordavex.android.view.TradeItemBodyCell;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeOrderDetailActivity extends BaseActivity implements BusinessResponse {

    private RelativeLayout logoLayout;
    private ImageView backIconImageView, logoImageView;
    private RelativeLayout actionBar;
    /**
     * Set in initActionBar to the generic page title, later replaced by the order number in
     * setHeadContent.
     */
    private TextView title;// 文字标题
    private TextView toptitle1;// 顶部标题1
    private TextView toptitle2;// 顶部标题2
    private TextView statusstrsub;// 订单状态
    /**
     * Created in initData before any reply, since setServiceList inflates every row and separator
     * with it.
     */
    private LayoutInflater inflater;
    private TextView name, phone, email, address;
    /**
     * Holds the good rows and separators; servicelistcontainroot wraps it and is made visible once
     * at least one good exists.
     */
    private LinearLayout servicelistcontain;
    private LinearLayout servicelistcontainroot;
    private LinearLayout integralmoney;
    private TextView integralmoneytext;
    private LinearLayout wrapmymessage;
    private EditText msgedit;
    private FrameLayout msgsubmit;
    private ScrollView orderdetailbody;
    private PtrClassicFrameLayout pullToRefresh;// 刷新控件容器
    private ProgressLayout progressLayout;// 进度条容器

    // ActivityParamete
    private String order_id;
    // Data
    private ExchangeOrderDetailModelFetch exchangeOrderDetailModelFetch;
    /**
     * Shared Universal Image Loader instance used for the goods thumbnails.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 初始化本UI的intent
     * 
     * @param activity
     * @param requestcode
     *            回调requestcode
     */
    public static void startActivityForResult(Activity activity, int requestcode, String order_id) {
        Intent it = new Intent(activity, ExchangeOrderDetailActivity.class);
        // Stored under the key that initIntent reads back.
        it.putExtra("order_id", order_id);
        activity.startActivityForResult(it, requestcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exchange_order_detail);
        initActionBar();
        initIntent();
        initData();
        initView();
        initPullToRefresh();
        initModelFetch();
        getDataFromInternet();
    }

    private void initModelFetch() {
        exchangeOrderDetailModelFetch = new ExchangeOrderDetailModelFetch(this);
        exchangeOrderDetailModelFetch.addResponseListener(this);
    }

    private void getDataFromInternet() {
        // Modal dialog for the first load and the reload button; pull refresh calls the fetch
        // directly with null.
        exchangeOrderDetailModelFetch.getOrderDetail(order_id, SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initPullToRefresh() {
        // header
        final MaterialHeader header = new MaterialHeader(ExchangeOrderDetailActivity.this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(pullToRefresh);

        pullToRefresh.setHeaderView(header);
        pullToRefresh.addPtrUIHandler(header);
        pullToRefresh.setLoadingMinTime(1000);
        pullToRefresh.setPinContent(true);
        pullToRefresh.setLastUpdateTimeRelateObject(this);
        pullToRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the scroll view instead of the passed content, so a pull refreshes only
                // when the body is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, orderdetailbody, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Same request without a dialog; the pull header shows progress and is stopped in
                // OnMessageResponse or OnNetWorkError.
                exchangeOrderDetailModelFetch.getOrderDetail(order_id, null);
            }
        });
    }

    private void initData() {
        inflater = LayoutInflater.from(this);
    }

    private void initIntent() {
        Intent it = getIntent();
        if (it == null) {
            // Without an intent the activity closes; with one, order_id is null if the extra was
            // not set.
            finish();
        } else {
            order_id = it.getStringExtra("order_id");
        }
    }

    private void initActionBar() {
        title = (TextView) findViewById(R.id.title);
        title.setText("订单详情");
        View logoLayout = findViewById(R.id.logoLayout);
        logoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Replies for other URLs, or before a detail has been parsed, are ignored here.
        if (url.equals(UrlConst.EXCHANGE_ORDER) && exchangeOrderDetailModelFetch.exchange_order_detail != null) {
            // A null goods_list shows the no-data text. Pull refresh is completed on this path
            // too.
            if (exchangeOrderDetailModelFetch.exchange_order_detail.goods_list == null) {
                pullToRefresh.refreshComplete();
                progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
            } else {
                // Fills the page in four steps from the same detail object; setServiceList reads
                // it from the fetch itself rather than from a parameter.
                setHeadContent(exchangeOrderDetailModelFetch.exchange_order_detail);
                setUserInfomation(exchangeOrderDetailModelFetch.exchange_order_detail);
                setServiceList();
                setPriceDetail(exchangeOrderDetailModelFetch.exchange_order_detail);
                // 页面展示完成,停止刷新
                pullToRefresh.refreshComplete();
                // Swaps the progress or error view for the content; OnNetWorkError later checks
                // this state to keep the loaded order visible.
                progressLayout.showContent();
            }
        }
    }

    private void setPriceDetail(EXCHANGE_ORDER_DETAIL orderDetail) {
        // Shows integral_money as the server sends it, with no formatting.
        integralmoneytext.setText(orderDetail.integral_money);
    }

    private void setServiceList() {// 加载项目列表
        ArrayList<GOOD_SERVICE> services = exchangeOrderDetailModelFetch.exchange_order_detail.goods_list;
        // Clears rows from an earlier response, so a pull refresh does not append duplicates.
        // An empty list leaves the root's visibility as it was.
        servicelistcontain.removeAllViews();
        if (services.size() > 0) {
            servicelistcontainroot.setVisibility(View.VISIBLE);
            for (int i = 0; i < services.size(); i++) {
                GOOD_SERVICE goods = services.get(i);
                // Inflated without a parent and cast, so the layout's root must be a
                // TradeItemBodyCell; the cell keeps the goods_id.
                TradeItemBodyCell service_list_cell = (TradeItemBodyCell) inflater.inflate(R.layout.service_list_cell, null);
                service_list_cell.goods_id = goods.goods_id;
                // 图片
                ImageView image = (ImageView) service_list_cell.findViewById(R.id.goods_thumb_image);
                // Loads the thumbnail asynchronously with the application's shared display
                // options.
                imageLoader.displayImage(services.get(i).goods_img, image, LordavexApplication.options);
                // 名字
                TextView goods_name_text = (TextView) service_list_cell.findViewById(R.id.goods_name_text);
                goods_name_text.setText(goods.goods_name);
                // 出行日期
                TextView svr_date_text = (TextView) service_list_cell.findViewById(R.id.svr_date_text);
                svr_date_text.setText(goods.svr_date);
                // 套餐
                TextView goods_attr_text = (TextView) service_list_cell.findViewById(R.id.goods_attr_text);
                // Attributes of one character or none hide the line. Longer ones get ASCII colons
                // turned into full-width colons and lose their last character. The cut uses the
                // original length, which the one-for-one replacement keeps, so "size:L," (7 chars)
                // becomes "size：L".
                if (goods.goods_attr.length() > 1) {
                    goods_attr_text.setText(goods.goods_attr.replaceAll(":", "：").substring(0, goods.goods_attr.length() - 1));
                    goods_attr_text.setVisibility(View.VISIBLE);
                } else {
                    goods_attr_text.setVisibility(View.GONE);
                }
                // 数量
                TextView goods_number = (TextView) service_list_cell.findViewById(R.id.goods_number);
                StringBuilder sbf = new StringBuilder();
                // With per-age counts, each nonzero entry adds its name, ×, its count and two
                // tabs, so adult 2 and child 0 give adult×2 and two tabs. If all counts are zero
                // the text is empty; with no per-age counts the plain goods_number is shown.
                if (goods.age_attrs.size() > 0) {
                    for (int j = 0; j < goods.age_attrs.size(); j++) {
                        if (goods.age_attrs.get(j).number != 0) {
                            sbf.append(goods.age_attrs.get(j).attrName + "×" + goods.age_attrs.get(j).number + "\t\t");
                        }
                    }
                } else {
                    sbf.append(goods.goods_number);
                }
                goods_number.setText(sbf.toString());
                // 小计
                TextView subtotal_text = (TextView) service_list_cell.findViewById(R.id.subtotal_text);
                subtotal_text.setText(goods.subtotal);
                // 状态
                TextView opt_status = (TextView) service_list_cell.findViewById(R.id.opt_status);
                // Only "0" and "1" are mapped; any other code leaves whatever text the row layout
                // supplies.
                if (goods.opt_status.equals("0")) {
                    opt_status.setText("正常");
                } else if (goods.opt_status.equals("1")) {
                    opt_status.setText("取消");
                }
                // 添加
                servicelistcontain.addView(service_list_cell);
                // 分隔线
                if (i < services.size() - 1) {
                    View line_solid = inflater.inflate(R.layout.line_solid, null);
                    servicelistcontain.addView(line_solid);
                }
            }
        }
    }

    private void setUserInfomation(EXCHANGE_ORDER_DETAIL orderDetail) {
        // Copies the detail's cn_name, mobile, email and postscript into the name, phone, email
        // and address views.
        name.setText(orderDetail.cn_name);
        phone.setText(orderDetail.mobile);
        email.setText(orderDetail.email);
        address.setText(orderDetail.postscript);
    }

    private void setHeadContent(EXCHANGE_ORDER_DETAIL orderDetail) {
        // Replaces the generic title set in initActionBar with the order number.
        title.setText("订单号：" + orderDetail.order_sn);
        toptitle1.setText(orderDetail.ex_order_step_state);
        toptitle2.setText(orderDetail.ex_order_step_txt);
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        pullToRefresh.refreshFailed();
        // The network error view with its reload button replaces the page only before any content
        // has been shown; a failed refresh keeps the loaded order.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    private void initView() {
        backIconImageView = (ImageView) findViewById(R.id.backIconImageView);
        logoImageView = (ImageView) findViewById(R.id.logoImageView);
        logoLayout = (RelativeLayout) findViewById(R.id.logoLayout);
        actionBar = (RelativeLayout) findViewById(R.id.actionBar);
        toptitle1 = (TextView) findViewById(R.id.top_title_1);
        toptitle2 = (TextView) findViewById(R.id.top_title_2);
        statusstrsub = (TextView) findViewById(R.id.status_str_sub);
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        email = (TextView) findViewById(R.id.email);
        address = (TextView) findViewById(R.id.address);
        servicelistcontain = (LinearLayout) findViewById(R.id.service_list_contain);
        servicelistcontainroot = (LinearLayout) findViewById(R.id.service_list_contain_root);
        integralmoneytext = (TextView) findViewById(R.id.integral_money_text);
        integralmoney = (LinearLayout) findViewById(R.id.integral_money);
        wrapmymessage = (LinearLayout) findViewById(R.id.wrap_my_message);
        msgedit = (EditText) findViewById(R.id.msg_edit);
        msgsubmit = (FrameLayout) findViewById(R.id.msg_submit);
        /******************************** load layout **********************************/
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // Shown from the start until OnMessageResponse or OnNetWorkError changes the state.
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getDataFromInternet();
            }
        });
        /******************************** loading layout **********************************/
        orderdetailbody = (ScrollView) findViewById(R.id.order_detail_body);
        pullToRefresh = (PtrClassicFrameLayout) findViewById(R.id.pullToRefresh);
    }
}
