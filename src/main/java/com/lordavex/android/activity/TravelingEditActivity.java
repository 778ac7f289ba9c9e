/*
 * Screen for starting a travel-companion post: the user picks a time range from a calendar dialog
 * and a destination from another screen, writes a note counted against 100, picks at most one tag
 * and ticks goods, then save sends it all through TraveLingModelFetch. Launch extras pick one of
 * three setups in initIntent. Ordered goods are fetched on create and shown five per page, with
 * their checked state kept in traveLingModelFetch.orderedGoodsList, which the adapter, paging,
 * select-all and save all share. Replies arrive at OnMessageResponse.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.logger.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.adapter.shequ.TravelingEditOrderAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.fragment.SimpleCalendarDialogFragment;
import com.lordavex.android.model.MY_TRIPS_MODEL;
import com.lordavex.android.model.shqu.OrderedGoods;
import com.lordavex.android.modelfetch.TraveLingModelFetch;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起结伴
 */
public class TravelingEditActivity extends BaseActivity implements BusinessResponse{
	
	@Bind(R.id.backIconImageView)
	ImageView backIconImageView;
	
	@Bind(R.id.logoImageView)
	ImageView logoImageView;
	
	@Bind(R.id.logoLayout)
	RelativeLayout logoLayout;
	
	@Bind(R.id.title)
	TextView title;
	
	@Bind(R.id.actionBar)
	RelativeLayout actionBar;
	
	@Bind(R.id.time)
	TextView timeTextView;
	
	@Bind(R.id.line1)
	View line1;
	
	@Bind(R.id.dest)
	TextView destTextView;
	
	@Bind(R.id.line2)
	View line2;
	
	@Bind(R.id.note)
	EditText noteEditText;
	
	@Bind(R.id.line3)
	View line3;
	
	@Bind(R.id.number)
	TextView numberTextView;
	
	@Bind(R.id.goodsList)
	LinearLayout goodsList;
	
	@Bind(R.id.goodsListTitle)
	TextView goodsListTitle;
	
	@Bind(R.id.line4)
	View line4;
	
	@Bind(R.id.goodsListRoot)
	LinearLayout goodsListRoot;
	
	@Bind(R.id.tag4)
	TextView tag4;
	
	@Bind(R.id.tag3)
	TextView tag3;
	
	@Bind(R.id.tag2)
	TextView tag2;
	
	@Bind(R.id.tag1)
	TextView tag1;
	
	@Bind(R.id.tagRoot)
	RelativeLayout tagRoot;
	
	@Bind(R.id.contentRoot)
	RelativeLayout contentRoot;
	
	@Bind(R.id.add)
	TextView add;
	
	@Bind(R.id.listView)
	ListView listView;
	
	@Bind(R.id.tvLast)
	TextView tvLast;
	
	@Bind(R.id.tvNext)
	TextView tvNext;
	
	@Bind(R.id.cbAll)
	CheckBox cbAll;
	
	@Bind(R.id.tvAll)
	TextView tvAll;
	
	@Bind(R.id.line5)
	View line5;
	
	@Bind(R.id.lyYuDi)
	LinearLayout lyYuDi;
	
	/**
	 * Created once in initCalendar and reused for every tap on the time view; initListener must
	 * run after initCalendar because it registers the date listener on this instance.
	 */
	private SimpleCalendarDialogFragment calender;
	
	/**
	 * 用于标识该Activity之前是哪个页面。
	 */
	private String tag = "normal";
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	private String goods_name;
	
	private String goods_id;
	
	private String dest_name;
	
	private String dest_id;
	
	private String goods_img;
	
	private String time;
	
	/**
	 * Ids ticked in the goods cells built by initIntent, which save joins into one string; kept
	 * apart from the checked flags of orderedGoodsList, which are sent as a second string.
	 */
	private ArrayList<String> goodsArrayList = new ArrayList<String>();
	
	private TravelingEditOrderAdapter travelingEditOrderAdapter;
	
	/**
	 * Zero-based page of the ordered-goods list at five items per page, so page n covers items n*5
	 * to n*5+4.
	 */
	private int index = 0;
	
	/**
	 * Passed to the adapter in initListView. A message with what 1 carries a list position and
	 * sta, and sets that item's checked flag to sta == 1, which keeps the flags that save and
	 * checkButton read in step with the rows.
	 */
	private Handler myHandler = new Handler(){
    	 @Override
    	public void handleMessage(Message msg) {
    		if(msg.what  == 1){
    			Bundle bundle = msg.getData();
                int position = bundle.getInt("position");
                int sta = bundle.getInt("sta");
                if(sta == 1)
                	traveLingModelFetch.orderedGoodsList.get(position).setChecked(true);
                else
                	traveLingModelFetch.orderedGoodsList.get(position).setChecked(false);
    		}
    	 }
	};
	
	private TraveLingModelFetch traveLingModelFetch;
	
	/**
	 * Starts with no extras, so initIntent takes the normal setup and leaves time and destination
	 * editable.
	 */
	public static void startActivityForResult(Activity activity, 
			int type) {
		Intent intent = new Intent(activity, TravelingEditActivity.class);
		activity.startActivityForResult(intent, type);
	}
	
	/**
	 * Launch from a product page: initIntent shows the one product as a tickable cell and locks
	 * the destination; goods_id may hold several ids separated by commas.
	 */
	public static void startActivityForResult(Activity activity, 
			int type,String tag, String goods_name, 
			String goods_id, String dest_name,String dest_id,String goods_img) {
		Intent intent = new Intent(activity, TravelingEditActivity.class);
		intent.putExtra("tag", tag);
		intent.putExtra("goods_name", goods_name);
		intent.putExtra("goods_id", goods_id);
		intent.putExtra("dest_name", dest_name);
		intent.putExtra("dest_id", dest_id);
		intent.putExtra("goods_img", goods_img);
		activity.startActivityForResult(intent, type);
	}
	
	/**
	 * Launch from a trip: bundle is expected to carry a parcelable list under goods_list, and time
	 * is shown as given, so it should use the start-end form that save splits on a dash.
	 */
	public static void startActivityForResult(Activity activity, 
			int type,String tag, Bundle bundle, 
			String dest_name,String dest_id,String time) {
		Intent intent = new Intent(activity, TravelingEditActivity.class);
		intent.putExtra("tag", tag);
		intent.putExtra("bundle", bundle);
		intent.putExtra("time", time);
		intent.putExtra("dest_name", dest_name);
		intent.putExtra("dest_id", dest_id);
		activity.startActivityForResult(intent, type);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traveling_edit);
		ButterKnife.bind(this);
		// Order matters: ButterKnife.bind fills the fields initIntent writes to; initIntent sets
		// the note before initListener adds the watcher, so initData must update the counter
		// itself; initCalendar precedes initListener, and initModelFetch precedes the request
		// below.
		initIntent();
		initActionBar();
		initCalendar();
		initListener();
		initModelFetch();
		initData();
		
		// The reply reaches OnMessageResponse, which builds the paged list through initListView.
		requestOrderGetOrderedGoods(SweetAlertDialog
				.getSweetAlertDialog(this));
		
	}
	
	/**
	 * Shows the counter for a note prefilled by initIntent, for example a 20-character note shows
	 * 20/100, and preselects tag1 with the same styling onTagClick applies.
	 */
	private void initData() {
		if (!TextUtils.isEmpty(noteEditText.getText())) {
			numberTextView.setText(String.format("%d/100", noteEditText.length()));
		}
		
		tag1.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_green);
		tag1.setTextColor(0xFF34A350);
		tag1boolean = true;
		tag1.getPaint().setFakeBoldText(true);
	}
	
	private void initIntent(){
		Intent intent = getIntent();
		tag = intent.getStringExtra("tag");
		// A switch on a null String throws NullPointerException, so a missing extra is turned into
		// normal first.
		if(tag == null)
			tag = "normal";
		// Any tag other than the three cases leaves the screen unprefilled, just like normal.
		switch(tag){
			case "MyTripsActivity":
				dest_name = intent.getStringExtra("dest_name");
				dest_id = intent.getStringExtra("dest_id");
				time = intent.getStringExtra("time");
				timeTextView.setText(time);
				// Time and destination come from the trip and their clicks are turned off, so
				// onViewClick never opens the calendar or destination picker in this setup.
				timeTextView.setClickable(false);
				destTextView.setText(dest_name);
				destTextView.setClickable(false);
				noteEditText.setText(String.format("计划到%s，想结伴一起游玩！", dest_name));
				goodsListTitle.setText("已经预订");
				Bundle bundle = intent.getBundleExtra("bundle");
				final ArrayList<MY_TRIPS_MODEL.GOODS_LIST> arrayList = bundle.getParcelableArrayList("goods_list");
				// Clearing the cells and the ids together keeps every id in goodsArrayList tied to
				// a cell on screen.
				goodsList.removeAllViews();
				goodsArrayList.clear();
				// A missing goods_list hides the whole section, while an empty list shows it with
				// no cells.
				if(arrayList == null)
					goodsListRoot.setVisibility(View.GONE);
				else{
					goodsListRoot.setVisibility(View.VISIBLE);
					for(final MY_TRIPS_MODEL.GOODS_LIST item : arrayList){
						View goodsCell = LayoutInflater.from(TravelingEditActivity.this)
					   			.inflate(R.layout.traveling_edit_goods_list_cell, null);
						ImageView image = (ImageView)goodsCell.findViewById(R.id.image);
						TextView name = (TextView)goodsCell.findViewById(R.id.name);
						CheckBox cbSelect = (CheckBox) goodsCell.findViewById(R.id.cbSelect);
						imageLoader.displayImage(item.img, image, LordavexApplication.options);
						name.setText(item.name);
						cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							
							@Override
							public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								// Adds or removes one id per tick, so goodsArrayList mirrors the
								// ticked cells; remove drops only the first equal string when two
								// cells share an id.
								if(isChecked)
									goodsArrayList.add(item.goods_id);
								else
									goodsArrayList.remove(item.goods_id);
							}
						});
						goodsList.addView(goodsCell);
					}
				}
				break;
			case "ProductDetailActivity":
				dest_name = intent.getStringExtra("dest_name");
				dest_id = intent.getStringExtra("dest_id");
				goods_name = intent.getStringExtra("goods_name");
				goods_id = intent.getStringExtra("goods_id");
				goodsArrayList.clear();
				goods_img = intent.getStringExtra("goods_img");
				goodsList.removeAllViews();
				goodsListRoot.setVisibility(View.VISIBLE);
				destTextView.setText(dest_name);
				destTextView.setClickable(false);
				noteEditText.setText(String.format("计划到%s，想结伴一起游玩！", dest_name));
				goodsListTitle.setText("计划预订");
				View goodsCell = LayoutInflater.from(TravelingEditActivity.this)
				   			.inflate(R.layout.traveling_edit_goods_list_cell, null);
				ImageView image = (ImageView)goodsCell.findViewById(R.id.image);
				TextView name = (TextView)goodsCell.findViewById(R.id.name);
				CheckBox cbSelect = (CheckBox) goodsCell.findViewById(R.id.cbSelect);
				imageLoader.displayImage(goods_img, image, LordavexApplication.options);
				name.setText(goods_name);
				// Only this one cell is added in this setup, so unticking clears the whole id
				// list.
				cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// goods_id may list several ids: ticking with 12,15 adds 12 and 15 as
						// separate entries.
						if(isChecked){
							String[] goodsIds = goods_id.split(",");
							for (String goodsId : goodsIds) {
								goodsArrayList.add(goodsId);
							}
						}
						else{
							goodsArrayList.clear();
						}
					}
				});
				goodsList.addView(goodsCell);
				break;
			case "normal":
				break;
		}
	}
	
	/**
	 * Registers this activity as the response listener so every reply arrives at OnMessageResponse
	 * or OnNetWorkError.
	 */
	private void initModelFetch() {
		traveLingModelFetch = new TraveLingModelFetch(
				this);
		traveLingModelFetch.addResponseListener(this);
	}
	
	/** 
	 * 初始化日历需要的数据
	 */
	private void initCalendar(){
		calender = new SimpleCalendarDialogFragment();
	}
	
	private void initActionBar(){
		((TextView)findViewById(R.id.title)).setText("发起结伴");
		// Tapping the logo area asks for confirmation before finishing, so one tap cannot drop the
		// edit; cancel only closes the dialog.
		findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new SweetAlertDialog(TravelingEditActivity.this, SweetAlertDialog.WARNING_TYPE)
				.setTitleText("是否放弃发起结伴的编辑？")
				.showCancelButton(true)
				.setCancelText("取消")
				.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismissWithAnimation();
					}
				})
				.setConfirmText("确定")
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						TravelingEditActivity.this.finish();
					}
				}).show();
			}
		});
	}
	
	private void initListener() {
		calender.setLinster(new SimpleCalendarDialogFragment.CalendarListener() {

			@Override
			public void onCalendarClick(String time) {
				// The picked string is shown as is; save later splits it on the dash into start
				// and end time.
				timeTextView.setText(time);
				calender.dismiss();
				calender.clearSelector();
			}
		});
		
		// After every change the watcher writes the counter as length/100, and when temp's length
		// is over num it trims text at the cursor.
		noteEditText.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;// 监听前的文本	
			private int num = 100;// 允许输入的最多字符数	
			private int selectionStart;	
			private int selectionEnd;	
			
			@Override	
			public void onTextChanged(CharSequence s, int start,int before, int count) {	
			
			}	

			@Override	
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {		
				temp = s;	
			}	
			
			@Override	
			public void afterTextChanged(Editable s) {
				int number = s.length();
				numberTextView.setText(String.format("%d/%d", number, num));
				selectionStart = noteEditText.getSelectionStart();		
				selectionEnd = noteEditText.getSelectionEnd();			
				if (temp.length() > num) {				
					// Deletes from one before the selection start up to the selection end, then
					// resets the text, which runs this watcher again with the shorter text, and
					// puts the cursor back at the old selection end.
					s.delete(selectionStart - 1, selectionEnd);	
					int tempSelection = selectionEnd;	
					noteEditText.setText(s);	
					noteEditText.setSelection(tempSelection);
				}		
			}
		});
	}
	
	 /**
	  * Handles the time, destination, save, paging and select-all views by id; paging and
	  * select-all read the shared orderedGoodsList five items at a time.
	  */
	 @OnClick({
        R.id.time, R.id.dest, R.id.add,
        R.id.tvLast, R.id.tvNext,
        R.id.cbAll, R.id.tvAll})
	public void onViewClick(View view) {
		int fastIndex,lastIndex;
		switch (view.getId()) {
		
		/* 时间 */
		case R.id.time:
			calender.show(getSupportFragmentManager(),
					"test-simple-calendar");
			break;
		/* 城市 */
		case R.id.dest:
			SwitchDestinationActivity.startActivityForResult(TravelingEditActivity.this, 1001);
			break;
			
		/* 发起 */
		case R.id.add:
			save();
			break;
			
		/* 上一页 */
		case R.id.tvLast:
			// checkButton disables tvLast on page 0, so through the buttons index does not go
			// below 0.
			index--;
			travelingEditOrderAdapter.setIndex(index);
			checkButton();
			break;
			
		/* 下一页 */
		case R.id.tvNext:
			index++;
			// After moving forward, size - (index+1)*5 <= -5 means no loaded item falls on the new
			// page. For example, 10 items with index going from 1 to 2 gives 10 - 15 = -5, so more
			// goods are requested instead of showing an empty page, and index stays advanced while
			// the load runs.
			if((traveLingModelFetch.orderedGoodsList.size() - (index+1)*5) <= -5)
				requestOrderGetOrderedGoodsLodeMore(SweetAlertDialog
						.getSweetAlertDialog(this));
			else{
				travelingEditOrderAdapter.setIndex(index);
				checkButton();
				checkNextButton();
			}
			break;
			
		/* 全选 */
		case R.id.tvAll:
			// tvAll flips cbAll, and this case has no break, so it falls through into the cbAll
			// case, which applies the new state to the page.
			if(cbAll.isChecked()){
				cbAll.setChecked(false);
			}else{
				cbAll.setChecked(true);
			}
		case R.id.cbAll:
			// Only the current page is marked: with 12 items and index 2, fastIndex is 10 and
			// lastIndex is 12, so items 10 and 11 follow cbAll.
			fastIndex = index * 5;
			if((traveLingModelFetch.orderedGoodsList.size() - fastIndex)>=5)
				lastIndex = fastIndex + 5;
			else
				lastIndex = fastIndex + (traveLingModelFetch.orderedGoodsList.size() - fastIndex);
			for (int i = fastIndex;i < lastIndex;i++){
				if(cbAll.isChecked()){
					traveLingModelFetch.orderedGoodsList.get(i).setChecked(true);
				}else{
					traveLingModelFetch.orderedGoodsList.get(i).setChecked(false);
				}
			}
			travelingEditOrderAdapter.notifyDataSetChanged();
			break;
		}
	}
	
	/**
	 * Enables tvLast on any page after the first, and tvNext only while more than five items
	 * remain from the page start; for example, 7 items on page 0 gives 7 > 5, so tvNext is on.
	 * cbAll ends checked only if every item on the page is checked, and it stays checked on a page
	 * with no items.
	 */
	public void checkButton(){
		if(index <=0 ){
			tvLast.setEnabled(false);
			if((traveLingModelFetch.orderedGoodsList.size() - index*5) <=5)
				tvNext.setEnabled(false);
			else
				tvNext.setEnabled(true);
		}else{
			if((traveLingModelFetch.orderedGoodsList.size() - index*5) <=5){
				tvLast.setEnabled(true);
				tvNext.setEnabled(false);
			}else{
				tvLast.setEnabled(true);
				tvNext.setEnabled(true);
			}
		}
		cbAll.setChecked(true);
		int fastIndex = index * 5;
		int lastIndex;
		if((traveLingModelFetch.orderedGoodsList.size() - fastIndex)>=5)
			lastIndex = fastIndex + 5;
		else
			lastIndex = fastIndex + (traveLingModelFetch.orderedGoodsList.size() - fastIndex);
		
		for (int i = fastIndex;i < lastIndex; i++)
			if (!traveLingModelFetch.orderedGoodsList.get(i).isChecked())
				cbAll.setChecked(false);
	}
	
	/**
	 * Can only turn tvNext on, when the fetch reports more == 1, so a next page can be requested
	 * even when all loaded items fit on this page; it never disables the button.
	 */
	public void checkNextButton(){
		if (traveLingModelFetch.paginatedGoods != null)
		if(traveLingModelFetch.paginatedGoods.more == 1)
			tvNext.setEnabled(true);
	}

	/**
	 * Checks time, destination and note in that order and shows a toast for the first empty one,
	 * sending nothing.
	 */
	private void save() {
		if(TextUtils.isEmpty(timeTextView.getText())){
			ToastUtils.show("请选择出游时间");
		}else if (TextUtils.isEmpty(destTextView.getText())) {
			ToastUtils.show("请选择目的地");
		} else if (TextUtils.isEmpty(noteEditText.getText())) {
			ToastUtils.show("请填写结伴描述");
		} else if (TextUtils.isEmpty(destTextView.getText())) {
			ToastUtils.show("请选择目的地");
		} else {
			// This local tag is separate from the launch tag field. The tags are checked from tag1
			// to tag4, and when none is selected the same label as tag1 is sent.
			String tag;
			if(tag1boolean)
				tag = "不限";
			else if(tag2boolean)
				tag = "邀多人";
			else if(tag3boolean)
				tag = "邀女伴";
			else if(tag4boolean)
				tag = "邀男伴";
			else
				tag = "不限";
			
			String start_time = null;
			String end_time = null;
			// A range a-b gives start a and end b; text without a dash sends its whole value as
			// start and null as end.
			String[] splitArray = timeTextView.getText().toString().split("-");
			start_time = splitArray[0];
			if(splitArray.length > 1)
				end_time = splitArray[1];
			String dest_id = this.dest_id;
			String note = noteEditText.getText().toString();
			Logger.i(note);
			// Puts commas only between ids, so [3, 7] gives 3,7 and an empty list gives an empty
			// string.
			StringBuilder goodsIDStr = new StringBuilder();
			for (int i = 0; i < goodsArrayList.size(); i++) {
				goodsIDStr.append(goodsArrayList.get(i));
				if (i + 1 != goodsArrayList.size())
					goodsIDStr.append(",");
			}
			
			// Each checked ordered item is followed by a comma, so ids 5 and 9 give 5,9 with a
			// trailing comma.
			StringBuilder planGoodsIDStr = new StringBuilder();
			for(int i = 0; i < traveLingModelFetch.orderedGoodsList.size(); i++){
				OrderedGoods orderedGoods = traveLingModelFetch.orderedGoodsList.get(i);
				if(orderedGoods.isChecked())
					planGoodsIDStr.append(orderedGoods.getGoods_id()+",");
			}
			
			traveLingModelFetch.addTraveling(
					start_time, 
					end_time, 
					dest_id, 
					tag, 
					note, 
					goodsIDStr.toString(), 
					planGoodsIDStr.toString(),
					SweetAlertDialog.getSweetAlertDialog(this));
		}
	}
	
	/**
	 * Selection flags for the four tags; onTagClick keeps at most one of them true, and initData
	 * sets tag1 at start.
	 */
	boolean tag1boolean = false;
	boolean tag2boolean = false;
	boolean tag3boolean = false;
	boolean tag4boolean = false;
	
	 /**
	  * Tapping a selected tag clears it and leaves none selected. Tapping another tag selects it
	  * in its own color and resets the other three to gray, so at most one flag is true.
	  */
	 @OnClick({
		 R.id.tag1, R.id.tag2,
		 R.id.tag3, R.id.tag4
     })
	public void onTagClick(View view) {
		switch (view.getId()) {
			/* 不限 */
			case R.id.tag1:
				if(tag1boolean){
					tag1boolean = false;
					tag1.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag1.setTextColor(0xFF8E8E8E);
					tag1.getPaint().setFakeBoldText(false);
				}else{
					tag1.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_green);
					tag1.setTextColor(0xFF34A350);
					tag1boolean = true;
					tag1.getPaint().setFakeBoldText(true);
					tag2boolean = false;
					tag2.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag2.setTextColor(0xFF8E8E8E);
					tag2.getPaint().setFakeBoldText(false);
					tag3boolean = false;
					tag3.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag3.setTextColor(0xFF8E8E8E);
					tag3.getPaint().setFakeBoldText(false);
					tag4boolean = false;
					tag4.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag4.setTextColor(0xFF8E8E8E);
					tag4.getPaint().setFakeBoldText(false);
				}
				break;
			/* 邀多人 */
			case R.id.tag2:
				if(tag2boolean){
					tag2boolean = false;
					tag2.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag2.setTextColor(0xFF8E8E8E);
					tag2.getPaint().setFakeBoldText(false);
				}else{
					tag1boolean = false;
					tag1.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag1.setTextColor(0xFF8E8E8E);
					tag1.getPaint().setFakeBoldText(false);
					tag2.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_orange);
					tag2.setTextColor(0xFFFE9903);
					tag2boolean = true;
					tag2.getPaint().setFakeBoldText(true);
					tag3boolean = false;
					tag3.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag3.setTextColor(0xFF8E8E8E);
					tag3.getPaint().setFakeBoldText(false);
					tag4boolean = false;
					tag4.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag4.setTextColor(0xFF8E8E8E);
					tag4.getPaint().setFakeBoldText(false);
				}
				break;
			/* 邀女伴 */
			case R.id.tag3:
				if(tag3boolean){
					tag3boolean = false;
					tag3.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag3.setTextColor(0xFF8E8E8E);
					tag3.getPaint().setFakeBoldText(false);
				}else{
					tag1boolean = false;
					tag1.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag1.setTextColor(0xFF8E8E8E);
					tag1.getPaint().setFakeBoldText(false);
					tag2boolean = false;
					tag2.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag2.setTextColor(0xFF8E8E8E);
					tag2.getPaint().setFakeBoldText(false);
					tag3.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_red);
					tag3.setTextColor(0xFFFD8A8A);
					tag3boolean = true;
					tag3.getPaint().setFakeBoldText(true);
					tag4boolean = false;
					tag4.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag4.setTextColor(0xFF8E8E8E);
					tag4.getPaint().setFakeBoldText(false);
				}
				break;
			/* 邀男伴 */
			case R.id.tag4:
				if(tag4boolean){
					tag4boolean = false;
					tag4.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag4.setTextColor(0xFF8E8E8E);
					tag4.getPaint().setFakeBoldText(false);
				}else{
					tag1boolean = false;
					tag1.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag1.setTextColor(0xFF8E8E8E);
					tag1.getPaint().setFakeBoldText(false);
					tag2boolean = false;
					tag2.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag2.setTextColor(0xFF8E8E8E);
					tag2.getPaint().setFakeBoldText(false);
					tag3boolean = false;
					tag3.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_gray);
					tag3.setTextColor(0xFF8E8E8E);
					tag3.getPaint().setFakeBoldText(false);
					tag4.setBackgroundResource(R.drawable.bg_solid_transparent_stroke_blue);
					tag4.setTextColor(0xFF53A3F5);
					tag4boolean = true;
					tag4.getPaint().setFakeBoldText(true);
				}
				break;
		}
	}
	
	
	/**
	 * Accepts only request 1001 with result 1001 and non-null data, matching the picker started
	 * from onViewClick; any other result leaves the destination unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1001 && resultCode == 1001 && data!=null){
			dest_name = data.getStringExtra("dest_name");
			dest_id = data.getStringExtra("dest_id");
			destTextView.setText(dest_name);
		}
	};
	
	private void requestOrderGetOrderedGoods(SweetAlertDialog sweetAlertDialog) {
		traveLingModelFetch.orderGetOrderedGoods(sweetAlertDialog);
	}
	
	private void requestOrderGetOrderedGoodsLodeMore(SweetAlertDialog sweetAlertDialog) {
		traveLingModelFetch.orderGetOrderedGoodsLodeMore(sweetAlertDialog);
	}
	
	/**
	 * Dispatches by request url: a successful add shows a toast, opens the list for the chosen
	 * destination and finishes this screen, while the ordered-goods reply builds the list.
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
			throws JSONException {
		if (url.equals(UrlConst.TRAVELING_COMPANION_ADD)) {
			ToastUtils.show("发起成功");
			TravelingListActivity.startActivityForResult(
					TravelingEditActivity.this,
					1000, 
					dest_id, 
					dest_name,
					null);
			TravelingEditActivity.this.finish();
		} else if (url.equals(UrlConst.ORDER_GET_ORDERED_GOODS)) {
			initListView();
		}
	}
	
	@Override
	public void OnNetWorkError(int flag, Header[] headers, Throwable error,
			JSONObject response) throws JSONException {
	}
	
  	/**
  	 * Hides the booked-goods section when nothing was ordered, then builds a new adapter over the
  	 * shared list at the current index, so a rebuild keeps the page. checkNextButton runs after
  	 * checkButton because it can only switch tvNext on.
  	 */
  	private void initListView(){
  		if(traveLingModelFetch.orderedGoodsList.size()<1){
  			lyYuDi.setVisibility(View.GONE);
  		}else{
  			lyYuDi.setVisibility(View.VISIBLE);
  		}
  		travelingEditOrderAdapter = new TravelingEditOrderAdapter(TravelingEditActivity.this, 
  				traveLingModelFetch.orderedGoodsList, index, myHandler);
  		listView.setAdapter(travelingEditOrderAdapter);
  		checkButton();
  		checkNextButton();
  	}
}
