/*
 * Shows three tabbed lists of saved details (tourists, contacts and postal addresses) and lets the
 * user open an entry or add a new one. onCreate reads the starting tab, builds three RecyclerViews
 * over lists held by a CommonMessageMedolFetch, and wires the listeners. It then runs getData
 * while currIndex is still 0 and simulates a click on the starting tab. A tab click switches which
 * list is visible, slides the underline and reloads that tab's data. The fetch object reports back
 * through OnMessageResponse, which refreshes the matching adapter. Detail and add screens all use
 * request code 1, and a result carrying isFresh true reloads the tab currently shown.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.lordavex.android.R;
import com.lordavex.android.adapter.MailAddressAdapter;
import com.lordavex.android.adapter.OftenMsgRecycleAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.CommonMessageMedolFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用信息
 */
public class CommonMessageActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {

	/**
	 * 常用游客
	 */
	private TextView oftenPlayer;
	/**
	 * 常用联系人
	 */
	private TextView oftenConmunicator;
	/**
	 * 常用地址
	 */
	private TextView oftenAddress;

	/**
	 * 下划线
	 */
	private ImageView runLine;
	/**
	 * 当前下划线位置
	 */
	private int currIndex = 0;
	/**
	 * 下划线的第一个位置
	 */
	private int one;
	/**
	 * 下划线的第二个位置
	 */
	private int two;

	/**
	 * 新增按钮文字
	 */
	private TextView addSomething;

	/** 商标LOGO，返回按钮 */
	private RelativeLayout gobackLogo;

	/**
	 * Overwritten by every setupRecycleView call, so after initView it refers to the address
	 * list's manager only.
	 */
	private LinearLayoutManager manager;

	private RecyclerView addressRecycleView;
	private RecyclerView conmunicatorRecycleView;
	private RecyclerView playerRecyclerView;

	private MailAddressAdapter addressAdapter;
	private OftenMsgRecycleAdapter conmunicatorAdapter;
	private OftenMsgRecycleAdapter playerAdapter;
	private LinearLayout addSomethingZone;

	/**
	 * Holds the three lists the adapters read. It is created once in initModelFetch, with this
	 * activity registered as its response listener.
	 */
	public CommonMessageMedolFetch mCommonMessageMedolFetch;

	/**
	 * Comes from the index extra and defaults to 0; only 0, 1 and 2 select a tab in
	 * selectCurrIndex.
	 */
	private int index;// 进入时选中的页面

	/**
	 * 从哪个页面进来，选中该页面
	 * 
	 * 0：游客页面 1：联系人页面 2：邮寄地址页面
	 * */
	public static void startActivityForResult(Activity context, int requestCode, int index) {
		// initIntent reads this extra. Any value other than 0, 1 or 2 selects no tab, which leaves
		// the tourist styling set up in initView in place.
		Intent intent = new Intent(context, CommonMessageActivity.class);
		intent.putExtra("index", index);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_message);
		// Order matters. initView creates the fetch object and the adapters that addEvent and
		// getData use, and selectCurrIndex needs the tab listeners that addEvent attaches.
		initIntent();
		initView();
		addEvent();
		getData();
		selectCurrIndex();
	}

	private void initIntent() {
		index = getIntent().getIntExtra("index", 0);
	}

	/**
	 * performClick runs the tab's MyOnclickListener, so this both switches the visible list and
	 * loads that tab's data.
	 */
	private void selectCurrIndex() {
		switch (index) {
		case 0:// 游客
			oftenPlayer.performClick();
			break;
		case 1:// 联系人
			oftenConmunicator.performClick();
			break;
		case 2:// 邮寄地址
			oftenAddress.performClick();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every detail and add screen started here uses request code 1, so one branch handles all
		// their results. The reload targets currIndex, which is the tab showing when the result
		// comes back.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK && data != null) {
				boolean isFresh = data.getBooleanExtra("isFresh", false);
				if (isFresh) {
					getData();
				}
			}
			break;
		}
	}

	/**
	 * Chooses the fetch call from currIndex and passes each call a dialog from
	 * SweetAlertDialog.getSweetAlertDialog. The results arrive later in OnMessageResponse.
	 */
	private void getData() {
		switch (currIndex) {
		case 0:
			mCommonMessageMedolFetch.getTouristList(SweetAlertDialog.getSweetAlertDialog(this));
			break;
		case 1:
			mCommonMessageMedolFetch.getContactList(SweetAlertDialog.getSweetAlertDialog(this));
			break;
		case 2:
			mCommonMessageMedolFetch.getPostalAddressList(SweetAlertDialog.getSweetAlertDialog(this));
			break;
		}
	}

	/**
	 * 初始化ModelFetch 该方法需要在onCreat中进行调用
	 */
	private void initModelFetch() {
		// The null check means a second call keeps the existing fetch object and does not register
		// this activity as a listener twice.
		if (mCommonMessageMedolFetch == null) {
			mCommonMessageMedolFetch = new CommonMessageMedolFetch(this);
			mCommonMessageMedolFetch.addResponseListener(this);
		}
	}

	/** 初始化View */
	private void initView() {
		// The underline moves between three equal slots of the screen width. On a 1080-pixel
		// screen, one is 360 and two is 720; these are the x offsets of the second and third tabs.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		one = dm.widthPixels / 3;// 页卡一的位置
		two = 2 * one;// 页卡二的位置
		gobackLogo = (RelativeLayout) findViewById(R.id.logoLayout);
		oftenPlayer = (TextView) findViewById(R.id.often_player);
		oftenPlayer.setTextColor(getResources().getColor(R.color.action_bar));
		oftenConmunicator = (TextView) findViewById(R.id.often_conmunicator);
		oftenAddress = (TextView) findViewById(R.id.often_address);
		runLine = (ImageView) findViewById(R.id.runline);
		addSomethingZone = (LinearLayout) findViewById(R.id.add_something_zone);
		addSomething = (TextView) findViewById(R.id.add_something);
		addSomething.setText("新增游客");
		// Must run before the adapters are built, because each adapter is given a list from the
		// fetch object. OnMessageResponse only calls notifyDataSetChanged, so new rows appear only
		// if the fetch object updates these same list objects.
		initModelFetch();
		// 游客
		playerRecyclerView = (RecyclerView) findViewById(R.id.playerRecycleView);
		// The two list arguments are filled one at a time. This adapter gets the tourist list with
		// 0, and the contact adapter below gets the contact list with 1.
		playerAdapter = new OftenMsgRecycleAdapter(mCommonMessageMedolFetch.mTouristInformationList, null, 0);
		setupRecycleView(playerRecyclerView, playerAdapter);
		// 联系人
		conmunicatorRecycleView = (RecyclerView) findViewById(R.id.conmunicatorRecycleView);
		conmunicatorAdapter = new OftenMsgRecycleAdapter(null, mCommonMessageMedolFetch.mContactInformationList, 1);
		setupRecycleView(conmunicatorRecycleView, conmunicatorAdapter);
		// 邮寄地址
		addressRecycleView = (RecyclerView) findViewById(R.id.addressRecycleView);
		addressAdapter = new MailAddressAdapter(mCommonMessageMedolFetch.mPostalAddressList);
		setupRecycleView(addressRecycleView, addressAdapter);
	}

	private void addEvent() {
		gobackLogo.setOnClickListener(this);
		oftenPlayer.setOnClickListener(new MyOnclickListener(0));
		oftenConmunicator.setOnClickListener(new MyOnclickListener(1));
		oftenAddress.setOnClickListener(new MyOnclickListener(2));
		addSomethingZone.setOnClickListener(this);
		// position indexes the fetch object's tourist list directly, so it relies on the adapter
		// showing that list in the same order. The fields of the chosen entry are copied into
		// extras for the detail screen.
		playerAdapter.setOnItemClickListener(new OftenMsgRecycleAdapter.MyItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(CommonMessageActivity.this, TouristDetailActivity.class);
				intent.putExtra("id", mCommonMessageMedolFetch.mTouristInformationList.get(position).id);
				intent.putExtra("cnName", mCommonMessageMedolFetch.mTouristInformationList.get(position).cnName);
				intent.putExtra("enName", mCommonMessageMedolFetch.mTouristInformationList.get(position).enName);
				intent.putExtra("passportNo",
						mCommonMessageMedolFetch.mTouristInformationList.get(position).passportNo);
				intent.putExtra("birthday",
						mCommonMessageMedolFetch.mTouristInformationList.get(position).birthday);
				intent.putExtra("sex", mCommonMessageMedolFetch.mTouristInformationList.get(position).sex);
				intent.putExtra("isDefault",
						mCommonMessageMedolFetch.mTouristInformationList.get(position).isDefault);
				intent.putExtra("shoe_size",
						mCommonMessageMedolFetch.mTouristInformationList.get(position).shoe_size);
				intent.putExtra("weight", mCommonMessageMedolFetch.mTouristInformationList.get(position).weight);
				intent.putExtra("height", mCommonMessageMedolFetch.mTouristInformationList.get(position).height);
				intent.putExtra("phone", mCommonMessageMedolFetch.mTouristInformationList.get(position).phone);
				intent.putExtra("phoneArea",
						mCommonMessageMedolFetch.mTouristInformationList.get(position).phoneArea);
				// Request code 1 sends the detail screen's result to onActivityResult, where
				// isFresh decides whether to reload.
				startActivityForResult(intent, 1);
			}
		});

		conmunicatorAdapter.setOnItemClickListener(new OftenMsgRecycleAdapter.MyItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(CommonMessageActivity.this, ContactsDetailActivity.class);
				intent.putExtra("id", mCommonMessageMedolFetch.mContactInformationList.get(position).id);
				intent.putExtra("cnName",
						mCommonMessageMedolFetch.mContactInformationList.get(position).cnName);
				intent.putExtra("phoneArea",
						mCommonMessageMedolFetch.mContactInformationList.get(position).phoneArea);
				intent.putExtra("phone", mCommonMessageMedolFetch.mContactInformationList.get(position).phone);
				intent.putExtra("email", mCommonMessageMedolFetch.mContactInformationList.get(position).email);
				intent.putExtra("wechat", mCommonMessageMedolFetch.mContactInformationList.get(position).wechat);
				intent.putExtra("isDefault",
						mCommonMessageMedolFetch.mContactInformationList.get(position).isDefault);
				startActivityForResult(intent, 1);
			}
		});
		addressAdapter.setOnItemClickListener(new MailAddressAdapter.MyItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent(CommonMessageActivity.this, PostalAddressDetailActivity.class);
				intent.putExtra("id", mCommonMessageMedolFetch.mPostalAddressList.get(position).id);
				intent.putExtra("cnName", mCommonMessageMedolFetch.mPostalAddressList.get(position).cnName);
				intent.putExtra("phoneArea",
						mCommonMessageMedolFetch.mPostalAddressList.get(position).phoneArea);
				intent.putExtra("phone", mCommonMessageMedolFetch.mPostalAddressList.get(position).phone);
				intent.putExtra("address", mCommonMessageMedolFetch.mPostalAddressList.get(position).address);
				intent.putExtra("isDefault",
						mCommonMessageMedolFetch.mPostalAddressList.get(position).isDefault);
				startActivityForResult(intent, 1);
			}
		});
	}

	/**
	 * Applies the same vertical setup to each list. A new manager is made on every call because a
	 * LinearLayoutManager can be attached to only one RecyclerView.
	 */
	private void setupRecycleView(RecyclerView recycleView, RecyclerView.Adapter adapter) {
		manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recycleView.setLayoutManager(manager);
		recycleView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		recycleView.setItemAnimator(new DefaultItemAnimator());
	}

	@Override
	public void onClick(View v) {
		// Only the back logo and the add zone use this listener; the tab texts each have their own
		// MyOnclickListener.
		switch (v.getId()) {
		case R.id.logoLayout:
			finish();
			break;
		case R.id.add_something_zone:// 新增
			// The add screen that opens depends on the tab currently showing.
			switch (currIndex) {
			case 0:
				startActivityForResult(new Intent(this, AddTouristActivity.class), 1);
				break;
			case 1:
				startActivityForResult(new Intent(this, AddContactActivity.class), 1);
				break;
			case 2:
				startActivityForResult(new Intent(this, AddPostalAddressActivity.class), 1);
				break;
			}
			break;
		}
	}

	/**
	 * Finishes without setting a result, so a caller that started this screen for a result
	 * receives RESULT_CANCELED.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Each tab gets its own instance, which holds that tab's number.
	 */
	public class MyOnclickListener implements View.OnClickListener {

		private int index = 0;

		public MyOnclickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			// Stays null when the clicked tab is already current, so no slide runs in that case,
			// though the tab's data is still reloaded.
			Animation animation = null;
			switch (index) {
			case 0:
				oftenPlayer.setTextColor(getResources().getColor(R.color.action_bar));
				oftenConmunicator.setTextColor(getResources().getColor(R.color.text_color_default));
				oftenAddress.setTextColor(getResources().getColor(R.color.text_color_default));
				addSomething.setText("新增游客");
				playerRecyclerView.setVisibility(View.VISIBLE);
				conmunicatorRecycleView.setVisibility(View.GONE);
				addressRecycleView.setVisibility(View.GONE);
				if (currIndex == 1) {
					// Each animation slides from the old slot's offset to the new one. For
					// example, going from tab 2 to tab 0 on a 1080-pixel screen slides from 720 to
					// 0.
					animation = new TranslateAnimation(one, 0, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, 0, 0, 0);
				}
				break;
			case 1:
				oftenPlayer.setTextColor(getResources().getColor(R.color.text_color_default));
				oftenConmunicator.setTextColor(getResources().getColor(R.color.action_bar));
				oftenAddress.setTextColor(getResources().getColor(R.color.text_color_default));
				addSomething.setText("新增联系人");
				playerRecyclerView.setVisibility(View.GONE);
				conmunicatorRecycleView.setVisibility(View.VISIBLE);
				addressRecycleView.setVisibility(View.GONE);
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, one, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, one, 0, 0);
				}
				break;
			case 2:
				oftenPlayer.setTextColor(getResources().getColor(R.color.text_color_default));
				oftenConmunicator.setTextColor(getResources().getColor(R.color.text_color_default));
				oftenAddress.setTextColor(getResources().getColor(R.color.action_bar));
				addSomething.setText("新增邮寄地址");
				playerRecyclerView.setVisibility(View.GONE);
				conmunicatorRecycleView.setVisibility(View.GONE);
				addressRecycleView.setVisibility(View.VISIBLE);
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, two, 0, 0);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, two, 0, 0);
				}
				break;
			default:
				break;
			}
			// currIndex has to be updated before getData, because getData picks its request from
			// it.
			currIndex = index;
			getData();
			if (animation != null) {
				// setFillAfter keeps the underline drawn at the end offset. Its layout position
				// does not move, which is why each animation names its start offset explicitly.
				animation.setFillAfter(true);
				animation.setDuration(150);
				runLine.startAnimation(animation);
			}
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		// Routes the response by request URL; each matching response refreshes its adapter
		// whatever the list size.
		if (url.equals(UrlConst.VISITOR_INFORMATION)) { // 游客
			if (mCommonMessageMedolFetch.mTouristInformationList.size() >= 0) {
				playerAdapter.notifyDataSetChanged();
			}
		} else if (url.equals(UrlConst.CONTACT_INFORMATION)) { // 联系人
			if (mCommonMessageMedolFetch.mContactInformationList.size() >= 0) {
				conmunicatorAdapter.notifyDataSetChanged();
			}
		} else if (url.equals(UrlConst.EXPRESS_ADDRESS)) { // 邮寄地址
			if (mCommonMessageMedolFetch.mPostalAddressList.size() >= 0) {
				addressAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * This method has no body, so after a network error the lists keep their previous contents.
	 */
	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
			throws JSONException {
	}

}
