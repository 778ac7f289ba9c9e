/*
 * Lets the user edit the goods of one existing order (quantity, specification and service date)
 * and submit the changes. When an order_id is passed, the config request runs first. Its response
 * triggers the order-detail load, whose goods_list_new is edited in place and compared by position
 * with goods_list_old. The list adapter reports taps to messageHandler, which opens the calendar
 * or the specification dialog. Those paths end in refreshData's price check, and the REVISE_ORDER
 * response then updates the subtotal, change amount and change flags. On commit, saveData packs
 * every item into new_revise, and a later REVISE_ORDER response finishes the activity with
 * RESULT_OK.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.SpecificationDialog;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.G_ReviseEditListAdapter;
import com.galmeto.mobile.model.GOOD_SERVICE;
import com.galmeto.mobile.model.NEW_REVISE;
import com.galmeto.mobile.model.NEW_REVISE_COMMON;
import com.galmeto.mobile.model.SPECIFICATION;
import com.galmeto.mobile.model.SPECIFICATION_VALUE;
import com.galmeto.mobile.modelfetch.ConfigModelFetch;
import com.galmeto.mobile.modelfetch.GoodDetailDraft;
import com.galmeto.mobile.modelfetch.GoodDetailModelFetch;
import com.galmeto.mobile.modelfetch.OrderDetailModelFetch;
import com.galmeto.mobile.modelfetch.ReviseOrderModelFetch;
import com.galmeto.mobile.tool.CalendarPopupWindows;
import com.galmeto.mobile.tool.LogUtil;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class G_ReviseEditActivity extends BaseActivity implements BusinessResponse,
		XListView.IXListViewListener, View.OnClickListener {

	/**
	 * Holds goods_list_new (the copy being edited) and goods_list_old (as loaded), which are
	 * matched by position. It stays null when order_id is 0.
	 */
	private OrderDetailModelFetch orderDetailModelFetch = null;
	private G_ReviseEditListAdapter g_ReviseEditListAdapter = null;
	private XListView revise_list;
	private CalendarPopupWindows calendar = null;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Position of the item being edited in both goods lists. It is set by the INDEX, CHANGE_DATE
	 * and CLICK_ON messages and by the GOODSDETAIL response, and read by refreshData,
	 * dispalyChange and the REFURBISH branch.
	 */
	private int index;
	private GoodDetailModelFetch goodDetailModelFetch;
	public Handler messageHandler;
	private Resources resource;
	private SpecificationDialog specificationDialog;
	/**
	 * Scratch spec ids filled by refreshData. dispalyChange copies them into the item and then
	 * clears them.
	 */
	private ArrayList<Integer> specIdList = new ArrayList<Integer>();
	private String tag = "G_ReviseEditActivity";
	private ReviseEditActivityReceiveBroad receiveBroadcast;
	private TextView commit;
	private TextView title;
	/**
	 * True from a commit tap until a result, failure message, network broadcast or list refresh.
	 * It decides whether a REVISE_ORDER response means "submitted" or "recompute this item".
	 */
	private boolean commitIsClick = false;
	private NEW_REVISE new_revise;
	private ReviseOrderModelFetch reviseOrderModelFetch;
	private View null_result_pager;
	private int order_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_revise_edit);
		// With the default 0 none of the detail, goods or config fetches are created, so only
		// reviseOrderModelFetch exists.
		order_id = getIntent().getIntExtra("order_id", 0);
		init();
		initActionBar();
		if(order_id!=0){
			this.orderDetailModelFetch = new OrderDetailModelFetch(this);
			orderDetailModelFetch.addResponseListener(this);
			this.goodDetailModelFetch=new GoodDetailModelFetch(this);
			goodDetailModelFetch.addResponseListener(this);
			ConfigModelFetch configModel = new ConfigModelFetch(this);
			configModel.addResponseListener(this);
			// The order detail is not requested here; OnMessageResponse requests it once the
			// config response arrives.
			configModel.getConfig();	
		}
		
		reviseOrderModelFetch = new ReviseOrderModelFetch(this);
		reviseOrderModelFetch.addResponseListener(this);

	}
	
	/**
	 * The context must be an Activity because of the cast. After a successful commit the caller's
	 * onActivityResult for request code 7 gets RESULT_OK with type "revise_edit_activity".
	 */
	public static void activityStart(Context context,int order_id) {
		Intent i = new Intent(context, G_ReviseEditActivity.class);
		i.putExtra("order_id", order_id);
		((Activity) context).startActivityForResult(i, 7);
	}
	
	private void init() {
		registerBroadcast();
		new_revise = new NEW_REVISE();
		// The handler must exist before setReviseList passes it to the adapter.
		messageHandler = new reviseEditHandler();
		resource = getResources();
		commit = ((TextView) findViewById(R.id.commit));
		commit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// saveData sends the request; commit stays disabled until a response, a message
				// 100, a network broadcast or a list refresh enables it again.
				saveData();
				commit.setEnabled(false);
				commitIsClick = true;
			}
		});
		title = (TextView) findViewById(R.id.title);
		null_result_pager = (View) findViewById(R.id.null_result_pager);
		revise_list = (XListView) findViewById(R.id.revise_list);
		// Both pull gestures are disabled, so onRefresh and onLoadMore are not reached by pulling
		// the list.
		revise_list.setPullLoadEnable(false);
		revise_list.setPullRefreshEnable(false);
		revise_list.setRefreshTime();
		revise_list.setXListViewListener(this, 1);
	}
	
	public void registerBroadcast()
	{
		 // Listens for the network-state action; onDestroy unregisters this receiver.
		 receiveBroadcast = new ReviseEditActivityReceiveBroad();
		 IntentFilter filter = new IntentFilter();
		 filter.addAction("com.lordavex.android.network.state");
		 this.registerReceiver(receiveBroadcast, filter);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		 default:
			break;
		}
	}
	
	private void refreshData()
	{
		// Builds the spec ids for the item at index and asks for its price. Freshly picked dialog
		// values (click_context true) come from GoodDetailDraft; otherwise the stored
		// goods_attr_id string is used.
		specIdList.clear();
		//若新订单的click_context为true执行，false则执行else
		Boolean click_context = orderDetailModelFetch.order_detail_info.goods_list_new.get(index).click_context;
		if(click_context)
		{			
			for (int i = 0; i < GoodDetailDraft.getInstance().selectedSpecification.size(); i++) {
				SPECIFICATION_VALUE specification_value = GoodDetailDraft.getInstance().selectedSpecification
						.get(i);
				specIdList.add(Integer.valueOf(specification_value.id));
			}					
		}
		else 
		{			
			// For example "12,40," splits to ["12","40"] and gives [12, 40]; empty pieces are
			// skipped. A non-numeric piece throws NumberFormatException.
			String [] temp = orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_attr_id.split(",");
			for(int j=0;j<temp.length;j++)
			{
				if(!temp[j].isEmpty()){
				specIdList.add(Integer.parseInt(temp[j]));				
				}
			}
		}	
		LogUtil.e(tag, "refreshData()");
		// Sends rec_id, the spec ids, the draft quantity and the item's svr_date. The draft
		// quantity is set in the GOODSDETAIL branch.
		goodDetailModelFetch.check_order_goods_price(Integer
				.parseInt(orderDetailModelFetch.order_detail_info.goods_list_new.get(index).rec_id), specIdList,
				GoodDetailDraft.getInstance().goodQuantity,orderDetailModelFetch.order_detail_info.goods_list_new.get(index).svr_date);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only setReviseList puts text in title (the order_sn), so non-empty text means the order
		// detail has already been shown and orderDetailModelFetch is set.
		if(title.getText().length()>0)
		{
			commit.setEnabled(true);
			setReviseList();		
		}
		MobclickAgent.onResume(this);
	}


	/**
	 * Builds one "name : values" line per specification of the loaded good, with values joined by
	 * "、". For example, sizes S and M selected give "Size : S、M". A spec with no picked value
	 * shows "none" when the draft holds other selections. If the draft holds no selections, a
	 * single-select spec with exactly one value is auto-picked and added to the draft; any other
	 * spec gets the "click to select" prompt.
	 */
	public String getSpecificationDesc() {
		Resources resource = this.getBaseContext().getResources();
		String none = resource.getString(R.string.none);
		boolean isSelected = false;
		// Read once, before any auto-pick below adds to the selection, so every spec in this call
		// sees the same value.
		if (GoodDetailDraft.getInstance().selectedSpecification.size() > 0) {
			isSelected = true;
		}
		String speciationDesc = "";
		for (int i = 0; i < goodDetailModelFetch.goodDetail.specification.size(); i++) {
			SPECIFICATION specification = goodDetailModelFetch.goodDetail.specification
					.get(i);
			speciationDesc += specification.name;
			speciationDesc += " : ";
			String selectedSpecificationValue = "";
			for (int k = 0; k < GoodDetailDraft.getInstance().selectedSpecification
					.size(); k++) {
				SPECIFICATION_VALUE localValue = GoodDetailDraft.getInstance().selectedSpecification
						.get(k);
				// A selected value belongs to this spec when the spec names match exactly.
				if (specification.name.compareTo(localValue.specification.name) == 0) {
					selectedSpecificationValue += localValue.label;
					selectedSpecificationValue += "、";
				}
			}
			if (selectedSpecificationValue != null
					&& selectedSpecificationValue.length() > 0) {

				// Drops the separator appended after the last value.
				if (selectedSpecificationValue.endsWith("、")) {
					selectedSpecificationValue = selectedSpecificationValue
							.substring(0,
									selectedSpecificationValue.length() - 1);
				}

				speciationDesc += selectedSpecificationValue;
			} else if (!isSelected) {
				// The size check means the loop below runs exactly once.
				if ((specification.attr_type
						.compareTo(SPECIFICATION.SINGLE_SELECT) == 0)
						&& specification.value.size() == 1) {

					for (int j = 0; j < specification.value.size(); j++) {
						SPECIFICATION_VALUE value = specification.value.get(j);
						speciationDesc += value.label;
						if (j != specification.value.size() - 1) {
							speciationDesc += "、";
						}
					}
					GoodDetailDraft.getInstance().selectedSpecification
							.add(specification.value.get(0));
				} else {
					speciationDesc += resource
							.getString(R.string.click_select_specification);
				}
			} else {
				speciationDesc += none;
			}
			speciationDesc += "\n";
		}
		return speciationDesc;
	}

	@Override
	public void onRefresh(int id) {
		// Re-requests the order detail; its ORDER_INFO response redraws the list.
		this.orderDetailModelFetch.getOrderDetail(order_id);
	}

	@Override
	public void onLoadMore(int id) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void dispalyChange(){
		
		LogUtil.e(tag,"dispalyChange()");
		DecimalFormat df = new DecimalFormat("0.00"); 
		// Unit price from the latest price response; a non-numeric string throws
		// NumberFormatException.
		double good_price = Double.parseDouble(goodDetailModelFetch.goodPrice.price);
		
			// For example price 120.0 and goods_number "3" give 360.0, stored as "￥360.00".
			// goods_number is read before the draft quantity is copied in on the next line.
			Double good_total = (Double.parseDouble(orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_number))*good_price;
			this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).subtotal =  "￥"+ df.format(good_total);
		
		// The draft quantity is written back only for an item edited through the specification
		// dialog.
		if(this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).click_context) this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_number = Integer.toString(GoodDetailDraft.getInstance().goodQuantity);
		// Strings are compared, so "3" and "03" count as a change.
		if(this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_number.equals(this.orderDetailModelFetch.order_detail_info.goods_list_old.get(index).goods_number))
		{
			this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).number_change = false;			
		}
		else 
		{
			this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).number_change = true;
		}
		if(this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).click_context)
		{
			// Rebuilt from GoodDetailDraft, which is cleared at the end of this method.
			this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_attr= getSpecificationDesc();
			LogUtil.e(tag,"getSpecificationDesc() = "+getSpecificationDesc());
			this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).specIdList.clear();
			for(int i=0;i<specIdList.size();i++)
			{
				this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).specIdList.add(specIdList.get(i));
			}
			String sub = "";
			for(int j = 0;j<this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).specIdList.size();j++)
			{
				sub += (this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).specIdList.get(j).toString() +",");
			}
			// Drops the trailing comma, e.g. "12,40," becomes "12,40". An empty specIdList gives
			// an empty string.
			this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_attr_id = sub.isEmpty() ? "" : sub.substring(0,sub.length()-1);
			if(this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_attr_id.equals(this.orderDetailModelFetch.order_detail_info.goods_list_old.get(index).goods_attr_id))
			{
				this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).spec_change = false;
			}
			else  this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).spec_change = true;
			
			// Resetting click_context makes later refreshData calls read goods_attr_id rather than
			// the already-cleared draft.
			this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).click_context = false;
			specIdList.clear();
		}
		 String subtotal_new=(String) orderDetailModelFetch.order_detail_info.goods_list_new.get(index).subtotal;
		 // Strips the one-character "￥" prefix so the rest parses as a number.
		 subtotal_new = subtotal_new.substring(1);
		 String subtotal_old = orderDetailModelFetch.order_detail_info.goods_list_old.get(index).subtotal;
		 subtotal_old = subtotal_old.substring(1);
		 Double change_money = Double.parseDouble(subtotal_new)-Double.parseDouble(subtotal_old);
		 // For example "￥360.00" minus "￥240.00" is 120, giving "￥ +120.00". A drop of 120 gives
		 // "￥-120.00", and no change gives "￥0.00".
		 if(change_money>0){
			 this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).change_money =  "￥"+" +"+df.format(change_money);
		 }else{
			 this.orderDetailModelFetch.order_detail_info.goods_list_new.get(index).change_money =  "￥"+df.format(change_money);
		 }	
		 setReviseList();
		 GoodDetailDraft.getInstance().clear();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Responses are told apart by the URL suffix.
		if (url.endsWith(ProtocolConst.CONFIG)) {
			this.orderDetailModelFetch.getOrderDetail(order_id);			
		} else if (url.endsWith(ProtocolConst.REVISE_ORDER)) {
			// Without a pending commit, the response is handled as a price result for the item at
			// index.
			if(!commitIsClick)dispalyChange();
			else 
			{
				Toast.makeText(this, "修改提交成功！", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("type", "revise_edit_activity");
				setResult(RESULT_OK, intent);
				finish();
			}
			
		} else if (url.endsWith(ProtocolConst.ORDER_INFO)) {
			// A fresh order detail resets the commit state as well as the list.
			revise_list.stopRefresh();
			revise_list.setRefreshTime();			
			setReviseList();
			commit.setEnabled(true);
			commitIsClick = false;
			
		} else if (url.endsWith(ProtocolConst.GOODSDETAIL)) {
			// The GoodDetailDraft index and goodDetail must match the tapped item, since the
			// dialog reads them.
			index = GoodDetailDraft.getInstance().index;
			LogUtil.e(tag,"url.endsWith(ProtocolConst.GOODSDETAIL)");
			GoodDetailDraft.getInstance().goodQuantity = Integer.parseInt(orderDetailModelFetch.order_detail_info.goods_list_old.get(index).goods_number);
			GoodDetailDraft.getInstance().goodDetail =goodDetailModelFetch.goodDetail;
			LogUtil.e(tag,"GoodDetailDraft.getInstance().goodQuantity = "+GoodDetailDraft.getInstance().goodQuantity);
			specificationDialog = new SpecificationDialog(this);
			
			// The dialog's maximum is the quantity the order was loaded with, not any edited
			// quantity.
			specificationDialog.maxNumber = GoodDetailDraft.getInstance().goodQuantity;
			specificationDialog.bt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Stores the dialog quantity in the item, then runs the price check, which
					// leads to dispalyChange.
					orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_number = Integer.toString(GoodDetailDraft.getInstance().goodQuantity);
					refreshData();
					specificationDialog.dismiss();
				}

			});
			specificationDialog.show();
			
			LogUtil.e(tag,"specificationDialog.show()end");
			
		}

	}
	private void setReviseList(){
		// With an empty goods_list_new only the empty-result view shows and the title stays blank.
		if (orderDetailModelFetch.order_detail_info.goods_list_new.size() == 0) {
			null_result_pager.setVisibility(View.VISIBLE);
		}else{
			null_result_pager.setVisibility(View.GONE);
			title.setText(orderDetailModelFetch.order_detail_info.order_sn);
					
		if (g_ReviseEditListAdapter == null) {
			g_ReviseEditListAdapter = new G_ReviseEditListAdapter(
					G_ReviseEditActivity.this,
					orderDetailModelFetch.order_detail_info.goods_list_new);
			revise_list.setAdapter(g_ReviseEditListAdapter);
		} else {
			// Reuses the adapter; on these later calls the commit button is also enabled again.
			g_ReviseEditListAdapter.list = orderDetailModelFetch.order_detail_info.goods_list_new;
			g_ReviseEditListAdapter.notifyDataSetChanged();
			commit.setEnabled(true);
			commitIsClick = false;
		}
		// The adapter reports taps through the handler and uses the shared goods fetch, whose
		// GOODSDETAIL response arrives here.
		g_ReviseEditListAdapter.parentHandler = messageHandler;
		g_ReviseEditListAdapter.goodDetailModelFetch = goodDetailModelFetch;
		}
	}
	
	/**
	 * Any network-state broadcast unblocks a pending commit, so the user can retry.
	 */
	public class ReviseEditActivityReceiveBroad extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent) {	
			commit.setEnabled(true);	
			commitIsClick = false;
		}
	}
	/**
	 * Messages from the adapter, the calendar popup and the revise request; each if is checked
	 * separately.
	 */
	class reviseEditHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			LogUtil.e(tag, "msg.what = "+msg.what);
			if (msg.what == G_ReviseEditListAdapter.INDEX) {

				index = msg.arg1;
			}
			// msg.obj is the tapped view, which anchors the popup. The popup sends REFURBISH back
			// through messageHandler.
			if (msg.what == G_ReviseEditListAdapter.CHANGE_DATE) {
				View v = (View) msg.obj;
				index = msg.arg1;
				calendar = new CalendarPopupWindows(
						G_ReviseEditActivity.this, v);
				calendar.parentHandler = messageHandler;
				calendar.clearSvrDate();
				calendar.show();
			}
			// Relies on calendar created by an earlier CHANGE_DATE. The new date is compared with
			// the loaded one, then the price is checked again for that date.
			if (msg.what == CalendarPopupWindows.REFURBISH) {				
				orderDetailModelFetch.order_detail_info.goods_list_new.get(index).svr_date = calendar.getSvrDate();
				if(orderDetailModelFetch.order_detail_info.goods_list_new.get(index).svr_date.equals(orderDetailModelFetch.order_detail_info.goods_list_old.get(index).svr_date))
				{
					orderDetailModelFetch.order_detail_info.goods_list_new.get(index).svrdate_change = false;
				}
				else orderDetailModelFetch.order_detail_info.goods_list_new.get(index).svrdate_change = true;
				LogUtil.e(tag, "calendar.getSvrDate() = " +calendar.getSvrDate());
				LogUtil.e(tag, "index = " +index);
				LogUtil.e(tag, "新goods_list_new.get(index).svr_date = " +orderDetailModelFetch.order_detail_info.goods_list_new.get(index).svr_date);
				LogUtil.e(tag, "旧goods_list_old.get(index).svr_date = " +orderDetailModelFetch.order_detail_info.goods_list_old.get(index).svr_date);
				LogUtil.e(tag, "orderDetailModelFetch.order_detail_info.goods_list_new.get(index).svrdate_change = " +orderDetailModelFetch.order_detail_info.goods_list_new.get(index).svrdate_change);
				refreshData();
				
				
			}
			// Reports a failed commit. arg1 0 means the order has no changes; any other value is a
			// failure. Both enable commit again.
			if (msg.what == 100) {
			if (msg.arg1 == 0) {
				Toast.makeText(G_ReviseEditActivity.this, "订单没有修改，小七无法提交", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(G_ReviseEditActivity.this, "提交失败！", Toast.LENGTH_SHORT).show();
			}	
				commit.setEnabled(true);
				commitIsClick = false;
			}
			// Commit stays disabled while an item is in edit mode, until CLICK_OFF arrives.
			if(msg.what == G_ReviseEditListAdapter.CLICK_ON)
			{
				commit.setEnabled(false);
				index = msg.arg1;
				LogUtil.e(tag, "msg.arg1 = "+msg.arg1);
			}
			if(msg.what ==G_ReviseEditListAdapter.CLICK_OFF)
			{
				commit.setEnabled(true);
			}
			
		
		};
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in init.
		this.unregisterReceiver(receiveBroadcast);
	}
	
	/**
	 * Builds one entry per item in each parallel new_revise list, in goods_list_new order. The
	 * lists are cleared first so that a retry does not duplicate entries.
	 */
	private void saveData()
	{
		this.new_revise.rec_id.clear();
		this.new_revise.svr_date.clear();
		this.new_revise.goods_attr.clear();
		this.new_revise.goods_attr_id.clear();
		this.new_revise.goods_number.clear();
		this.new_revise.common.clear();
		for(int i = 0; i<orderDetailModelFetch.order_detail_info.goods_list_new.size();i++)
		{
			GOOD_SERVICE good_new = orderDetailModelFetch.order_detail_info.goods_list_new.get(i);
			// goods_list_old must have an item at every index of goods_list_new.
			GOOD_SERVICE good_old = orderDetailModelFetch.order_detail_info.goods_list_old.get(i);
			new_revise.rec_id.add(good_new.rec_id);
			new_revise.svr_date.add(good_new.svr_date);
			new_revise.goods_attr.add(good_new.goods_attr);
			new_revise.goods_attr_id.add(good_new.goods_attr_id);
			new_revise.goods_number.add(good_new.goods_number);
			NEW_REVISE_COMMON new_revise_common = new NEW_REVISE_COMMON();
			// Each hotel and flight loop overwrites the same fields, so only the last entry's
			// values are sent.
			for(int j =0;j<good_new.hotel_info_list.size();j++)
			{
				new_revise_common.hotel =good_new.hotel_info_list.get(j).hotel;
				new_revise_common.hotel_add = good_new.hotel_info_list.get(j).hotel_add;
				new_revise_common.hotel_tel = good_new.hotel_info_list.get(j).hotel_tel;
			}
			for(int k =0 ;k<good_new.flight_info_list.size();k++)
			{
				new_revise_common.flight = good_new.flight_info_list.get(k).flight;
				new_revise_common.start_time = good_new.flight_info_list.get(k).formated_start_time;
				new_revise_common.arrival_time = good_new.flight_info_list.get(k).formated_arrival_time;
			}
			// Every passport entry is appended, keeping the lists parallel.
			for(int l =0;l<good_new.passport_info_list.size();l++)
			{
				new_revise_common.obi_id.add(good_new.passport_info_list.get(l).obi_id);
				new_revise_common.cn_name.add(good_new.passport_info_list.get(l).cn_name);
				new_revise_common.en_name.add(good_new.passport_info_list.get(l).en_name);
				new_revise_common.passport_no.add(good_new.passport_info_list.get(l).passport_no);
				new_revise_common.brith_date.add(good_new.passport_info_list.get(l).formated_brith_date);
				new_revise_common.sex.add(good_new.passport_info_list.get(l).sex);
			}
			if(good_old.svr_date.equals(good_new.svr_date))
			{
				new_revise_common.svr_date_is_modify = "0";
			}
			else new_revise_common.svr_date_is_modify = "1";
			if(good_old.goods_attr_id.equals(good_new.goods_attr_id))
			{
				new_revise_common.goods_attr_id_is_modify = "0" ;
			}
			else  new_revise_common.goods_attr_id_is_modify = "1";
			if(good_old.goods_number.equals(good_new.goods_number))
			{
				new_revise_common.goods_number_is_modify = "0";
			}
			else   new_revise_common.goods_number_is_modify = "1";
			// Starts unmodified. The three loops below compare entries position by position and
			// stop once any entry differs.
			new_revise_common.booking_info_is_modify = "0";
			for(int r =0;r<good_new.flight_info_list.size();r++)
			{
				if(new_revise_common.booking_info_is_modify.equals("1"))break;
				// The old list must be at least as long as the new one at each position, or get(r)
				// throws IndexOutOfBoundsException.
				if(good_new.flight_info_list.get(r).flight.equals(good_old.flight_info_list.get(r).flight)
						&& good_new.flight_info_list.get(r).formated_start_time.equals(good_old.flight_info_list.get(r).formated_start_time)
						&& good_new.flight_info_list.get(r).formated_arrival_time.equals(good_old.flight_info_list.get(r).formated_arrival_time))
				{
					new_revise_common.booking_info_is_modify = "0";
				}
				else  new_revise_common.booking_info_is_modify = "1";
			}
			for(int r =0;r<good_new.hotel_info_list.size();r++)
			{
				if(new_revise_common.booking_info_is_modify.equals("1"))break;
				if(good_new.hotel_info_list.get(r).hotel.equals(good_old.hotel_info_list.get(r).hotel)
						&& good_new.hotel_info_list.get(r).hotel_add.equals(good_old.hotel_info_list.get(r).hotel_add)
						&& good_new.hotel_info_list.get(r).hotel_tel.equals(good_old.hotel_info_list.get(r).hotel_tel))
				{
					new_revise_common.booking_info_is_modify = "0";
				}
				else  new_revise_common.booking_info_is_modify = "1";
			}
			for(int r =0;r<good_new.passport_info_list.size();r++)
			{
				if(new_revise_common.booking_info_is_modify.equals("1"))break;
				if(good_new.passport_info_list.get(r).cn_name.equals(good_old.passport_info_list.get(r).cn_name)
						&& good_new.passport_info_list.get(r).en_name.equals(good_old.passport_info_list.get(r).en_name)
						&& good_new.passport_info_list.get(r).formated_brith_date.equals(good_old.passport_info_list.get(r).formated_brith_date)
						&& good_new.passport_info_list.get(r).sex.equals(good_old.passport_info_list.get(r).sex)
						&& good_new.passport_info_list.get(r).passport_no.equals(good_old.passport_info_list.get(r).passport_no))
				{
					new_revise_common.booking_info_is_modify = "0";
				}
				else  new_revise_common.booking_info_is_modify = "1";
			}
			new_revise.common.add(new_revise_common);
		}
		// The failure message 100 arrives through the handler assigned on the next line.
		reviseOrderModelFetch.updataReviseOrder(new_revise,orderDetailModelFetch.order_detail_info.order_id);
		reviseOrderModelFetch.parentHandler = messageHandler;
	}
	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		// Shows the up arrow, which onOptionsItemSelected handles.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("修改订单");
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		// Up finishes the activity without setting a result.
		case android.R.id.home:
			finish();
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}
}
