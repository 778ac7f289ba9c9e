/*
 * Loads the goods of one order, tracks which items have had their booking details filled in, and
 * uploads the collected details as one JSON object. onCreate reads order_id, sets flag to 1 and
 * requests the order. The response builds the list adapter and adds one FillBookInfoCell per goods
 * item to the static fillBookInfoList. onActivityResult marks a cell as filled when a child screen
 * returns with a position. The save button checks isFillAll, builds jsonBookInfo through
 * storeDateToString, sets flag to 2 and uploads; the reply either finishes the screen with
 * RESULT_OK or re-enables the button.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.adapter.E_ImproveBookInformAdapter;
import com.galmeto.mobile.model.FLIGHT_INFO;
import com.galmeto.mobile.model.GOODS_BOOK_INFORM;
import com.galmeto.mobile.model.HOTEL_INFO;
import com.galmeto.mobile.model.PASSPORT_INFO;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.modelfetch.ImproveBookInformModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class E_ImproveBookInformActivity extends BaseActivity implements
		BusinessResponse, XListView.IXListViewListener {

	ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton
															// instance
	protected Context mContext = null;
	private ImproveBookInformModelFetch improveBookInformModelFetch;
	public JSONObject jsonBookInfo = new JSONObject();
	public ArrayList<ViewHolder> viewHolderList = new ArrayList<E_ImproveBookInformActivity.ViewHolder>();
	/**
	 * Static, so it outlives any one instance; cells are added in OnMessageResponse and removed
	 * only in onDestroy. While it starts empty, cell i belongs to goods_list item i, which
	 * onActivityResult relies on when it uses a returned position as an index.
	 */
	public static ArrayList<FillBookInfoCell> fillBookInfoList = new ArrayList<E_ImproveBookInformActivity.FillBookInfoCell>();
	private String order_id;
	private XListView fill_book_inform_list;
	private E_ImproveBookInformAdapter e_ImproveBookInformAdapter;
	private ArrayList<GOODS_BOOK_INFORM> goods_list;
	private TextView title;
	private ImageView back;
	private FrameLayout save_book_inform;
	/**
	 * Request state: 0 before any request, 1 while the order is loading, 2 once an upload has
	 * started. Both response branches sit under the same ORDER_INFO suffix check, so this value is
	 * what decides which branch handles a reply.
	 */
	private int flag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getBaseContext().getResources();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_improve_book_inform);
		mContext = this;
		// Parsed with Integer.valueOf for both requests; a missing extra gives null, and parsing
		// it throws NumberFormatException in onCreate.
		order_id = getIntent().getStringExtra("order_id");

		title = (TextView) findViewById(R.id.top_view_text);
		final String fill_book_inform = "填写预订信息";
		title.setText(fill_book_inform);
		back = (ImageView) findViewById(R.id.top_view_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				E_ImproveBookInformActivity.this.finish();
			}
		});

		// 保存预订信息
		save_book_inform = (FrameLayout) findViewById(R.id.save_book_inform);
		save_book_inform.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes only when every cell's flag is 1; an empty list passes as well.
				if (isFillAll()) {
					try {
						// Called for its side effect of replacing jsonBookInfo; the returned
						// string is ignored. If a JSONException is thrown, the upload still goes
						// ahead with the previous jsonBookInfo, which starts as an empty object.
						storeDateToString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Set before the request so that the reply goes to the save branch of
					// OnMessageResponse.
					flag = 2;
					// Blocks a second tap while the upload runs. A failed save or onResume enables
					// it again.
					v.setEnabled(false);
					improveBookInformModelFetch.uploadBookInform(
							Integer.valueOf(order_id), jsonBookInfo);
				} else {
					ToastView toast = new ToastView(
							E_ImproveBookInformActivity.this, "请补充完预订信息");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		});

		// 加载listview
		fill_book_inform_list = (XListView) findViewById(R.id.fill_book_inform_list);
		fill_book_inform_list.setPullLoadEnable(false);
		fill_book_inform_list.setPullRefreshEnable(false);
		fill_book_inform_list.setRefreshTime();
		// Pull-to-refresh and load-more are both off, and onRefresh and onLoadMore do nothing.
		fill_book_inform_list.setXListViewListener(this, 1);
		improveBookInformModelFetch = new ImproveBookInformModelFetch(this);
		improveBookInformModelFetch.addResponseListener(this);
		// Set before the request so that the reply goes to the load branch of OnMessageResponse.
		flag = 1;
		improveBookInformModelFetch.getImproveBookInform(Integer
				.valueOf(order_id));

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
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		// Both list indicators are stopped for every reply, whichever branch handles it.
		fill_book_inform_list.stopRefresh();
		fill_book_inform_list.stopLoadMore();
		if (url.endsWith(ProtocolConst.ORDER_INFO)) {
			if (flag == 1) {
				// The fetch object's list is held here so that onActivityResult can give it back
				// to the adapter.
				goods_list = improveBookInformModelFetch.goods_list;
				fill_book_inform_list.setPullLoadEnable(false);
				// The first reply creates the adapter; any later one swaps in the new list and
				// redraws.
				if (e_ImproveBookInformAdapter == null) {
					e_ImproveBookInformAdapter = new E_ImproveBookInformAdapter(
							this, goods_list);
					fill_book_inform_list
							.setAdapter(e_ImproveBookInformAdapter);
				} else {
					e_ImproveBookInformAdapter.list = goods_list;
					e_ImproveBookInformAdapter.notifyDataSetChanged();
				}
				for (int i = 0; i < goods_list.size(); i++) {
					FillBookInfoCell fillBookInfoCell = new FillBookInfoCell();
					fillBookInfoCell.goods_id = Integer.valueOf(goods_list
							.get(i).goods_id);
					// passport_number is a count of passport entries, and the two flags are 1 when
					// the goods item has a hotel or flight object. The cell's own hotel_info and
					// flight_info stay null here, so storeDateToString writes hotel or flight keys
					// only for cells where they have since been assigned.
					fillBookInfoCell.passport_number = goods_list.get(i).passport_info_list
							.size();
					if (goods_list.get(i).hotel_info == null) {
						fillBookInfoCell.hotel_flag = 0;
					} else {
						fillBookInfoCell.hotel_flag = 1;
					}
					if (goods_list.get(i).flight_info == null) {
						fillBookInfoCell.flight_flag = 0;
					} else {
						fillBookInfoCell.flight_flag = 1;
					}
					fillBookInfoCell.is_need_hotel = goods_list.get(i).is_need_hotel;
					fillBookInfoCell.is_need_flight = goods_list.get(i).is_need_flight;
					fillBookInfoCell.is_need_passport = goods_list.get(i).is_need_passport;
					fillBookInfoCell.rec_id = goods_list.get(i).rec_id;
					// Assigns the same list object, not a copy, so passport edits made through
					// either reference show in both.
					fillBookInfoCell.passportInfoList = goods_list.get(i).passport_info_list;
					fillBookInfoList.add(fillBookInfoCell);
				}
			} else if (flag == 2) {
				STATUS responseStatus;
				try {
					// succeed == 1 finishes with RESULT_OK; any other value re-enables the button.
					// If parsing throws, it is only logged and the button stays disabled until the
					// next onResume.
					responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
					if (responseStatus.succeed == 1) {
						ToastView toast = new ToastView(mContext, "预订信息保存成功");
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						setResult(RESULT_OK);
						finish();
					} else {
						save_book_inform.setEnabled(true);
						ToastView toast = new ToastView(mContext, "预订信息保存失败");
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onRefresh(int id) {
	}

	@Override
	public void onLoadMore(int id) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the return from a child screen, so the save button is
		// usable again.
		save_book_inform.setEnabled(true);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the shared static list so that the next instance starts its cell indexes at 0.
		fillBookInfoList.clear();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_FIRST_USER with a "position" extra counts; -1, the value used when the extra
		// is missing, is ignored. The cell at that index is marked filled and the list is redrawn.
		if (resultCode == RESULT_FIRST_USER) {
			int position = data.getIntExtra("position", -1);
			if (position != -1) {
				fillBookInfoList.get(position).flag = 1;
				e_ImproveBookInformAdapter.list = goods_list;
				e_ImproveBookInformAdapter.notifyDataSetChanged();
			}
		}

	}

	// store the information in a jsonObject and return it as a string
	public String storeDateToString() throws JSONException {

		// Keys are a field name plus "_" plus rec_id. Example: rec_id "12" with a hotel and two
		// passengers gives hotel_12, hotel_add_12, hotel_tel_12 and is_need_hotel_12, then
		// cn_name_12 and the other five arrays, each with two entries, plus is_need_passport_12_0
		// and is_need_passport_12_1. A cell with no hotel, flight or passengers adds no keys and
		// no rec_id.
		JSONObject json = new JSONObject(); // 保存所有待提交的数据
		JSONArray jsonArray_rec_id = new JSONArray(); // 保存一个订单中的所有rec_id
		// A local that hides the request-state field; it becomes 1 once any cell has contributed
		// data.
		int flag = 0; // 判断订单中是否需要至少提交一个
		for (int i = 0; i < fillBookInfoList.size(); i++) {
			String rec_id = String.valueOf(fillBookInfoList.get(i).rec_id);
			// 存储附加信息
			if (fillBookInfoList.get(i).hotel_info != null) {
				json.put(appendString("hotel", rec_id),
						fillBookInfoList.get(i).hotel_info.hotel);
				json.put(appendString("hotel_add", rec_id),
						fillBookInfoList.get(i).hotel_info.hotel_add);
				json.put(appendString("hotel_tel", rec_id),
						fillBookInfoList.get(i).hotel_info.hotel_tel);
				json.put(appendString("is_need_hotel", rec_id),
						fillBookInfoList.get(i).is_need_hotel);
			}
			if (fillBookInfoList.get(i).flight_info != null) {
				json.put(appendString("flight", rec_id),
						fillBookInfoList.get(i).flight_info.flight);
				json.put(appendString("start_time", rec_id),
						fillBookInfoList.get(i).flight_info.start_time);
				json.put(appendString("arrival_time", rec_id),
						fillBookInfoList.get(i).flight_info.arrival_time);
				json.put(appendString("is_need_flight", rec_id),
						fillBookInfoList.get(i).is_need_flight);
			}
			if (fillBookInfoList.get(i).passportInfoList.size() != 0) {
				JSONArray jsonArray_cn_name = new JSONArray();
				JSONArray jsonArray_en_name = new JSONArray();
				JSONArray jsonArray_sex = new JSONArray();
				JSONArray jsonArray_passport_no = new JSONArray();
				JSONArray jsonArray_brith_date = new JSONArray();
				JSONArray jsonArray_obi_id = new JSONArray();
				for (int j = 0; j < fillBookInfoList.get(i).passportInfoList
						.size(); j++) {
					jsonArray_cn_name
							.put(fillBookInfoList.get(i).passportInfoList
									.get(j).cn_name);
					jsonArray_en_name
							.put(fillBookInfoList.get(i).passportInfoList
									.get(j).en_name);
					jsonArray_sex.put(fillBookInfoList.get(i).passportInfoList
							.get(j).sex);
					jsonArray_passport_no
							.put(fillBookInfoList.get(i).passportInfoList
									.get(j).passport_no);
					jsonArray_brith_date
							.put(fillBookInfoList.get(i).passportInfoList
									.get(j).brith_date);
					jsonArray_obi_id.put(fillBookInfoList.get(i).passportInfoList
							.get(j).obi_id);
					// One key per passenger index, always set to "1"; the cell's is_need_passport
					// string is not used here.
					json.put(
							appendString(appendString("is_need_passport", rec_id),
									String.valueOf(j)), "1");
				}
				json.put(appendString("cn_name", rec_id), jsonArray_cn_name);
				json.put(appendString("en_name", rec_id), jsonArray_en_name);
				json.put(appendString("sex", rec_id), jsonArray_sex);
				json.put(appendString("passport_no", rec_id),
						jsonArray_passport_no);
				json.put(appendString("brith_date", rec_id),
						jsonArray_brith_date);
				json.put(appendString("obi_id", rec_id), jsonArray_obi_id);
			}
			if (fillBookInfoList.get(i).hotel_info != null
					|| fillBookInfoList.get(i).flight_info != null
					|| fillBookInfoList.get(i).passportInfoList.size() != 0) {
				jsonArray_rec_id.put(fillBookInfoList.get(i).rec_id);
				flag = 1;
			}
		}
		// The "rec_id" array is added only when it is non-empty. For example, rec 12 with data and
		// rec 15 without gives "rec_id": ["12"].
		if (flag == 1)
			json.put("rec_id", jsonArray_rec_id);
		// Kept in the field because the save click reads jsonBookInfo instead of the returned
		// string.
		jsonBookInfo = json;
		return (json.toString());
	}

	// 把两个字符串用下划线拼接成一个字符串
	public static String appendString(String str, String apdStr) {
		// appendString("hotel", "12") returns "hotel_12"; a null argument becomes the text "null"
		// through string concatenation.
		StringBuffer sbf = new StringBuffer();// 可变字符串
		sbf.append(str + "_" + apdStr);
		return (sbf.toString());
	}

	// 判断订单中的所有补充预订信息是否已填写完毕
	public boolean isFillAll() {
		for (int i = 0; i < fillBookInfoList.size(); i++) {
			if (fillBookInfoList.get(i).flag == 0) {
				return false;
			}
		}
		return true;
	}

	public class ViewHolder {
		public LinearLayout body;
		public Button fill;
		public Button fill_later;
	}

	/**
	 * Per-item booking state, held in fillBookInfoList at the same index as its goods item. flag
	 * stays 0 until onActivityResult sets it to 1, and isFillAll needs every cell to be at 1.
	 */
	public class FillBookInfoCell {
		public int goods_id;
		public int passport_number;
		public String rec_id;
		public int flight_flag;
		public int hotel_flag;
		public HOTEL_INFO hotel_info;
		public FLIGHT_INFO flight_info;
		public int flag = 0;
		public String is_need_hotel = "";
		public String is_need_flight = "";
		public String is_need_passport = "";
		public ArrayList<PASSPORT_INFO> passportInfoList = new ArrayList<PASSPORT_INFO>();
	}
}
