/*
 * Lets the user edit the hotel, flight and passport details of one booking entry, taken from
 * C_FillBookInformActivity.fillBookInfoList at the index given by the "position" extra. onCreate
 * adds one form cell to the container for each kind of detail the entry needs, with one passport
 * cell per goods_number, and prefills them from what was saved before. Saving runs isFillAll, then
 * isValidDate and isFlightTimeRight when a flight cell is shown, then FillTextInfo writes the
 * fields back into that shared entry before the screen finishes with result 1. The auto-fill
 * buttons ask ShoppingCartModelFetch for candidates, OnMessageResponse opens a chooser, and
 * onActivityResult copies the chosen row into the form. Handler messages drive the save after
 * "fill later" and the double-press back exit.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.galmeto.mobile.activity.C_FillBookInformActivity.FillBookInfoCell;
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
 * Form screen for one booking entry; it also registers itself as the response listener of its own
 * ShoppingCartModelFetch so auto-fill results come back to OnMessageResponse.
 */
public class C_FillBookInformDetailActivity extends BaseActivity implements BusinessResponse {
	
	/**
	 * One holder per passport cell, added in index order, so index i here matches the tag i set on
	 * that cell's fill-later button.
	 */
	private ArrayList<PassportViewHolder> passportViewHolderList = new ArrayList<C_FillBookInformDetailActivity.PassportViewHolder>();
	
	private ImageView book_inform_detail_back;
	private Button book_inform_detail_save;
	
	private EditText hotel_name;//酒店名称
	private EditText hotel_address;//酒店地址
	private EditText hotel_tell;//酒店电话
	
	private EditText flight_number;//航班号
	private TextView start_time;//起飞时间
	private TextView arrive_time;//降落时间
	
	
	private LinearLayout container;
	private LinearLayout hotel_inform_cell;
	private LinearLayout flight_inform_cell;
	
	
	/**
	 * Set just before an auto-fill request; OnMessageResponse reads it to tell a hotel answer from
	 * a flight answer, since both requests end with the same URL.
	 */
	private int auto_flag = -1; //0 是酒店， 1 是航班
	/**
	 * 1 while the hotel cell is shown; clicking fill later sets it back to 0, and then that cell
	 * is neither validated nor saved. flight_flag works the same way for the flight cell.
	 */
	private int hotel_flag = 0;
	private int flight_flag = 0;
	
	/**
	 * Written by the sex dialog as 1 or 2; the saved sex is taken from the text of each row's sex
	 * view, not from this field.
	 */
	private int sex = 0;
	
	
	/**
	 * Filled from the fetch results in OnMessageResponse; onActivityResult reads a row by the
	 * index the chooser returns, and onDestroy sets both lists to null once the screen is
	 * finishing.
	 */
	public static ArrayList<HOTEL_INFO> hotel_info_list = new ArrayList<HOTEL_INFO>();
	public static ArrayList<FLIGHT_INFO> flight_info_list = new ArrayList<FLIGHT_INFO>();
	
	
	
	private FillBookInfoCell fillBookInfoCell;

	private int position;
	public String rec_id;

	public ShoppingCartModelFetch shoppingCartModelFetch;

	
	/**
	 * Message code for "a cell was set to fill later"; the handler also uses code 0 to reset the
	 * back-press flag, so the two codes must stay distinct.
	 */
	public static int FILL_LATER = 555;
	
	
	private Handler messageHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			if(msg.what == FILL_LATER)
			{
				// Saves only when the last cell has been removed. With a hotel and a flight cell
				// shown, the first fill later leaves one child and nothing happens; the second
				// leaves zero and the save runs. With every flag at 0, isFillAll checks nothing
				// and returns true.
				if(container.getChildCount() == 0)
				{
					saveBookInformDetail();
				}
			}
			else if(msg.what == 0)
			{
				// Sent 3000 ms after the first back press, so a second press after that only shows
				// the warning again.
				isBack = false;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_fill_book_inform_detail);
		
		// Without a valid position none of the cells or buttons are built, and only the fetch
		// setup and action bar run below.
		position = getIntent().getIntExtra("position", -1);
		if(position >= 0)
		{
			// This is the caller's own entry object, so FillTextInfo changes it in place and the
			// result intent only has to carry the position back.
			fillBookInfoCell = C_FillBookInformActivity.fillBookInfoList.get(position);
			rec_id = fillBookInfoCell.rec_id;
			
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			container = (LinearLayout)findViewById(R.id.book_inform_detail_container);
			
			book_inform_detail_back = (ImageView)findViewById(R.id.book_inform_detail_back);
			book_inform_detail_back.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Leaves without saving; setResult is not called on this path.
					ToastView toast = new ToastView(C_FillBookInformDetailActivity.this, "信息没有保存");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					finish();
				}
			});
			
			book_inform_detail_save = (Button)findViewById(R.id.book_inform_detail_save);
			book_inform_detail_save.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					saveBookInformDetail();
				}
			});
			
			//如果需要填写酒店住宿信息
			if(Integer.valueOf(fillBookInfoCell.is_need_hotel) == 1)
			{
				// The value is numeric text, parsed with Integer.valueOf; only 1 builds the hotel
				// cell.
				hotel_flag = 1;
				hotel_inform_cell = (LinearLayout)inflater.inflate(R.layout.c_fill_hotel_inform_cell, null);
				View hotel_auto_fill = hotel_inform_cell.findViewById(R.id.hotel_auto_fill);
				View hotel_later_fill = hotel_inform_cell.findViewById(R.id.hotel_later_fill);
				
				
				hotel_name = (EditText)hotel_inform_cell.findViewById(R.id.hotel_name);
				hotel_address = (EditText)hotel_inform_cell.findViewById(R.id.hotel_address);
				hotel_tell = (EditText)hotel_inform_cell.findViewById(R.id.hotel_tell);
				
				
				hotel_later_fill.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Removing the cell and clearing the flag together drop the hotel both
						// from validation and from the saved entry, where FillTextInfo then writes
						// null.
						container.removeView(hotel_inform_cell);
						hotel_flag = 0;
						
						//让稍后填写后保存自动保存出去
						Message msg = Message.obtain();
						msg.what = FILL_LATER;
						// The save goes through the handler, so it runs after this click returns
						// and sees the updated child count of the container.
						messageHandler.sendMessage(msg);
					}
				});
				hotel_auto_fill.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The answer arrives later in OnMessageResponse, which opens the chooser
						// with request code 0.
						auto_flag = 0;
						shoppingCartModelFetch.getAutoFillHotelInform(rec_id);
					}
				});
				
				//若有填写内容直接填上
				if(fillBookInfoCell.hotel_info != null)
				{
					hotel_name.setText(fillBookInfoCell.hotel_info.hotel);
					hotel_address.setText(fillBookInfoCell.hotel_info.hotel_add);
					hotel_tell.setText(fillBookInfoCell.hotel_info.hotel_tel);
					// The saved hotel info stays in place; FillTextInfo replaces it on save.
				}
				
				container.addView(hotel_inform_cell);
			}
			
			//如果需要填写机票信息
			if(Integer.valueOf(fillBookInfoCell.is_need_flight) == 1)
			{
				flight_flag = 1;
				flight_inform_cell = (LinearLayout)inflater.inflate(R.layout.c_fill_flight_inform_cell, null);
				View flight_auto_fill = flight_inform_cell.findViewById(R.id.flight_auto_fill);
				View flight_later_fill = flight_inform_cell.findViewById(R.id.flight_later_fill);
				
				flight_number = (EditText)flight_inform_cell.findViewById(R.id.flight_number);
				start_time = (TextView)flight_inform_cell.findViewById(R.id.flight_start);
				arrive_time = (TextView)flight_inform_cell.findViewById(R.id.flight_arrive);
				
				start_time.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SelectTime selectTime = new SelectTime();
						selectTime.selectTime(v, C_FillBookInformDetailActivity.this, 2014, 2050, true);
					}
				});
				
				// The arrive field carries the start field in its tag so its picker can be given
				// the start field as well.
				arrive_time.setTag(start_time);
				arrive_time.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SelectTime selectTime = new SelectTime();
						// Years 2014 to 2050 are given here, the same range as the start picker,
						// while the birthday picker below gets 1914 to 2014.
						selectTime.selectTimeInitial(v, C_FillBookInformDetailActivity.this, 2014, 2050, true, (TextView)v.getTag());
					}
				});
				flight_auto_fill.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						auto_flag = 1;
						shoppingCartModelFetch.getAutoFillFlightInform(rec_id);
					}
				});
				
				flight_later_fill.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						container.removeView(flight_inform_cell);
						flight_flag = 0;
						
						//让稍后填写后保存自动保存出去
						Message msg = Message.obtain();
						msg.what = FILL_LATER;
						messageHandler.sendMessage(msg);
					}
				});
				
				if(fillBookInfoCell.flight_info != null)
				{
					flight_number.setText(fillBookInfoCell.flight_info.flight);
					start_time.setText(fillBookInfoCell.flight_info.start_time);
					arrive_time.setText(fillBookInfoCell.flight_info.arrival_time);
				}
				container.addView(flight_inform_cell);
			}
			
			//如果需要填写护照信息
			if(Integer.valueOf(fillBookInfoCell.is_need_passport) == 1)
			{
				// goods_number sets how many passport cells are built, one per item in the
				// booking.
				for(int i = 0; i < fillBookInfoCell.goods_number; i++)
				{
					PassportViewHolder passportViewHolder = new PassportViewHolder();
					passportViewHolder.passport_inform_cell = (LinearLayout)inflater.inflate(R.layout.c_fill_passport_inform_cell,null);
					
					passportViewHolder.passportLaterFill = passportViewHolder.passport_inform_cell.findViewById(R.id.passport_later_fill);
					passportViewHolder.passport_cn_name = (EditText)passportViewHolder.passport_inform_cell.findViewById(R.id.passport_cn_name);
					passportViewHolder.passport_en_name = (EditText)passportViewHolder.passport_inform_cell.findViewById(R.id.passport_en_name);
					passportViewHolder.passport_number = (EditText)passportViewHolder.passport_inform_cell.findViewById(R.id.passport_number);
					passportViewHolder.passport_birthday = (TextView)passportViewHolder.passport_inform_cell.findViewById(R.id.passport_birthday);
					passportViewHolder.passport_sex = (TextView)passportViewHolder.passport_inform_cell.findViewById(R.id.passport_sex);

					//点击弹出性别选择
					passportViewHolder.passport_sex.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							final TextView passport_sex = (TextView)v;
							AlertDialog.Builder builder = new AlertDialog.Builder(C_FillBookInformDetailActivity.this);
							builder.setItems(new String[] { "男", "女" },
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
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
					
					//将性别默认设置为男性
					passportViewHolder.passport_sex.setText("男");
					
					RadioGroup sexRadioGroup = (RadioGroup)passportViewHolder.passport_inform_cell.findViewById(R.id.radioGroup);
					sexRadioGroup.setTag(passportViewHolder.passport_sex);
					// The radio group gets the sex text view in its tag, and a checked change
					// rewrites that text, which is what FillTextInfo saves.
					sexRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {  
						
						@Override  
						public void onCheckedChanged(RadioGroup arg0, int arg1) {  
							final TextView passport_sex = (TextView) arg0.getTag();
							int radioButtonId = arg0.getCheckedRadioButtonId();
							if(radioButtonId == R.id.radioMale) {
								passport_sex.setText("男");
							} else if(radioButtonId == R.id.radioFemale) {
								passport_sex.setText("女");
							}
							
						}   
				   });  
					
					passportViewHolder.passport_birthday.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							SelectTime selectTime = new SelectTime();
							selectTime.selectTime(v, C_FillBookInformDetailActivity.this, 1914, 2014, false);
						}
					});
					
					// The tag holds the loop index as an Integer; the listener reads it back
					// through toString because the loop variable is not captured.
					passportViewHolder.passportLaterFill.setTag(i);
					passportViewHolder.passportLaterFill.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Indexes passportViewHolderList, which lines up with the tags because
							// holders are added in the same loop order.
							int i = Integer.valueOf(v.getTag().toString());
							container.removeView(passportViewHolderList.get(i).passport_inform_cell);
							passportViewHolderList.get(i).passport_flag = 0;
							
							//让稍后填写后保存自动保存出去
							Message msg = Message.obtain();
							msg.what = FILL_LATER;
							messageHandler.sendMessage(msg);
						}
					});
					
					passportViewHolderList.add(passportViewHolder);
					
					// Saved passports may be fewer than goods_number, so only the first size()
					// cells get prefilled and the rest keep the default "男".
					if(fillBookInfoCell.passportInfoList.size() > i)
					{
						if(fillBookInfoCell.passportInfoList.get(i) != null)
						{
							passportViewHolder.passport_cn_name.setText(fillBookInfoCell.passportInfoList.get(i).cn_name);
							passportViewHolder.passport_en_name.setText(fillBookInfoCell.passportInfoList.get(i).en_name);
							passportViewHolder.passport_number.setText(fillBookInfoCell.passportInfoList.get(i).passport_no);
							passportViewHolder.passport_birthday.setText(fillBookInfoCell.passportInfoList.get(i).brith_date);
							passportViewHolder.passport_sex.setText(fillBookInfoCell.passportInfoList.get(i).sex);
							
							//按已保存的性别显示
							if(Integer.valueOf(fillBookInfoCell.passportInfoList.get(i).sex) == 1)
							{
								passportViewHolder.passport_sex.setText("男");
							}
							else
							{
								passportViewHolder.passport_sex.setText("女");
							}
						}
					}
					
					container.addView(passportViewHolder.passport_inform_cell);
				}
				
				// The prefilled entries stay until save; FillTextInfo rebuilds the list from the
				// rows that are still shown.
			}
		}
		
		// The fetch object is created after the click listeners are set, but it is only used once
		// the user presses an auto-fill button.
		shoppingCartModelFetch = new ShoppingCartModelFetch(this);
		shoppingCartModelFetch.addResponseListener(this);
		
		init();
	}
	
	/**
	 * Checks run in a fixed order: completeness first, then date format, then flight order, and
	 * each failure shows its own toast and keeps the screen open.
	 */
	private void saveBookInformDetail() {
		if(isFillAll())
		{
			// Date checks apply only while the flight cell is still shown; after the flight is set
			// to fill later the save skips straight to FillTextInfo.
			if(Integer.valueOf(fillBookInfoCell.is_need_flight) == 1 && flight_flag == 1)
			{
				// The format check must come first, because isFlightTimeRight returns true when
				// parsing fails and would otherwise let a bad date through.
				if(isValidDate())
				{
					//判断飞机落地时间是否不早于起飞时间
					if(isFlightTimeRight())
					{
						FillTextInfo();
						Intent intent = new Intent();
						intent.putExtra("position", position);
						// Result code 1 with the position tells the caller which entry
						// FillTextInfo updated.
						setResult(1, intent);
						finish();
					}
					else
					{
						ToastView toast = new ToastView(C_FillBookInformDetailActivity.this, "飞机到达时间要晚于起飞时间");
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
				else
				{
					ToastView toast = new ToastView(C_FillBookInformDetailActivity.this, "航班信息格式不对");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
			else
			{
				FillTextInfo();
				Intent intent = new Intent();
				intent.putExtra("position", position);
				setResult(1, intent);
				finish();
			}
		}
		else
		{
			ToastView toast = new ToastView(C_FillBookInformDetailActivity.this, "信息未填写完整");
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	private void init() {
		ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("填写预订信息");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// The home arrow shares handleBack with the hardware back key, so it also needs two
			// presses to leave.
			handleBack();
			break;
		case R.id.action_save:
			saveBookInformDetail();
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}
		
		return retValue;
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_save, menu);
		menu.findItem(R.id.action_save).setTitle("保存");
		return true;
	}

	
	@Override
	public void onDestroy() {
		// Cleans up only when the screen is really finishing.
		super.onDestroy();
		// A screen recreated while the picker is open (a rotation) keeps the lists.
		if (!isFinishing()) return;
		synchronized (C_FillBookInformDetailActivity.class) {
			hotel_info_list = null;
			flight_info_list = null;
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// handleBack consumes the first press by returning true; on the second press it
			// finishes and returns false.
			return handleBack();
		}
		// Every key other than back goes to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * True for 3000 ms after the first back press; the handler clears it with message code 0.
	 */
	private boolean isBack = false;
	private boolean handleBack(){
		if(isBack == false)
		{
			isBack = true;
			ToastView toast = new ToastView(getApplicationContext(), "您还没保存，再按一次退出");
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			
			// Schedules the reset of isBack, so the exit window is three seconds from the first
			// press.
			messageHandler.sendEmptyMessageDelayed(0, 3000);
			return true;
		}
		else
		{
			finish();
		}
		
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the hotel chooser and 1 the flight chooser, matching the codes passed
		// to startActivityForResult in OnMessageResponse.
		if(requestCode == 0)
		{
			if(data != null)
			{
				int position = data.getIntExtra("position", -1);
				if(position != -1)
				{
					// The returned position indexes the static list set in OnMessageResponse
					// before the chooser was started.
					HOTEL_INFO hotel_info = hotel_info_list.get(position);
					hotel_name.setText(hotel_info.hotel);
					hotel_address.setText(hotel_info.hotel_add);
					hotel_tell.setText(hotel_info.hotel_tel);
				}
			}
		}
		else if(requestCode == 1)
		{
			if(data != null)
			{
				int position = data.getIntExtra("position", -1);
				if(position != -1)
				{
					FLIGHT_INFO flight_info = flight_info_list.get(position);
					flight_number.setText(flight_info.flight);
					// Uses the formatted start and arrival times, so the text shown here is what
					// isValidDate later parses with "yyyy-MM-dd HH:mm".
					start_time.setText(flight_info.formated_start_time);
					arrive_time.setText(flight_info.formated_arrival_time);
				}
			}
		}
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
		// Both auto-fill requests end with this URL; any other URL is ignored.
		if(url.endsWith(ProtocolConst.AUTOFILLBOOKINFO))
		{
			if(auto_flag == 0)
			{
				// The local copy is used for the size check, and the static field is set to the
				// same list so onActivityResult can read from it.
				ArrayList<HOTEL_INFO> hotel_info_list = shoppingCartModelFetch.hotel_info_list;
				C_FillBookInformDetailActivity.hotel_info_list = shoppingCartModelFetch.hotel_info_list;
				// An empty result only shows a toast; the chooser is opened only when at least one
				// row is present.
				if(hotel_info_list.size() == 0)
				{
					ToastView toast = new ToastView(C_FillBookInformDetailActivity.this, "没用可选酒店");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				else
				{
					Intent intent = new Intent(C_FillBookInformDetailActivity.this,C_FillBookInformAutoActivity.class);
					intent.putExtra("tag", 0);
					startActivityForResult(intent, 0);
					overridePendingTransition(R.anim.activity_appear_do_nothing, R.anim.activity_appear_do_nothing);
				}
			}
			else if(auto_flag == 1)
			{
				ArrayList<FLIGHT_INFO> flight_info_list = shoppingCartModelFetch.flight_info_list;
				C_FillBookInformDetailActivity.flight_info_list = shoppingCartModelFetch.flight_info_list;
				if(flight_info_list.size() == 0)
				{
					
					ToastView toast = new ToastView(C_FillBookInformDetailActivity.this, "没用可选航班");
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				else
				{
					Intent intent = new Intent(C_FillBookInformDetailActivity.this,C_FillBookInformAutoActivity.class);
					intent.putExtra("tag", 1);
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.activity_appear_do_nothing, R.anim.activity_appear_do_nothing);
				}
			}
		}
	}
	
	public boolean isFillAll()
	{
		// Starts false so each early return below reports an incomplete form.
		boolean isFillAll = false;
		//判断酒店信息
		if(Integer.valueOf(fillBookInfoCell.is_need_hotel) == 1 && hotel_flag == 1)
		{
			// Any blank field fails the check; isEmpty counts text made only of spaces, tabs or
			// line breaks as blank.
			if(isEmpty(hotel_name.getText().toString()) || isEmpty(hotel_address.getText().toString()) || isEmpty(hotel_tell.getText().toString())) 
			{
				return isFillAll;
			}
		}
		
		//判断飞机信息
		if(Integer.valueOf(fillBookInfoCell.is_need_flight) == 1 && flight_flag == 1)
		{
			if(isEmpty(flight_number.getText().toString()) 
					|| isEmpty(start_time.getText().toString()) 
					|| isEmpty(arrive_time.getText().toString()))
			{
				return isFillAll;
			}
		}
		
		//判断护照信息
		if(Integer.valueOf(fillBookInfoCell.is_need_passport) == 1)
		{
			// Rows set to fill later have passport_flag 0 and are skipped, so a removed cell never
			// blocks saving.
			for(int i = 0; i < passportViewHolderList.size(); i++)
			{
				PassportViewHolder passportViewHolder = passportViewHolderList.get(i);
				if(passportViewHolder.passport_flag == 1)
				{
					if(isEmpty(passportViewHolder.passport_cn_name.getText().toString()) 
							|| isEmpty(passportViewHolder.passport_en_name.getText().toString()) 
							|| isEmpty(passportViewHolder.passport_number.getText().toString()) 
							|| isEmpty(passportViewHolder.passport_birthday.getText().toString()) 
							|| isEmpty(passportViewHolder.passport_sex.getText().toString()))
					{
						return isFillAll;
					}
				}
			}
		}
		
		// Reached only when every shown cell has all of its fields filled.
		isFillAll = true;
		
		return isFillAll;
	}
	
	/**
	 * 
	 * @return 如果返回为true 就说明时间填写正确，否则就刚说明 飞机到达时间小于起飞时间
	 */
	public boolean isFlightTimeRight()
	{
         //HH表示24小时制;格式化时间   
		 SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		 try {
			// Start "2014-05-01 10:00" and arrive "2014-05-01 09:30" give dt2 < dt1 and return
			// false; equal times return true.
			Date dt1 = df.parse(start_time.getText().toString());
			Date dt2 = df.parse(arrive_time.getText().toString());
			  if (dt2.getTime() < dt1.getTime()) {
	              return false;
	            } else if (dt2.getTime() >= dt1.getTime()) {
	              return true;
	            }	
		} catch (Exception e) {
			 e.printStackTrace();
		}
		 
		 // Reached only when parsing throws; saveBookInformDetail calls isValidDate first, so on
		 // the save path both texts have already parsed.
		 return true;
	}
	
	/**
	 * Only checks that both texts parse as "yyyy-MM-dd HH:mm"; it does not compare them.
	 */
	public boolean isValidDate()
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	    try {
	        dateFormat.parse(start_time.getText().toString());
	        dateFormat.parse(arrive_time.getText().toString());
	    } catch (Exception e) {
	        return false;
	    }
	    
	    return true;
	}
	
	/**
	 * Overwrites the hotel, flight and passport data of the shared entry from the current fields;
	 * a cell set to fill later stores null, or no passport row.
	 */
	public void FillTextInfo()
	{
		if(hotel_flag == 1)
		{
			HOTEL_INFO hotel_info = new HOTEL_INFO();
			// A new HOTEL_INFO replaces the old one, so fields from earlier data are not kept
			// unless they were shown in the form.
			fillBookInfoCell.hotel_info = hotel_info;
			fillBookInfoCell.hotel_info.hotel = hotel_name.getText().toString();
			fillBookInfoCell.hotel_info.hotel_add = hotel_address.getText().toString();
			fillBookInfoCell.hotel_info.hotel_tel = hotel_tell.getText().toString();
		}
		else
		{
			fillBookInfoCell.hotel_info = null;
		}
		
		if(flight_flag == 1)
		{
			FLIGHT_INFO flight_info = new FLIGHT_INFO();
			fillBookInfoCell.flight_info = flight_info;
			fillBookInfoCell.flight_info.flight = flight_number.getText().toString();
			fillBookInfoCell.flight_info.start_time = start_time.getText().toString();
			fillBookInfoCell.flight_info.arrival_time = arrive_time.getText().toString();
		}
		else
		{
			fillBookInfoCell.flight_info = null;
		}
		
		// The list is rebuilt from scratch, so its size equals the number of passport cells still
		// shown, not goods_number.
		fillBookInfoCell.passportInfoList.clear();
		for(int i = 0; i < passportViewHolderList.size(); i++)
		{
			PassportViewHolder passportViewHolder = passportViewHolderList.get(i);
			if(passportViewHolder.passport_flag == 1)
			{
				PASSPORT_INFO passportInfo = new PASSPORT_INFO();
				passportInfo.cn_name = passportViewHolder.passport_cn_name.getText().toString();
				passportInfo.en_name = passportViewHolder.passport_en_name.getText().toString();
				passportInfo.passport_no = passportViewHolder.passport_number.getText().toString();
				passportInfo.brith_date = passportViewHolder.passport_birthday.getText().toString();
				// Sex is stored as "1" for "男" and "2" for "女"; any other text leaves sex unset.
				if(passportViewHolder.passport_sex.getText().toString().equals("男"))
				{
					passportInfo.sex = String.valueOf(1);
				}
				else if(passportViewHolder.passport_sex.getText().toString().equals("女"))
				{
					passportInfo.sex = String.valueOf(2);
				}
				fillBookInfoCell.passportInfoList.add(passportInfo);
			}
		}
	}
	
	/**
	 * Returns true for null, "" or text made only of space, tab, carriage return or newline; any
	 * other character makes it non-empty.
	 */
	public static boolean isEmpty(String input) {
		if (input == null || "".equals(input))
			return true;

		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Holds the views of one passport cell and whether that cell still takes part in validation
	 * and saving.
	 */
	public class PassportViewHolder
	{
		/**
		 * Set to 0 by the cell's fill-later button; isFillAll and FillTextInfo skip rows with 0.
		 */
		int passport_flag = 1;//是否要填写护照信息  1 : 填写  0 : 不填写
		LinearLayout passport_inform_cell;//一个护照view
		EditText passport_cn_name;//中文姓名
		EditText passport_en_name;//英文姓名
		EditText passport_number;//护照号
		TextView passport_birthday;//出生日期
		TextView passport_sex;//性别
		View passportLaterFill;
	}

}
