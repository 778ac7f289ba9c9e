/*
 * Shows a single airport-transfer order. onCreate reads order_id from the intent, builds a JSON
 * body from the session and that id, and posts it to the order-detail endpoint. The response
 * callback fills the text views, shows the flight number only when there is one, lights the
 * progress images up to the current status, and wires the pay, log and voucher buttons. The
 * voucher button posts to a second endpoint and fills a hidden panel, which the hide link
 * collapses again. The json and transferOrderBean fields are shared between onCreate's setup calls
 * and these later callbacks.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.activity.BaseActivity;
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.activity.util.Intents;
import com.lordavex.android.bean.TransferOrderBean;
import com.lordavex.android.bean.TransferOrederSFragmentBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接送机订单详情页
 */
public class TransferOrderAcitivytActivity extends BaseActivity {

    @Bind(R.id.ac_mee_su_frag_logoLayout)
    RelativeLayout acMeeSuFragLogoLayout;
    @Bind(R.id.fragment_meet_titles)
    TextView fragmentMeetTitles;

    /**
     * The progress row has four step images with pairs of dot images between them. initData swaps
     * their backgrounds to show how far the order has advanced.
     */
    @Bind(R.id.ac_order_detail_tab_img_01)
    ImageView acOrderDetailTabImg01;        //待确认
    @Bind(R.id.ac_order_detail_tab_img_ll_01)
    ImageView acOrderDetailTabImgLl01;      //两个圆点

    @Bind(R.id.ac_order_detail_tab_img_ll_04)
    ImageView acOrderDetailTabImgLl04;      //两个圆点
    @Bind(R.id.ac_order_detail_tab_img_03)
    ImageView acOrderDetailTabImg03;        //待付款

    @Bind(R.id.ac_order_detail_tab_img_ll_05)
    ImageView acOrderDetailTabImgLl05;      //两个圆点
    @Bind(R.id.ac_order_detail_tab_img_ll_06)
    ImageView acOrderDetailTabImgLl06;      //两个圆点
    @Bind(R.id.c_order_detail_tab_img_04)
    ImageView cOrderDetailTabImg04;         //待出行

    @Bind(R.id.ac_order_detail_tab_img_ll_07)
    ImageView acOrderDetailTabImgLl07;      //两个圆点
    @Bind(R.id.ac_order_detail_tab_img_ll_08)
    ImageView acOrderDetailTabImgLl08;      //两个圆点
    @Bind(R.id.ac_order_detail_tab_img_05)
    ImageView acOrderDetailTabImg05;        //完成

    /**
     * These text views are written only by the detail response. Until it arrives, or if it fails,
     * they keep their layout text.
     */
    @Bind(R.id.transfer_oreder_ac_text_01_xcx)
    TextView transferOrederAcText01Xcx;     //状态标题
    @Bind(R.id.transfer_oreder_ac_text_02_xcx)
    TextView transferOrederAcText02Xcx;     //状态说明
    @Bind(R.id.transfer_oreder_ac_text_04_xcx)
    TextView transferOrederAcText04Xcx;     //出发时间

    @Bind(R.id.ac_t_o_a_text_01_xxc)
    TextView acTOAText01Xxc;     //出发地

    @Bind(R.id.transfer_oreder_ac_text_05_xcx)
    TextView transferOrederAcText05Xcx;     //目的地
    @Bind(R.id.transfer_oreder_ac_text_06_xcx)
    TextView transferOrederAcText06Xcx;     //车辆规格
    @Bind(R.id.transfer_oreder_ac_text_07_xcx)
    TextView transferOrederAcText07Xcx;     //乘客数
    @Bind(R.id.transfer_oreder_ac_text_08_xcx)
    TextView transferOrederAcText08Xcx;     //联系人
    @Bind(R.id.transfer_oreder_ac_text_09_xcx)
    TextView transferOrederAcText09Xcx;     //电话

    @Bind(R.id.transfer_oreder_ac_text_10_xcx)
    TextView transferOrederAcText10Xcx;     //微信
    @Bind(R.id.transfer_oreder_ac_text_11_xcx)
    TextView transferOrederAcText11Xcx;     //备用电话号码
    @Bind(R.id.transfer_oreder_ac_text_12_xcx)
    TextView transferOrederAcText12Xcx;     //商品总金额
    @Bind(R.id.transfer_oreder_ac_text_13_xcx)
    TextView transferOrederAcText13Xcx;     //订单应付款
    @Bind(R.id.transfer_oreder_ac_text_14_xcx)
    TextView transferOrederAcText14Xcx;     //赠送基金

    @Bind(R.id.transfer_oreder_ac_text_15_xcx)
    TextView transferOrederAcText15Xcx;     //费用包含
    @Bind(R.id.transfer_oreder_ac_text_16_xcx)
    TextView transferOrederAcText16Xcx;     //费用不含
    @Bind(R.id.transfer_oreder_ac_text_0996_xcx)
    TextView transferOrederAcText0996Xcx;  //航班号
    @Bind(R.id.transfer_oreder_ac_text_17_xcx)
    TextView transferOrederAcText17Xcx;     //取消规则
    @Bind(R.id.first_button_xxc)
    Button firstButtonXxc;                  //去付款
    @Bind(R.id.ac_order_detail_btn_d_01)
    Button acOrderDetailBtnD01;             //订单日志
    @Bind(R.id.first_button_02_xxc)
    Button firstButton02Xxc;               //展开凭证
    @Bind(R.id.fragment_meet_titles_01s)
    TextView fragmentMeetTitles01s;         //查看地图

    /**
     * The voucher panel. The expand button makes it visible, onError of the voucher request hides
     * it, and the hide link at fragmentTransferOrderTextButton01 hides it.
     */
    @Bind(R.id.fragment_transfer_order_ll_011_sp)
    LinearLayout fragmentTransferOrderLl011Sp;      //凭证布局

    /**
     * These voucher rows are filled by FragmentinitData from TransferOrederSFragmentBean.
     */
    @Bind(R.id.fragment_transfer_order_text_view_01)
    TextView fragmentTransferOrderTextView01;   //订单号
    @Bind(R.id.fragment_transfer_order_text_view_02)
    TextView fragmentTransferOrderTextView02;   //司机名称
    @Bind(R.id.fragment_transfer_order_text_view_03)
    TextView fragmentTransferOrderTextView03;
    @Bind(R.id.fragment_transfer_order_text_view_05)
    TextView fragmentTransferOrderTextView05;   //当地联系人
    @Bind(R.id.fragment_transfer_order_text_view_06)
    TextView fragmentTransferOrderTextView06;   //全球电话
    @Bind(R.id.fragment_transfer_order_text_view_07)
    TextView fragmentTransferOrderTextView07;   //东南亚
    @Bind(R.id.fragment_transfer_order_text_view_08)
    TextView fragmentTransferOrderTextView08;   //美欧澳
    @Bind(R.id.fragment_transfer_order_web_01)
    WebView fragmentTransferOrderWeb01;         //凭证详情
    @Bind(R.id.fragment_transfer_order_text_view_09)
    TextView fragmentTransferOrderTextView09;   //注意事项
    @Bind(R.id.fragment_transfer_order_text_button_01)
    TextView fragmentTransferOrderTextButton01;   //隐藏

    @Bind(R.id.ac_t_o_a_scrollview)
    ScrollView acTOAScrollview;             //全屏ScrollView



    /**
     * This list starts empty and is not filled anywhere in this class.
     */
    private List<TransferOrderBean.DataBean> data = new ArrayList<>();
    /**
     * Starts as an empty list and is replaced by the response's goods list in initData.
     */
    private List<TransferOrderBean.DataBean.GoodsListBean> dataGoods_list = new ArrayList<>();


    /**
     * Read from the "order_id" intent extra in onCreate. It is null when the activity is started
     * without that extra.
     */
    private String order_id;
    private String getOrderId;
    /**
     * Built once by initJson before initData runs. Both the detail request and the voucher request
     * post it as the "json" form parameter.
     */
    private JSONObject json;                //订单请求参数
    /**
     * Rebuilt by initJsons on each voucher-button click, with the same session and order_id keys
     * that json has.
     */
    private JSONObject jsonorde;
    /**
     * Stays null until the first successful detail response. The listeners that read it are
     * installed inside that response handler, so they run only after it is set.
     */
    private TransferOrderBean transferOrderBean; //数据的总bean

    /**
     * Assigned by each voucher response and read only inside that same callback.
     */
    private TransferOrederSFragmentBean transferOrederSFragmentBean;

    /**
     * The extra key "order_id" must match the key that onCreate reads. requstCode is passed
     * straight through, so the caller's onActivityResult sees it when this activity finishes.
     */
    public static void startActivityForResult(Activity activity,int requstCode, String order_id) {
        Intent i = new Intent(activity, TransferOrderAcitivytActivity.class);
        i.putExtra("order_id", order_id);
        activity.startActivityForResult(i,requstCode);
    }

    /**
     * The order of steps matters here. The window feature comes first, then the content view, then
     * binding, then the request body. initData must follow initJson because it posts json.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android only accepts requestWindowFeature before content is added, so this call has to
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_order_acitivyt);
        // Binding searches the content view, so it must run after setContentView. Running it
        // earlier would make every required lookup fail.
        ButterKnife.bind(this);
        // When the extra is missing this is null. JSONObject.put then removes the "order_id" key,
        // and the request goes out without it.
        order_id = getIntent().getStringExtra("order_id");



        // Fills json before initData reads it. If the order were reversed, String.valueOf(null)
        // would send the text "null" as the body.
        initJson();//接送机订单详情数据
        // The request is asynchronous, so initView and initClink below run before the response
        // arrives.
        initData();

        initView();
        initClink();

    }

    /**
     * Posts the same json body as the detail request to the voucher endpoint. A successful
     * response fills the panel rows and the WebView.
     */
    private void FragmentinitData() {//凭证数据
        OkHttpUtils.post().url(UrlConst.NEW_SERVER_PRODUCTION + "order/getOrderVoucher")
                .addParams("json", String.valueOf(json)).build().execute(new StringCallback() {
            // A failed request hides the panel and shows a short message.
            @Override
            public void onError(Call call, Exception e, int id) {
                fragmentTransferOrderLl011Sp.setVisibility(View.GONE);
                Toast.makeText(TransferOrderAcitivytActivity.this, "凭证加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(String response, int id) {
                // A fresh Gson is created for each response, and response must parse into
                // TransferOrederSFragmentBean. The setText calls all read from getData(), so a
                // response without data cannot fill this panel.
                Gson gson = new Gson();
                transferOrederSFragmentBean = gson.fromJson(response, TransferOrederSFragmentBean.class);

                // Only the order number is shown raw. Every other row gets a label prefix followed
                // by the value, for example "司机名称：" joined to the driver name.
                fragmentTransferOrderTextView01.setText(transferOrederSFragmentBean.getData().getOrder_sn());
                fragmentTransferOrderTextView02.setText("司机名称：" + transferOrederSFragmentBean.getData().getDriver_name());
                fragmentTransferOrderTextView05.setText("当地联系人：" + transferOrederSFragmentBean.getData().getLocalcontact());
                fragmentTransferOrderTextView06.setText("全球：" + transferOrederSFragmentBean.getData().getTela());
                fragmentTransferOrderTextView07.setText("东南亚：" + transferOrederSFragmentBean.getData().getTelb());
                fragmentTransferOrderTextView08.setText("美欧澳：" + transferOrederSFragmentBean.getData().getTelc());
                fragmentTransferOrderTextView09.setText("注意：" + transferOrederSFragmentBean.getData().getAttation());
                // The voucher is an HTML string, not a URL. A null base URL loads it with no
                // origin for relative links, decoded as UTF-8 text/html.
                fragmentTransferOrderWeb01.loadDataWithBaseURL(null, transferOrederSFragmentBean.getData().getVoucher(), "text/html", "UTF-8", null);

            }
        });

    }
    /**
     * Called from the voucher button on each click, so every click rebuilds jsonorde with the
     * current session. A JSONException is only printed, leaving whatever keys were already added.
     */
    public void initJsons() {//凭证请求参数
        jsonorde = new JSONObject();
        try {
            jsonorde.put("session", SESSION.getInstance().toJson());
            jsonorde.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If SESSION.toJson or put throws, the exception is printed, and json keeps only the keys
     * added before the failure.
     */
    private void initJson() {//接送机订单详情请求数据
        json = new JSONObject();
        try {
            json.put("session", SESSION.getInstance().toJson());
            json.put("order_id", order_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Posts json to the order-detail endpoint, then in onResponse parses the body and drives every
     * view that depends on order data.
     */
    private void initData() {
        OkHttpUtils.post().url(UrlConst.NEW_SERVER_PRODUCTION + "order/order_detail/v2")
                .addParams("json", String.valueOf(json)).build().execute(new StringCallback() {
            // A failed request leaves every view with its layout text and shows a short message.
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(TransferOrderAcitivytActivity.this, "订单详情加载失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                transferOrderBean = gson.fromJson(response, TransferOrderBean.class);
                // The bean's own goods list replaces the empty initial list. The loop below reads
                // it by index.
                dataGoods_list = transferOrderBean.getData().getGoods_list();

                transferOrederAcText01Xcx.setText(transferOrderBean.getData().getCur_status_str().getStatus_title());//状态标题
                fragmentMeetTitles.setText(transferOrderBean.getData().getCur_status_str().getStatus_title());
                transferOrederAcText02Xcx.setText(transferOrderBean.getData().getCur_status_str().getStatus_str());//状态说明

                // Each pass overwrites the same two views, so the last goods entry wins. For
                // example, with two entries the second entry's date and name are shown. An empty
                // list leaves both views with their layout text.
                for (int h=0;h<dataGoods_list.size();h++){
                    transferOrederAcText04Xcx.setText("出发时间："+dataGoods_list.get(h).getSvr_date());//出发时间
                    transferOrederAcText06Xcx.setText(dataGoods_list.get(h).getGoods_name());   //车型

                }
                // A null or empty flight number hides the row entirely instead of showing a blank
                // line.
                if (transferOrderBean.getData().getFfltno() == null
                || transferOrderBean.getData().getFfltno().isEmpty()){
                    transferOrederAcText0996Xcx.setVisibility(View.GONE);
                }else {
                    transferOrederAcText0996Xcx.setText(transferOrderBean.getData().getFfltno());   //航班号
                }

                acTOAText01Xxc.setText(transferOrderBean.getData().getFromaddress());     //出发地
                transferOrederAcText05Xcx.setText(transferOrderBean.getData().getToaddress());          //目的地
                transferOrederAcText07Xcx.setText(transferOrderBean.getData().getMembers());            //乘客数
                transferOrederAcText08Xcx.setText(transferOrderBean.getData().getConsignee());          //联系人

                // The area code and the number are joined with no separator, so an area of "86"
                // and a mobile of "123456" display as "86123456".
                transferOrederAcText09Xcx.setText(transferOrderBean.getData().getPhone_area() + transferOrderBean.getData().getMobile());  //电话

                transferOrederAcText10Xcx.setText(transferOrderBean.getData().getWechat());                                                 //微信
                // Same joining, with tel_area as the prefix and the backup number tel.
                transferOrederAcText11Xcx.setText(transferOrderBean.getData().getTel_area() + transferOrderBean.getData().getTel());                       //备用电话
                // Amount fields are shown exactly as the server formats them. No currency or
                // rounding is applied here.
                transferOrederAcText12Xcx.setText(transferOrderBean.getData().getFormated_goods_amount());                                  //商品总金额

                transferOrederAcText13Xcx.setText(transferOrderBean.getData().getFormated_order_amount());                                  //订单应付款

                transferOrederAcText14Xcx.setText(transferOrderBean.getData().getGive_fund_total());                                        //赠送基金
                // The three fee and rule lines come from the nested order_car_dto. Each gets a
                // label prefix before the text.
                transferOrederAcText15Xcx.setText("费用包含："+transferOrderBean.getData().getOrder_car_dto().getCostInclude());                                //费用包含
                transferOrederAcText16Xcx.setText("费用不含："+transferOrderBean.getData().getOrder_car_dto().getCostWithout());                                    //费用不含
                transferOrederAcText17Xcx.setText("取消规则："+transferOrderBean.getData().getOrder_car_dto().getRefundText());                                    //取消规则

                // The status arrives as a string and is parsed here, so "6" or "7" shows the
                // voucher button while "2" or "5" hides it. A status that is not numeric makes
                // Integer.valueOf throw NumberFormatException.
                if (Integer.valueOf(transferOrderBean.getData().getCur_status_str().getStatus()) > 5){ //可展开凭证
                    firstButton02Xxc.setVisibility(View.VISIBLE);
                    firstButton02Xxc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each click rebuilds the parameters and refetches the voucher. The
                            // panel is shown at once, before the response arrives, and onError
                            // hides it again if the request fails.
                            initJsons();
                            FragmentinitData();
                            fragmentTransferOrderLl011Sp.setVisibility(View.VISIBLE);
                            // Sets the scroll offset to y = 100 pixels. This is an absolute
                            // position, not a relative step.
                            acTOAScrollview.scrollTo(0,100);
                        }
                    });
                }else {
                    firstButton02Xxc.setVisibility(View.GONE);
                }

                // Status "2" shows the pay button. Its click opens SelectPayMethodActivity with
                // request code 1001.
                if (transferOrderBean.getData().getCur_status_str().getStatus().equals("2")) {//等待付款

                    firstButtonXxc.setVisibility(View.VISIBLE);
                    firstButtonXxc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The pay screen receives the order id, the order number, the
                            // formatted amount, and the contact phone as "area-phone", for example
                            // "86" and "123" become "86-123".
                            SelectPayMethodActivity.startActivityForResult(
                                    TransferOrderAcitivytActivity.this,
                                    1001, transferOrderBean.getData()
                                            .getOrder_id(), transferOrderBean.getData()
                                            .getOrder_sn(), transferOrderBean.getData()
                                            .getFormated_order_amount(), transferOrderBean.getData()
                                            .getContact().getPhoneArea() + "-" + transferOrderBean.getData()
                                            .getContact().getPhone());
                        }
                    });
                    } else {
                        firstButtonXxc.setVisibility(View.GONE);
                    }

                    // Only one of the status checks from here on can match, so each branch lights
                    // every earlier step itself. Status "4" lights only the first icon and its dot
                    // connector. Statuses "2" and "3" change nothing in the row.
                    if (transferOrderBean.getData().getCur_status_str().getStatus().equals("4")){
                        acOrderDetailTabImg01.setBackgroundResource(R.drawable.appicon20180325_3);
                        acOrderDetailTabImgLl01.setBackgroundResource(R.drawable.appicon20180325_2);
                    }


                // Status "5" lights the first two step icons and the three connectors that lead up
                // to the second step.
                if (transferOrderBean.getData().getCur_status_str().getStatus().equals("5")){

                    acOrderDetailTabImg03.setBackgroundResource(R.drawable.appicon20180325_3);
                    acOrderDetailTabImg01.setBackgroundResource(R.drawable.appicon20180325_3);
                    acOrderDetailTabImgLl01.setBackgroundResource(R.drawable.appicon20180325_2);
                    acOrderDetailTabImgLl04.setBackgroundResource(R.drawable.appicon20180325_2);
                    acOrderDetailTabImgLl05.setBackgroundResource(R.drawable.appicon20180325_2);


                }
                // Status "6" adds the third step, acOrderDetailTabImg04, and the connectors ll_06
                // and ll_07.
                if (transferOrderBean.getData().getCur_status_str().getStatus().equals("6")){

                    cOrderDetailTabImg04.setBackgroundResource(R.drawable.appicon20180325_3);
                    acOrderDetailTabImg03.setBackgroundResource(R.drawable.appicon20180325_3);
                    acOrderDetailTabImg01.setBackgroundResource(R.drawable.appicon20180325_3);
                    acOrderDetailTabImgLl01.setBackgroundResource(R.drawable.appicon20180325_2);
                    acOrderDetailTabImgLl04.setBackgroundResource(R.drawable.appicon20180325_2);
                    acOrderDetailTabImgLl05.setBackgroundResource(R.drawable.appicon20180325_2);
                    acOrderDetailTabImgLl06.setBackgroundResource(R.drawable.appicon20180325_2);
                    acOrderDetailTabImgLl07.setBackgroundResource(R.drawable.appicon20180325_2);


                }
                // Status "7" lights all four steps and all six connectors, including img_05 and
                // ll_08.
                if (transferOrderBean.getData().getCur_status_str().getStatus().equals("7")){

                    cOrderDetailTabImg04.setBackgroundResource(R.drawable.appicon20180325_3);
                    acOrderDetailTabImg05.setBackgroundResource(R.drawable.appicon20180325_3);
                    acOrderDetailTabImg03.setBackgroundResource(R.drawable.appicon20180325_3);
                    acOrderDetailTabImg01.setBackgroundResource(R.drawable.appicon20180325_3);
                    acOrderDetailTabImgLl01.setBackgroundResource(R.drawable.appicon20180325_2);
                    acOrderDetailTabImgLl04.setBackgroundResource(R.drawable.appicon20180325_2);
                    acOrderDetailTabImgLl05.setBackgroundResource(R.drawable.appicon20180325_2);
                    acOrderDetailTabImgLl06.setBackgroundResource(R.drawable.appicon20180325_2);
                    acOrderDetailTabImgLl07.setBackgroundResource(R.drawable.appicon20180325_2);
                    acOrderDetailTabImgLl08.setBackgroundResource(R.drawable.appicon20180325_2);

                }

                // The order-log button only gets its listener after a successful detail response.
                // Before that, or after a failed request, tapping it does nothing.
                acOrderDetailBtnD01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_id", transferOrderBean.getData().getOrder_id());
                        bundle.putString("order_sn", transferOrderBean.getData().getOrder_sn());
                        Intents.getIntents().Intent(TransferOrderAcitivytActivity.this, CommodityLogActivity.class, bundle);
                    }
                });

            }
        });
    }


    /**
     * Installed in onCreate, independent of any network response.
     */
    private void initClink() {

        fragmentMeetTitles01s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Tapping the header's back area closes the activity without setting a result for the
        // caller.
        acMeeSuFragLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    /**
     * The hide link collapses the voucher panel and scrolls the page back to its top.
     */
    private void initView() {
        fragmentMeetTitles01s.setText("查看地图");  //查看地图
        fragmentTransferOrderTextButton01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragmentTransferOrderLl011Sp.setVisibility(View.GONE);
                // FOCUS_UP scrolls the ScrollView to its very top, undoing the offset set when the
                // panel was opened.
                acTOAScrollview.fullScroll(ScrollView.FOCUS_UP);
            }
        });

    }
}
