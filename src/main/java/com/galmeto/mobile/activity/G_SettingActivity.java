/*
 * Shows a settings screen where the user picks one of three image modes, signs in or logs out, and
 * sees the account name. The chosen mode is stored under imageType in the userInfo shared
 * preferences, and three check icons mirror it with exactly one highlighted. onCreate makes sure
 * the shared config is being fetched and registers for user-info responses, which
 * OnMessageResponse turns into account text; onResume starts that fetch only when a uid is stored.
 * showDialog builds a confirm dialog whose positive button action depends on which message string
 * it receives.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.MyDialog;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.model.SESSION;
import com.galmeto.mobile.model.USER;
import com.galmeto.mobile.modelfetch.ConfigModelFetch;
import com.galmeto.mobile.modelfetch.ShoppingCartModelFetch;
import com.galmeto.mobile.modelfetch.UserInfoModelFetch;
import com.galmeto.mobile.service.DownloadApkService;
import com.galmeto.mobile.tool.ServiceUtil;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class G_SettingActivity extends BaseActivity implements
		View.OnClickListener, BusinessResponse {

	private LinearLayout exitLogin;
	private LinearLayout official_web,type1,type2,type3;
	private LinearLayout about , check_update,aboutApp;
	private RelativeLayout account_layout;
	private Resources resource;
	private MyDialog myDialog;
	private boolean pushSwitch = true;
	private SharedPreferences shared;
	/**
	 * One editor is shared by every preference write in this screen, and each write is followed by
	 * commit() so the value is on disk before the screen can finish.
	 */
	private SharedPreferences.Editor editor;
	private String service_phone;
	private UserInfoModelFetch userInfoModel;
	private TextView account_text;
	private ImageView invoice1,invoice2,invoice3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_setting);
		// Mode 0 is MODE_PRIVATE; the same userInfo file also holds the uid and sid that decide
		// whether the user counts as logged in.
		shared = getSharedPreferences("userInfo", 0);
		editor = shared.edit();
		resource = getBaseContext().getResources();
		hasConfigModelFetch();
		
		account_layout = (RelativeLayout) findViewById(R.id.account_layout);
		
		type1=(LinearLayout)findViewById(R.id.setting_type1);
		type2=(LinearLayout)findViewById(R.id.setting_type2);
		type3=(LinearLayout)findViewById(R.id.setting_type3);
		invoice1=(ImageView)findViewById(R.id.setting_invoice1);
		invoice2=(ImageView)findViewById(R.id.setting_invoice2);
		invoice3=(ImageView)findViewById(R.id.setting_invoice3);
		
		exitLogin = (LinearLayout) findViewById(R.id.setting_exitLogin);
		
		type1.setOnClickListener(this);
		type2.setOnClickListener(this);
		type3.setOnClickListener(this);
		exitLogin.setOnClickListener(this);
		
		// A missing or unrecognised value falls back to "mind", so the first row is highlighted;
		// these three branches must stay in step with the three setting_type cases in onClick.
		String imageType=shared.getString("imageType", "mind");
		if(imageType.equals("high")){
			invoice1.setBackgroundResource(R.drawable.ic_action_choose_gray);
			invoice2.setBackgroundResource(R.drawable.ic_action_choose);
			invoice3.setBackgroundResource(R.drawable.ic_action_choose_gray);
			
		}else if(imageType.equals("low")){
			invoice1.setBackgroundResource(R.drawable.ic_action_choose_gray);
			invoice2.setBackgroundResource(R.drawable.ic_action_choose_gray);
			invoice3.setBackgroundResource(R.drawable.ic_action_choose);
		}
		else{
			invoice1.setBackgroundResource(R.drawable.ic_action_choose);
			invoice2.setBackgroundResource(R.drawable.ic_action_choose_gray);
			invoice3.setBackgroundResource(R.drawable.ic_action_choose_gray);
		}

		account_text = (TextView) findViewById(R.id.account_text);
		userInfoModel = new UserInfoModelFetch(this);
		userInfoModel.addResponseListener(this);
		initActionBar();
	}

	/**
	 * Starts a config fetch only when none is loaded. If no shared instance exists, one is
	 * constructed and the call then goes through getInstance(), not the local variable; if the
	 * instance exists but config is still null, this screen joins its listeners and asks again.
	 */
	private void hasConfigModelFetch() {
		if(ConfigModelFetch.getInstance() == null){
			ConfigModelFetch configModel = new ConfigModelFetch(this);
			configModel.addResponseListener(this);
			ConfigModelFetch.getInstance().getConfig();
		}else if (ConfigModelFetch.getInstance().config == null) {
			ConfigModelFetch.getInstance().addResponseListener(this);
			ConfigModelFetch.getInstance().getConfig();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_view_back:
			this.finish();
			break;
		case R.id.setting_exitLogin:
			// An empty uid means no one is logged in, so the same row either confirms logout or
			// opens sign-in.
			String uid = shared.getString("uid", "");
			if (!uid.isEmpty()) {
				showDialog(resource.getString(R.string.exit),
						resource.getString(R.string.ensure_exit));
			} else {
				Intent intent = new Intent(this,
						A_SigninActivity.class);
				// Request code 3 is not checked on return; onActivityResult reacts only to the
				// result code.
				startActivityForResult(intent, 3);
				this.overridePendingTransition(R.anim.activity_translate_bottom_in,
						R.anim.activity_appear_do_nothing);
			}
			break;
		case R.id.setting_type1:
			invoice1.setBackgroundResource(R.drawable.ic_action_choose);
			invoice2.setBackgroundResource(R.drawable.ic_action_choose_gray);
			invoice3.setBackgroundResource(R.drawable.ic_action_choose_gray);
			// Each row writes its own value: type1 is "mind", type2 is "high", type3 is "low",
			// matching the checks in onCreate.
			editor.putString("imageType", "mind");
			editor.commit();
			break;
		case R.id.setting_type2:
			invoice1.setBackgroundResource(R.drawable.ic_action_choose_gray);
			invoice2.setBackgroundResource(R.drawable.ic_action_choose);
			invoice3.setBackgroundResource(R.drawable.ic_action_choose_gray);
			editor.putString("imageType", "high");
			editor.commit();
			break;
		case R.id.setting_type3:
			invoice1.setBackgroundResource(R.drawable.ic_action_choose_gray);
			invoice2.setBackgroundResource(R.drawable.ic_action_choose_gray);
			invoice3.setBackgroundResource(R.drawable.ic_action_choose);
			editor.putString("imageType", "low");
			editor.commit();
			break;
		default:
			break;
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning activity that sets result code 4 closes this screen, whatever request code
		// it was started with.
		if(resultCode==4){
			finish();
		}
	}

	public void setUserInfo() {
		// Falls back to the not-logged-in text when the fetch or its user is missing, so a failed
		// or empty response never leaves stale account text.
		if ( userInfoModel == null || userInfoModel.user == null) {
			account_text.setText("帐号未登录");
		} else {
			USER user = userInfoModel.user;
			account_text.setText(user.name);
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith(ProtocolConst.CONFIG)) {
			
		} else if (url.endsWith(ProtocolConst.USERINFO)) {
			setUserInfo();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void showDialog(String title, String info) {
		myDialog = new MyDialog(this, title, info);

		myDialog.show();
		// The dialog's message is matched by identity (==) with known strings; only the
		// latest_version message hides the positive button.
		if (info == resource.getString(R.string.latest_version)) {
			myDialog.positive.setVisibility(View.GONE);
		} else {
			myDialog.positive.setVisibility(View.VISIBLE);
		}
		// When the message is the service_phone field, the positive button places a call through
		// ACTION_CALL to the fixed tel: URI.
		if (info == service_phone) {
			myDialog.positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myDialog.dismiss();
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
					startActivity(intent);
				}
			});
		}
		else if(info == resource.getString(R.string.ensure_exit)){
			myDialog.positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myDialog.dismiss();
					// Logout blanks uid and sid, commits, then reads them back into SESSION so the
					// session holds exactly the stored empty values; the cart is cleared before
					// the screen closes.
					editor.putString("uid", "");
					editor.putString("sid", "");
					editor.commit();
					SESSION.getInstance().uid = shared.getString("uid", "");
					SESSION.getInstance().sid = shared.getString("sid", "");
					ShoppingCartModelFetch.getInstance().clear();
					G_SettingActivity.this.finish();
				}
			});
			
		}
		else if (ConfigModelFetch.getInstance().config != null && info == ConfigModelFetch.getInstance().config.android_update_log) {
			myDialog.positive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The running-service check by class name stops a second download from
					// starting while one is in progress; either way the dialog is dismissed.
					if (ServiceUtil.isWorked(G_SettingActivity.this, "com.galmeto.mobile.service.DownloadApkService")) {
						Toast.makeText(G_SettingActivity.this, "下载中,请稍候...", Toast.LENGTH_LONG).show();
						myDialog.dismiss();
					} else {
						Intent intent = new Intent(G_SettingActivity.this, DownloadApkService.class);
						intent.putExtra("url", ConfigModelFetch.getInstance().config.android_download_address);
						startService(intent);
						myDialog.dismiss();
					}
				}
			});
		}
		
		// The negative button only dismisses, for every kind of dialog.
		myDialog.negative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on each return to the screen, so the name refreshes after signing in elsewhere and
		// the not-logged-in text shows after logout.
		if (!shared.getString("uid", "").equals("")) {
			userInfoModel.getUserInfo(false);
		} else {
			account_text.setText("帐号未登录");
		}
	}
	
	private void initActionBar() {

		ActionBar actionBar = getActionBar();
		// Home-as-up makes the action bar's home item reach onOptionsItemSelected, where
		// android.R.id.home finishes the screen.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("设置");
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
