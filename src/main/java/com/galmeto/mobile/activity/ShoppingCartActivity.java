/*
 * Shows the cart and leads the user from it toward checkout. A non-empty uid in the private
 * userInfo preferences counts as logged in. Without it, the empty view is shown; with it, the
 * activity registers with the CartCounter and calls fetchCart, both in onResume and after request
 * code 1 returns. Replies from the cart, address and order managers all arrive in onResponse,
 * which branches on the URL suffix: a cart list redraws, an update or delete refetches, an address
 * list leads to a new-address screen or checkOrder, and the check-order reply opens the next step.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.xlistview.XListView;
import com.galmeto.mobile.adapter.CartAdapter;
import com.galmeto.mobile.entity.ApiStatus;
import com.galmeto.mobile.config.ApiConstants;
import com.galmeto.mobile.model.AddressDataManager;
import com.galmeto.mobile.model.CartCounter;
import com.galmeto.mobile.model.OrderDataManager;
import com.galmeto.mobile.tool.LoadingHelper;
import com.galmeto.qzframework.callback.ResponseCallback;
import com.galmeto.qzframework.activity.BaseActivity;
import com.galmeto.qzframework.view.TipView;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartActivity extends BaseActivity
        implements XListView.IXListViewListener, ResponseCallback {
    public Handler handler;
    private LinearLayout footerLayout;
    private FrameLayout emptyView;
    private RelativeLayout contentView;
    private TextView addShoppingText;

    CartCounter cartDataManager;

    private XListView listView;
    private CartAdapter adapter;
    Button balanceButton;
    private TextView subtotalText;

    LoadingHelper loadingHelper = null;

    AddressDataManager addressDataManager;
    private OrderDataManager orderDataManager;
    private SharedPreferences userPrefs;
    int resultCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_shopping_cart);

        initViews();
        initActionBar();
    }

    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.shopping_cart));
    }

    private void initViews() {
        getResources();

        userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        emptyView = (FrameLayout) findViewById(R.id.shop_car_null);
        contentView = (RelativeLayout) findViewById(R.id.shop_car_isnot);

        listView = (XListView) findViewById(R.id.shop_car_list);
        // Load-more is off and onLoadMore does nothing, so only pull-to-refresh reloads, through
        // fetchCart(true).
        listView.setPullLoadEnable(false);
        listView.setRefreshTime();
        listView.setXListViewListener(this, 1);

        subtotalText = (TextView) findViewById(R.id.shopping_cart_subtotal);
        balanceButton = (Button) findViewById(R.id.balance);

        footerLayout = (LinearLayout) findViewById(R.id.shop_car_foot);

        addressDataManager = new AddressDataManager(this);
        addressDataManager.addResponseListener(this);

        balanceButton.setOnClickListener(
                new CheckoutClickListener(this));

        // Created once here. onResume runs after onCreate and relies on this being non-null.
        if (cartDataManager == null) {
            cartDataManager = new CartCounter(this);
        }

        addShoppingText = (TextView) findViewById(R.id.add_shopping);
        addShoppingText.setOnClickListener(
                new AddShoppingClickListener(this));

        orderDataManager = new OrderDataManager(this);
        orderDataManager.addResponseListener(this);
    }

    public void refreshCart() {
        // An empty cart only swaps the two views. The footer, subtotal and adapter keep whatever
        // they held before.
        if (cartDataManager.goodsList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.VISIBLE);
            // The subtotal text comes straight from the manager's total.
            subtotalText.setText(cartDataManager.total.subtotal);

            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            if (adapter == null) {
                adapter = new CartAdapter(this, cartDataManager.goodsList);
            } else {
                adapter.setData(cartDataManager.goodsList);
            }

            // The adapter handler and the adapter are set again on every redraw, even when the
            // adapter is reused.
            adapter.parentHandler = adapterHandler;
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            balanceButton.setEnabled(true);
            // -1 as an ARGB int is opaque white.
            balanceButton.setTextColor(-1);
            balanceButton.setBackgroundResource(R.color.button_color_level_1);
        }
    }

    public void refreshLoginState() {
        if (userPrefs.getString("uid", "").equals("")) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            cartDataManager.addResponseListener(this);
            // goodsList is emptied before this fetch. onResume and onActivityResult fetch without
            // clearing it.
            cartDataManager.goodsList.clear();
            cartDataManager.fetchCart(false);
        }
    }

    @Override
    public void onResponse(String url, JSONObject jo, AjaxStatus status) {
        if (url.endsWith(ApiConstants.CART_LIST)) {
            listView.stopRefresh();
            listView.setRefreshTime();
            refreshCart();
        } else if (url.endsWith(ApiConstants.CART_UPDATE)) {
            // After an update or a delete, the whole cart is fetched again through the login
            // check.
            refreshLoginState();
        } else if (url.endsWith(ApiConstants.CART_DELETE)) {
            refreshLoginState();
        } else if (url.endsWith(ApiConstants.ADDRESS_LIST)) {
            // With no saved address, the new-address screen opens; otherwise the cart manager is
            // asked to check the order.
            if (addressDataManager.addressList.size() == 0) {
                Intent intent = new Intent(ShoppingCartActivity.this,
                        F_NewAddressActivity.class);
                startActivity(intent);
            } else {
                cartDataManager.checkOrder();
            }
        } else if (url.endsWith(ApiConstants.CHECK_ORDER)) {
            try {
                ApiStatus status1 =
                        ApiStatus.fromJson(jo.optJSONObject("status"));

                if (status1.succeed == 1) {
                    // With succeed 1, an empty bookInfoList goes straight to order submission, and
                    // any entries go to the booking-information screen first.
                    if (cartDataManager.bookInfoList.size() == 0) {
                        Intent intent = new Intent(this, C_OrderSubmitActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, C_FillBookInformActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // Any other status shows a centred tip instead of moving on.
                    TipView tipView = new TipView(this, "购物车没有服务项目");
                    tipView.setGravity(Gravity.CENTER, 0, 0);
                    tipView.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Field initializers run when the activity object is built, so this is already set before
     * refreshCart first hands it to the adapter.
     */
    Handler adapterHandler = new CartAdapterHandler(this);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Result code 2 is returned when the up button closes the cart.
                setResult(2);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRefresh(int requestType) {
        // Pull-to-refresh passes true, while the login, resume and result paths pass false.
        cartDataManager.fetchCart(true);
    }

    @Override
    public void onLoadMore(int requestType) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 triggers the login check and fetch here.
        if (requestCode == 1) {
            if (userPrefs.getString("uid", "").equals("")) {
                emptyView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            } else {
                cartDataManager.addResponseListener(this);
                cartDataManager.fetchCart(false);
            }
        }
    }

    @Override
    public void onResume() {
        // The first cart load happens here, because onCreate builds views but fetches nothing.
        if (userPrefs.getString("uid", "").equals("")) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            cartDataManager.addResponseListener(this);
            cartDataManager.fetchCart(false);
        }

        super.onResume();
        // Page tracking under the name B_IndexFragment starts here and ends in onPause.
        com.umeng.analytics.MobclickAgent.onPageStart("B_IndexFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("B_IndexFragment");
    }

    /**
     * Does the same as refreshLoginState: it shows the empty view when there is no uid, and
     * otherwise clears and refetches.
     */
    public void clearCartIfLoggedOut() {
        if (userPrefs.getString("uid", "").equals("")) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            cartDataManager.addResponseListener(this);
            cartDataManager.goodsList.clear();
            cartDataManager.fetchCart(false);
        }
    }
}
