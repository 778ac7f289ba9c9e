/*
 * Runs the order confirmation screen, where the user can apply a red envelope, travel fund and
 * invoice postage to the cart before submitting. onCreate binds the views and attaches listeners,
 * copies the contact and traveller records from ShoppingCartInformationStaticModel, and asks
 * ShoppingCartModelFetch for the order data. The fetch reports back through OnMessageResponse: the
 * CHECKORDER url fills the goods, discount, fund and bonus sections, and the FLOW_DOWN url opens
 * the payment screen. The listeners share useFund, useBonus and usePost, and each change redraws
 * the payable amount as you_must_pay_default minus fund and bonus plus postage.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.logger.Logger;
import com.framework.android.view.ProgressLayout;
import com.framework.android.view.RippleView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.BONUS;
import com.lordavex.android.model.BanlanceGoodsList;
import com.lordavex.android.model.ContactInformation;
import com.lordavex.android.model.GOODS_LIST;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.ShoppingCartInformationStaticModel;
import com.lordavex.android.model.VisitorInformation;
import com.lordavex.android.modelfetch.ShoppingCartModelFetch;
import com.lordavex.android.view.TradeItemBodyCell;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the fetch object's BusinessResponse listener, so server results arrive in
 * OnMessageResponse and failures in OnNetWorkError.
 */
public class OrderSubmitActivity extends BaseActivity implements BusinessResponse {
    private ProgressLayout progressLayout;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private RippleView return_shoppingcart;
    private RippleView submit_order;
    private TextView use_bonus_text;
    private TextView use_travel_fund;

    private Button contact_edit, visitor_edit;
    private LinearLayout use_bonus;
    private CheckBox checkBox1;
    private LinearLayout button_layout;
    private LinearLayout wrap_travel_fund_deduct;
    private ShoppingCartModelFetch shoppingCartModelFetch;
    private EditText travel_fund_edittxt;
    private TextView travel_fund_txt;
    private LinearLayout wrap_service_list;
    private EditText order_msg;
    private TextView you_must_pay_order;
    private TextView book_protocol;
    private TextView original_goods_price;
    private LinearLayout wrap_use_travel_fund;
    private LinearLayout redEnvelopeLayout;
    private CheckBox checkBoxInvoice;
    private TextView invoiceTip;
    private LinearLayout usePostage;
    private TextView postage;
    private TextView vip_discount;
    private LinearLayout linearVipDiscount;
    /**
     * Created in initData. Every payable-amount redraw formats through it, so it must exist before
     * any listener fires.
     */
    private DecimalFormat decimalFormat;

    private TextView contact_name, contact_email, contact_phone, contact_wechat;
    private TextView visitor_name, visitor_Enname, visitor_number;
    private VisitorInformation visitorInfo;// 旅客信息
    private ContactInformation contactInfo;// 联系人信息
    private RadioGroup bonusListLinearLayoutRadioGroup;
    /**
     * An empty id means no red envelope is chosen, and it is passed to submitOrder as it stands.
     */
    private String bonusSelectedId = "";// 使用红包id
    private double useBonus = 0; // 使用红包金额
    private double useFund = 0; // 使用基金数
    private double usePost = 0; // 使用快递费
    /**
     * Stays 0 until the CHECKORDER response copies goods_price into it, so any amount shown or
     * checked before then starts from zero.
     */
    private double you_must_pay_default; // 应付金额初始值

    /**
     * The caller gets this screen's result in its own onActivityResult, keyed by requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, OrderSubmitActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true only when Double.parseDouble accepts the string; any exception, including the
     * NullPointerException thrown for null, leaves r false. Surrounding whitespace is allowed, so
     * " 5 " counts as numeric.
     */
    public static boolean isNumeric(String str) {
        boolean r = false;
        try {
            Double.parseDouble(str);
            r = true;
        } catch (Exception e) {
        }
        return r;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_submit);

        // Views are bound before listeners are attached to them, and the fetch object must exist
        // before getDataFromInternational uses it. The listeners only touch shoppingCartModelFetch
        // inside callbacks, which run after onCreate.
        initActionBar();
        initView();
        initListener();
        initData();
        initModelFetch();
        getDataFromInternational();
    }

    private void initModelFetch() {
        // Guarded so the fetch object, and its listener registration, are created only once.
        if (shoppingCartModelFetch == null) {
            shoppingCartModelFetch = new ShoppingCartModelFetch(this);
            shoppingCartModelFetch.addResponseListener(this);
        }
    }

    private void getDataFromInternational() {
        // The reload button sends this request again, so the response handler must cope with being
        // applied more than once.
        shoppingCartModelFetch.getOrderAllInfo(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initData() {
        decimalFormat = new DecimalFormat("0.00");
        // Works on clones of the shared records. setContactData later swaps in fresh clones
        // whenever the shared records carry a name.
        contactInfo = ShoppingCartInformationStaticModel.getInstance().mContactInformation.clone();
        visitorInfo = ShoppingCartInformationStaticModel.getInstance().mVisitorInformation.clone();
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("提交订单");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        // Each radio button's tag holds, as a string, either -1 for the "no red envelope" choice
        // or its index into checkOrderInfo.bonusList.
        this.bonusListLinearLayoutRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton tempButton = (RadioButton) OrderSubmitActivity.this.findViewById(checkedId);
                int selectedIndex = Integer.valueOf(tempButton.getTag().toString());
                if (selectedIndex == -1) {
                    useBonus = 0;
                    bonusSelectedId = "";
                    use_bonus_text.setText("￥0.00");
                    // The payable amount is always default - fund - bonus + postage. For example,
                    // 500 - 50 - 20 + 10 formats as "440.00". The "0.00" pattern keeps one integer
                    // digit, so 0.5 prints as "0.50".
                    you_must_pay_order.setText("￥" + decimalFormat.format(you_must_pay_default - useFund - useBonus + usePost));
                } else {
                    // The index comes from the tag set when the list was built, so it matches the
                    // bonusList position as long as the list has not changed since.
                    BONUS item = shoppingCartModelFetch.checkOrderInfo.bonusList.get(selectedIndex);
                    bonusSelectedId = item.bonus_id;
                    // type_money is parsed as a double. The label shows the raw double, so 20
                    // appears as "￥20.0", while the total goes through decimalFormat.
                    useBonus = Double.valueOf(item.type_money);
                    use_bonus_text.setText("￥" + useBonus);
                    you_must_pay_order.setText("￥" + decimalFormat.format(you_must_pay_default - useFund - useBonus + usePost));
                }
            }
        });

        // Validates on every keystroke. When validation fails, resetUseFund writes "0" into this
        // same field, which runs this watcher again; "0" passes the check, so useFund settles at
        // 0.
        this.travel_fund_edittxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // IsEditFundTextFormate accepts "" at once, so empty text is kept out of this
                // branch by the second test and falls through to the reset below.
                if (IsEditFundTextFormate() && !travel_fund_edittxt.getText().toString().trim().equals("")) {
                    useFund = Double.valueOf(travel_fund_edittxt.getText().toString());
                    use_travel_fund.setText("￥" + (useFund));
                    // 计算应付金额
                    you_must_pay_order.setText("￥"
                            + decimalFormat.format(you_must_pay_default - useFund - useBonus + usePost));
                } else if (travel_fund_edittxt.getText().toString().trim().equals("")) {
                    useFund = 0;
                    use_travel_fund.setText("￥0");
                    you_must_pay_order.setText("￥"
                            + decimalFormat.format(you_must_pay_default - useFund - useBonus + usePost));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Opens the booking terms page in WebViewActivity.
        book_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderSubmitActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://m.travel-shop.example/article.php?id=11");
                startActivity(intent);
            }
        });

        return_shoppingcart.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Hands control back to the cart screen with request code -1 and closes this one.
                ShoppingCartActivity.startActivityForResult(OrderSubmitActivity.this, -1, null);
                finish();
            }
        });

        submit_order.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Submission requires the booking-terms checkbox; otherwise only a toast is shown.
                if (checkBox1.isChecked()) {
                    String use_travel_fund_string = null;
                    String order_msg_string = null;
                    // The fund amount is validated and sent only when the order allows fund use.
                    // Otherwise it stays null, and a failed check aborts the submit after the
                    // validator has shown its toast.
                    if (IsAllowUseFund()) {
                        if (!IsEditFundTextFormate()) {
                            return;
                        }
                        use_travel_fund_string = travel_fund_edittxt.getText().toString();
                    }
                    if (order_msg.getText() != null) {
                        order_msg_string = order_msg.getText().toString();
                    }
                    // The FLOW_DOWN response to this request is routed through OnMessageResponse
                    // to dealWithFromFLOW_DOWN.
                    shoppingCartModelFetch.submitOrder(use_travel_fund_string, order_msg_string,
                            checkBoxInvoice.isChecked(), bonusSelectedId,
                            SweetAlertDialog.getSweetAlertDialog(OrderSubmitActivity.this), contactInfo, visitorInfo);
                } else {
                    ToastUtils.show("请阅读并同意远山旅行 《预订条款》!");
                }
            }
        });

        this.checkBoxInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    invoiceTip.setVisibility(View.VISIBLE);
                    usePostage.setVisibility(View.VISIBLE);
                    // Asking for an invoice adds a fixed postage of 10. For example, 500 - 0 - 0 +
                    // 10 shows "￥510.00"; unchecking sets usePost back to 0.
                    usePost = 10;
                    you_must_pay_order.setText("￥"
                            + decimalFormat.format(you_must_pay_default - useFund - useBonus + usePost));
                } else {
                    invoiceTip.setVisibility(View.GONE);
                    usePostage.setVisibility(View.GONE);
                    usePost = 0;
                    you_must_pay_order.setText("￥"
                            + decimalFormat.format(you_must_pay_default - useFund - useBonus + usePost));
                }
            }
        });

        contact_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request 1000 passes both contact and traveller fields. onActivityResult reloads
                // only when that screen returns result 1001.
                Bundle data = new Bundle();
                data.putString("type", "1"); // 订单提交页面
                data.putString("name", contactInfo.getmName());
                data.putString("phone", contactInfo.getmPhone());
                data.putString("email", contactInfo.getmEmail());
                data.putString("wechat", contactInfo.getmWechat());
                data.putString("cnName", visitorInfo.getCnName());
                data.putString("enName", visitorInfo.getEnName());
                data.putString("birthday", visitorInfo.getBirthday());
                data.putString("number", visitorInfo.getNumber());
                data.putString("sex", visitorInfo.getSex());

                ShoppingInformationActivity.startActivityForResult(OrderSubmitActivity.this, 1000, data);
            }
        });

        visitor_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle data = new Bundle();
                data.putString("type", "1"); // 订单提交页面
                data.putString("cnName", visitorInfo.getCnName());
                data.putString("enName", visitorInfo.getEnName());
                data.putString("birthday", visitorInfo.getBirthday());
                data.putString("number", visitorInfo.getNumber());
                data.putString("sex", visitorInfo.getSex());
                // Request 1001 carries only the traveller fields. onActivityResult reloads on any
                // result for this code.
                VisitorInformationShoppingActivity.startActivityForResult(OrderSubmitActivity.this, 1001, data);

            }
        });

        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromInternational();
            }
        });

    }

    /**
     * True only after the order data has loaded and allow_use_integral is non-null, non-empty and
     * not the literal text "null".
     */
    public boolean IsAllowUseFund() {
        return (shoppingCartModelFetch.checkOrderInfo != null
                && shoppingCartModelFetch.checkOrderInfo.allow_use_integral != null
                && !shoppingCartModelFetch.checkOrderInfo.allow_use_integral.equals("") && !shoppingCartModelFetch.checkOrderInfo.allow_use_integral
                    .equals("null"));
    }

    private void initView() {
        usePostage = (LinearLayout) findViewById(R.id.usePostage);
        contact_edit = (Button) findViewById(R.id.contact_edit);
        visitor_edit = (Button) findViewById(R.id.visitor_edit);
        invoiceTip = (TextView) findViewById(R.id.invoiceTip);
        checkBoxInvoice = (CheckBox) findViewById(R.id.checkBoxInvoice);
        button_layout = (LinearLayout) findViewById(R.id.button_layout);
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress view stays up until dealWithFromCHECKORDER calls showContent or a network
        // error replaces it.
        progressLayout.showProgress();
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        this.return_shoppingcart = (RippleView) findViewById(R.id.return_shopping_cart);
        this.submit_order = (RippleView) findViewById(R.id.submit_order);
        this.travel_fund_txt = (TextView) findViewById(R.id.travel_fund_txt);
        this.travel_fund_edittxt = (EditText) findViewById(R.id.travel_fund_edittxt);
        this.original_goods_price = (TextView) findViewById(R.id.original_goods_price);
        this.wrap_use_travel_fund = (LinearLayout) findViewById(R.id.wrap_use_travel_fund);
        this.use_bonus = (LinearLayout) findViewById(R.id.use_bonus);
        this.use_bonus_text = (TextView) findViewById(R.id.use_bonus_text);
        this.use_travel_fund = (TextView) findViewById(R.id.use_travel_fund);
        this.you_must_pay_order = (TextView) findViewById(R.id.you_must_pay_order);
        this.book_protocol = (TextView) findViewById(R.id.book_protocol);
        this.wrap_service_list = (LinearLayout) findViewById(R.id.wrap_service_list);
        this.order_msg = (EditText) findViewById(R.id.order_msg);
        this.wrap_travel_fund_deduct = (LinearLayout) findViewById(R.id.wrap_travel_fund_deduct);
        redEnvelopeLayout = (LinearLayout) findViewById(R.id.redEnvelopeLayout);
        bonusListLinearLayoutRadioGroup = (RadioGroup) findViewById(R.id.bonusListLinearLayoutRadioGroup);
        contact_name = (TextView) findViewById(R.id.contact_name);
        contact_email = (TextView) findViewById(R.id.contact_email);
        contact_phone = (TextView) findViewById(R.id.contact_phone);
        contact_wechat = (TextView) findViewById(R.id.contact_wechat);

        visitor_name = (TextView) findViewById(R.id.visitor_name);
        visitor_Enname = (TextView) findViewById(R.id.visitor_Enname);
        visitor_number = (TextView) findViewById(R.id.visitor_number);

        linearVipDiscount = (LinearLayout) findViewById(R.id.linearVipDiscount);
        vip_discount = (TextView) findViewById(R.id.vip_discount);

        // When the session reports itself null, the return-to-cart button is hidden.
        if (SESSION.getInstance().isNull()) {
            this.return_shoppingcart.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject response, boolean isCache) throws JSONException {
        // Any other url is ignored.
        if (url.equals(UrlConst.CHECKORDER)) {
            dealWithFromCHECKORDER();
        } else if (url.equals(UrlConst.FLOW_DOWN)) {
            dealWithFromFLOW_DOWN();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        // The error view is shown only while still loading, so a failure never covers content
        // already shown or repeats an existing error view.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT
                && progressLayout.getState() != ProgressLayout.State.NETWORKERROR) {
            progressLayout.showNetError();
        }
    }

    private void dealWithFromFLOW_DOWN() {
        // Passes the order id, number and amount from the fetch object, plus the contact phone, to
        // the payment-method screen, then closes this screen.
        SelectPayMethodSubmitActivity.startActivityForResult(OrderSubmitActivity.this, 1001,
                shoppingCartModelFetch.gid, shoppingCartModelFetch.order_sn, shoppingCartModelFetch.order_amount,
                contactInfo.getmPhone(), 0);
        finish();
    }

    private void dealWithFromCHECKORDER() {
        // 获取到服务列表
        if (BanlanceGoodsList.getInstance().goods_list.size() != 0) {
            wrap_service_list.setVisibility(View.VISIBLE);
            // Cleared first so a reload rebuilds the list instead of appending duplicate cells.
            wrap_service_list.removeAllViews();

            ArrayList<GOODS_LIST> list = BanlanceGoodsList.getInstance().goods_list;

            for (int i = 0; i < list.size(); i++) {

                TradeItemBodyCell view = (TradeItemBodyCell) LayoutInflater.from(this).inflate(R.layout.goods_cell, null);
                ImageView image = (ImageView) view.findViewById(R.id.goods_image);
                TextView goods_name_text = (TextView) view.findViewById(R.id.goods_name_text);
                TextView svr_date_text = (TextView) view.findViewById(R.id.svr_date_text);
                TextView goods_attr_text = (TextView) view.findViewById(R.id.goods_attr_text);
                TextView num = (TextView) view.findViewById(R.id.goods_number);
                TextView total = (TextView) view.findViewById(R.id.subtotal_text);
                imageLoader.displayImage(list.get(i).goods_thumb, image, LordavexApplication.options);

                total.setText(list.get(i).subtotal);
                goods_name_text.setText(list.get(i).goods_name);
                svr_date_text.setText(list.get(i).svr_date);

                StringBuilder ageSbf = new StringBuilder();
                // Age tiers with a non-zero count print as name*count, each followed by two tabs.
                // For example, tiers Adult 2 and Child 0 give "Adult*2\t\t". With no tiers, the
                // plain goods_number is shown.
                if (list.get(i).age_attrs.size() > 0) {
                    for (int j = 0; j < list.get(i).age_attrs.size(); j++) {
                        if (list.get(i).age_attrs.get(j).number != 0) {
                            ageSbf.append(list.get(i).age_attrs.get(j).attrName + "*" + list.get(i).age_attrs.get(j).number + "\t\t");
                        }
                    }
                } else {
                    ageSbf.append(list.get(i).goods_number);
                }

                num.setText(ageSbf.toString());
                StringBuilder sbf = new StringBuilder();

                // Joins the attributes as "name：value" pairs, one per line, with no newline after
                // the last.
                for (int j = 0; j < list.get(i).goods_attr.size(); j++) {
                    sbf.append(list.get(i).goods_attr.get(j).name + "：");
                    sbf.append(list.get(i).goods_attr.get(j).value);
                    if (j < list.get(i).goods_attr.size() - 1) {
                        sbf.append("\n");
                    }
                }

                goods_attr_text.setText(sbf.toString());
                wrap_service_list.addView(view);

                // A separator goes only between cells, so n goods get n-1 lines.
                if (i < list.size() - 1) { // 列表中间就添加
                    View line_solid = LayoutInflater.from(this).inflate(R.layout.line_solid, null);
                    wrap_service_list.addView(line_solid);
                }
            }
        }

        // 获取到联系人和旅客信息
        setContactData();

        // 获取到产品原价
        original_goods_price.setText("￥" + shoppingCartModelFetch.checkOrderInfo.goods_price);

        // 获取到vip折扣
        if (shoppingCartModelFetch.checkOrderInfo.vip_discount < 1) {
            // A fractional discount is shown in tenths: 0.5 * 10 prints as "5.0折". A value of 1 or
            // more hides the row.
            vip_discount.setText(shoppingCartModelFetch.checkOrderInfo.vip_discount * 10 + "折");
        } else {
            linearVipDiscount.setVisibility(View.GONE);
        }
        // 允许使用基金时显示基金抵扣，否则隐藏
        if (IsAllowUseFund()) {
            // In this branch the fund label set here is overwritten further down with the edit
            // field's text.
            use_travel_fund.setText("￥" + "0.0");
            this.wrap_travel_fund_deduct.setVisibility(View.VISIBLE);
            this.travel_fund_txt.setText("旅游基金总额￥" + shoppingCartModelFetch.checkOrderInfo.your_integral + "，本单允许使用基金￥"
                    + shoppingCartModelFetch.checkOrderInfo.allow_use_integral + "元,现使用旅游基金:");

        } else {
            this.wrap_travel_fund_deduct.setVisibility(View.GONE);
            this.wrap_use_travel_fund.setVisibility(View.GONE);

        }

        // The radio group gets one "no red envelope" button tagged -1, then one button per bonus
        // tagged with its list index.
        if (IsAllowUseBonus()) {

            int bonusListSize = shoppingCartModelFetch.checkOrderInfo.bonusList.size();
            if (bonusListSize > 0) {
                RadioButton tempButton;
                bonusListLinearLayoutRadioGroup.removeAllViews();
                BONUS item;
                tempButton = new RadioButton(this);
                // dp2px converts 8dp to pixels, so the padding scales with screen density.
                int padding = DensityUtils.dp2px(8);
                tempButton.setPadding(padding, padding, padding, padding);
                tempButton.setTextSize(13f);
                tempButton.setTextColor(getResources().getColor(R.color.text_color_light_gray));
                tempButton.setText("不使用红包");
                tempButton.setTag(-1 + "");
                tempButton.setButtonDrawable(R.drawable.custom_radio_btn);
                bonusListLinearLayoutRadioGroup.addView(tempButton, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                for (int i = 0; i < bonusListSize; i++) {
                    item = shoppingCartModelFetch.checkOrderInfo.bonusList.get(i);
                    tempButton = new RadioButton(this);
                    tempButton.setPadding(padding, padding, padding, padding);
                    tempButton.setText("[" + item.bonus_money_formated + "]  " + item.type_name);
                    tempButton.setTextSize(13f);
                    tempButton.setTextColor(getResources().getColor(R.color.text_color_light_gray));
                    tempButton.setTag(i + "");
                    tempButton.setButtonDrawable(R.drawable.custom_radio_btn);
                    bonusListLinearLayoutRadioGroup.addView(tempButton, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                ((RadioButton) bonusListLinearLayoutRadioGroup.getChildAt(0)).setChecked(true);
            }
            redEnvelopeLayout.setVisibility(View.VISIBLE);
            use_bonus.setVisibility(View.VISIBLE);
            use_bonus_text.setText("￥" + "0.00");
        } else {
            redEnvelopeLayout.setVisibility(View.GONE);
            use_bonus.setVisibility(View.GONE);
            use_bonus_text.setText("￥" + "0.00");
        }
        // Shows the fund text as typed, e.g. "￥" for an empty field, without formatting.
        use_travel_fund.setText("￥" + travel_fund_edittxt.getText().toString());

        // 计算应付金额
        you_must_pay_default = shoppingCartModelFetch.checkOrderInfo.goods_price;
        you_must_pay_order.setText("￥"
                + decimalFormat.format(you_must_pay_default - useFund - useBonus + usePost));
        button_layout.setVisibility(View.VISIBLE);
        // Swaps the progress view for the loaded content; OnNetWorkError checks this state.
        progressLayout.showContent();

    }

    /**
     * Prefers the shared model's records when they carry a name. Otherwise the screen keeps the
     * copies it already holds.
     */
    private void setContactData() {
        Logger.i("setContactData start");
        VisitorInformation vTemp = ShoppingCartInformationStaticModel.getInstance().mVisitorInformation;
        ContactInformation cTemp = ShoppingCartInformationStaticModel.getInstance().mContactInformation;

        try {
            // Logging only. If either shared record is null, the exception is caught here, and the
            // null checks below then skip that record.
            Logger.i("VisitorInformation=" + vTemp.toJson().toString() + "\tcTemp=" + cTemp.toJson().toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
        }
        if (vTemp != null && !StringUtils.isEmpty(vTemp.getCnName())) {
            visitorInfo = vTemp.clone();
        }
        if (cTemp != null && !StringUtils.isEmpty(cTemp.getmName())) {
            contactInfo = cTemp.clone();
        }

        contact_name.setText(contactInfo.getmName());
        contact_email.setText(contactInfo.getmEmail());
        contact_phone.setText(contactInfo.getmPhone());
        contact_wechat.setText(contactInfo.getmWechat());
        visitor_name.setText(visitorInfo.getCnName());
        visitor_Enname.setText(visitorInfo.getEnName());
        visitor_number.setText(visitorInfo.getNumber());
    }

    /**
     * Needs loaded order data, allow_use_bonus equal to "1" and a non-empty bonus list.
     */
    public boolean IsAllowUseBonus() {
        return shoppingCartModelFetch.checkOrderInfo != null
                && shoppingCartModelFetch.checkOrderInfo.allow_use_bonus.equals("1")
                && shoppingCartModelFetch.checkOrderInfo.bonusList.size() > 0;
    }

    public boolean IsEditFundTextFormate() {
        String str = travel_fund_edittxt.getText().toString();
        // "0" and "" are valid at once, with no numeric or limit checks.
        if (str.equals("0") || str.equals("")) {
            return true;
        }
        if (isNumeric(travel_fund_edittxt.getText().toString())
                && isNumeric(shoppingCartModelFetch.checkOrderInfo.your_integral)
                && isNumeric(shoppingCartModelFetch.checkOrderInfo.allow_use_integral)) {
            // Limits are checked in this order: the user's total fund (your_integral), then the
            // per-order allowance (allow_use_integral), then the initial payable amount less the
            // selected red envelope. The first
            // one exceeded shows its toast and resets the fund to 0. For example, with
            // your_integral 300, allowance 100 and goods_price 80, entering 90 fails only the
            // third check.
            if (Double.valueOf(travel_fund_edittxt.getText().toString()) > Double
                    .valueOf(shoppingCartModelFetch.checkOrderInfo.your_integral)) {
                ToastUtils.show("不能超过可用基金总额");
                resetUseFund();
            } else if (Double.valueOf(travel_fund_edittxt.getText().toString()) > Double
                    .valueOf(shoppingCartModelFetch.checkOrderInfo.allow_use_integral)) {
                ToastUtils.show("本单使用基金不能超过" + (shoppingCartModelFetch.checkOrderInfo.allow_use_integral) + "元");
                resetUseFund();
            } else if (you_must_pay_default - useBonus - Double.valueOf(travel_fund_edittxt.getText().toString()) < 0) {
                ToastUtils.show("使用基金数大于应付金额，请填写过");
                resetUseFund();
            } else {
                return true;
            }
        } else {
            if (travel_fund_edittxt.getText().toString().equals("")) {
                ToastUtils.show("请输入旅游基金数");
                use_travel_fund.setText("￥0");
                useFund = 0;
                you_must_pay_order.setText("￥"
                        + decimalFormat.format(you_must_pay_default - useFund - useBonus + usePost));
            } else {
                // Reached when the entry or either server fund field is not numeric. Writing "0"
                // into the field runs the text watcher again with a valid value.
                ToastUtils.show("数据格式错误，请刷新重试");
                travel_fund_edittxt.setText("0");
                use_travel_fund.setText("￥0");
                useFund = 0;
                you_must_pay_order.setText("￥"
                        + decimalFormat.format(you_must_pay_default - useFund - useBonus + usePost));
            }
        }
        // Reached after any failed check, each of which has already reset the fund or shown a
        // toast.
        return false;
    }

    /**
     * Clears the fund in the field, the label and the useFund field, then redraws the payable
     * total with the current bonus and postage.
     */
    private void resetUseFund() {
        travel_fund_edittxt.setText("0");
        use_travel_fund.setText("￥0");
        useFund = 0;
        you_must_pay_order.setText("￥" + decimalFormat.format(you_must_pay_default - useFund - useBonus + usePost));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The contact editor (request 1000) returning 1001, and the traveller editor (request 1001),
        // reload data. setContactData reads the shared model again, which those screens are
        // expected to have updated.
        if ((requestCode == 1000 && resultCode == 1001) || requestCode == 1001) {
            setContactData();
        }
    }
}
