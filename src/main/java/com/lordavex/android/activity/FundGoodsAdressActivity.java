/*
 * Collects the contact and delivery details that complete a goods exchange order, then submits
 * them. On creation it asks UserInfoModelFetch for the user's profile and prefills the name, email
 * and phone fields from the reply. Submit checks the required fields and builds one JSON body from
 * these inputs, the goods, quantity, selected specifications and service date in the shared
 * GoodDetailDraft, and the SESSION singleton. It sends that body through FundGoodsModelFetch. Both
 * fetchers call back into OnMessageResponse, which opens the order-submitted screen with the new
 * order id after a successful exchange.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.GOODS;
import com.lordavex.android.model.GoodDetailDraft;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.SPECIFICATION_VALUE;
import com.lordavex.android.modelfetch.FundGoodsModelFetch;
import com.lordavex.android.modelfetch.UserInfoModelFetch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息补充页面
 */
public class FundGoodsAdressActivity extends BaseActivity implements View.OnClickListener,BusinessResponse{

	/**
	 * Nothing is put in the Intent, so the goods, quantity, specifications and service date must
	 * already be set in the GoodDetailDraft singleton before this screen opens.
	 */
	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, FundGoodsAdressActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	private FundGoodsModelFetch mFundGoodsModelFetch;
	
	private GOODS goodDetail;
	private EditText name;
	private EditText phone;
	private EditText email;
	private EditText address;
	private EditText ordermsg;
	private TextView back;
	private TextView submit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_goods_adress);
		goodDetail=GoodDetailDraft.getInstance().goodDetail;
		initActionBar();
		initView();		
		initModelFetch();
		// This must come after initModelFetch, which creates userInfoModel; the profile reply can
		// overwrite anything the user has already typed into name, email or phone.
		userInfoModel.getUserData(SweetAlertDialog.getSweetAlertDialog(this));
	}
	
	private UserInfoModelFetch userInfoModel;
	
	private void initModelFetch() {
		mFundGoodsModelFetch = new FundGoodsModelFetch(this);
		// Both fetchers report to this activity, so OnMessageResponse tells their replies apart by
		// url.
		mFundGoodsModelFetch.addResponseListener(this);
		
		//获取用户姓名手机等信息
		userInfoModel = new UserInfoModelFetch(this);
		userInfoModel.addResponseListener(this);
		
	}
	
	private void initActionBar() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("信息补充");
		findViewById(R.id.logoLayout).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
	
	private void initView() {
		name=(EditText) findViewById(R.id.name);
		phone=(EditText) findViewById(R.id.phone);
		email=(EditText)findViewById(R.id.email);
		address=(EditText)findViewById(R.id.address);
		ordermsg=(EditText)findViewById(R.id.order_msg);
		back=(TextView)findViewById(R.id.back);
		submit=(TextView)findViewById(R.id.submit);
		
		back.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
			checkInfo();
			break;

		default:
			break;
		}
	}
	
	// 检查用户输入的信息是否完整
	private void checkInfo() {

		// The checks run in this order and stop at the first empty field, so each tap shows at
		// most one toast; the order message field is optional and is never checked.
		if (TextUtils.isEmpty(name.getText())) {
			ToastUtils.show("姓名不能空");
		} else if (TextUtils.isEmpty(phone.getText())) {
			ToastUtils.show("电话不能空");
		} else if (TextUtils.isEmpty(email.getText())) {
			ToastUtils.show("邮箱不能空");
		} else if (TextUtils.isEmpty(address.getText())) {
			ToastUtils.show("收件地址不能空");
		} else {
			submitOrder();
		}
	}
	
	/**
	 * If building the params throws, nothing is sent and the user is shown a message.
	 */
	private void submitOrder(){
		try {
			RequestParams params = getRequestParams();
			mFundGoodsModelFetch.submitOrder(params, SweetAlertDialog.getSweetAlertDialog(this));
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.show("订单信息有误，无法提交");
		}
	}

	@NonNull
	private RequestParams getRequestParams() throws JSONException {
		ArrayList<Integer> specIdList = new ArrayList<Integer>();
		// Collects the ids of the selected specification values in their list order.
		for (int i = 0; i < GoodDetailDraft.getInstance().selectedSpecification.size(); i++) {
			SPECIFICATION_VALUE specification_value = GoodDetailDraft.getInstance().selectedSpecification.get(i);
			specIdList.add(Integer.valueOf(specification_value.id));
		}
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		JSONObject exchangegoods = new JSONObject();
		exchangegoods.put("goods_id", GoodDetailDraft.getInstance().goodDetail.goods_id);
		exchangegoods.put("number", GoodDetailDraft.getInstance().goodQuantity);
		StringBuilder stringBuffer = new StringBuilder();
		// Joins the ids with commas and no trailing separator: ids 3 and 7 give 3,7, and no
		// selection gives an empty value.
		for (int i = 0; i < specIdList.size(); i++) {
			stringBuffer.append(specIdList.get(i));
			if (i + 1 != specIdList.size()) {
				stringBuffer.append(",");
			}
		}
		exchangegoods.put("spec", stringBuffer);
		// With no chosen service date, today's date from the device clock is sent, formatted as
		// year-month-day with dashes in the default time zone.
		if (TextUtils.isEmpty(GoodDetailDraft.getInstance().service_date)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date currentTime = new Date();
			String date = sdf.format(currentTime);
			exchangegoods.put("svr_date", date);
		} else {
			exchangegoods.put("svr_date", GoodDetailDraft.getInstance().service_date);
		}

		JSONObject bokkingjsonObject = new JSONObject();
		bokkingjsonObject.put("cn_name", name.getText().toString().trim());
		bokkingjsonObject.put("mobile", phone.getText().toString().trim());
		bokkingjsonObject.put("email", email.getText().toString().trim());

		// The whole request is one JSON string under the form field json. It holds the session,
		// exchange_goods and booking_info objects, plus address and postscript as plain trimmed
		// strings.
		jsonObject.put("session", SESSION.getInstance().toJson());
		jsonObject.put("exchange_goods", exchangegoods);
		jsonObject.put("booking_info", bokkingjsonObject);
		jsonObject.put("address", address.getText().toString().trim());
		jsonObject.put("postscript", ordermsg.getText().toString().trim());
		params.put("json", jsonObject.toString());
		return params;
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		// The exchange reply must carry data.order_id; if either is missing, getJSONObject or
		// getString throws JSONException out of this method and no screen opens.
		if(url.equals(UrlConst.EXCHANGE_GOODS_EXCHANGE)){
			JSONObject jsonObject=jo.getJSONObject("data");
			String order_id=jsonObject.getString("order_id");
			OrderSubmitBeenActivity.startActivityForResult(this, 1000, order_id,"0001");
		}else if(url.equals(UrlConst.EDIT_PROFILE)){			
			// When profile is null the fields are left unchanged; otherwise its values replace
			// whatever is in them.
			if(userInfoModel.profile!=null){
				name.setText(userInfoModel.profile.nickname);
				email.setText(userInfoModel.profile.email);
				phone.setText(userInfoModel.profile.mobile_phone);
			}
		}
	}

	@Override
	public void OnNetWorkError(int rescode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			throws JSONException {
	}
}
