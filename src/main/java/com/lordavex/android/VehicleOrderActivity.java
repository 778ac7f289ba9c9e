/*
 * Shows the order form for a chosen car model and airport trip, fetches the discounts and bonuses
 * on offer, and lets the user set passengers, points and a bonus before placing the order.
 * startActivityForResults packs the trip into Intent extras, and onCreate unpacks them into
 * fields. onCreate then builds the discount request body, fills the views, posts that request and
 * wires the click handlers, in that order. The shown total is recomputed from the server amount,
 * the accepted points and bonusAmount whenever points or the bonus change. Submitting posts the
 * order, fetches its details by the returned id, and opens SelectPayMethodActivity.
 */
package com.lordavex.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.android.activity.BaseActivity;
import com.google.gson.Gson;
import com.lordavex.android.activity.LuggageActivity;
import com.lordavex.android.activity.SelectPayMethodActivity;
import com.lordavex.android.activity.WebMapViewActivity;
import com.lordavex.android.activity.util.Intents;
import com.lordavex.android.application.VehicleOrderMonyAdapter;
import com.lordavex.android.bean.SelectPayMethodBean;
import com.lordavex.android.bean.TransferPaymentBean;
import com.lordavex.android.bean.VehicleOrderMoneyBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleOrderActivity extends BaseActivity {
    private Double money;   //从上一页传过来，详情页面车型里面的价格金额
    private String car_sku_id, Reference;  //从上一页传过来的车型id和车型名字
    /**
     * Only the value 1 is treated as a pickup, both in initView and in dataJson. Every other value
     * follows the drop-off branches, and the raw number is sent as use_type.
     */
    private int Difference;//行程类型，接机或送机
    private String showTime, arrtime_unix;
    private String getLimit_sitting, refund_text;
    /**
     * Upper limit on adults plus children together. A missing extra reads back as 0, and with 0
     * every plus press is refused.
     */
    private int getLimit_sitting_INT;
    private String end_apt_cnname, MDDname, Airport, Distance;
    private String Main_text, Secondary_text;
    private String getCost_include, getCost_without, getLuggage_count;
    private String end_placeid, start_placeid;
    @Bind(R.id.ac_mee_su_frag_logoLayout)
    RelativeLayout acMeeSuFragLogoLayout;
    @Bind(R.id.fragment_meet_titles)
    TextView fragmentMeetTitles;
    @Bind(R.id.ac_vehicle_order_button_post)
    Button acVehicleOrderButtonPost;
    @Bind(R.id.ac_vehicle_order_amount_formated)
    TextView acVehicleOrderAmountFormated;//总金额
    @Bind(R.id.ac_vehicle_order_text_discount)
    TextView acVehicleOrderTextDiscount;
    @Bind(R.id.ac_vehicle_order_text_original_goods_price_formated)
    TextView acVehicleOrderTextOriginalGoodsPriceFormated;
    @Bind(R.id.ac_vehicle_order_edittext_fund_max)
    EditText acVehicleOrderEdittextFundMax;//所使用的积分

    @Bind(R.id.ac_vehicle_order_text_allow_use_integral)
    TextView acVehicleOrderTextAllowUseIntegral;//最多使用积分金额
    @Bind(R.id.ac_vehicle_order_text_allow_your_integral)
    TextView acVehicleOrderTextAllowYourIntegral;//可使用
    @Bind(R.id.activity_vehicl_order_edt_text_view)
    TextView activityVehiclOrderEdtTextView;//使用积分金额
    @Bind(R.id.ac_v_o_text_reference)
    TextView acVOTextReference;//车型名字
    @Bind(R.id.ac_v_o_text_023)
    TextView acVOText023;//接机或送机
    @Bind(R.id.ac_c_vehicle_o_text_showtime)
    TextView acCVehicleOTextShowtime;//时间
    @Bind(R.id.ac_v_o_text_getLimit_sitting)
    TextView acVOTextGetLimitSitting;//限乘几人几座 5人5座
    @Bind(R.id.ac_vehicle_order_text_01)
    TextView acVehicleOrderText01;

    @Bind(R.id.ac_v_o_text_name_01)
    TextView acVOTextName01;//送去哪里，始发
    @Bind(R.id.ac_v_o_text_name_02)
    TextView acVOTextName02;//去往哪里，目的地
    @Bind(R.id.a_v_o_text_main_text)
    TextView aVOTextMainText;//主要始发地点
    @Bind(R.id.ac_c_vehicle_o_text_end_apt_cnname)
    TextView acCVehicleOTextEndAptCnname;

    @Bind(R.id.o_p_c_text_Secondary_text)
    TextView oPCTextSecondaryText;//详细地址
    @Bind(R.id.a_v_o_text_cost_include)
    TextView aVOTextCostInclude;//费用包含
    @Bind(R.id.a_v_o_text_cost_include_cost_without)
    TextView aVOTextCostIncludeCostWithout;//费用不包含
    @Bind(R.id.ac_vehicle_order_text_02)
    TextView acVehicleOrderText02;// +
    @Bind(R.id.ac_vehicle_order_text_066)
    SuperTextView acVehicleOrderText066;//成人人数
    @Bind(R.id.ac_vehicle_order_text_032)
    TextView acVehicleOrderText032;// -
    @Bind(R.id.ac_vehicle_order_text_01232)
    TextView acVehicleOrderText01232;// +
    @Bind(R.id.ac_vehicle_order_text_01891)
    SuperTextView acVehicleOrderText01891;//儿童人数
    @Bind(R.id.ac_vehicle_order_text_01554)
    TextView acVehicleOrderText01554;// -

    @Bind(R.id.edit_text_buibuibuiw)
    EditText editTextBuibuibuiw;//乘车人姓名
    @Bind(R.id.ac_vehicle_order_text_0155)
    EditText acVehicleOrderText0155;//乘车人手机号
    @Bind(R.id.a_v_o_edittext_fuofuofuo)
    EditText aVOEdittextFuofuofuo;//微信
    @Bind(R.id.a_v_o_edit_view_pengpengpeng)
    EditText aVOEditViewPengpengpeng;//联系电话
    @Bind(R.id.a_v_o_text_cost_include_cost_dddd)
    TextView aVOTextCostIncludeCostDddd;//退订规则

    @Bind(R.id.a_v_o_rec_mony)
    RecyclerView aVORecMony;//赠送的红包(列表)
    @Bind(R.id.ac_vehicle_order_text_1236)
    TextView acVehicleOrderText1236;//服务说明
    @Bind(R.id.car_model_adapter_ite_img_01_xxd_button)
    RelativeLayout carModelAdapterIteImg01XxdButton;//不使用优惠的选择框
    @Bind(R.id.car_model_adapter_ite_view_01_xxd)
    View carModelAdapterIteView01Xxd;
    @Bind(R.id.car_model_adapter_ite_img_01_xxd)
    ImageView carModelAdapterIteImg01Xxd;
    @Bind(R.id.ac_vehicle_order_img_1914981)
    CheckBox acVehicleOrderImg1914981;//预定条款勾选框
    @Bind(R.id.ac_vehicle_order_text_066619199)
    SuperTextView acVehicleOrderText066619199;//可携带行李数
    @Bind(R.id.ac_vehicle_order_text_000999)
    TextView acVehicleOrderText000999;//行李页面入口
    private int i = 0;
    /**
     * caw counts adults. It starts at 2 and the minus handler never takes it below 1. iw counts
     * children from 0. Both plus handlers stop once caw plus iw reaches getLimit_sitting_INT.
     */
    private int caw = 2, iw = 0;//人员数，
    private SelectPayMethodBean selectPayMethodBean;
    private TransferPaymentBean transferPaymentBean;
    private int caws = 0;

    private JSONObject json, json03;

    private JSONObject jsonObject;//上传的数据

    /**
     * Flag for the no-bonus option. It becomes 2 when that box is pressed and the bonus selection
     * is cleared, and it goes back to 1 on a second press or when any bonus item is tapped.
     */
    private int appicon20180423_6page = 1;
    private List<TransferPaymentBean.DataBean> datatransferPayment = new ArrayList<>();
    private String getOrder_idS;

    private VehicleOrderMoneyBean vehicleOrderMoneyBean;//订单优惠信息
    private List<VehicleOrderMoneyBean.DataBean.BonusBean> dataRen = new ArrayList<>();
    private List<VehicleOrderMoneyBean.DataBean> dataMoney = new ArrayList<>();
    /**
     * The last total shown, rounded half-up to two decimals. The order request does not send it;
     * goods_price comes from money instead.
     */
    private BigDecimal roundedAmount;//计算后的金额

    /**
     * The bonus_id of the tapped bonus item. The no-bonus box sets it to "0", and it stays null
     * until one of these two things happens.
     */
    private String bonus_id;//所选择要使用的红包id
    /**
     * The type_money of the selected bonus. It is 0 until a bonus is tapped and is reset to 0 by
     * the no-bonus box. Every total subtracts it.
     */
    private int bonusAmount;//所选择要使用的红包金额
    private VehicleOrderMonyAdapter vehicleOrderMonyAdapter;//红包列表适配器

    private List<SelectPayMethodBean.DataBean> selectData = new ArrayList<>();

    /**
     * Each extra key written here must match the key onCreate reads back. Airport is also sent as
     * ffltno for pickups, and getLimit_sitting_INT caps the passenger counters.
     */
    public static void startActivityForResults(Activity activity,
                                               int requestCode,
                                               Double money,//金额
                                               String Reference,//车型名字
                                               int Difference,//1接机，其它为送机
                                               String showTime,//显示的时间
                                               String getLimit_sitting,//可乘坐多少人几座
                                               String MDDname,//目的地
                                               String Airport,//起点地
                                               String Main_text,//具体始发地点
                                               String end_apt_cnname,//机场名
                                               String Secondary_text,//详细地址
                                               String getCost_include,//费用包含
                                               String getCost_without,//费用不包含
                                               String arrtime_unix,
                                               String car_sku_id,//车型id
                                               String end_placeid,
                                               String start_placeid,
                                               String Distance,//距离
                                               String refund_text,//退订规则
                                               int getLimit_sitting_INT,
                                               String getLuggage_count
                                               ) {
        Intent intent = new Intent(activity, VehicleOrderActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("Reference", Reference);
        intent.putExtra("Difference", Difference);
        intent.putExtra("showTime", showTime);
        intent.putExtra("getLimit_sitting", getLimit_sitting);
        intent.putExtra("end_apt_cnname", end_apt_cnname);

        intent.putExtra("MDDname", MDDname);
        intent.putExtra("Airport", Airport);


        intent.putExtra("Main_text", Main_text);
        intent.putExtra("Secondary_text", Secondary_text);
        intent.putExtra("getCost_include", getCost_include);
        intent.putExtra("getCost_without", getCost_without);
        intent.putExtra("arrtime_unix", arrtime_unix);

        intent.putExtra("car_sku_id", car_sku_id);
        intent.putExtra("end_placeid", end_placeid);
        intent.putExtra("start_placeid", start_placeid);
        intent.putExtra("Distance", Distance);

        intent.putExtra("refund_text", refund_text);
        intent.putExtra("getLimit_sitting_INT", getLimit_sitting_INT);
        intent.putExtra("getLuggage_count", getLuggage_count);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_order);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getExtras() is used without a check, so the activity needs launching with extras, as
        // startActivityForResults does. If the money key is missing, getDouble returns 0.0.
        money = intent.getExtras().getDouble("money");//总额
        Reference = intent.getStringExtra("Reference");
        showTime = intent.getStringExtra("showTime");//时间
        getCost_include = intent.getStringExtra("getCost_include");
        getLimit_sitting = intent.getStringExtra("getLimit_sitting");
        getCost_without = intent.getStringExtra("getCost_without");
        Secondary_text = intent.getStringExtra("Secondary_text");
        end_apt_cnname = intent.getStringExtra("end_apt_cnname");
        arrtime_unix = intent.getStringExtra("arrtime_unix");
        end_placeid = intent.getStringExtra("end_placeid");
        start_placeid = intent.getStringExtra("start_placeid");
        refund_text = intent.getStringExtra("refund_text");
        Distance = intent.getStringExtra("Distance");
        car_sku_id = intent.getStringExtra("car_sku_id");
        Main_text = intent.getStringExtra("Main_text");
        getLuggage_count = intent.getStringExtra("getLuggage_count");

        Airport = intent.getStringExtra("Airport");
        MDDname = intent.getStringExtra("MDDname");

        // Both ints come back from the Bundle as 0 when their extras are missing.
        Difference = intent.getExtras().getInt("Difference");
        getLimit_sitting_INT = intent.getExtras().getInt("getLimit_sitting_INT");
        jsonData();
        initView();
        initData();
        initClink();
    }

    /**
     * Rebuilds jsonObject from the current fields and widgets. The submit handler calls it just
     * before the order post, so values typed since onCreate are captured.
     */
    public void dataJson() {
        jsonObject = new JSONObject();
        try {
            jsonObject.put("session", SESSION.getInstance().toJson());
            jsonObject.put("sign_t", "android");
            jsonObject.put("svr_date", arrtime_unix);//用车时间的时间戳
            jsonObject.put("car_sku_id", car_sku_id);//车型id
            jsonObject.put("use_type", Difference);//行程类型
            jsonObject.put("apt_place_id", start_placeid);
            // Joins the two address parts with no separator between them.
            jsonObject.put("address", Main_text + Secondary_text);//详细地址
            jsonObject.put("place_id", end_placeid);
            // Only pickups carry ffltno, taken from the Airport extra. Drop-offs leave the key
            // out.
            if (Difference == 1) {
                jsonObject.put("ffltno", Airport);//航班号；选填
            }
            jsonObject.put("distance", Distance);//距离
            jsonObject.put("goods_price", money);//总金额
            // When the points input has text, the value sent is the accepted amount held in
            // activityVehiclOrderEdtTextView. So an over-limit entry that the watcher refused
            // sends the last accepted amount. An empty input sends "0".
            if (acVehicleOrderEdittextFundMax.getText() != null && !acVehicleOrderEdittextFundMax.getText().toString().isEmpty()) {
                jsonObject.put("integral", activityVehiclOrderEdtTextView.getText().toString());//所使用的积分
            } else {
                jsonObject.put("integral", "0");//所使用的积分
            }
            // An empty bonus list sends "0". Otherwise whatever is in bonus_id at this moment is
            // sent.
            if (dataRen != null && !dataRen.isEmpty()) {//红包
                jsonObject.put("bonus_id", bonus_id);//红包
            } else {
                jsonObject.put("bonus_id", "0");//红包
            }
            // For example, counters showing 2 and 1 produce 2成人,1儿童.
            jsonObject.put("travel_text", acVehicleOrderText066.getCenterString() + "成人," + acVehicleOrderText01891.getCenterString() + "儿童");//出行人信息
            jsonObject.put("consignee", editTextBuibuibuiw.getText());//乘车人
            // The area codes for both phone fields are fixed at "86".
            jsonObject.put("phone_area", "86");//乘车人手机号 区号
            jsonObject.put("phone", acVehicleOrderText0155.getText());//联系人手机号
            jsonObject.put("wechat", aVOEdittextFuofuofuo.getText());//乘车人微信
            jsonObject.put("tel_area", "86");//联系电话 区号
            // An empty contact phone is sent as "0" instead of an empty value.
            if (aVOEditViewPengpengpeng.getText() != null && !aVOEditViewPengpengpeng.getText().toString().isEmpty()) {
                jsonObject.put("tel", aVOEditViewPengpengpeng.getText());//乘车人联系
            } else {
                jsonObject.put("tel", "0");//乘车人联系
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the luggage link, the terms checkbox, the service-notes link, the submit button and
     * the back layout. It reads the adult counter's centre string once, so it needs initView to
     * have run first.
     */
    private void initClink() {
        //跳转行李页面
        acVehicleOrderText000999.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LuggageActivity with no extras and without expecting a result.
                Intents.startToActivity(VehicleOrderActivity.this, LuggageActivity.class);
            }
        });
        // 勾上预定条款
        acVehicleOrderImg1914981.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    ImgPage = 2;
                    acVehicleOrderImg1914981.setButtonDrawable(R.drawable.appicon20180517_2);
                } else {
                    ImgPage = 1;
                    acVehicleOrderImg1914981.setButtonDrawable(R.drawable.appicon20180517_1);

                }
            }
        });
        //跳转服务说明
        acVehicleOrderText1236.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebMapViewActivity.startActivityForResults(VehicleOrderActivity.this, 1001, "http://m.travelco.example/article.php?id=11");
            }
        });
        final int sitting = Integer.parseInt(acVehicleOrderText066.getCenterString().toString());//都可以乘几人
        acVehicleOrderButtonPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ImgPage == 1) {
                    if (sitting > getLimit_sitting_INT) {
                        Toast.makeText(VehicleOrderActivity.this,"超过最大可选人数!" , Toast.LENGTH_SHORT).show();
                    }
                    // The passenger name is checked before the phone number, so when both are
                    // empty only the name prompt appears. WeChat and the contact phone are never
                    // required here.
                    if (editTextBuibuibuiw.getText() != null && !editTextBuibuibuiw.getText().toString().isEmpty()) {
                        if (acVehicleOrderText0155.getText() != null && !acVehicleOrderText0155.getText().toString().isEmpty()) {
                            // Refreshes jsonObject from the form just before it is posted.
                            dataJson();
                            //上传数据
                            OkHttpUtils.post()
                                    .url(UrlConst.NEW_SERVER_PRODUCTION + "/car/doneOrderCar")
                                    .addParams("json", jsonObject + "")
                                    .build()
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Toast.makeText(VehicleOrderActivity.this, "网络错误，请稍后重试！", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            //支付信息
                                            Gson gson = new Gson();
                                            // Gson maps the response onto SelectPayMethodBean. A
                                            // null bean or null data is reported as an order
                                            // failure and stops before the detail request.
                                            selectPayMethodBean = gson.fromJson(response, SelectPayMethodBean.class);
                                            if (selectPayMethodBean == null || selectPayMethodBean.getData() == null) {
                                                Toast.makeText(VehicleOrderActivity.this, "下单失败！", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            // The id is stored in a field because jsonData03 reads
                                            // getOrder_idS rather than taking it as a parameter.
                                            getOrder_idS = selectPayMethodBean.getData().getOrder_id();// getOrder_idS  订单号
                                            // This must follow the assignment above, or json03
                                            // would carry an older order id.
                                            jsonData03();
                                            //上传数据
                                            OkHttpUtils.post()
                                                    .url(UrlConst.NEW_SERVER_PRODUCTION + "order/order_detail/v2")
                                                    .addParams("json", json03 + "")
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            Toast.makeText(VehicleOrderActivity.this, "网络错误，请稍后重试！", Toast.LENGTH_SHORT).show();
                                                        }

                                                        @Override
                                                        public void onResponse(String responses02, int id) {
                                                            //支付信息
                                                            Gson gson2 = new Gson();
                                                            // The order detail provides order id, order sn and
                                                            // the formatted amount, plus the contact area code
                                                            // and phone joined as area-phone, all handed to
                                                            // SelectPayMethodActivity.
                                                            transferPaymentBean = gson2.fromJson(responses02, TransferPaymentBean.class);
                                                            //跳转到选择支付方式
                                                            SelectPayMethodActivity.startActivityForResult(VehicleOrderActivity.this,
                                                                    1001,
                                                                    transferPaymentBean.getData().getOrder_id(),
                                                                    transferPaymentBean.getData().getOrder_sn(),
                                                                    transferPaymentBean.getData().getFormated_order_amount(),
                                                                    transferPaymentBean.getData().getContact().getPhoneArea() + "-" +
                                                                            transferPaymentBean.getData().getContact().getPhone());
                                                            // Closes the form once payment selection has
                                                            // started, so pressing back does not return to an
                                                            // order already placed.
                                                            finish();
                                                        }
                                                    });
                                        }
                                    });
                        } else {
                            Toast.makeText(VehicleOrderActivity.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(VehicleOrderActivity.this, "请输入乘车人姓名！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(VehicleOrderActivity.this, "您还没有勾选预定条款！", Toast.LENGTH_SHORT).show();
                }

            }
        });
        //返回
        acMeeSuFragLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back layout simply closes the activity without starting any request.
                finish();
            }
        });
    }

    //1为选择，2为未选择 默认为1选中
    private int ImgPage = 1;

    /**
     * Body of the discount request: the session plus goods_price from money. initData posts it, so
     * it must be built first.
     */
    public void jsonData() {
        json = new JSONObject();
        try {
            json.put("session", SESSION.getInstance().toJson());
            json.put("goods_price", money);//总金额
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Body of the order-detail request, keyed by the order id that the order post returned.
     */
    public void jsonData03() {
        json03 = new JSONObject();
        try {
            json03.put("session", SESSION.getInstance().toJson());
            json03.put("order_id", getOrder_idS);//获取到照理应该要有返回的订单id
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts json to fetch discounts. A non-100 response fills the price, discount and points
     * texts, builds the bonus list and installs the bonus and no-bonus handlers. Those handlers do
     * not exist until this response arrives.
     */
    private void initData() {
        //优惠券
        OkHttpUtils.post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + "/car/getOrderDiscounts")
                .addParams("json", json + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(VehicleOrderActivity.this, "网络错误，请稍后重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        vehicleOrderMoneyBean = gson.fromJson(response, VehicleOrderMoneyBean.class);
                        // dataRen is taken from the response before the status check, so it can
                        // change even when error_code is 100.
                        if (vehicleOrderMoneyBean.getData() != null) {
                            dataRen = vehicleOrderMoneyBean.getData().getBonus();
                        }
                        //判断为空错误代码为100，判断其它值为成功
                        if (vehicleOrderMoneyBean.getStatus().getError_code() == 100) {
                            Toast.makeText(VehicleOrderActivity.this, "失败了", Toast.LENGTH_SHORT).show();
                        } else {
                            //这里开始使用数据
                            dataRen = vehicleOrderMoneyBean.getData().getBonus();//某个页面的优惠
                            // Shows the server amount with nothing subtracted yet. Later totals
                            // subtract from this same getAmount value, not from the displayed
                            // text, so repeated changes never compound.
                            acVehicleOrderAmountFormated.setText(vehicleOrderMoneyBean.getData().getTotal().getAmount() + "");

                            acVehicleOrderTextOriginalGoodsPriceFormated.setText
                                    (vehicleOrderMoneyBean.getData().getTotal().getOriginal_goods_price_formated());
                            // The discount is multiplied by 10 and shown with the 折 suffix. For
                            // example, 0.8 displays as 8.0折.
                            acVehicleOrderTextDiscount.setText(vehicleOrderMoneyBean.getData().getTotal().getVip_discount() * 10.0 + "折");
                            acVehicleOrderTextAllowUseIntegral.setText(vehicleOrderMoneyBean.getData().getAllow_use_integral() + "");//最多可使用
                            acVehicleOrderTextAllowYourIntegral.setText(vehicleOrderMoneyBean.getData().getYour_integral() + "");//可使用
//赠送红包列表相关
                            aVORecMony.setLayoutManager(new LinearLayoutManager(VehicleOrderActivity.this));
                            // The adapter is given dataRen itself, so setPage changes made in the
                            // click handler show after notifyDataSetChanged.
                            vehicleOrderMonyAdapter = new VehicleOrderMonyAdapter(R.layout.vehicle_order_mony_adapter_time, dataRen);
                            aVORecMony.setAdapter(vehicleOrderMonyAdapter);
                            // The no-bonus box and its companion view appear only when there is at
                            // least one bonus to opt out of.
                            if (dataRen != null && !dataRen.isEmpty()) {
                                carModelAdapterIteImg01XxdButton.setVisibility(View.VISIBLE);
                                carModelAdapterIteView01Xxd.setVisibility(View.VISIBLE);
                            } else {
                                carModelAdapterIteImg01XxdButton.setVisibility(View.GONE);
                                carModelAdapterIteView01Xxd.setVisibility(View.GONE);
                            }


                            vehicleOrderMonyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // A tap switches the no-bonus state back to 1 with the _7
                                    // image. It then clears the page of every item so at most one
                                    // bonus stays marked.
                                    carModelAdapterIteImg01Xxd.setBackgroundResource(R.drawable.appicon20180423_7);
                                    appicon20180423_6page = 1;
                                    for (int i = 0; i < dataRen.size(); i++) {
                                        dataRen.get(i).setPage(0);
                                    }
                                    if (dataRen.get(position).getPage() == 1) {
                                        dataRen.get(position).setPage(0);
                                        vehicleOrderMonyAdapter.setNewData(dataRen);
                                        vehicleOrderMonyAdapter.notifyDataSetChanged();
                                    } else {
                                        // After the reset above, the tapped item is marked as page
                                        // 1. The loop then copies that item's bonus_id and
                                        // type_money into the selection.
                                        dataRen.get(position).setPage(1);
                                        for (int i = 0; i < dataRen.size(); i++) {
                                            if (dataRen.get(i).getPage() == 1) {
                                                bonus_id = dataRen.get(position).getBonus_id();
                                                bonusAmount = dataRen.get(position).getType_money();
                                            }
                                        }
                                        //总金额减去积分金额和红包金额
                                        Double amountDue = (Double.valueOf(vehicleOrderMoneyBean.getData().getTotal().getAmount())
                                                - Double.valueOf(activityVehiclOrderEdtTextView.getText().toString()) -
                                                Double.valueOf(bonusAmount));
                                        // Example: an amount of 300 with 20 points and a 50 bonus
                                        // gives 230.0. setScale(2, ROUND_HALF_UP) then shows it as
                                        // 230.00. Rounding matters because BigDecimal keeps the
                                        // double's full binary value.
                                        BigDecimal bigDecimal = new BigDecimal(amountDue);
                                        roundedAmount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                                        acVehicleOrderAmountFormated.setText(roundedAmount + "");
                                        // Passes the same list back to the adapter and redraws it,
                                        // so the marked item's page change is shown.
                                        vehicleOrderMonyAdapter.setNewData(dataRen);
                                        vehicleOrderMonyAdapter.notifyDataSetChanged();
                                    }


                                }
                            });
                            carModelAdapterIteImg01XxdButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The first press clears every mark, sets bonus_id to "0" and
                                    // bonusAmount to 0, and recomputes the total with points only.
                                    // With 300 and 20 points it shows 280.00.
                                    if (appicon20180423_6page == 1) {
                                        appicon20180423_6page = 2;
                                        for (int i = 0; i < dataRen.size(); i++) {
                                            dataRen.get(i).setPage(0);
                                        }
                                        bonus_id = "0";
                                        bonusAmount = 0;//所选择要使用的红包金额
                                        Double amountDue = (Double.valueOf(vehicleOrderMoneyBean.getData().getTotal().getAmount())
                                                - Double.valueOf(activityVehiclOrderEdtTextView.getText().toString()));
                                        BigDecimal bigDecimal = new BigDecimal(amountDue);
                                        roundedAmount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                                        acVehicleOrderAmountFormated.setText(roundedAmount + "");
                                        vehicleOrderMonyAdapter.setNewData(dataRen);
                                        vehicleOrderMonyAdapter.notifyDataSetChanged();
                                        carModelAdapterIteImg01Xxd.setBackgroundResource(R.drawable.appicon20180423_6);
                                    } else {
                                        // A second press only restores the flag and the _7 image.
                                        // No bonus is selected again, so bonusAmount stays 0 until
                                        // an item is tapped.
                                        appicon20180423_6page = 1;
                                        carModelAdapterIteImg01Xxd.setBackgroundResource(R.drawable.appicon20180423_7);

                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Fills the trip texts from the extras and starts the adult counter at caw. It also installs
     * the four counter buttons and the points TextWatcher. The child counter is not set here, so
     * it shows its layout text until a child button is pressed.
     */
    private void initView() {
        acVehicleOrderText066619199.setCenterString(getLuggage_count);//显示可携带多少件行李
        acVehicleOrderText066.setCenterString(caw + "");
        aVOTextCostIncludeCostDddd.setText(refund_text);
        acVehicleOrderText032.setOnClickListener(new View.OnClickListener() {//乘车人最小值为 1
            @Override
            public void onClick(View view) {
                // The adult count never goes below 1, so a press at 1 does nothing.
                if (caw > 1) {
                    caw--;
                    acVehicleOrderText066.setCenterString(caw + "");
                }
            }
        });
        acVehicleOrderText02.setOnClickListener(new View.OnClickListener() {//加
            @Override
            public void onClick(View view) {
                // Example with a limit of 5: at 3 adults and 2 children the sum is 5, which is not
                // below 5, so the press only shows the toast.
                if ((caw + iw) < getLimit_sitting_INT) {
                    caw++;
                    acVehicleOrderText066.setCenterString(caw + "");
                } else {
                    Toast.makeText(VehicleOrderActivity.this, "超出人数限制!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        acVehicleOrderText01554.setOnClickListener(new View.OnClickListener() {//减
            @Override
            public void onClick(View view) {
                // The child count never goes below 0.
                if (iw > 0) {
                    iw--;
                    acVehicleOrderText01891.setCenterString(iw + "");
                }
            }
        });
        acVehicleOrderText01232.setOnClickListener(new View.OnClickListener() {//加
            @Override
            public void onClick(View view) {
                // This uses the same combined test as the adult plus button, so neither counter
                // can push the total past the limit.
                if ((caw + iw) < getLimit_sitting_INT) {
                    iw++;
                    acVehicleOrderText01891.setCenterString(iw + "");
                } else {
                    Toast.makeText(VehicleOrderActivity.this, "超出人数限制!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //费用包含
        aVOTextCostInclude.setText(getCost_include);
        //费用不包含
        aVOTextCostIncludeCostWithout.setText(getCost_without);
        //详细地址
        oPCTextSecondaryText.setText(Secondary_text);
        //限乘几人几座 5人5座
        acVOTextGetLimitSitting.setText(getLimit_sitting);
        //时间
        acCVehicleOTextShowtime.setText(showTime);
        // Sets the fixed title text of the order screen.
        fragmentMeetTitles.setText("订单交易");
        //车型名字
        acVOTextReference.setText(Reference);
        // A pickup puts Airport in the first name slot and MDDname in the second. A drop-off puts
        // MDDname first, leaves acVOTextName02 as it is, and swaps Main_text and end_apt_cnname
        // between the last two fields.
        if (Difference == 1) {
            acVOText023.setText("接机");
            acVOTextName02.setText(MDDname);
            acVOTextName01.setText(Airport);
            acCVehicleOTextEndAptCnname.setText(end_apt_cnname);
            aVOTextMainText.setText(Main_text);

        } else {
            acVOText023.setText("送机");
            acVOTextName01.setText(MDDname);
            acCVehicleOTextEndAptCnname.setText(Main_text);
            aVOTextMainText.setText(end_apt_cnname);
        }
        //阻止appbarLayout跟着滚动
        aVORecMony.setNestedScrollingEnabled(false);

        // Only afterTextChanged does any work. It turns each edit of the points input into an
        // accepted points value and a new total.
        acVehicleOrderEdittextFundMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Until the discount response arrives there is no amount or limit to compare
                // against, so edits are ignored.
                if (vehicleOrderMoneyBean == null || vehicleOrderMoneyBean.getData() == null) {
                    return;
                }
                // A lone dot is skipped because Double.valueOf cannot parse it.
                if (!acVehicleOrderEdittextFundMax.getText().toString().equals(".")) {
                    // Clearing the input counts as zero points. With an amount of 300 and a 50
                    // bonus the total shows 250.00.
                    if (acVehicleOrderEdittextFundMax.getText().toString().length() < 1) {
                        acVehicleOrderEdittextFundMax.setHint("0");
                        activityVehiclOrderEdtTextView.setText("0");
                        Double amountDue = (Double.valueOf(vehicleOrderMoneyBean.getData().getTotal().getAmount())
                                - Double.valueOf(activityVehiclOrderEdtTextView.getText().toString()) -
                                Double.valueOf(bonusAmount));
                        BigDecimal bigDecimal = new BigDecimal(amountDue);
                        roundedAmount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                        acVehicleOrderAmountFormated.setText(roundedAmount + "");
                    } else {
                        // The input is accepted only if it does not exceed getAllow_use_integral.
                        // With 100 allowed, 80 is mirrored and subtracted. 150 only shows the
                        // toast, and the mirror and the total keep their last values.
                        if (Double.valueOf(acVehicleOrderEdittextFundMax.getText().toString())
                                <= Double.valueOf(vehicleOrderMoneyBean.getData().getAllow_use_integral())) {
                            activityVehiclOrderEdtTextView.setText("" + acVehicleOrderEdittextFundMax.getText().toString());
                            Double amountDue = (Double.valueOf(vehicleOrderMoneyBean.getData().getTotal().getAmount())
                                    - Double.valueOf(activityVehiclOrderEdtTextView.getText().toString()) -
                                    Double.valueOf(bonusAmount));
                            BigDecimal bigDecimal = new BigDecimal(amountDue);
                            roundedAmount = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                            acVehicleOrderAmountFormated.setText(roundedAmount + "");
                        } else {
                            Toast.makeText(VehicleOrderActivity.this, "最多只能使用" + vehicleOrderMoneyBean.getData().getAllow_use_integral(), Toast.LENGTH_SHORT).show();
                        }
                        if (Double.valueOf(acVehicleOrderEdittextFundMax.getText().toString()) < 0) {
                            acVehicleOrderEdittextFundMax.setHint("0");
                        }
                    }
                }

            }
        });


    }
}
