/*
 * Runs a product search screen: category buttons pick a category id, and a search box opens the
 * product list. The fragment is the listener for clicks, fetch responses, keyboard actions and
 * text changes, so every widget registers `this`. A typed search copies the keyword and category
 * into the shared FILTER, sends it to the product list as JSON, and saves the keyword to a
 * comma-joined history in SharedPreferences that keeps at most four entries. The hot-recommend
 * fetch starts when the view is created; its response builds the hot keyword grid, the history
 * list and the recommended goods list. setSearchHistoryView must run before saveSearchHistory or
 * cleanSearchHistory, because it is where `shared` and `editor` are obtained.
 */
package com.galmeto.mobile.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseFragmentActivity;
import com.galmeto.QzFramework.fragment.BaseFragment;
import com.galmeto.QzFramework.view.FlowLayout;
import com.galmeto.QzFramework.view.MyRelativeLayout;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.activity.B_ProductDetailActivity;
import com.galmeto.mobile.activity.B_ProductListActivity;
import com.galmeto.mobile.model.FILTER;
import com.galmeto.mobile.model.RECOMMEND;
import com.galmeto.mobile.modelfetch.HotRecommendFetch;
import com.galmeto.mobile.tool.LogUtil;
import com.galmeto.mobile.tool.ScreenTool;
import com.galmeto.mobile.tool.StringUtil;
import com.lordavex.android.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TabsFragment2 extends BaseFragment implements OnClickListener, BusinessResponse, OnEditorActionListener, TextWatcher{
	public View back_icon;
	private View view;
	/**
	 * Static, so every instance shares it; initView sets it under the class lock and onDestroy
	 * clears it only if it still points at that instance's layout.
	 */
	public static LinearLayout button_layout;
	/**
	 * Holds the six category buttons so resetButtomSeleterColor can return all of them to the
	 * unselected colors.
	 */
	private ArrayList<Button> buttonLayout = new ArrayList<Button>();
	private Button[] btn;
	private HotRecommendFetch hotRecommendFetch;
	private Button all;
	private Button one_day_tour;
	private Button airport_shuttle;
	private Button tickets;
	private Button resort;
	private Button guide;
	private LinearLayout hot_keyword_layout;
	private LinearLayout search_history_layout;
	private LinearLayout hot_goods_layout;
	private View rlClearBtnDiv, iv_search;
	private LinearLayout search_history_layout_wrap_all;
	private EditText edit_search;
	/**
	 * One mutable filter shared by every launch path; category buttons set category_id and
	 * searches set keywords just before serializing, and only typed searches reset both fields to
	 * "" afterwards.
	 */
	private FILTER filter = new FILTER();
	private MyRelativeLayout my_relative_layout;
	private String tag = "D_CategoryFragment";
	/**
	 * Null until setSearchHistoryView runs, which onResume and setValue do before any search can
	 * be submitted.
	 */
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private String[] history_arr; 
	private String history; 
	private ImageView search_top_bg;
	private ArrayAdapter<String> historyAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
	}
	
	// 点击进入搜索时调用
	public void saveSearchHistory(){
		String text = edit_search.getText().toString();
		String old_text = shared.getString("history", "");
		StringBuilder stringBuilder = new StringBuilder(old_text);
		stringBuilder.append(new StringBuilder(String.valueOf(text)).append(",").toString());
		// 判段是否在历史记录中已经存在，避免重复存储
		if(!("," + old_text).contains(new StringBuilder(",").append(String.valueOf(text)).append(",").toString())){
			history = stringBuilder.toString();
			history_arr = history.split(",");
			// split drops the trailing empty string, so "a,b,c,d,e," gives five elements and
			// triggers the trim.
			if(history_arr.length > 4){
				String his_str = new String();
				int l = history_arr.length;
				for(int i=1; i<5; i++){
					// Walks from the newest element backwards and puts each one in front of what
					// has been built so far, so the saved order stays oldest-first.
					his_str = new StringBuilder(String.valueOf(history_arr[l-i])).append(",").append(his_str).toString();
				}
				editor.putString("history", his_str);
				editor.commit();
				return;
			}
			editor.putString("history", history);
			editor.commit();
		}
	}
	
	public void cleanSearchHistory(){
		// clear() removes every key in the "search_history" preferences file, not only "history".
		editor.clear();
		editor.commit();
		LogUtil.e(tag, "cleanSearchHistory(),history = " + shared.getString("history", ""));
	}
	
	@Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, it focuses the search box and asks the input
        // method to show the keyboard.
        if(!hidden){
        	edit_search.setFocusable(true);  
        	edit_search.setFocusableInTouchMode(true);  
        	edit_search.requestFocus(); 
        	InputMethodManager inputManager =(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);     
    		inputManager.showSoftInput(edit_search, 0);  
        }
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds the history list because searches started here save history just before another
		// activity covers this one; clearing the text also hides the clear button through
		// onTextChanged.
		setSearchHistoryView();
		edit_search.setText("");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflates with a null parent, so the root's layout params from the XML are not resolved
		// against the container.
		view = inflater.inflate(R.layout.search_activity, null);
		
		// initView must run first because the listener setup and initData use the views it looks
		// up.
		initView(view);
		initViewListener();
		initData();
		
		return view;
	}

	private void initViewListener() {
		// iv_search holds the view with id search_button, so its clicks are handled by the
		// search_button case in onClick.
		iv_search.setOnClickListener(this);
	}

	private void initView(View view) {
		back_icon = view.findViewById(R.id.back_icon);
		back_icon.setOnClickListener(this);
		rlClearBtnDiv = view.findViewById(R.id.rlClearBtnDiv);
		rlClearBtnDiv.setOnClickListener(this);
		
		iv_search = view.findViewById(R.id.search_button);
		
		edit_search = (EditText) view.findViewById(R.id.etSearchKey);
		edit_search.setOnEditorActionListener(this);
		edit_search.addTextChangedListener(this); 
		

		my_relative_layout = (MyRelativeLayout) view.findViewById(R.id.my_relative_layout);
		search_top_bg = (ImageView) view.findViewById(R.id.iv_search);
		
		all = (Button) view.findViewById(R.id.all);
		all.setOnClickListener(this);
		// Each category's id travels as a String tag that onClick copies into filter.category_id;
		// the "all" button carries the literal string "null".
		all.setTag("null");

		one_day_tour = (Button) view.findViewById(R.id.one_day_tour);
		one_day_tour.setOnClickListener(this);
		one_day_tour.setTag("20");

		airport_shuttle = (Button) view.findViewById(R.id.airport_shuttle);
		airport_shuttle.setOnClickListener(this);
		airport_shuttle.setTag("37");

		tickets = (Button) view.findViewById(R.id.tickets);
		tickets.setOnClickListener(this);
		tickets.setTag("34");

		resort = (Button) view.findViewById(R.id.resort);
		resort.setOnClickListener(this);
		resort.setTag("173");

		guide = (Button) view.findViewById(R.id.guide);
		guide.setOnClickListener(this);
		guide.setTag("26");

		// Locks on the class object because the field being written is static and shared by every
		// instance.
		synchronized(TabsFragment2.class){  
			button_layout = (LinearLayout) view.findViewById(R.id.button_layout);
		}  

		
		buttonLayout.add(all);
		buttonLayout.add(one_day_tour);
		buttonLayout.add(airport_shuttle);
		buttonLayout.add(tickets);
		buttonLayout.add(resort);
		buttonLayout.add(guide);
		
		hot_keyword_layout = (LinearLayout) view.findViewById(R.id.hot_keyword_layout);
		search_history_layout = (LinearLayout) view.findViewById(R.id.search_history_layout);
		search_history_layout_wrap_all = (LinearLayout) view.findViewById(R.id.search_history_layout_wrap_all);
		hot_goods_layout = (LinearLayout) view.findViewById(R.id.hot_goods_layout);
		
		((BaseFragmentActivity) getActivity()).fragmentViewSet(this);
	}

	private void initData() {
		// The handler given to the custom layout only calls the default handleMessage.
		my_relative_layout.parentHandler = handler;
		hotRecommendFetch = new HotRecommendFetch(getActivity());
		hotRecommendFetch.addResponseListener(this);
		// The result comes back through OnMessageResponse, because this fragment was registered as
		// the listener just above.
		hotRecommendFetch.fetchHotRecommend();

	}

	private void resetButtomSeleterColor() {
		// onClick calls this first on every click, so only the clicked category stays highlighted;
		// clear and search clicks also remove the highlight, but filter.category_id keeps its
		// value.
		for (int i = 0; i < buttonLayout.size(); i++) {
			Button v = (Button) buttonLayout.get(i);
			v.setBackgroundColor(getResources().getColor(R.color.white));
			v.setTextColor(getResources().getColor(R.color.button_color_level_2));

		}
		

	}
	
	private void hideSoftInput(){
		InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
		if (manager != null) {
			// The window token comes from whichever view has focus; if nothing has focus, neither
			// the keyboard nor the search box focus is changed.
			View view = getActivity().getCurrentFocus();
			if (view != null) {
				manager.hideSoftInputFromWindow(view.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				edit_search.clearFocus();
			}
		}
	}

	@Override
	public void onClick(View v) {

		resetButtomSeleterColor();
		switch (v.getId()) {
		case R.id.back_icon:
		{
			getActivity().finish();
			break;
		}

		case R.id.rlClearBtnDiv:	//首页搜索输入框: 清空输入框按钮
			edit_search.setText("");
			break;
		case R.id.all:
			all.setBackgroundColor(getResources().getColor(R.color.text_color_green));
			all.setTextColor(getResources().getColor(R.color.white));
			
			filter.category_id = (String) all.getTag();
			break;

		case R.id.one_day_tour:
			one_day_tour.setBackgroundColor(getResources().getColor(R.color.text_color_green));
			one_day_tour.setTextColor(getResources().getColor(R.color.white));
			filter.category_id = (String) one_day_tour.getTag();
			break;

		case R.id.airport_shuttle:
			airport_shuttle.setBackgroundColor(getResources().getColor(R.color.text_color_green));
			airport_shuttle.setTextColor(getResources().getColor(R.color.white));
			filter.category_id = (String) airport_shuttle.getTag();
			break;

		case R.id.tickets:
			tickets.setBackgroundColor(getResources().getColor(R.color.text_color_green));
			tickets.setTextColor(getResources().getColor(R.color.white));
			filter.category_id = (String) tickets.getTag();

			break;
		case R.id.resort:
			resort.setBackgroundColor(getResources().getColor(R.color.text_color_green));
			resort.setTextColor(getResources().getColor(R.color.white));
			filter.category_id = (String) resort.getTag();
			break;
		case R.id.guide:
			guide.setBackgroundColor(getResources().getColor(R.color.text_color_green));
			guide.setTextColor(getResources().getColor(R.color.white));
			filter.category_id = (String) guide.getTag();
			break;
		case R.id.search_button:
			// Whitespace handling depends on StringUtil.isNullOrEmpty; when it returns true the
			// click does nothing.
			if(!StringUtil.isNullOrEmpty(edit_search.getText().toString())){
				hideSoftInput();
				try {
					Intent intent = new Intent(getActivity(), B_ProductListActivity.class);
					filter.keywords = edit_search.getText().toString();
					// If toJson throws, no activity starts, but history is still saved and the
					// filter is still reset below.
					intent.putExtra("filter", filter.toJson().toString());
					// Uses the overridden startActivity, which hides the keyboard and launches
					// through the host activity.
					startActivity(intent);
				} catch (JSONException e) {
				}
				edit_search.clearFocus();
				saveSearchHistory();
				filter.keywords = "";
				filter.category_id = "";
			}
			break;
		case R.id.iv_search:
			if(!StringUtil.isNullOrEmpty(edit_search.getText().toString())){
				hideSoftInput();
				try {
					Intent intent = new Intent(getActivity(), B_ProductListActivity.class);
					filter.keywords = edit_search.getText().toString();
					intent.putExtra("filter", filter.toJson().toString());
					startActivity(intent);
				} catch (JSONException e) {
				}
				edit_search.clearFocus();
				saveSearchHistory();
				filter.keywords = "";
				filter.category_id = "";
			}
			break;

		}

	}
	
	
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
		// Only the hot-recommend response builds the views; the DEST branch does nothing.
		if (url.endsWith(ProtocolConst.HOT_RECOMMEND)) {

			setValue();
		} else if (url.endsWith(ProtocolConst.DEST)) {

		}
	}

	public int getDisplayMetricsWidth() {

		// Returns the shorter screen side, so the value does not change with orientation; a
		// 1080x1920 screen gives 1080 either way.
		int i = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		int j = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		return Math.min(i, j);
	}

	private void setValue() {
		// setHotKeywordView and setRecommendView add to their layouts without clearing them first,
		// unlike the history view.
		setHotKeywordView();
		setSearchHistoryView();
		setRecommendView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		synchronized(TabsFragment2.class){
			// Comparing with this instance's own view means a newer instance that has already
			// replaced the static reference keeps it.
			if (view != null && button_layout == view.findViewById(R.id.button_layout)) {
				button_layout = null;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	// 设置搜索历史记录
	public void setSearchHistoryView(){
		
		// 从本地获取历史记录
		shared = getActivity().getSharedPreferences("search_history", 0); 
		editor = shared.edit();
		history = shared.getString("history","");
		LogUtil.e(tag, "shared.getString(history) = " + shared.getString("history", ""));
		LogUtil.e(tag, "history = " + history);
		
		
		// An empty string splits to one empty element, so the isNullOrEmpty check below is what
		// hides the section when there is no history.
		history_arr = history.split(",");
				
		if (history_arr.length != 0 && !StringUtil.isNullOrEmpty(history)) {
			search_history_layout_wrap_all.setVisibility(View.VISIBLE);
			
			// Clears earlier rows first, so rebuilding on each resume or clear does not duplicate
			// entries.
			search_history_layout.removeAllViews();
			for (int i = 0; i < history_arr.length; i++) {
				String str_his = history_arr[i];
				// 给布局加入横线
				View viewline = new View(getActivity());

				// A 1-pixel divider goes before each entry; the first one spans the full width and
				// later ones are inset 16 px on the left.
				viewline.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));

				viewline.setBackgroundColor(getResources().getColor(R.color.line));
				viewline.setPadding(8, 0, 8, 0);
				LinearLayout linearLayout1 = new LinearLayout(getActivity());
				linearLayout1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));

				if (i != 0) {
					linearLayout1.setPadding(16, 0, 0, 0);
				}
				
				linearLayout1.addView(viewline);
				
				
				
				search_history_layout.addView(linearLayout1);
				// 获取TextView
				View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_cell,null);
				final View wrap_content = convertView.findViewById(R.id.wrap_content);
				TextView content = (TextView) convertView.findViewById(R.id.content);
				content.setText(str_his);
				
				// The keyword is kept in the tag for the click handler. These clicks do not save
				// history or reset the filter, so the last chosen category still applies.
				wrap_content.setTag(str_his);
				wrap_content.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(getActivity(), B_ProductListActivity.class);
							filter.keywords = v.getTag().toString();
							intent.putExtra("filter", filter.toJson().toString());
							startActivity(intent);
						} catch (JSONException e) {
						}
					}
				});
				search_history_layout.addView(convertView);
			}
			
			// 给灰色“清除历史记录”显示依下横线
			
			View viewline = new View(getActivity());

			viewline.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));

			viewline.setBackgroundColor(getResources().getColor(R.color.line));
			LinearLayout linearLayout1 = new LinearLayout(getActivity());

			linearLayout1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));

			linearLayout1.setPadding(16, 0, 0, 0);
			linearLayout1.addView(viewline);
			
			search_history_layout.addView(linearLayout1);
			
			View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.clear_history_cell,null);
			View wrap_all = convertView.findViewById(R.id.wrap_all);
			wrap_all.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 执行清除历史记录的方法
					cleanSearchHistory();
					// 清除历史记录之后重新设置当前布局
					setSearchHistoryView();
				}
			});
			
			search_history_layout.addView(convertView);
			
		} else {
			search_history_layout_wrap_all.setVisibility(View.GONE);
		}
	}
	
	public void setRecommendView() {
		// Reads the fetch's model directly, so it must only run after the hot-recommend response
		// has arrived, as setValue ensures.
		for (int i = 0; i < hotRecommendFetch.hot_recommend.recommend.size(); i++) {
			final RECOMMEND recommend = (RECOMMEND) hotRecommendFetch.hot_recommend.recommend.get(i);

			// 给布局加入横线
			View viewline = new View(getActivity());
			viewline.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
			viewline.setBackgroundColor(getResources().getColor(R.color.line));
			LinearLayout linearLayout = new LinearLayout(getActivity());
			linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
			if (i != 0) {
				linearLayout.setPadding(16, 0, 0, 0);
			}
			linearLayout.addView(viewline);
			hot_goods_layout.addView(linearLayout);

			// 获取TextView
			View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_cell, null);
			TextView content = (TextView) convertView.findViewById(R.id.content);
			View wrap_content = convertView.findViewById(R.id.wrap_content);
			content.setText(recommend.goods_name);
			wrap_content.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), B_ProductDetailActivity.class);
					// The product id is sent under the key "good_id" as an Integer.
					intent.putExtra("good_id", Integer.valueOf(recommend.goods_id));
					startActivity(intent);

				}
			});
			hot_goods_layout.addView(convertView);

		}

	}

	public void setHotKeywordView() {
		// The server's hot keywords come as one comma-separated string, one keyword per element.
		final String[] sourceStrArray = hotRecommendFetch.hot_recommend.hot_keyword.split(",");
		int length = sourceStrArray.length;
		new FlowLayout.LayoutParams(2, 2);
		LinearLayout linearLayout=null;

		for (int i = 0; i < length; i++) {

			// 每行放4个关键词
			if (i % 4 == 0) {
				linearLayout = new LinearLayout(getActivity());
				// 给布局加入横线
				View viewline = new View(getActivity());
				viewline.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
				viewline.setBackgroundColor(getResources().getColor(R.color.line));
				LinearLayout linearLayout1 = new LinearLayout(getActivity());
				linearLayout1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
				if (i != 0) {
					linearLayout1.setPadding(16, 0, 16, 0);
				}
				linearLayout1.addView(viewline);
				hot_keyword_layout.addView(linearLayout1);
				hot_keyword_layout.addView(linearLayout);
			}
			TextView mTextView = new TextView(getActivity());
			// Each cell is a quarter of the screen width, so four fit in a row.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenTool.getWidth(getActivity()) / 4,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mTextView.setPadding(16, 28, 16, 28);
			mTextView.setLayoutParams(params);

			mTextView.setBackgroundResource( R.drawable.bg_list_item);
			mTextView.setText(sourceStrArray[i]);
			mTextView.setTextColor(getResources().getColor(R.color.text_color_black_1));
			mTextView.setTextSize(13);
			mTextView.setGravity(Gravity.CENTER);
			mTextView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent(getActivity(), B_ProductListActivity.class);
						filter.keywords = ((TextView) v).getText().toString();
						intent.putExtra("filter", filter.toJson().toString());
						startActivity(intent);
					} catch (JSONException e) {
					}
				}
			});
			
			// Puts a 2-px column holding a 1-px line before every cell except the first in a row,
			// padded 24 px top and bottom.
			if(i % 4 != 0){
				View viewline = new View(getActivity());
				viewline.setLayoutParams(new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.FILL_PARENT));
				viewline.setBackgroundColor(getResources().getColor(R.color.line));
				LinearLayout linearLayout1 = new LinearLayout(getActivity());
				linearLayout1.setLayoutParams(new ViewGroup.LayoutParams(2, ViewGroup.LayoutParams.FILL_PARENT));
				linearLayout1.setPadding(0, 24, 0, 24);
				linearLayout1.addView(viewline);
				linearLayout.addView(linearLayout1);
			}
			
			linearLayout.addView(mTextView);

		}
		

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			// An empty submit only resets the text and starts nothing.
			if(StringUtil.isNullOrEmpty(edit_search.getText().toString())){
				edit_search.setText("");
				break;
			}
			hideSoftInput();
			try {
				Intent intent = new Intent(getActivity(), B_ProductListActivity.class);
				filter.keywords = edit_search.getText().toString();
				intent.putExtra("filter", filter.toJson().toString());
				startActivity(intent);
			} catch (JSONException e) {
			}
			edit_search.clearFocus();
			saveSearchHistory();
			filter.keywords = "";
			filter.category_id = "";
			
			break;
		}
		// Returns false in every case, so the event is never reported as consumed.
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Shows the clear button only while the box has text; clearing the text through
		// rlClearBtnDiv or onResume hides it again.
		if(!StringUtil.isNullOrEmpty(edit_search.getText().toString())){
			rlClearBtnDiv.setVisibility(View.VISIBLE);
		}else{
			rlClearBtnDiv.setVisibility(View.GONE);			
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	@Override
	public void startActivity(Intent intent) {
		// Every launch from this fragment passes through here, including history, keyword and
		// recommend clicks. It uses the activity's startActivityForResult with code 55, so results
		// go to the activity's onActivityResult, not to this fragment's.
		hideSoftInput();
		getActivity().startActivityForResult(intent, 55);
	}
	
	/**
	 * Given to my_relative_layout in initData; it handles no message types of its own.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
}
