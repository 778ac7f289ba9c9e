/*
 * Lets the user revise an existing order's goods and submit the changes. It loads the order
 * detail, which holds an old and a new goods list, and shows the new list in swipeable rows.
 * Closing a row's swipe picks the edit: booking-info editors, a specification and quantity dialog,
 * or a calendar for the service date. Each date or specification change triggers a price check,
 * and its response updates the row. Commit compares new against old per goods, sets the is_modify
 * flags and sends the revision; a successful reply ends the activity with result 1001.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.external.swipe.SwipeLayout;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.logger.Logger;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.ReviseEditListAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.GOOD_SERVICE;
import com.lordavex.android.model.GoodDetailDraft;
import com.lordavex.android.model.NEW_REVISE;
import com.lordavex.android.model.SPECIFICATION;
import com.lordavex.android.model.SPECIFICATION_VALUE;
import com.lordavex.android.modelfetch.GoodDetailModelFetch;
import com.lordavex.android.modelfetch.OrderDetailModelFetch;
import com.lordavex.android.view.SpecificationDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the response listener of both model fetches, so all network replies arrive
 * in OnMessageResponse and are told apart by URL suffix.
 */
public class ReviseEditActivity extends BaseActivity implements BusinessResponse, SwipeLayout.SwipeListener {
	private String order_id;

	private ListView listView;
	private TextView order_number;
	private TextView commit;
	private ReviseEditListAdapter reviseEditListAdapter;
	private OrderDetailModelFetch orderDetailModelFetch;
	private SpecificationDialog specificationDialog;
	private ProgressLayout progressLayout;

	private NEW_REVISE new_revise;
	private boolean commitIsClick = false;
	private String[] alertDialogItem;
	/**
	 * Position of the row whose swipe last closed; the dialog, calendar result, price check and
	 * displayChange all act on this row.
	 */
	private int index;
	/**
	 * Scratch list of specification ids that refreshData fills for the price check and
	 * displayChange later copies into the goods.
	 */
	private ArrayList<Integer> specIdList = new ArrayList<Integer>();
	private GoodDetailModelFetch goodDetailModelFetch;

	/**
	 * Callers should expect result code 1001 when a revision was committed successfully.
	 */
	public static void startActivityForResult(Activity activity, int requestCode, String order_id) {
		Intent i = new Intent(activity, ReviseEditActivity.class);
		i.putExtra("order_id", order_id);
		activity.startActivityForResult(i, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_revise_edit);
		// initIntent runs first so order_id is known before the fetch below. The fetches are
		// created before getDataFromInternet because it uses orderDetailModelFetch. initView comes
		// first too, since the response handler uses progressLayout and the list.
		initIntent();
		initData();
		initActionBar();
		initView();
		initModelFetch();
		getDataFromInternet();
	}

	private void initData() {
		new_revise = new NEW_REVISE();
	}

	private void initView() {
		// 进度条
		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		progressLayout.showProgress();

		TextView reload = (TextView) findViewById(R.id.reload);
		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDataFromInternet();
			}
		});

		commit = (TextView) findViewById(R.id.commit);
		commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is set after saveData returns. It makes the next REVISE_ORDER reply
				// count as the commit result rather than a price result.
				saveData();
				commitIsClick = true;
			}
		});
		order_number = (TextView) findViewById(R.id.order_number);
		listView = (ListView) findViewById(R.id.listView);
	}

	/**
	 * Rebuilds new_revise from scratch on each commit, pairing goods_list_new and goods_list_old
	 * by index. It relies on the old list having an entry at every index of the new one, and
	 * likewise for each flight, hotel and passport list.
	 */
	private void saveData() {
		new_revise.goods_list.clear();

		for (int i = 0; i < orderDetailModelFetch.order_detail_info.goods_list_new.size(); i++) {
			GOOD_SERVICE goods_new = orderDetailModelFetch.order_detail_info.goods_list_new.get(i);
			GOOD_SERVICE goods_old = orderDetailModelFetch.order_detail_info.goods_list_old.get(i);

			// Each is_modify flag is "1" when the field differs from the old goods and "0" when
			// equal, so the server can tell which fields changed.
			if (goods_old.svr_date.equals(goods_new.svr_date)) {
				goods_new.svr_date_is_modify = "0";
			} else {
				goods_new.svr_date_is_modify = "1";
			}

			if (goods_old.goods_attr_id.equals(goods_new.goods_attr_id)) {
				goods_new.goods_attr_id_is_modify = "0";
			} else {
				goods_new.goods_attr_id_is_modify = "1";
			}

			if (goods_old.goods_number.equals(goods_new.goods_number)) {
				goods_new.goods_number_is_modify = "0";
			} else {
				goods_new.goods_number_is_modify = "1";
			}

			// 预订信息是否修改
			goods_new.booking_info_is_modify = "0";
			// Any single differing field in any flight, hotel or passport entry at the same
			// position marks the whole booking info as modified; once set to "1" it is not
			// cleared.
			for (int r = 0; r < goods_new.flight_info_list.size(); r++) {
				if (!(goods_new.flight_info_list.get(r).flight.equals(goods_old.flight_info_list.get(r).flight)
						&& goods_new.flight_info_list.get(r).formated_start_time.equals(goods_old.flight_info_list
								.get(r).formated_start_time)
						&& goods_new.flight_info_list.get(r).formated_arrival_time
								.equals(goods_old.flight_info_list.get(r).formated_arrival_time))) {
					goods_new.booking_info_is_modify = "1";
				}
			}
			for (int r = 0; r < goods_new.hotel_info_list.size(); r++) {
				if (!(goods_new.hotel_info_list.get(r).hotel.equals(goods_old.hotel_info_list.get(r).hotel)
						&& goods_new.hotel_info_list.get(r).hotel_add.equals(goods_old.hotel_info_list.get(r).hotel_add)
						&& goods_new.hotel_info_list.get(r).hotel_tel.equals(goods_old.hotel_info_list.get(r).hotel_tel))) {
					goods_new.booking_info_is_modify = "1";
				}
			}
			for (int r = 0; r < goods_new.passport_info_list.size(); r++) {
				if (!(goods_new.passport_info_list.get(r).cn_name.equals(goods_old.passport_info_list.get(r).cn_name)
						&& goods_new.passport_info_list.get(r).en_name.equals(goods_old.passport_info_list.get(r).en_name)
						&& goods_new.passport_info_list.get(r).formated_brith_date.equals(goods_old.passport_info_list
								.get(r).formated_brith_date)
						&& goods_new.passport_info_list.get(r).sex.equals(goods_old.passport_info_list.get(r).sex)
						&& goods_new.passport_info_list.get(r).passport_no.equals(goods_old.passport_info_list.get(r).passport_no))) {
					goods_new.booking_info_is_modify = "1";
				}
			}

			new_revise.goods_list.add(goods_new);
		}

		orderDetailModelFetch.updataReviseOrder(new_revise, orderDetailModelFetch.order_detail_info.order_id,
				SweetAlertDialog.getSweetAlertDialog(this));

	}

	private void getDataFromInternet() {
		orderDetailModelFetch.getOrderDetail(order_id, SweetAlertDialog.getSweetAlertDialog(this));
	}

	private void initModelFetch() {
		orderDetailModelFetch = new OrderDetailModelFetch(this);
		orderDetailModelFetch.addResponseListener(this);
		goodDetailModelFetch = new GoodDetailModelFetch(this);
		goodDetailModelFetch.addResponseListener(this);
	}

	/**
	 * finish() only schedules closing, so onCreate goes on running after it.
	 */
	private void initIntent() {
		Intent intent = getIntent();
		if (intent == null) {
			finish();
		} else {
			order_id = intent.getStringExtra("order_id");
			if (StringUtils.isBlank(order_id)) {
				finish();
			}
		}
	}

	private void initActionBar() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("改订单");
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {

		// Either order-detail endpoint counts as the initial load; it fills the list and swaps the
		// progress view for the content.
		if (url.endsWith(UrlConst.ORDER_INFO) || url.endsWith(UrlConst.ORDER_DETAIL)) {
			// 获取订单详情
			setReviseList();
			progressLayout.showContent();
		} else if (url.endsWith(UrlConst.REVISE_ORDER)) {
			// 修改订单
			if (!commitIsClick) {
				displayChange();
			} else {
				ToastUtils.show("修改提交成功！");
				// Result 1001 tells the caller the revision was saved.
				setResult(1001);
				finish();
			}

		} else if (url.endsWith(UrlConst.GOODS_SERVICE_INTRODUCE)) {
			// 获取商品详情
			GoodDetailDraft.getInstance().goodQuantity = Integer
					.parseInt(orderDetailModelFetch.order_detail_info.goods_list_old.get(index).goods_number);
			// The dialog is capped at the old quantity of the row, stored in goodQuantity just
			// above.
			GoodDetailDraft.getInstance().goodDetail = goodDetailModelFetch.goodDetail;// 商品详情model缓存
			specificationDialog = new SpecificationDialog(this);
			specificationDialog.maxNumber = GoodDetailDraft.getInstance().goodQuantity;
			// Confirming writes the chosen quantity into the new goods and starts a price check.
			// The row itself is only redrawn when that check's reply reaches displayChange.
			specificationDialog.bt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_number = ""
							+ GoodDetailDraft.getInstance().goodQuantity;
					refreshData();
					specificationDialog.dismiss();
				}
			});
			specificationDialog.show();
		}
	}

	/**
	 * Applies a price-check reply to the row at index. The subtotal is computed from goods_number
	 * before it is overwritten: price "12.5" and goods_number "3" give "￥37.50". It then sets the
	 * quantity from the draft and flags quantity, specification and id changes against the old
	 * goods.
	 */
	private void displayChange() {
		DecimalFormat df = new DecimalFormat("0.00");
		Double subtotal = Double.parseDouble(goodDetailModelFetch.goodPrice.price)
				* Double.parseDouble(orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_number);
		orderDetailModelFetch.order_detail_info.goods_list_new.get(index).subtotal = "￥" + df.format(subtotal);

		orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_number = "" + GoodDetailDraft.getInstance().goodQuantity;
		orderDetailModelFetch.order_detail_info.goods_list_new.get(index).number_change = !orderDetailModelFetch.order_detail_info.goods_list_new
				.get(index).goods_number
				.equals(orderDetailModelFetch.order_detail_info.goods_list_old.get(index).goods_number);

		// click_context marks a row with a fresh specification choice. Only then are the
		// description, ids and goods_attr_id rebuilt. Ids [12, 7] become "12,7", and an empty list
		// becomes "".
		if (orderDetailModelFetch.order_detail_info.goods_list_new.get(index).click_context) {
			orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_attr = getSpecificationDesc();

			orderDetailModelFetch.order_detail_info.goods_list_new.get(index).specIdList.clear();
			for (int i = 0; i < specIdList.size(); i++) {
				orderDetailModelFetch.order_detail_info.goods_list_new.get(index).specIdList.add(specIdList.get(i));
			}

			String sub = "";
			for (int j = 0; j < orderDetailModelFetch.order_detail_info.goods_list_new.get(index).specIdList.size(); j++) {
				sub += orderDetailModelFetch.order_detail_info.goods_list_new.get(index).specIdList.get(j).toString()
						+ ",";
			}
			orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_attr_id = sub.isEmpty() ? "" : sub.substring(0, sub.length() - 1);

			orderDetailModelFetch.order_detail_info.goods_list_new.get(index).spec_change = orderDetailModelFetch.order_detail_info.goods_list_new
					.get(index).goods_attr_id
					.equals(orderDetailModelFetch.order_detail_info.goods_list_old.get(index).goods_attr_id) ? false
					: true;

			// Clearing it means the next refreshData reads ids back from goods_attr_id instead of
			// the draft selection.
			orderDetailModelFetch.order_detail_info.goods_list_new.get(index).click_context = false;
		}

		setReviseList();
	}

	/**
	 * Builds one "name : values" line per specification of the fetched goods. Selected labels are
	 * matched by specification name and joined with "、". For example, size with "S" and "M"
	 * selected gives "尺码 : S、M".
	 */
	public String getSpecificationDesc() {
		String none = "无";
		boolean isSelected = GoodDetailDraft.getInstance().selectedSpecification.size() > 0;
		String speciationDesc = "";
		for (int i = 0; i < goodDetailModelFetch.goodDetail.specification.size(); i++) {
			SPECIFICATION specification = goodDetailModelFetch.goodDetail.specification.get(i);
			speciationDesc += specification.name;
			speciationDesc += " : ";
			String selectedSpecificationValue = "";
			for (int k = 0; k < GoodDetailDraft.getInstance().selectedSpecification.size(); k++) {
				SPECIFICATION_VALUE localValue = GoodDetailDraft.getInstance().selectedSpecification.get(k);
				if (specification.name.compareTo(localValue.specification.name) == 0) {
					selectedSpecificationValue += localValue.label;
					selectedSpecificationValue += "、";
				}
			}

			if (StringUtils.isBlank(selectedSpecificationValue) || selectedSpecificationValue.length() <= 0) {
				// With no selection at all, a single-select specification with exactly one value
				// shows that value and adds it to the draft selection. isSelected was fixed before
				// the loop, so later specifications are still treated as unselected.
				if (!isSelected) {
					if (specification.attr_type.compareTo(SPECIFICATION.SINGLE_SELECT) == 0 && specification.value.size() == 1) {
						for (int j = 0; j < specification.value.size(); j++) {
							SPECIFICATION_VALUE value = specification.value.get(j);
							speciationDesc += value.label;
							if (j != specification.value.size() - 1) {
								speciationDesc += "、";
							}
						}

						GoodDetailDraft.getInstance().selectedSpecification.add(specification.value.get(0));
					} else {
						speciationDesc += "请选择";
					}
				} else {
					// Some selection exists but none matches this specification, so it is shown as
					// "无".
					speciationDesc += none;
				}
			} else {
				if (selectedSpecificationValue.endsWith("、")) {
					selectedSpecificationValue = selectedSpecificationValue.substring(0, selectedSpecificationValue.length() - 1);
				}

				speciationDesc += selectedSpecificationValue;
			}

			speciationDesc += "\n";
		}
		return speciationDesc;
	}

	/**
	 * Replaces the adapter on every call, so rows always reflect goods_list_new as it is now. It
	 * also clears commitIsClick, so any later REVISE_ORDER reply is treated as a price result.
	 */
	private void setReviseList() {
		order_number.setText(orderDetailModelFetch.order_detail_info.order_sn);

		reviseEditListAdapter = new ReviseEditListAdapter(this, orderDetailModelFetch.order_detail_info.goods_list_new);
		listView.setAdapter(reviseEditListAdapter);

		commitIsClick = false;
		Logger.i("goods_attr_id_old = " + orderDetailModelFetch.order_detail_info.goods_list_old.get(index).goods_attr_id);
		Logger.i("goods_attr_id_new = " + orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_attr_id);
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			throws JSONException {
		commitIsClick = false;
		// A failure after the list has loaded keeps the content visible; the error view only
		// replaces the progress or error state.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}
	}

	@Override
	public void onStartOpen(SwipeLayout layout) {

	}

	@Override
	public void onOpen(SwipeLayout layout) {
		// An open row blocks committing until rows are closed again.
		reviseEditListAdapter.isSelected.put(layout.position, true);
		commit.setEnabled(false);
	}

	@Override
	public void onStartClose(SwipeLayout layout) {

	}

	@Override
	public void onClose(SwipeLayout layout) {
		reviseEditListAdapter.isSelected.put(layout.position, false);
		boolean final_init = false;
		// Commit stays disabled if adapter.init reports true for any row; the loop stops at the
		// first such row.
		for (int j = 0; j < reviseEditListAdapter.list.size(); j++) {
			final_init = reviseEditListAdapter.init(j);
			if (final_init) {
				break;
			} else {
				final_init = false;
			}
		}

		if (!final_init) {
			commit.setEnabled(true);
		}

		// From here the closed row becomes the current one, and the draft is reset with that row's
		// quantity before any edit starts.
		index = layout.position;
		GoodDetailDraft.getInstance().clear();
		GoodDetailDraft.getInstance().goodQuantity = Integer.parseInt(layout.goods_number);

		switch (layout.doId) {
		case 3:
			// 订单服务信息

			GOOD_SERVICE goods = orderDetailModelFetch.order_detail_info.goods_list_new.get(index);
			// Menu items follow which booking lists are non-empty. Checks run in order, so a goods
			// with empty hotel and passport lists offers only "航班", even when its flight list is
			// empty too.
			if (goods.hotel_info_list.isEmpty() && goods.passport_info_list.isEmpty()) {
				alertDialogItem = new String[] { "航班" };
			} else if (goods.flight_info_list.isEmpty() && goods.hotel_info_list.isEmpty()) {
				alertDialogItem = new String[] { "游玩者信息" };
			} else if (goods.flight_info_list.isEmpty() && goods.passport_info_list.isEmpty()) {
				alertDialogItem = new String[] { "酒店" };
			} else if (goods.hotel_info_list.isEmpty()) {
				alertDialogItem = new String[] { "航班", "游玩者信息" };
			} else if (goods.flight_info_list.isEmpty()) {
				alertDialogItem = new String[] { "酒店", "游玩者信息" };
			} else if (goods.passport_info_list.isEmpty()) {
				alertDialogItem = new String[] { "酒店", "航班" };
			} else {
				alertDialogItem = new String[] { "酒店", "航班", "游玩者信息" };
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The labels are kept in a field so the click index can be mapped back to the chosen
			// editor. Each editor gets the current goods and request code 1001.
			builder.setItems(alertDialogItem, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (alertDialogItem[which]) {
					case "酒店":
						HotelInfoActivity
								.startActivityForResult(ReviseEditActivity.this, 1001,
										orderDetailModelFetch.order_detail_info.goods_list_new
												.get(index));
						break;
					case "航班":
						FlightInfoActivity
								.startActivityForResult(ReviseEditActivity.this, 1001,
										orderDetailModelFetch.order_detail_info.goods_list_new
												.get(index));
						break;
					case "游玩者信息":
						PassportInfoActivity
								.startActivityForResult(ReviseEditActivity.this, 1001,
										orderDetailModelFetch.order_detail_info.goods_list_new
												.get(index));
						break;
					}
				}
			});
			builder.create().show();
			break;

		case 4:
			// 获取服务详情
			goodDetailModelFetch.fetchGoodDetail(layout.goods_id, SweetAlertDialog.getSweetAlertDialog(this));
			break;

		case 5:
			// 对应服务时间界面跳转
			CalendarActivity.startActivityForResult(this, 1000, layout.svr_date);
			break;
		}
	}

	@Override
	public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

	}

	@Override
	public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1000 && resultCode == 1001) {
			// 日历界面
			int year = data.getIntExtra("year", 0);
			int month = data.getIntExtra("month", 0);
			int day = data.getIntExtra("day", 0);

			String svr_date_selected = year + "-" + month + "-" + day;
			if (year != 0) {
				// 修改服务日期
				orderDetailModelFetch.order_detail_info.goods_list_new.get(index).svr_date = svr_date_selected;
				// svrdate_change compares with the old goods, so picking the original date again
				// clears the mark; the price is then rechecked for the new date.
				orderDetailModelFetch.order_detail_info.goods_list_new.get(index).svrdate_change = !orderDetailModelFetch.order_detail_info.goods_list_new
						.get(index).svr_date
						.equals(orderDetailModelFetch.order_detail_info.goods_list_old.get(index).svr_date);
				refreshData();
			}
		} else if (requestCode == 1001 && resultCode == 1001) {
			if (data != null) {
				// The edited goods returned by any of the three editors replaces the one at index,
				// keeping its place in the list. Nothing is sent until commit.
				orderDetailModelFetch.order_detail_info.goods_list_new.remove(index);
				orderDetailModelFetch.order_detail_info.goods_list_new.add(index, (GOOD_SERVICE) data.getParcelableExtra("goods"));
				ToastUtils.show("酒店信息预改成功，请提交修改。");
			}
		}
	}

	/**
	 * Sends a price check for the row at index, using its rec_id, the specification ids, the draft
	 * quantity and the service date. The reply is applied by displayChange.
	 */
	private void refreshData() {
		specIdList.clear();
		Boolean click_context = orderDetailModelFetch.order_detail_info.goods_list_new.get(index).click_context;
		if (click_context) {
			// A fresh selection takes its ids from the draft's selected values, not from the
			// stored goods_attr_id.
			for (int i = 0; i < GoodDetailDraft.getInstance().selectedSpecification.size(); i++) {
				SPECIFICATION_VALUE specification_value = GoodDetailDraft.getInstance().selectedSpecification.get(i);
				specIdList.add(Integer.valueOf(specification_value.id));
			}
		} else {
			// Without a new selection, the ids come from the current goods_attr_id. For example,
			// "12,,7" gives [12, 7], because blank parts are skipped.
			String[] stringArray = orderDetailModelFetch.order_detail_info.goods_list_new.get(index).goods_attr_id.split(",");
			for (String aStringArray : stringArray) {
				if (!StringUtils.isBlank(aStringArray)) {
					specIdList.add(Integer.parseInt(aStringArray));
				}
			}
		}

		goodDetailModelFetch.check_order_goods_price(Integer.parseInt(orderDetailModelFetch.order_detail_info.goods_list_new
				.get(index).rec_id), specIdList, GoodDetailDraft.getInstance().goodQuantity,
				orderDetailModelFetch.order_detail_info.goods_list_new.get(index).svr_date,
				SweetAlertDialog.getSweetAlertDialog(this));
	}
}
