/*
 * Fetches the cart goods that still need booking details and lists them, then collects the hotel,
 * flight and passport details for each good into JSON and hands that JSON to
 * C_OrderSubmitActivity. ShoppingCartModelFetch sends the request, and the reply arrives in
 * OnMessageResponse. That method binds the goods to C_FillBookInformAdapter and adds one
 * FillBookInfoCell per good to the static fillBookInfoList. A result with code 1 from a child
 * activity marks the good at the returned position as filled. Once every good's flag is nonzero,
 * either the submit button or a FILL_LATER message from the adapter serializes fillBookInfoList
 * and opens the submit screen.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.MyDialog;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.C_FillBookInformAdapter;
import com.galmeto.mobile.model.FLIGHT_INFO;
import com.galmeto.mobile.model.GOODS_LIST;
import com.galmeto.mobile.model.HOTEL_INFO;
import com.galmeto.mobile.model.ORDER_INFO;
import com.galmeto.mobile.model.PASSPORT_INFO;
import com.galmeto.mobile.modelfetch.ShoppingCartModelFetch;
import com.galmeto.mobile.tool.LogUtil;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车预定信息填写
 */
public class C_FillBookInformActivity extends BaseActivity implements
		BusinessResponse, XListView.IXListViewListener {
	ImageLoader imageLoader = ImageLoader.getInstance();
	private LinearLayout c_fill_book_inform_root_layout;
	private ImageView back;
	private XListView fill_book_inform_list;
	private C_FillBookInformAdapter c_FillBookInformAdapter;
	private ShoppingCartModelFetch shoppingCartModel;
	private View null_fill_book_pager;
	private TextView title;
	private MyDialog mDialog;
	private String flag;
	/**
	 * Static, so it outlives this instance until onDestroy clears it; storeDateToString reads each
	 * cell's hotel_info, flight_info and passportInfoList from here.
	 */
	public  static ArrayList<FillBookInfoCell> fillBookInfoList = new ArrayList<FillBookInfoCell>();
	public Handler myHandler;
	protected Context mContext = null;
	public ArrayList<ViewHolder> viewHolderList = new ArrayList<ViewHolder>();
	private ArrayList<String> items = new ArrayList<String>();
	/**
	 * Stays null until the CHECKORDER reply arrives; a good whose flag is 0 has not been filled
	 * yet.
	 */
	private ArrayList<GOODS_LIST> goods_list;//后台返回的需要填写预定信息的订单列表
	/**
	 * One good's booking record: ids and need flags copied from GOODS_LIST, and a flag set to 1
	 * together with the matching good's flag; a null hotel_info or flight_info, or an empty
	 * passportInfoList, leaves that kind of data out of the JSON.
	 */
	public class FillBookInfoCell
	{
		public int goods_id;
		public int goods_number;
		public String rec_id;
		public int flag=0;
		public String is_need_hotel="";
		public String is_need_flight="";
		public String is_need_passport="";
		public HOTEL_INFO hotel_info;
		public FLIGHT_INFO flight_info;
		public ArrayList<PASSPORT_INFO> passportInfoList = new ArrayList<PASSPORT_INFO>();
	}
	ORDER_INFO order_info;

	public class ViewHolder {
		public LinearLayout body;
		public Button   fill;
		public Button   fill_later;
	}
	/**
	 * Installed as the adapter's parentHandler only after goods_list is assigned, so isFillAll
	 * here has a list to scan; other message codes are ignored.
	 */
	private Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Acts only on FILL_LATER messages.
			if(msg.what==C_FillBookInformAdapter.FILL_LATER)
			{
				if(isFillAll())
				{
					// finish() only schedules destruction, so the clear in onDestroy runs after
					// this call returns and storeDateToString below still sees the collected data.
					C_FillBookInformActivity.this.finish();
					
					try {
						Log.v("hu", storeDateToString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					Intent intent = new Intent(C_FillBookInformActivity.this,C_OrderSubmitActivity.class);
					try {
						// If serialization throws, the trace is printed and the submit screen
						// still starts, without the "bookinform" extra.
						intent.putExtra("bookinform", storeDateToString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					C_FillBookInformActivity.this.startActivity(intent);
				}
				else
				{

					ToastView toast = new ToastView(C_FillBookInformActivity.this,"请补充完预订信息");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			 
			}
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		getBaseContext().getResources();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_fill_book_inform);
		mContext = this;
		title = (TextView) findViewById(R.id.top_view_text);
		c_fill_book_inform_root_layout = (LinearLayout)findViewById(R.id.c_fill_book_inform_root_layout);
		null_fill_book_pager = findViewById(R.id.null_fill_book_pager);
		null_fill_book_pager.setVisibility(View.GONE);
		FrameLayout return_shoppingcart = (FrameLayout)findViewById(R.id.return_shopping_cart);
		return_shoppingcart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				C_FillBookInformActivity.this.finish();
			}
		});
		FrameLayout jump_submit_order = (FrameLayout)findViewById(R.id.jump_submit_order);
		
		jump_submit_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The null check covers a tap before the CHECKORDER reply arrives, when isFillAll
				// would have no list to scan.
				if(goods_list != null && isFillAll())
				{
					C_FillBookInformActivity.this.finish();
					
					try {
						Log.v("hu", storeDateToString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					Intent intent = new Intent(C_FillBookInformActivity.this,C_OrderSubmitActivity.class);
					try {
						intent.putExtra("bookinform", storeDateToString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					C_FillBookInformActivity.this.startActivity(intent);
				}
				else
				{
					ToastView toast = new ToastView(C_FillBookInformActivity.this,"请补充完预订信息");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});
		
		fill_book_inform_list = (XListView) findViewById(R.id.fill_book_inform_list);
		fill_book_inform_list.setVisibility(View.VISIBLE);
		// Pull-to-load and pull-to-refresh are both off, which is why onRefresh and onLoadMore do
		// nothing.
		fill_book_inform_list.setPullLoadEnable(false);
		fill_book_inform_list.setRefreshTime();
		fill_book_inform_list.setXListViewListener(this, 1);
		fill_book_inform_list.setPullRefreshEnable(false);
		shoppingCartModel = new ShoppingCartModelFetch(this);
		// The listener is registered before the request is sent, so the reply reaches
		// OnMessageResponse.
		shoppingCartModel.addResponseListener(this);
		shoppingCartModel.getOrderGoodIsNeedBookInform();
		
		init();
		
		
	}
	private void init() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("填写预订信息");
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch(item.getItemId()){
			case android.R.id.home:
				finish();
				break;
			default:
				returnValue = super.onOptionsItemSelected(item);
		}
		return returnValue;
	}
	/**
	 * Returns false at the first good whose flag is 0, and true for an empty list, so a reply with
	 * no goods counts as complete; goods_list must be non-null.
	 */
	public boolean isFillAll()
	{
		for(int i=0;i<goods_list.size();i++)
		{
			if(goods_list.get(i).flag==0)
			{
				return false;
			}
		}
		
		return true;
		
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo,AjaxStatus status) throws JSONException {

		fill_book_inform_list.stopRefresh();
		fill_book_inform_list.stopLoadMore();

		// Only the CHECKORDER reply is handled; any other URL just stops the list's refresh
		// indicators.
		if (url.endsWith(ProtocolConst.CHECKORDER)) {
			LogUtil.e("C_FillBookInformActivity", "jo = " + jo.toString());
			c_fill_book_inform_root_layout.setVisibility(View.VISIBLE);

			goods_list = shoppingCartModel.balance_goods_list;
			fill_book_inform_list.setPullLoadEnable(false);
			// The adapter is built on the first reply and re-pointed at the new list afterwards.
			if (c_FillBookInformAdapter == null) {
				c_FillBookInformAdapter = new C_FillBookInformAdapter(this, shoppingCartModel.balance_goods_list);
				fill_book_inform_list.setAdapter(c_FillBookInformAdapter);
			} else {
				c_FillBookInformAdapter.list = shoppingCartModel.balance_goods_list;
				c_FillBookInformAdapter.notifyDataSetChanged();
			}
			c_FillBookInformAdapter.parentHandler = messageHandler;

			
			// Appends one cell per good in goods_list order; onActivityResult uses the same
			// position to index goods_list and this list, so the two must line up index by index.
			for(int i=0;i<goods_list.size();i++)
			{
				//生成待识别的订单列表
				FillBookInfoCell fillBookInfoCell = new FillBookInfoCell();
				fillBookInfoCell.goods_id = goods_list.get(i).goods_id;
				fillBookInfoCell.goods_number = goods_list.get(i).goods_number;
				fillBookInfoCell.is_need_hotel = goods_list.get(i).is_need_hotel;
				fillBookInfoCell.is_need_flight = goods_list.get(i).is_need_flight;
				fillBookInfoCell.is_need_passport = goods_list.get(i).is_need_passport;
				fillBookInfoCell.rec_id = goods_list.get(i).rec_id;
				fillBookInfoList.add(fillBookInfoCell);
			}
		}		
	}
	//刷新
	@Override
	public void onRefresh(int id) {
		// Did Nothing

	}

	//加载更多
	@Override
	public void onLoadMore(int id) {
		// Did Nothing

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * Clears the shared list so its cells do not survive this screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		fillBookInfoList.clear();
	}
	/**
	 * Each key is the field name joined to the good's rec_id, so a hotel on rec_id "12" gives
	 * "hotel_12", "hotel_add_12", "hotel_tel_12" and "is_need_hotel_12".
	 */
	public String storeDateToString() throws JSONException
	{
			JSONObject json = new JSONObject();

			JSONArray jsonArray_rec_id = new JSONArray();
			boolean flagGenerate=false;
			for(int i=0;i<fillBookInfoList.size();i++)
			{
				String rec_id = String.valueOf(fillBookInfoList.get(i).rec_id);
			
				if(fillBookInfoList.get(i).hotel_info!=null)
				{	
					json.put(appendString("hotel",rec_id),(fillBookInfoList.get(i).hotel_info.hotel));
					json.put(appendString("hotel_add",rec_id),(fillBookInfoList.get(i).hotel_info.hotel_add));
					json.put(appendString("hotel_tel",rec_id),(fillBookInfoList.get(i).hotel_info.hotel_tel));
					json.put(appendString("is_need_hotel",rec_id),(fillBookInfoList.get(i).is_need_hotel));
				}
				if(fillBookInfoList.get(i).flight_info!=null)
				{	
					json.put(appendString("flight",rec_id),(fillBookInfoList.get(i).flight_info.flight));
					json.put(appendString("start_time",rec_id),(fillBookInfoList.get(i).flight_info.start_time));
					json.put(appendString("arrival_time",rec_id),(fillBookInfoList.get(i).flight_info.arrival_time));
					json.put(appendString("is_need_flight",rec_id),(fillBookInfoList.get(i).is_need_flight));
				}
				// Passengers become parallel arrays plus one flag key each; for example, two
				// passengers on rec_id "12" give cn_name_12 with two entries,
				// is_need_passport_12_0 and is_need_passport_12_1 both "1", and obi_id_12 as
				// ["0","0"].
				if(fillBookInfoList.get(i).passportInfoList.size()!=0)
				{
					JSONArray jsonArray_cn_name = new JSONArray();
					JSONArray jsonArray_en_name = new JSONArray();
					JSONArray jsonArray_sex = new JSONArray();
					JSONArray jsonArray_passport_no = new JSONArray();
					JSONArray jsonArray_brith_date = new JSONArray();

					JSONArray jsonArray_obi_id = new JSONArray();
					
					for(int j=0;j<fillBookInfoList.get(i).passportInfoList.size();j++)
					{
				
							jsonArray_cn_name.put(fillBookInfoList.get(i).passportInfoList.get(j).cn_name);
							jsonArray_en_name.put(fillBookInfoList.get(i).passportInfoList.get(j).en_name);
							jsonArray_sex.put(fillBookInfoList.get(i).passportInfoList.get(j).sex);
							jsonArray_passport_no.put(fillBookInfoList.get(i).passportInfoList.get(j).passport_no);
							jsonArray_brith_date.put(fillBookInfoList.get(i).passportInfoList.get(j).brith_date);
							jsonArray_obi_id.put("0");
							json.put(appendString(appendString("is_need_passport",rec_id),String.valueOf(j)),"1");

					}
					
					json.put(appendString("cn_name",rec_id),jsonArray_cn_name);
					json.put(appendString("en_name",rec_id),jsonArray_en_name);
					json.put(appendString("sex",rec_id),jsonArray_sex);
					json.put(appendString("passport_no",rec_id),jsonArray_passport_no);
					json.put(appendString("brith_date",rec_id),jsonArray_brith_date);

					json.put(appendString("obi_id",rec_id),jsonArray_obi_id);
					
					

				}
				// Only goods that carry at least one kind of detail are listed under "rec_id".
				if(fillBookInfoList.get(i).hotel_info!=null||fillBookInfoList.get(i).flight_info!=null||fillBookInfoList.get(i).passportInfoList.size()!=0)
				{
					jsonArray_rec_id.put(fillBookInfoList.get(i).rec_id);
					flagGenerate = true;
				}
			}
			
			
			// When no cell has any detail, the "rec_id" key is left out and the result is "{}".
			if(flagGenerate)
			{
				json.put("rec_id", jsonArray_rec_id);
			}
			
			
    	   return json.toString();

	}
	/**
	 * Joins with an underscore: ("hotel", "12") gives "hotel_12".
	 */
	public static String appendString(String str,String apdStr)
	{
	    StringBuffer sbf=new StringBuffer();
	    sbf.append(str+"_"+apdStr);
		return sbf.toString();
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data)
	{
		super.onActivityResult(requestCode,resultCode, data);
		
		// Only result code 1 is handled; a missing "position" extra falls back to -1, and the
		// result is then ignored.
		switch (resultCode) {
			case 1:{
				int position = data.getIntExtra("position", -1);
				if(position != -1){
					goods_list.get(position).flag=1;
					fillBookInfoList.get(position).flag=1;
					// The adapter gets the list back and is redrawn so that row shows its new
					// flag.
					c_FillBookInformAdapter.list = goods_list;
					c_FillBookInformAdapter.notifyDataSetChanged();
				}

				break;
			}
		}

	}
}
