/*
 * Edits the booking details of one entry from E_ImproveBookInformActivity.fillBookInfoList, which
 * is chosen by the "position" intent extra. onCreate builds a hotel section and a flight section
 * only when the entry's flags are 1, then adds one passport section per PASSPORT_INFO, and
 * prefills each section from the entry. An auto-fill button records which kind was requested in
 * auto_flag and calls ShoppingCartModelFetch. OnMessageResponse then stores the returned list in a
 * static field and opens E_ImproveBookInformAutoActivity, and onActivityResult copies the chosen
 * item into the fields. Saving runs isFillBookInfoRight, writes the fields back into the shared
 * entry with FillTextInfo, and returns the position with result code 1.
 */
package com.galmeto.mobile.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.model.FLIGHT_INFO;
import com.galmeto.mobile.model.HOTEL_INFO;
import com.galmeto.mobile.model.PASSPORT_INFO;
import com.galmeto.mobile.modelfetch.ShoppingCartModelFetch;
import com.galmeto.mobile.tool.selecttime.SelectTime;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * 完善预订信息详细信息界面
 */
public class E_ImproveBookInformDetailActivity extends BaseActivity implements
		BusinessResponse {
	private LinearLayout container;// 主布局
	private ImageView book_inform_detail_back;//返回
	private Button book_inform_detail_save;//保存

	private LinearLayout hotel_inform_cell;// 酒店信息一栏
	private EditText hotel_name;// 酒店名称
	private EditText hotel_address;// 酒店地址
	private EditText hotel_tell;// 酒店电话

	private LinearLayout flight_inform_cell;// 航班信息一栏
	private EditText flight_number;// 航班编号
	private TextView start_time;// 起飞时间
	private TextView arrive_time;// 到达时间

	/**
	 * One holder per passport cell, added in the same order as fillBookInfoCell.passportInfoList;
	 * FillTextInfo pairs the two lists by index.
	 */
	private ArrayList<PassportViewHolder> passportViewHolderList = new ArrayList<PassportViewHolder>();

	/**
	 * Stays -1 when the extra is absent, and in that case onCreate builds no sections.
	 */
	private int position;//fillBookInfoCellList中的位置
	private int auto_flag = -1;// -1表示无意义，0表示点击自动填写酒店信息，1表示点击自动填写航班信息
	private int hotel_flag = 0;// 表示 是否有酒店信息
	private int flight_flag = 0;// 表示 是否有航班信息

	public String rec_id;// 唯一标志该预定的rec_id
	public ShoppingCartModelFetch shoppingCartModelFetch;

	/**
	 * The entry being edited is the same object that the calling screen's static list holds, so
	 * FillTextInfo's writes are visible there once this screen finishes.
	 */
	private E_ImproveBookInformActivity.FillBookInfoCell fillBookInfoCell;

	private int sex = 0;// 0表示没选，1表示男，2表示女

	/**
	 * These lists are shared by every instance. OnMessageResponse writes them, onActivityResult
	 * reads them by index, and onDestroy sets them to null when the screen finishes.
	 */
	public static ArrayList<HOTEL_INFO> hotel_info_list = new ArrayList<HOTEL_INFO>();
	public static ArrayList<FLIGHT_INFO> flight_info_list = new ArrayList<FLIGHT_INFO>();
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_fill_book_inform_detail);
		initActionBar();
		position = getIntent().getIntExtra("position",
				-1);
		// Without a valid position, no view is looked up and no listener is attached; only the
		// model fetch below is created.
		if (position >= 0) {
			fillBookInfoCell = E_ImproveBookInformActivity.fillBookInfoList.get(position);
			rec_id = fillBookInfoCell.rec_id;
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			container = (LinearLayout) findViewById(R.id.book_inform_detail_container);
			book_inform_detail_back = (ImageView) findViewById(R.id.book_inform_detail_back);
			book_inform_detail_back.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ToastView toast = new ToastView(
							E_ImproveBookInformDetailActivity.this, "信息没有保存");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					// Finishes without setResult, so the caller gets no result data and the entry
					// keeps its earlier values.
					finish();

				}
			});
			book_inform_detail_save = (Button) findViewById(R.id.book_inform_detail_save);
			book_inform_detail_save.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isFillBookInfoRight()) {// 判断所填的订单信息是否正确
						FillTextInfo();// 将订单信息转为预订信息cell的数据格式
						Intent intent = new Intent();
						intent.putExtra("position",
								position);
						// Result code 1 together with the position tells the caller which entry of
						// its list was changed.
						setResult(1, intent);
						finish();
					}
				}
			});
			// Only the entry's own flag decides whether the hotel section exists. isFillAll and
			// FillTextInfo test the same flag, so the hotel fields are read only when they were
			// built here.
			if (fillBookInfoCell.hotel_flag == 1) {
				hotel_flag = 1;
				// 酒店信息一栏
				hotel_inform_cell = (LinearLayout) inflater.inflate(
						R.layout.c_fill_hotel_inform_cell, null);
				View hotel_auto_fill = hotel_inform_cell
						.findViewById(R.id.hotel_auto_fill);
				View hotel_auto_fill_text = hotel_inform_cell
						.findViewById(R.id.hotel_auto_fill_text);
				hotel_auto_fill_text.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
				// The fill-later control is hidden here; the same is done for the flight and
				// passport cells.
				hotel_inform_cell.findViewById(R.id.hotel_later_fill)
						.setVisibility(View.GONE);
				hotel_name = (EditText) hotel_inform_cell
						.findViewById(R.id.hotel_name);
				hotel_address = (EditText) hotel_inform_cell
						.findViewById(R.id.hotel_address);
				hotel_tell = (EditText) hotel_inform_cell
						.findViewById(R.id.hotel_tell);
				hotel_auto_fill.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						auto_flag = 0;// 表示要自动填写酒店信息
						// shoppingCartModelFetch is assigned at the end of onCreate, and a click
						// can only arrive after onCreate returns, so the field is set by then. The
						// reply comes back through OnMessageResponse.
						shoppingCartModelFetch.getAutoFillHotelInform(rec_id);
					}
				});
				// A null hotel_info leaves the three fields empty, which isFillAll then reports as
				// incomplete.
				if(fillBookInfoCell.hotel_info!=null){
					hotel_name.setText(fillBookInfoCell.hotel_info.hotel);
					hotel_address
					.setText(fillBookInfoCell.hotel_info.hotel_add);
					hotel_tell.setText(fillBookInfoCell.hotel_info.hotel_tel);
				}
				
				container.addView(hotel_inform_cell);
			}
			if (fillBookInfoCell.flight_flag == 1) {
				flight_flag = 1;
				// 航班信息一栏
				flight_inform_cell = (LinearLayout) inflater.inflate(
						R.layout.c_fill_flight_inform_cell, null);
				View flight_auto_fill = flight_inform_cell
						.findViewById(R.id.flight_auto_fill);
				View flight_auto_fill_text = flight_inform_cell
						.findViewById(R.id.flight_auto_fill_text);
				flight_auto_fill_text.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
				flight_inform_cell.findViewById(R.id.flight_later_fill)
						.setVisibility(View.GONE);
				flight_number = (EditText) flight_inform_cell
						.findViewById(R.id.flight_number);
				start_time = (TextView) flight_inform_cell
						.findViewById(R.id.flight_start);
				arrive_time = (TextView) flight_inform_cell
						.findViewById(R.id.flight_arrive);
				start_time.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Offers years 2014 to 2050 with the last flag true, the same settings as
						// the arrival picker.
						new SelectTime().selectTime(v,
								E_ImproveBookInformDetailActivity.this, 2014,
								2050, true);
					}
				});
				// 设置arrive_time的tag为start_time
				arrive_time.setTag(start_time);
				// 初始化arrive_time的监听器
				arrive_time.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The start-time view stored as the tag is read back and handed to
						// selectTimeInitial together with the clicked arrival view.
						new SelectTime().selectTimeInitial(v,
								E_ImproveBookInformDetailActivity.this, 2014,
								2050, true, (TextView) v.getTag());
					}
				});
				// 自动填写设置监听器
				flight_auto_fill.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Must be set before the request, because hotel and flight replies share
						// one URL suffix and OnMessageResponse uses this flag to tell them apart.
						auto_flag = 1;// 表示要自动填写航班信息
						shoppingCartModelFetch
								.getAutoFillFlightInform(rec_id);
					}
				});
				// 设置进之前预定过填写的信息
				if(fillBookInfoCell.flight_info!=null){
					// Prefill reads start_time and arrival_time, while onActivityResult fills
					// these views from the formated_ fields.
					flight_number.setText(fillBookInfoCell.flight_info.flight);
					start_time.setText(fillBookInfoCell.flight_info.start_time);
					arrive_time
							.setText(fillBookInfoCell.flight_info.arrival_time);
				}
				
				container.addView(flight_inform_cell);
			}
			for (final PASSPORT_INFO info : fillBookInfoCell.passportInfoList) {
				PassportViewHolder passportViewHolder = new PassportViewHolder();
				passportViewHolder.passport_inform_cell = (LinearLayout) inflater
						.inflate(R.layout.c_fill_passport_inform_cell,
								null);
				passportViewHolder.passportLaterFill = (View) passportViewHolder.passport_inform_cell
						.findViewById(R.id.passport_later_fill);
				// Hidden for the same reason as in the hotel and flight cells, so every passport
				// is edited in place.
				passportViewHolder.passportLaterFill.setVisibility(View.GONE);
				passportViewHolder.passport_cn_name = (EditText) passportViewHolder.passport_inform_cell
						.findViewById(R.id.passport_cn_name);
				passportViewHolder.passport_en_name = (EditText) passportViewHolder.passport_inform_cell
						.findViewById(R.id.passport_en_name);
				passportViewHolder.passport_number = (EditText) passportViewHolder.passport_inform_cell
						.findViewById(R.id.passport_number);
				passportViewHolder.passport_birthday = (TextView) passportViewHolder.passport_inform_cell
						.findViewById(R.id.passport_birthday);
				//设置点击性别一栏弹出单选对话框
				passportViewHolder.passport_sex= (TextView) passportViewHolder.passport_inform_cell.findViewById(R.id.passport_sex);
				passportViewHolder.passport_sex.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View arg0) {
						// The clicked view is the sex TextView itself, so the dialog writes into
						// the cell that opened it. The sex field set below is one per screen and
						// shared by all passport cells, while FillTextInfo reads each cell's text
						// instead.
						final TextView passport_sex=(TextView)arg0;
						AlertDialog.Builder builder = new AlertDialog.Builder(E_ImproveBookInformDetailActivity.this);
						builder.setItems(new String[] { "男", "女"},
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
										case 0:
											passport_sex.setText("男");
											sex = 1;
											break;
										case 1:
											passport_sex.setText("女");
											sex = 2;
											break;
										
										default:
											break;
										}
									}
								}).create().show();
					}
				});
				// Default text, which the stored value below overwrites.
				passportViewHolder.passport_sex.setText("男");
				RadioGroup sexRadioGroup = (RadioGroup) passportViewHolder.passport_inform_cell.findViewById(R.id.radioGroup);
				// The tag carries this cell's sex TextView, so the listener finds the right label
				// through arg0.getTag() without capturing a variable.
				sexRadioGroup.setTag(passportViewHolder.passport_sex);
				sexRadioGroup
						.setOnCheckedChangeListener(new OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(RadioGroup arg0,
									int arg1) {
								TextView passport_sex = (TextView)arg0.getTag();
								int radioButtonId = arg0.getCheckedRadioButtonId();
								if (radioButtonId == R.id.radioMale) {
									passport_sex.setText("男");
								} else if (radioButtonId == R.id.radioFemale) {
									passport_sex.setText("女");
								}

							}
						});
				passportViewHolder.passport_birthday
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Birthdays span 1914 to 2014 and pass false as the last flag,
								// unlike the flight time pickers.
								new SelectTime().selectTime(v,
										E_ImproveBookInformDetailActivity.this,
										1914, 2014, false);
							}
						});
				// Added in loop order, so holder i matches passportInfoList entry i.
				passportViewHolderList.add(passportViewHolder);
				passportViewHolder.passport_cn_name
						.setText(info.cn_name);
				passportViewHolder.passport_en_name
						.setText(info.en_name);
				passportViewHolder.passport_number
						.setText(info.passport_no);
				passportViewHolder.passport_birthday
						.setText(info.brith_date);
				passportViewHolder.passport_sex.setText(info.sex);
				//设置显示信息的填写
				if(Integer.valueOf(info.sex) == 1){
					passportViewHolder.passport_sex.setText("男");
				}else if(Integer.valueOf(info.sex) == 2){
					passportViewHolder.passport_sex.setText("女");
				}else{
					passportViewHolder.passport_sex.setText("");
				}
				container.addView(passportViewHolder.passport_inform_cell);
			}
		}
		// Created after the sections are built, because the listeners above only use it when
		// clicked.
		shoppingCartModelFetch = new ShoppingCartModelFetch(this);
		shoppingCartModelFetch.addResponseListener(this);
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Once the screen finishes, both static lists stay null until the next auto-fill response
		// assigns them again. A screen recreated while the picker is open (a rotation) keeps them.
		if (!isFinishing()) return;
		synchronized(E_ImproveBookInformDetailActivity.class){
			hotel_info_list = null;
			flight_info_list = null;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Keeps the Umeng analytics session paired with the activity's resume and pause.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the hotel picker and 1 is the flight picker, matching the
		// startActivityForResult calls in OnMessageResponse.
		if (requestCode == 0) {
			if (data != null) {
				// 填写自动填写返回的酒店信息
				int position = data.getIntExtra("position", -1);
				// -1 means no "position" extra came back, so the fields are left alone; any other
				// value indexes the static list stored when the picker was opened.
				if(position != -1){
					HOTEL_INFO hotel_info = hotel_info_list.get(position);
					hotel_name.setText(hotel_info.hotel);
					hotel_address.setText(hotel_info.hotel_add);
					hotel_tell.setText(hotel_info.hotel_tel);
				}
			}
		} else if (requestCode == 1) {
			if (data != null) {
				// 填写自动填写返回的航班信息
				int position = data.getIntExtra("position", -1);
				if(position !=-1){
					FLIGHT_INFO flight_info = flight_info_list.get(position);
					flight_number.setText(flight_info.flight);
					// Uses the formatted times, which isValidDate later has to parse as
					// "yyyy-MM-dd HH:mm".
					start_time.setText(flight_info.formated_start_time);
					arrive_time.setText(flight_info.formated_arrival_time);
				}
			}
		}

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
		// Both auto-fill requests end with the same protocol suffix, so auto_flag decides which
		// list to read; when it is -1 the reply is ignored.
		if (url.endsWith(ProtocolConst.AUTOFILLBOOKINFO)) {
			if (auto_flag == 0) {//自动填写酒店
				ArrayList<HOTEL_INFO> hotel_info_list = shoppingCartModelFetch.hotel_info_list;
				// The local variable shadows the static field. The static copy is what
				// onActivityResult indexes after the picker returns.
				E_ImproveBookInformDetailActivity.hotel_info_list = shoppingCartModelFetch.hotel_info_list;
				// An empty list shows a toast and does not open the picker.
				if (hotel_info_list.size() == 0) {
					ToastView toast = new ToastView(this, "没用可选酒店");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					Intent intent = new Intent(this,
							E_ImproveBookInformAutoActivity.class);
					intent.putExtra("tag", 0);
					startActivityForResult(intent, 0);
				}
			} else if (auto_flag == 1) {//自动填写航班
				ArrayList<FLIGHT_INFO> flight_info_list = shoppingCartModelFetch.flight_info_list;
				E_ImproveBookInformDetailActivity.flight_info_list = shoppingCartModelFetch.flight_info_list;
				if (flight_info_list.size() == 0) {
					ToastView toast = new ToastView(this, "没用可选航班");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					Intent intent = new Intent(this,
							E_ImproveBookInformAutoActivity.class);
					intent.putExtra("tag", 1);
					startActivityForResult(intent, 1);
				}
			}
		}
	}

	/* 填写之前判断是否填写完整 */
	public boolean isFillAll() {
		// Fields are checked only for sections that were built, so the null hotel and flight views
		// of a missing section are never touched.
		if (fillBookInfoCell.hotel_flag == 1) {
			if (isEmpty(hotel_name.getText().toString())
					|| isEmpty(hotel_address.getText().toString())|| isEmpty(hotel_tell.getText().toString())) {
				return false;
			}
		}
		if (fillBookInfoCell.flight_flag == 1) {
			if (isEmpty(flight_number.getText().toString())
					|| isEmpty(start_time.getText().toString())|| isEmpty(arrive_time.getText().toString())) {
				return false;
			}
		}
		// Tests the entry's list size but loops over the holders; both have one element per
		// passport.
		if (fillBookInfoCell.passportInfoList.size() > 0) {
			for (int i = 0; i < passportViewHolderList.size(); i++) {
				PassportViewHolder passportViewHolder = passportViewHolderList
						.get(i);
				if (isEmpty(passportViewHolder.passport_cn_name.getText()
						.toString())
						|| isEmpty(passportViewHolder.passport_en_name.getText()
								.toString())
						|| isEmpty(passportViewHolder.passport_number.getText()
								.toString())
						|| isEmpty(passportViewHolder.passport_birthday.getText()
								.toString())
						|| isEmpty(passportViewHolder.passport_sex.getText()
								.toString())) {
					return false;
				}

			}
		}
		return true;
	}
	
	//判断飞机起飞时间，到达时间
	public boolean isFlightTimeRight(){
		// Example: start "2015-03-01 10:00" and arrival "2015-03-01 09:30" gives false, and equal
		// times give true. A parse failure prints the trace and returns true, but
		// isFillBookInfoRight calls isValidDate first.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date dt1 = df.parse(start_time.getText().toString());
			Date dt2 = df.parse(arrive_time.getText().toString());
			if (dt2.getTime() > dt1.getTime() || dt2.getTime() == dt1.getTime()) {
				return true;
			} else if (dt2.getTime() < dt1.getTime()) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	// 判断是否填写时间格式不对
	@SuppressLint("SimpleDateFormat")
	public boolean isValidDate() {
		// Only checks that both strings parse. SimpleDateFormat is lenient by default, so a value
		// such as month 13 rolls over instead of failing.
		String str_start_time = start_time.getText().toString();
		String str_arrive_time = arrive_time.getText().toString();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			sdf.parse(str_start_time);
			sdf.parse(str_arrive_time);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	// 根据顺序，逐一填写信息，填写不完整后不能点击预定提交
	public boolean isFillBookInfoRight() {
		// Checks run in order: completeness, then format and time order only for a flight. The
		// first failure shows its own toast and returns false.
		if (isFillAll()) {// 填写完全
			if (fillBookInfoCell.flight_flag == 1) {// 判断是否有航班
				if (isValidDate()) {// 判断时间格式是否正确
					if(isFlightTimeRight()){
						return true;
					}else{
						ToastView toast = new ToastView(this, "飞机到达时间要晚于起飞时间");
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						return false;
					}
				} else {
					ToastView toast = new ToastView(this, "航班信息格式不对");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return false;
				}
			}
			return true;
		} else {
			ToastView toast = new ToastView(this, "信息未填写完整");
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return false;
		}
	}

	/** 填写预订信息数据存入数据源 */
	public void FillTextInfo() {
		// A new HOTEL_INFO replaces the entry's old object instead of changing it; FLIGHT_INFO
		// below is handled the same way.
		if (fillBookInfoCell.hotel_flag == 1) {
			HOTEL_INFO hotel_info = new HOTEL_INFO();
			fillBookInfoCell.hotel_info = hotel_info;
			fillBookInfoCell.hotel_info.hotel = hotel_name.getText()
					.toString();
			fillBookInfoCell.hotel_info.hotel_add = hotel_address
					.getText().toString();
			fillBookInfoCell.hotel_info.hotel_tel = hotel_tell
					.getText().toString();
		} else {
			fillBookInfoCell.hotel_info = null;
		}
		if (fillBookInfoCell.flight_flag == 1) {
			FLIGHT_INFO flight_info = new FLIGHT_INFO();
			fillBookInfoCell.flight_info = flight_info;
			fillBookInfoCell.flight_info.flight = flight_number.getText()
					.toString();
			fillBookInfoCell.flight_info.start_time = start_time
					.getText().toString();
			fillBookInfoCell.flight_info.arrival_time = arrive_time
					.getText().toString();
		} else {
			fillBookInfoCell.flight_info = null;
		}
		// Index i pairs each holder with its passportInfoList entry, and those PASSPORT_INFO
		// objects are updated in place.
		for (int i = 0; i < passportViewHolderList.size(); i++) {
			PassportViewHolder passportViewHolder = passportViewHolderList
					.get(i);
			PASSPORT_INFO passport_info = fillBookInfoCell.passportInfoList
					.get(i);
			passport_info.cn_name = passportViewHolder.passport_cn_name
					.getText().toString();
			passport_info.en_name = passportViewHolder.passport_en_name
					.getText().toString();
			passport_info.passport_no = passportViewHolder.passport_number
					.getText().toString();
			passport_info.brith_date = passportViewHolder.passport_birthday
					.getText().toString();
			// Label text other than 男 or 女 leaves passport_info.sex unchanged; isFillAll has
			// already rejected an empty label.
			if(passportViewHolder.passport_sex.getText().toString().equals("男")){
				passport_info.sex =String.valueOf(1);
			}else if(passportViewHolder.passport_sex.getText().toString().equals("女")){
				passport_info.sex =String.valueOf(2);
			}
		}
	}

	// 判断字符串是否为空或只含空白字符
	public static boolean isEmpty(String string) {
		// Only space, tab, CR and LF count as blank, so "\t \n" gives true and " a" gives false.
		// Any other character, such as a full-width space, counts as content.
		if (string == null || "".equals(string))
			return true;
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}

	// 护照
	public class PassportViewHolder {
		LinearLayout passport_inform_cell;
		View passportLaterFill;
		EditText passport_cn_name;
		EditText passport_en_name;
		EditText passport_number;
		TextView passport_birthday;
		TextView passport_sex;
		int passport_flag = 1;
	}
	private void initActionBar() {
		// Home-as-up makes the home icon send android.R.id.home, which onOptionsItemSelected
		// handles.
		ActionBar actionBar = getActionBar();
		// To enable "home as up"
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("填写预订信息");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up finishes like the back image but without its toast, and it also sets no result.
			finish();
			return true;
		case R.id.action_save:
			// Same sequence as the save button: validate, write back, return the position with
			// result code 1.
			if (isFillBookInfoRight()) {// 判断所填的订单信息是否正确
				FillTextInfo();// 将订单信息转为预订信息cell的数据格式
				Intent intent = new Intent();
				intent.putExtra("position",
						position);
				setResult(1, intent);
				finish();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.action_save, menu);
		// The title set here replaces whatever title the menu resource defines.
		menu.findItem(R.id.action_save).setTitle("保存");
		return true;
	}
}
