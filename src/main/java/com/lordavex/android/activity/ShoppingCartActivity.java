/*
 * Shows the shopping cart with pull-to-refresh, a select-all checkbox, a running price total, and
 * footer sections suggesting WIFI and insurance goods. Requests go out through three model fetches
 * that all report back to OnMessageResponse, which branches on the request URL to redraw the cart,
 * rebuild a footer section or open the next screen. Selection lives in each GOODS_LIST.flagCheck;
 * the checkbox listener and refreshPriceByItem both change those flags and the checkbox, and they
 * coordinate through isByItemClick. Row swipe actions arrive in onClose, which records the row
 * position in index so that a date returned later from the calendar screen updates the right item.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.pullandload.pulltorefresh.PtrDefaultHandler;
import com.external.pullandload.pulltorefresh.PtrFrameLayout;
import com.external.pullandload.pulltorefresh.PtrHandler;
import com.external.pullandload.pulltorefresh.header.MaterialHeader;
import com.external.sweetalert.SweetAlertDialog;
import com.external.swipe.SwipeLayout;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.logger.Logger;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.ShoppingCartAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.AGE_ATTRS;
import com.lordavex.android.model.BanlanceGoodsList;
import com.lordavex.android.model.FILTER;
import com.lordavex.android.model.GOODS_LIST;
import com.lordavex.android.model.GoodDetailDraft;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.SPECIFICATION;
import com.lordavex.android.model.SPECIFICATION_VALUE;
import com.lordavex.android.model.ShoppingCartInformationStaticModel;
import com.lordavex.android.modelfetch.GoodDetailModelFetch;
import com.lordavex.android.modelfetch.GoodsPriceModelFetch;
import com.lordavex.android.modelfetch.ShoppingCartModelFetch;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives fetch results as a BusinessResponse, clicks on the add and balance buttons as an
 * OnClickListener, and cart row swipes as a SwipeListener.
 */
public class ShoppingCartActivity extends BaseActivity implements BusinessResponse, View.OnClickListener, SwipeLayout.SwipeListener {
    private LinearLayout shop_car_foot;
    private RelativeLayout shop_car_null;
    private TextView add_shopping;
    private TextView subtotal;
    private Button balance;
    private ListView listView;
    private PtrFrameLayout pullToRefresh;
    /**
     * Position of the row whose swipe layout last closed; onActivityResult reads it to choose
     * which goods_list entry gets the picked service date.
     */
    private int index;
    private ShoppingCartAdapter shopCarAdapter;
    private CheckBox mCheckBox;

    /**
     * Shared header of the suggestion area, inflated and added as a list footer at most once.
     */
    private View maybeNeedView;
    /**
     * Last section view built for each suggestion type, kept so it can be removed from the list
     * before a rebuilt one is added.
     */
    private View oldWifiView;
    private View oldInsuranceView;
    private GoodsPriceModelFetch goodsPriceModelFetch;

    private ProgressLayout progressLayout;
    private TextView reload;
    private GoodDetailModelFetch goodDetailModelFetch;

    private ShoppingCartModelFetch shoppingCartModelFetch;
    /**
     * Page numbers for the two suggestion lists start at 1 and grow by one on each "more" tap
     * while the server reports more pages.
     */
    private int wifiPageIndex = 1;
    private int insurancePageIndex = 1;
    /**
     * Copied from paginated.more in each list response; only the value 1 enables fetching the next
     * page.
     */
    private int wifiMore = 0;//1更多
    private int insuranceMore = 0;
    /**
     * Slot 0 holds the WIFI section and slot 1 the insurance section; all footers are re-added in
     * this order, so WIFI stays above insurance whichever one was rebuilt.
     */
    private View[] footerViews = new View[2];
    /**
     * Set when a date comes back from the calendar, so that onResume does not start an
     * auto-refresh while the date update is in flight; the CARTUPDATA response clears it and
     * fetches the cart itself.
     */
    private boolean isSvrDate = false;
    private String goods_id;

    /**
     * Handler given to the cart adapter; message 0 makes the activity recompute the selected
     * total.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * True only while refreshPriceByItem unchecks the select-all box itself, telling the checkbox
     * listener to keep each item's own flag instead of clearing all of them.
     */
    private boolean isByItemClick = false;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of this screen in
     * the task; goods_id is read back in initIntent.
     */
    public static void startActivityForResult(Activity fromActivity, int requestCode, String goods_id) {

        Intent intent = new Intent(fromActivity, ShoppingCartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("goods_id", goods_id);
        fromActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        initView();
        initIntent();
        initListView();
        initActionBar();
        initModelFetch();
        initListener();

    }

    private void initIntent() {
        goods_id = getIntent().getStringExtra("goods_id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (false == isSvrDate) {
            pullToRefresh.autoRefresh();
        }
    }

    private void initListener() {
        add_shopping.setOnClickListener(this);
        balance.setOnClickListener(this);
        // Runs for taps on the box and for every setChecked call that changes its state, including
        // those made from setShopCart and refreshPriceByItem.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // When refreshPriceByItem unchecked the box to show a partial selection, the item
                // flags and the subtotal are left as they are and only the flag is reset.
                if (isByItemClick) {
                    isByItemClick = false;
                } else {
                    for (GOODS_LIST item : shoppingCartModelFetch.goods_list) {

                        // An item whose expire field is "1" is never selected, even when
                        // select-all is checked.
                        if (item.expire.equals(String.valueOf(1))) {
                            item.flagCheck = false;
                        } else {
                            item.flagCheck = isChecked;
                        }
                    }
                    refreshPriceByAll(isChecked);
                }
                // The adapter may not exist yet when the cart was empty, because setShopCart
                // builds it only for a non-empty list.
                if (null == shopCarAdapter) {
                    shopCarAdapter = new ShoppingCartAdapter(ShoppingCartActivity.this, shoppingCartModelFetch.goods_list);
                    shopCarAdapter.setHandler(mHandler);
                    listView.setAdapter(shopCarAdapter); // listview设置适配器
                } else {
                    shopCarAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the product list with an empty FILTER serialized to JSON, then closes the
            // cart.
            case R.id.add_shopping:
                try {
                    Intent intent = new Intent();
                    FILTER filter = new FILTER();
                    intent.putExtra("filter", filter.toJson().toString());
                    ProductListActivity.startActivityForResult(ShoppingCartActivity.this, -1, filter.toJson().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.balance:
                // A guest sees a login prompt. Confirming checks that something is selected and
                // then opens sign-in with request 1002, whose result refreshes the cart. A
                // logged-in user goes straight to ShoppingInformationActivity with request 1000.
                if (SESSION.getInstance().isNull()) {
                    SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(this, 5).setTitleText("提示").setConfirmText("马上登录").showCancelButton(false)
                            .setContentText("您还没登录，登录后实现快捷预订并得到更多优惠与旅游基金的奖励").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    if (CheckFindCheckOrderId()) {
                                        SignInNewActivity.startActivityForResult(ShoppingCartActivity.this, 1002);
                                    } else {
                                        ToastUtils.show("请勾选需要购买的服务");
                                    }
                                    sweetAlertDialog.dismiss();
                                }
                            });
                    mSweetAlertDialog.show();
                    mSweetAlertDialog.setContentTextGravity(Gravity.CENTER);

                } else {
                    if (CheckFindCheckOrderId()) {
                        ShoppingInformationActivity.startActivityForResult(ShoppingCartActivity.this, 1000);
                    } else {
                        ToastUtils.show("请勾选需要购买的服务");
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * Rebuilds the shared selection from scratch: it clears the singleton, adds the group_id of
     * every checked item, and returns true only if at least one id was added, so ids from earlier
     * calls never linger.
     */
    private boolean CheckFindCheckOrderId() {
        ShoppingCartInformationStaticModel.getInstance().clear();
        for (GOODS_LIST item : shoppingCartModelFetch.goods_list) {
            if (item.flagCheck) {
                ShoppingCartInformationStaticModel.getInstance().mCheckGoodsIdSet.add(item.group_id);
            }
        }
        return (ShoppingCartInformationStaticModel.getInstance().mCheckGoodsIdSet.size() > 0);

    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.shopping_cart));
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShoppingCartActivity.this.finish();
            }
        });
    }

    private void initModelFetch() {
        shoppingCartModelFetch = new ShoppingCartModelFetch(this);
        shoppingCartModelFetch.addResponseListener(this);

        goodsPriceModelFetch = new GoodsPriceModelFetch(ShoppingCartActivity.this);
        goodsPriceModelFetch.addResponseListener(this);

        goodDetailModelFetch = new GoodDetailModelFetch(ShoppingCartActivity.this);
        goodDetailModelFetch.addResponseListener(ShoppingCartActivity.this);

        // Requests page 1 of both suggestion lists, type 1 for WIFI and type 2 for insurance; the
        // answers come back in the GOODS_GETWIFILIST and GOODS_GETINSUREGOODSLIST branches.
        shoppingCartModelFetch.getMaybeNeedList(1, 1, SweetAlertDialog.getSweetAlertDialog(this));
        shoppingCartModelFetch.getMaybeNeedList(2, 1, SweetAlertDialog.getSweetAlertDialog(this));
    }

    /**
     * Skips the request while an auto-refresh is running, because that refresh already calls
     * getDataFromNetwork.
     */
    private void fetchData() {
        if (!pullToRefresh.isAutoRefresh()) {
            getDataFromNetwork();
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCacheData) throws JSONException {
        if (url.equals(UrlConst.ADDRESS_LIST)) {
        } else if (url.equals(UrlConst.CARTLIST)) {
            if (!isCacheData) setShopCart();
        } else if (url.equals(UrlConst.CARTUPDATA)) {
            isSvrDate = false;
            fetchData();
        } else if (url.equals(UrlConst.CARTDELETE)) {
            fetchData();
        } else if (url.equals(UrlConst.CHECKORDER)) {
            // When the balance goods list is empty, the order is submitted directly; otherwise
            // booking details are filled in first.
            if (BanlanceGoodsList.getInstance().balance_goods_list.size() == 0) {
                Intent intent = new Intent(this, OrderSubmitActivity.class);
                startActivity(intent);
            } else {
                FillBookInformActivity.startActivityForResult(ShoppingCartActivity.this, -1);
            }
        } else if (url.equals(UrlConst.LINKS_GOODS)) {
            shoppingCartModelFetch.getCartList();
        } else if (url.equals(UrlConst.GOODS_SERVICE_INTRODUCE)) {
            dealWithBuyNow();
        } else if (url.equals(UrlConst.GOODS_GETWIFILIST)) {
            JSONObject paginated = jo.getJSONObject("paginated");
            if (paginated != null) {
                // optInt returns 0 when "more" is absent, which counts as no further pages.
                Integer more = paginated.optInt("more");
                Logger.i("wifi more=" + more + "\tinsurancePageIndex=" + insurancePageIndex);
                wifiMore = more;
            }

            // Rebuilds the WIFI section with every loaded item shown.
            setMaybeNeed(listView, 1, false);
        } else if (url.equals(UrlConst.GOODS_GETINSUREGOODSLIST)) {
            JSONObject paginated = jo.getJSONObject("paginated");
            if (paginated != null) {
                Integer more = paginated.optInt("more");
                Logger.i("insurance more=" + more + "\tinsurancePageIndex=" + insurancePageIndex);
                insuranceMore = more;
            }
            setMaybeNeed(listView, 2, false);
        }
    }

    /**
     * An empty cart shows the empty-state view and hides the footer bar. A non-empty cart shows
     * the server's goods_price as the subtotal and binds a fresh adapter to the current list.
     */
    private void setShopCart() {
        if(shoppingCartModelFetch.goods_list.size() <= 0){
            shop_car_null.setVisibility(View.VISIBLE);
            shop_car_foot.setVisibility(View.GONE);
        }else{
            shop_car_null.setVisibility(View.GONE);
            shop_car_foot.setVisibility(View.VISIBLE);
            subtotal.setText(shoppingCartModelFetch.total.goods_price);// 结算总价

            shopCarAdapter = new ShoppingCartAdapter(ShoppingCartActivity.this, shoppingCartModelFetch.goods_list);
            shopCarAdapter.setHandler(mHandler);
            listView.setAdapter(shopCarAdapter); // listview设置适配器
        }
        // The listener runs only if the box was unchecked before; it then selects every
        // non-expired item and shows the full total.
        mCheckBox.setChecked(true);
        pullToRefresh.refreshComplete();

        // Ends the progress state set in initView, which also turns off the full-screen network
        // error for later failures.
        progressLayout.showContent();
    }

    // type 1: WIFI, otherwise insurance
    private void setMaybeNeed(final ListView listView, final Integer type, boolean packUp) {
        // The shared header is added only once, and only when at least one suggestion list has
        // items.
        if (maybeNeedView == null && (shoppingCartModelFetch.wifiList.size() > 0 || shoppingCartModelFetch.insuranceList.size() > 0)) {
            maybeNeedView = LayoutInflater.from(ShoppingCartActivity.this).inflate(R.layout.may_need, null);
            listView.addFooterView(maybeNeedView);
        }

        // A new section view is inflated on every call and replaces the previous one for the same
        // type further down.
        final View wiList = LayoutInflater.from(ShoppingCartActivity.this).inflate(R.layout.may_need_list, null);
        final LinearLayout maybeNeedList = (LinearLayout) wiList.findViewById(R.id.wiList);
        final LinearLayout wiListMore = (LinearLayout) wiList.findViewById(R.id.wiListMore);
        final LinearLayout wiListPackUp = (LinearLayout) wiList.findViewById(R.id.wiListPackUp);

        List<GOODS_LIST> goodsList;
        if (type != null && type == 1) {
            goodsList = shoppingCartModelFetch.wifiList;
        } else {
            goodsList = shoppingCartModelFetch.insuranceList;
        }

        if (goodsList != null && goodsList.size() > 0) {

            int size;
            if (packUp) {
                if (goodsList.size() < 4) {
                    size = goodsList.size();
                } else {
                    size = 3;
                }
            } else {
                size = goodsList.size();
            }
            for (int i = 0; i < size; i++) {
                final GOODS_LIST item = goodsList.get(i);
                View itemView = LayoutInflater.from(ShoppingCartActivity.this).inflate(R.layout.may_need_item, null);
                TextView mTitle = (TextView) itemView.findViewById(R.id.mTitle);
                TextView mPrice = (TextView) itemView.findViewById(R.id.mPrice);
                mTitle.setText(item.goods_name);
                mPrice.setText(item.shop_price);

                RelativeLayout mMayNeedItemRootLayout = (RelativeLayout) itemView.findViewById(R.id.mMayNeedItemRootLayout);
                mMayNeedItemRootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requests the item's details; the GOODS_SERVICE_INTRODUCE reply leads to
                        // dealWithBuyNow.
                        goodDetailModelFetch.fetchGoodInteroduce(item.goods_id, SweetAlertDialog.getSweetAlertDialog(ShoppingCartActivity.this));
                    }
                });

                maybeNeedList.addView(itemView);
            }

            // Collapsing rebuilds the section with packUp set, so only the first three items
            // remain.
            wiListPackUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMaybeNeed(listView, type, true);
                    wiListMore.setVisibility(View.VISIBLE);
                    wiListPackUp.setVisibility(View.GONE);
                }
            });

            TextView tvTitle = (TextView) wiList.findViewById(R.id.tvTitle);
            if (type == 1) {//wifi
                tvTitle.setText("WIFI 电话卡");
                wiListMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While the server reports more pages, a tap loads the next page and its
                        // reply rebuilds the section. Once no pages remain, a tap simply expands
                        // all loaded items.
                        if (wifiMore == 1) {
                            wifiPageIndex++;
                            shoppingCartModelFetch.getMaybeNeedList(1, wifiPageIndex, SweetAlertDialog.getSweetAlertDialog(ShoppingCartActivity.this));
                        } else {
                            setMaybeNeed(listView, type, false);
                        }
                    }
                });
                // "More" shows while pages remain or the section is collapsed; otherwise "pack up"
                // shows.
                if (wifiMore == 1 || packUp) {
                    wiListMore.setVisibility(View.VISIBLE);
                    wiListPackUp.setVisibility(View.GONE);
                } else {
                    wiListMore.setVisibility(View.GONE);
                    wiListPackUp.setVisibility(View.VISIBLE);
                }

                // Both sections are removed, then re-added from footerViews below, which keeps
                // their order fixed.
                if (oldWifiView != null) listView.removeFooterView(oldWifiView);
                if (oldInsuranceView != null) listView.removeFooterView(oldInsuranceView);

                oldWifiView = wiList;
                footerViews[0] = wiList;
            } else {//保险
                tvTitle.setText("保险");
                wiListMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (insuranceMore == 1) {
                            insurancePageIndex++;
                            shoppingCartModelFetch.getMaybeNeedList(2, insurancePageIndex, SweetAlertDialog.getSweetAlertDialog(ShoppingCartActivity.this));
                        } else {
                            setMaybeNeed(listView, type, false);
                        }

                    }
                });
                if (insuranceMore == 1 || packUp) {
                    wiListMore.setVisibility(View.VISIBLE);
                    wiListPackUp.setVisibility(View.GONE);
                } else {
                    wiListMore.setVisibility(View.GONE);
                    wiListPackUp.setVisibility(View.VISIBLE);
                }

                if (oldWifiView != null) listView.removeFooterView(oldWifiView);
                if (oldInsuranceView != null) listView.removeFooterView(oldInsuranceView);

                oldInsuranceView = wiList;
                footerViews[1] = wiList;
            }
            // Each footer goes back in slot order, and a slot that was never built is skipped.
            for (View view : footerViews) {
                if (view != null) listView.addFooterView(view);
            }
        }
    }

    /**
     * Starts a fresh draft from the fetched goods detail. Each single-select specification with a
     * non-blank attr_type whose name has no selection yet gets its first value preselected, so
     * that value list must hold at least one entry. It then opens attribute selection with request
     * 1001.
     */
    private void dealWithBuyNow() {

        GoodDetailDraft.getInstance().clear();
        GoodDetailDraft.getInstance().goodDetail = goodDetailModelFetch.goodDetail;

        for (int i = 0; i < goodDetailModelFetch.goodDetail.specification.size(); i++) {
            SPECIFICATION specification = goodDetailModelFetch.goodDetail.specification.get(i);
            if (!StringUtils.isBlank(specification.attr_type)) {
                if (specification.attr_type.compareTo(SPECIFICATION.SINGLE_SELECT) == 0) {
                    if (!GoodDetailDraft.getInstance().isHasSpecName(specification.name)) {
                        SPECIFICATION_VALUE specification_value_one = specification.value.get(0);
                        GoodDetailDraft.getInstance().addSelectedSpecification(specification_value_one);

                    }
                }
            }
        }
        SelectAttributesActivity.startActivityForResult(this, 1001, goodDetailModelFetch.goodDetail.goods_type, "");
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        if (pullToRefresh.isRefreshing()) {
            pullToRefresh.refreshFailed();
        }

        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    private void initView() {
        mCheckBox = (CheckBox) findViewById(R.id.mCheckBox);
        shop_car_foot = (LinearLayout) findViewById(R.id.shop_car_foot);
        shop_car_null = (RelativeLayout) findViewById(R.id.shop_car_null);
        add_shopping = (TextView) findViewById(R.id.add_shopping);
        subtotal = (TextView) findViewById(R.id.subtotal);
        balance = (Button) findViewById(R.id.balance);
        listView = (ListView) findViewById(R.id.listView);
        pullToRefresh = (PtrFrameLayout) findViewById(R.id.pullToRefresh);

        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress view stays up until setShopCart calls showContent.
        progressLayout.showProgress();

        reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying goes through autoRefresh, so it follows the same path as a manual pull.
                pullToRefresh.autoRefresh();
            }
        });
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {

    }

    @Override
    public void onOpen(SwipeLayout layout) {

    }

    @Override
    public void onClose(SwipeLayout layout) {
        index = layout.position;
        switch (layout.doId) {
            case 3:
                ShoppingCartInformationStaticModel.getInstance().mCheckGoodsIdSet.remove(layout.group_id);
                deleteGoods(layout.group_id);
                break;
            case 4:
                updateGoods(layout.rec_id, layout.goods_number + "", layout.svr_date, layout.group_id, layout.age_attrs);
                break;
            case 5:

                CalendarActivity.startActivityForResult(ShoppingCartActivity.this, 1000, layout.svr_date);
                break;
            default:
                break;
        }
    }

    private void deleteGoods(Long group_id) {
        shoppingCartModelFetch.deleteGoods(group_id, SweetAlertDialog.getSweetAlertDialog(ShoppingCartActivity.this));
    }

    private void updateGoods(String rec_id, String goods_number, String svr_date, long group_id, ArrayList<AGE_ATTRS> age_attrs) {
        shoppingCartModelFetch.updateGoods(rec_id, goods_number, svr_date, group_id, age_attrs, SweetAlertDialog.getSweetAlertDialog(ShoppingCartActivity.this));
    }

    @Override
    public void onStartClose(SwipeLayout layout) {

    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

    }

    /**
     * Configures the pull header with padding converted from dp, keeps the header visible for at
     * least 1000 ms, and pins the content in place while pulling. A pull is accepted only when
     * listView can no longer scroll up.
     */
    private void initListView() {

        MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 10));
        header.setPtrFrameLayout(pullToRefresh);

        pullToRefresh.disableWhenHorizontalMove(true);
        pullToRefresh.setHeaderView(header);
        pullToRefresh.addPtrUIHandler(header);
        pullToRefresh.setLoadingMinTime(1000);
        pullToRefresh.setPinContent(true);
        pullToRefresh.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getDataFromNetwork();
            }
        });

        // The list stays empty until a cart reply or the checkbox listener binds an adapter.
        listView.setAdapter(null);
    }

    private void getDataFromNetwork() {
        shoppingCartModelFetch.getCartListAboutGoods(goods_id, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1000 && resultCode == 1001) {

            int year = intent.getIntExtra("year", 0);
            int month = intent.getIntExtra("month", 0);
            int day = intent.getIntExtra("day", 0);

            String svr_date = year + "-" + month + "-" + day;

            if (year != 0) {
                isSvrDate = true;
                GOODS_LIST goods = shoppingCartModelFetch.goods_list.get(index);
                shoppingCartModelFetch.updateGoods(goods.rec_id, goods.goods_number, svr_date, goods.group_id, goods.age_attrs);
            }

        } else if (requestCode == 1001 && resultCode == 1001) {

        } else if (requestCode == 1002 && resultCode == 1001) {
            // After a successful sign-in the cart is reloaded.
            pullToRefresh.autoRefresh();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered launch intent reloads the cart.
        pullToRefresh.autoRefresh();
    }

    /**
     * Sums the subtotals of the checked items with BigDecimal and shows the sum rounded half-up to
     * two places. Items of 10.25 and 5.5 give 15.75, and 12.5 shows as "12.5" because doubleValue
     * drops trailing zeros. The sum then decides the select-all state.
     */
    private void refreshPriceByItem() {
        Double checkedTotal = 0.0;
        for (GOODS_LIST item : shoppingCartModelFetch.goods_list) {
            if (item.flagCheck) {
                checkedTotal = new BigDecimal(item.subtotal).add(new BigDecimal(checkedTotal)).doubleValue();
            }
        }
        this.subtotal.setText("\uffe5" + new BigDecimal(checkedTotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());

        // A sum equal to goods_amount counts as everything selected, and a sum of zero as nothing
        // selected. In both cases the listener's full path runs if the box state changes.
        if (checkedTotal.doubleValue() == Double.parseDouble(shoppingCartModelFetch.total.goods_amount)) {
            isByItemClick = false;
            this.mCheckBox.setChecked(true);
        } else if (checkedTotal.doubleValue() == 0.0) {
            isByItemClick = false;
            this.mCheckBox.setChecked(false);
        } else if (mCheckBox.isChecked()) {
            isByItemClick = true;
            this.mCheckBox.setChecked(false);
        } else {
            isByItemClick = false;
        }

    }

    /**
     * Checked shows the server's total goods_price; unchecked shows zero with the currency sign.
     */
    private void refreshPriceByAll(boolean isFlag) {

        if (isFlag) {
            this.subtotal.setText(shoppingCartModelFetch.total.goods_price);
        } else {
            this.subtotal.setText("\uffe50.0");
        }
    }

    /**
     * Holds the activity only weakly, so queued messages do not keep a closed screen in memory;
     * message 0 recomputes the selected total.
     */
    private static class MyHandler extends Handler {
        WeakReference<ShoppingCartActivity> mActivity;

        MyHandler(ShoppingCartActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ShoppingCartActivity activity = mActivity.get();
                    activity.refreshPriceByItem();
                    break;
                default:
                    break;
            }
        }
    }

}
