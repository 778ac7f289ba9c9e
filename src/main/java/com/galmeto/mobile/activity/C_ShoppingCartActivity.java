/*
 * Shows the shopping cart in a pull-to-refresh list with a subtotal and a checkout button, or an
 * empty-cart panel when there is no stored uid or no goods. The cart, address and order fetchers
 * all take this activity as their response listener. Their results come back through
 * OnMessageResponse, which picks a branch by the URL suffix. Checkout is a chain: the button loads
 * addresses, a non-empty address list leads to a booking check on the cart model, and the
 * CHECKORDER result picks the next screen. Row actions from the adapter and date picks from the
 * calendar popup arrive as Messages on the shared handler, which sends delete or update requests
 * whose responses reload the cart.
 */
package com.galmeto.mobile.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.MyDialog;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.C_ShoppingCartAdapter;
import com.galmeto.mobile.model.GOODS_LIST;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.modelfetch.AddressModelFetch;
import com.galmeto.mobile.modelfetch.OrderModelFetch;
import com.galmeto.mobile.modelfetch.ShoppingCartModelFetch;
import com.galmeto.mobile.tool.CalendarPopupWindows;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车页面展示
 */
@SuppressLint("HandlerLeak")
public class C_ShoppingCartActivity extends BaseActivity implements BusinessResponse, XListView.IXListViewListener {

    private ImageView  back; // 返回
    private TextView          add_shopping;

    /**
     * Read only for "uid"; an empty or missing uid is treated as signed out by onResume, refresh,
     * updataCar and onActivityResult, which then show the empty panel and send no request.
     */
    private SharedPreferences shared;
    private SharedPreferences.Editor            editor;
    private OrderModelFetch   orderModel;
    private AddressModelFetch addressModel;

    private FrameLayout       shop_car_null;
    private RelativeLayout    shop_car_isnot;
    private LinearLayout      shop_car_foot;
    private XListView         shop_car_list;
    private ShoppingCartModelFetch       shoppingCartModel;
    private C_ShoppingCartAdapter              shopCarAdapter;

    private TextView shopping_cart_subtotal;
    private Button   balance;                 // 结算

    private MyDialog    mDialog;
    private Activity    activity;

    /**
     * Popup from the latest date pick; the REFURBISH branch reads its chosen date, so it must be
     * the one created for the current index.
     */
    private CalendarPopupWindows calendar = null;
    /**
     * Position in goods_list of the row whose date is being picked, set on CART_CHANGE_DATE and
     * read back on REFURBISH; only one pending pick is tracked at a time.
     */
    private int index;
    /**
     * Page name passed to MobclickAgent in onResume and onPause.
     */
    private String tag = C_ShoppingCartActivity.class.getSimpleName();
    private ArrayList<String> items = new ArrayList<String>();
    /**
     * Shared progress dialog, shown for the cart load in onResume and for the address lookup on
     * checkout, and dismissed by the CARTLIST and ADDRESS_LIST branches.
     */
    private ProgressDialog pd = null;
    private View listTopView;
    private TextView footer_total;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_shopping_cart);

        // Only sets up views and models; the first cart request is made in onResume, which runs
        // after onCreate.
        init();
        initActionBar();
    }
    
    /**
     * The up arrow enabled here is handled as android.R.id.home in onOptionsItemSelected.
     */
    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("购物车");
    }
    public Handler messageHandler;
    
    private void init() {
        Resources resource = getResources();
        pd = new ProgressDialog(this);
        pd.setMessage(resource.getString(R.string.hold_on));

        shared = getSharedPreferences("userInfo", MODE_PRIVATE);
        editor = shared.edit();

        shop_car_null = (FrameLayout) findViewById(R.id.shop_car_null);
        shop_car_isnot = (RelativeLayout) findViewById(R.id.shop_car_isnot);
        shop_car_list = (XListView) findViewById(R.id.shop_car_list);
        // Load-more is off, so only pull-to-refresh reaches this activity, through onRefresh with
        // the id 1 passed below.
        shop_car_list.setPullLoadEnable(false);
        shop_car_list.setRefreshTime();
        shop_car_list.setXListViewListener(this, 1);

        shopping_cart_subtotal = (TextView) findViewById(R.id.shopping_cart_subtotal);

        balance = (Button) findViewById(R.id.balance);
        shop_car_foot = (LinearLayout) findViewById(R.id.shop_car_foot);

        addressModel = new AddressModelFetch(this);
        addressModel.addResponseListener(this);
        
        balance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checkout starts with the address list; its ADDRESS_LIST response carries the
                // flow on in OnMessageResponse.
                addressModel.getAddressList();
                pd.show();
            }
        });

        balance.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swaps the background for press feedback; returning false leaves the event
                // unconsumed so the click listener above still runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundResource(R.color.button_color_level_1_pressed);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundResource(R.color.button_color_level_1);
                }
                return false;
            }
        });
        
        // No response listener is added here; every caller of cartList registers this activity
        // just before it requests.
        if (shoppingCartModel == null) {
            shoppingCartModel = new ShoppingCartModelFetch(this);
        }

        add_shopping = (TextView) findViewById(R.id.add_shopping);// 加去购物按钮
        add_shopping.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(C_ShoppingCartActivity.this, B_ProductListActivity.class);
                startActivity(intent);
            }
        });
        
        orderModel = new OrderModelFetch(this);
        orderModel.addResponseListener(this);
    }
    
    /**
     * Renders the model's current goods_list: an empty list shows the empty panel, otherwise it
     * fills the subtotal from total.goods_price, binds the list and turns checkout back on. The
     * adapter is built once over the model's own goods_list object, so later loads show up through
     * notifyDataSetChanged.
     */
    public void setShopCart() {
        if (shoppingCartModel.goods_list.size() == 0) {
            shop_car_null.setVisibility(View.VISIBLE);
            shop_car_isnot.setVisibility(View.GONE);
        } else {
            shop_car_foot.setVisibility(View.VISIBLE);
            shopping_cart_subtotal.setText(shoppingCartModel.total.goods_price);
            shop_car_isnot.setVisibility(View.VISIBLE);
            shop_car_null.setVisibility(View.GONE);

            if (shopCarAdapter == null) {
                shopCarAdapter = new C_ShoppingCartAdapter(this, shoppingCartModel.goods_list);
                // Row actions from the adapter are posted to the handler below.
                shopCarAdapter.parentHandler = handler;
            }

            shop_car_list.setAdapter(shopCarAdapter);
            shopCarAdapter.notifyDataSetChanged();

            // 激活balance
            balance.setEnabled(true);
            // Opaque white text on the level-1 background, the same enabled look the handler
            // restores.
            balance.setTextColor(0xffffffff);
            balance.setBackgroundResource(R.color.button_color_level_1);
        }
    }

    /**
     * Reload used after delete and update responses; unlike onResume and onActivityResult it
     * clears goods_list before requesting.
     */
    public void updataCar() {
        if (shared.getString("uid", "").equals("")) {
            shop_car_null.setVisibility(View.VISIBLE);
            shop_car_isnot.setVisibility(View.GONE);
        } else {
            shoppingCartModel.addResponseListener(this);
            shoppingCartModel.goods_list.clear();
            shoppingCartModel.cartList(false);
        }
    }

    // 在这里进行更新界面
    @Override
    @SuppressLint("NewApi")
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {

        // 购物车管理
        if (url.endsWith(ProtocolConst.CARTLIST)) {
            // Cart loaded: closes the dialog from onResume, ends any pull-to-refresh and redraws
            // from the model.
            if (pd.isShowing())
                pd.dismiss();
            shop_car_list.stopRefresh();
            shop_car_list.setRefreshTime();
            setShopCart();
        } else if (url.endsWith(ProtocolConst.CARTDELETE)) {

            // cartList保持界面刷新获取数据
            updataCar();

        } else if (url.endsWith(ProtocolConst.CARTUPDATA)) {

            // 重新获取数据刷新购物车界面
            updataCar();

        } else if (url.endsWith(ProtocolConst.ADDRESS_LIST)) {
            if (pd.isShowing())
                pd.dismiss();
            // With no saved address the user is sent to create one; otherwise the cart model is
            // asked about booking info, and its CHECKORDER response continues below.
            if (addressModel.addressList.size() == 0) {
                Intent intent = new Intent(C_ShoppingCartActivity.this, F_NewAddressActivity.class);
                startActivity(intent);
            } else {
                shoppingCartModel.getOrderGoodIsNeedBookInform();
            }
        } else if (url.endsWith(ProtocolConst.CHECKORDER)) {
            try {
                STATUS res_status = STATUS.fromJson(jo.optJSONObject("status"));
                // A succeed of 1 moves to checkout, and any other value shows a centred toast; an
                // empty balance_goods_list goes straight to order submission, otherwise booking
                // details are filled first.
                if (res_status.succeed == 1) {

                    if (shoppingCartModel.balance_goods_list.size() == 0) {
                        Intent intent = new Intent(C_ShoppingCartActivity.this, C_OrderSubmitActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(C_ShoppingCartActivity.this, C_FillBookInformActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastView toast = new ToastView(this, "购物车没有服务项目");
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (url.endsWith(ProtocolConst.ORDER_PAY)) {
            Intent intent = new Intent(C_ShoppingCartActivity.this, PayWebActivity.class);
            try {
                // The data field is passed on as the "html" extra; if reading it throws, the trace
                // is printed and PayWebActivity still starts without the extra.
                String data = jo.getString("data").toString();
                intent.putExtra("html", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            startActivity(intent);
        }
    }

    /**
     * Runs on the main thread and receives both adapter row events and calendar picks; the message
     * kind decides whether to send a cart request or change the checkout button's state.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == C_ShoppingCartAdapter.CART_CHANGE_REMOVE) {

                // arg1 carries the rec_id of the row to delete; the CARTDELETE response then
                // reloads the cart through updataCar.
                Integer rec_id = msg.arg1;
                shoppingCartModel.deleteGoods(rec_id);

                // 当有删除操作则激活balance
                balance.setEnabled(true);
                balance.setTextColor(0xffffffff);
                balance.setBackgroundResource(R.color.button_color_level_1);


            } else if (msg.what == C_ShoppingCartAdapter.CART_CHANGE_MODIFY) {
                // obj carries the edited row; its rec_id, quantity and date are sent, and the
                // CARTUPDATA response reloads the cart.
                GOODS_LIST goods = (GOODS_LIST) msg.obj;
                shoppingCartModel.updateGoods(goods.rec_id, goods.goods_number, goods.svr_date);
            } else if (msg.what == C_ShoppingCartAdapter.CART_CHANGE_CHANGE1) {

                // 有修改时禁用balance
                balance.setEnabled(false);
                // Disabled look, level-2 background with grey text, kept until a CHANGE2, a delete
                // or the next setShopCart turns checkout back on.
                balance.setBackgroundResource(R.color.button_color_level_2);
                balance.setTextColor(0xff4b4a4a);


            } else if (msg.what == C_ShoppingCartAdapter.CART_CHANGE_CHANGE2) {

                // 重新启用balance
                balance.setEnabled(true);
                balance.setTextColor(0xffffffff);
                balance.setBackgroundResource(R.color.button_color_level_1);

            } else if (msg.what == C_ShoppingCartAdapter.CART_CHANGE_DATE) {
                // Saves the row position and anchors a new calendar popup on the tapped view; the
                // popup reports back through this same handler.
                index = msg.arg1;
                View v = (View)msg.obj;
                calendar = new CalendarPopupWindows(C_ShoppingCartActivity.this,v);
                calendar.parentHandler = handler;
                calendar.clearSvrDate();
                calendar.show();

            } else if (msg.what == CalendarPopupWindows.REFURBISH) {

                // The row is read back by the saved index and changed in place; an update is sent
                // only when the picked date differs, so picking the same day again makes no
                // request.
                GOODS_LIST goods = shoppingCartModel.goods_list.get(index);

                if (!goods.svr_date.equals(calendar.getSvrDate())) {
                    goods.svr_date = calendar.getSvrDate();

                    shoppingCartModel.updateGoods(goods.rec_id, goods.goods_number, goods.svr_date);
                }

            }
        };
    };

  

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            // The up arrow finishes with result code 2; other items go to the base class.
            setResult(2);
            finish();
            break;
        default:
            retVal = super.onOptionsItemSelected(item);
            break;
        }
        return retVal;
    }
    
    
    @Override
    public void onRefresh(int id) {
        // Pull-to-refresh passes true where every other load passes false; the CARTLIST branch
        // then stops the refresh indicator.
        shoppingCartModel.cartList(true);
    }

    @Override
    public void onLoadMore(int id) {

    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 reloads, registering the listener first, as the other reload paths
        // do.
        if (requestCode == 1) {
            if (shared.getString("uid", "").equals("")) {
                shop_car_null.setVisibility(View.VISIBLE);
                shop_car_isnot.setVisibility(View.GONE);
            } else {
                shoppingCartModel.addResponseListener(this);
                shoppingCartModel.cartList(false);
            }
        }
    };

    @Override
    public void onResume() {
        // Each return to the screen reloads the cart behind the progress dialog, which the
        // CARTLIST branch dismisses; when signed out only the empty panel is shown.
        if (shared.getString("uid", "").equals("")) {
            shop_car_null.setVisibility(View.VISIBLE);
            shop_car_isnot.setVisibility(View.GONE);
        } else {
            shoppingCartModel.addResponseListener(this);
            shoppingCartModel.cartList(false);
            pd.show();
        }

        super.onResume();
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same tag.
        MobclickAgent.onPageEnd(tag);
    }

    // 重新获取购物车数据
    public void refresh() {
        // Public reload with the same steps as updataCar: it checks the uid, registers the
        // listener, clears goods_list and requests.
        if (shared.getString("uid", "").equals("")) {
            shop_car_null.setVisibility(View.VISIBLE);
            shop_car_isnot.setVisibility(View.GONE);
        } else {
            shoppingCartModel.addResponseListener(this);
            shoppingCartModel.goods_list.clear();
            shoppingCartModel.cartList(false);
        }
    }

}
