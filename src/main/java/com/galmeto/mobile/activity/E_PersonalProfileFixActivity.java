/*
 * Lets the user edit one field of their personal profile, chosen by the "fix_type" intent extra,
 * starting from the profile JSON passed in the "personal_info" extra. onCreate copies each field
 * into an old/new pair, and initView fills the title, label and edit box for the chosen field. The
 * top-right button drives saveInfo and then saveData, which finishes at once when nothing changed
 * and otherwise sends all five editable values through PersonalProfileModelFetch. The reply
 * arrives in OnMessageResponse, which closes the screen with RESULT_OK on success. For an
 * unvalidated mobile number, the button first acts as an edit toggle and a verify link opens the
 * phone verification screen.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.modelfetch.PersonalProfileModelFetch;
import com.galmeto.mobile.tool.ToastViewUtil;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class E_PersonalProfileFixActivity extends BaseActivity implements BusinessResponse,OnClickListener {
	public ViewHolder holder;
	
	private ImageView back_icon;
	private TextView save_info;
	private TextView title_info;
	private String fix_type;
	private String sex;
	private String fix_sex;
	
	/**
	 * Created in onCreate with this activity registered as its listener, so the profile save reply
	 * is delivered to OnMessageResponse.
	 */
	public PersonalProfileModelFetch personalProfileModelFetch;
	
	/**
	 * Each old/new pair starts equal. saveData compares the edit box with the old value and
	 * overwrites only the new value of the field being edited, so the other values go back to the
	 * server as loaded.
	 */
	private String oldNickname;
	private String newNickname;
	private String oldQQ;
	private String newQQ;
	private String oldMobilePhone;
	private String newMobilePhone;
	/**
	 * Compared against "1"; any other value, including the empty string for a missing key, counts
	 * as not validated.
	 */
	private String mobile_validated;
	private String oldOfficePhone;
	private String newOfficePhone;
	private String oldHomePhone;
	private String newHomePhone;
	/**
	 * Starts as an empty object, so the optString reads in onCreate still run when the extra is
	 * missing or fails to parse, and every field then reads as an empty string.
	 */
	private JSONObject jsonPersonalInfo=new JSONObject();
	private ActionBar actionBar;

	class ViewHolder{
		private TextView title_text;
		private EditText fix_content;
		private TextView verify_info;
		private TextView verify_describe;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		
		setContentView(R.layout.e_personal_profile_fix);
		
		String personal_info=getIntent().getStringExtra("personal_info");
		if(personal_info!=null){
			try {
				jsonPersonalInfo=new JSONObject(personal_info);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(jsonPersonalInfo!=null){
			oldNickname=jsonPersonalInfo.optString("nickname");
			newNickname=jsonPersonalInfo.optString("nickname");
			
			sex=jsonPersonalInfo.optString("sex");
			// fix_sex holds the pending choice from the picker dialog; saveData treats the sex as
			// unchanged while it still equals sex.
			fix_sex=sex;
			
			oldQQ=jsonPersonalInfo.optString("qq");
			newQQ=jsonPersonalInfo.optString("qq");
			
			oldOfficePhone=jsonPersonalInfo.optString("office_phone");
			newOfficePhone=jsonPersonalInfo.optString("office_phone");
			
			oldHomePhone=jsonPersonalInfo.optString("home_phone");
			newHomePhone=jsonPersonalInfo.optString("home_phone");
			
			oldMobilePhone=jsonPersonalInfo.optString("mobile_phone");
			newMobilePhone=jsonPersonalInfo.optString("mobile_phone");
			
			mobile_validated=jsonPersonalInfo.optString("mobile_validated");
		}
		
		personalProfileModelFetch = new PersonalProfileModelFetch(this);
		personalProfileModelFetch.addResponseListener(this);
		
		// initView puts the old values into the views, so it must run after they are filled in
		// above.
		initView();
	}

	private void initView(){
		holder=new ViewHolder();
		
		//返回保存
		save_info=(TextView) findViewById(R.id.save_info);
		save_info.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveInfo();
			}
		});
		back_icon=(ImageView) findViewById(R.id.back_icon);
		back_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				E_PersonalProfileFixActivity.this.finish();
			}
		});
		
		//title
		title_info=(TextView) findViewById(R.id.title_info);
		
		holder.title_text=(TextView) findViewById(R.id.title_text);
		holder.title_text.setText("");
		
		holder.fix_content=(EditText) findViewById(R.id.fix_content);
		holder.fix_content.setText("");
		
		//验证手机信息(默认不显示)
		holder.verify_info=(TextView) findViewById(R.id.verify_info);
		holder.verify_info.setVisibility(View.GONE);
		holder.verify_describe=(TextView) findViewById(R.id.verify_describe);
		holder.verify_describe.setVisibility(View.GONE);
		
		//获取默认内容
		fix_type=getIntent().getStringExtra("fix_type");
				
		// An absent or unrecognised fix_type leaves the title, label and edit box blank.
		if(fix_type!=null){
			if(fix_type.equals("nickname")){
				title_info.setText("昵称修改");
				holder.title_text.setText("昵称");
				
				holder.fix_content.setText(oldNickname);
			}else if(fix_type.equals("sex")){
				title_info.setText("性别修改");
				holder.title_text.setText("性别");
				
				fix_sex=sex;
				// Sex codes map 1 to male, 2 to female and 0 to undisclosed; any other code leaves
				// the box empty.
				if(sex.equals("1")){
					holder.fix_content.setText("男");
				}else if(sex.equals("2")){
					holder.fix_content.setText("女");
				}else if(sex.equals("0")){
					holder.fix_content.setText("保密");
				}
				
				// The box is not focusable, so the sex can change only through the three-item
				// dialog opened by a tap.
				holder.fix_content.setFocusable(false);
				holder.fix_content.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						final TextView passport_sex=(TextView) v;
						
						AlertDialog.Builder builder = new AlertDialog.Builder(E_PersonalProfileFixActivity.this)
						.setItems(new String[] { "男", "女","保密"}, new DialogInterface.OnClickListener() {  
		                    @Override  
		                    public void onClick(DialogInterface dialog, int which) {  
		                    	// The dialog index maps to the stored code: index 0 gives "1",
		                    	// index 1 gives "2" and index 2 gives "0". Only fix_sex and the
		                    	// shown label change here; nothing is sent until save.
		                    	switch (which) {
									case 0:
										passport_sex.setText("男");
										fix_sex=1+"";
										break;
									case 1:
										passport_sex.setText("女");
										fix_sex=2+"";
										break;
									case 2:
										passport_sex.setText("保密");
										fix_sex=0+"";
										break;
									default:
										break;
								}
		                    }  
		                });
						
						AlertDialog creat = builder.create();
						creat.show();
					}
				});
			}else if(fix_type.equals("qq")){
				title_info.setText("QQ号修改");
				holder.title_text.setText("QQ号");
				
				holder.fix_content.setText(oldQQ);
			}
			else if(fix_type.equals("office_phone")){
				title_info.setText("办公电话修改");
				holder.title_text.setText("办公电话");
				
				holder.fix_content.setText(oldOfficePhone);
			}else if(fix_type.equals("home_phone")){
				title_info.setText("家庭电话修改");
				holder.title_text.setText("家庭电话");
				
				holder.fix_content.setText(oldHomePhone);
			}else if(fix_type.equals("mobile_phone")){
				title_info.setText("手机号码修改");
				holder.title_text.setText("手机号码");
				
				holder.fix_content.setText(oldMobilePhone);
				
				//未经过验证 才显示“验证”按钮
				if(!oldMobilePhone.isEmpty()
					&&(mobile_validated==null||!mobile_validated.equals("1"))
						){
					
					// Reached only for a non-empty number whose mobile_validated is not "1". The
					// button is relabelled from save to edit, so the first tap switches to editing
					// and hides the verify controls, while the verify link sends its taps to
					// onClick.
					save_info.setText("编辑");
					
					holder.verify_info.setVisibility(View.VISIBLE);
					holder.verify_describe.setVisibility(View.VISIBLE);
					
					holder.verify_info.setText("验证");
					holder.verify_info.setOnClickListener(this);
				}
			}
		}
	}
	
	//保存更新
	private void saveInfo(){
		// The action follows the button's current label: the save label runs saveData, and the
		// edit label set in initView switches back to save mode. Any other label does nothing.
		if(save_info.getText().equals("保存")){
			saveData();
		}else if(save_info.getText().equals("编辑")){
			if(fix_type.equals("mobile_phone")&&
					(mobile_validated==null||!mobile_validated.equals("1")) )
			{
				//未经过验证 才编辑以下内容
				save_info.setText("保存");
				holder.verify_info.setVisibility(View.GONE);
				holder.verify_describe.setVisibility(View.GONE);
			}
		}
	}
	
	//保存数据
	private void saveData(){
		// An empty edit box blocks the request and shows a toast instead.
		if(holder.fix_content.getText()!=null&&!holder.fix_content.getText().toString().isEmpty()){
						
			if(fix_type!=null){
				// Each text-field branch finishes without a request when the box still equals the
				// old value, e.g. an old QQ of "12345" left as "12345". Otherwise the typed text
				// replaces only that field's new value.
				if(fix_type.equals("nickname")){
					if(holder.fix_content.getText().toString().equals(oldNickname)){
						finish();
						return;
					}else{
						newNickname=holder.fix_content.getText().toString();
					}
				}else if(fix_type.equals("sex")){
					// For sex the comparison uses the codes, not the box text, since the box shows
					// a label.
					if(fix_sex.equals(sex)){
						finish();
						return;
					}
					
				}else if(fix_type.equals("qq")){
					if(holder.fix_content.getText().toString().equals(oldQQ)){
						finish();
						return;
					}else{
						newQQ=holder.fix_content.getText().toString();
					}
				}
				else if(fix_type.equals("office_phone")){
					if(holder.fix_content.getText().toString().equals(oldOfficePhone)){
						finish();
						return;
					}else{
						newOfficePhone=holder.fix_content.getText().toString();
					}
				}else if(fix_type.equals("home_phone")){
					if(holder.fix_content.getText().toString().equals(oldHomePhone)){
						finish();
						return;
					}else{
						newHomePhone=holder.fix_content.getText().toString();
					}
				}
			}
			
			//保存并且更新资料
			personalProfileModelFetch.saveProfile(newNickname, fix_sex, newQQ, newOfficePhone, newHomePhone);
		}else{
			ToastView toast = new ToastView(this, "填写为空");
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
	
	@Override
	public void onDestroy() {
		 super.onDestroy();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
		// Only replies for the profile edit endpoint are handled; other URLs are ignored.
		if(url.endsWith(ProtocolConst.EDIT_PROFILE)){
			try {
				STATUS out = STATUS.fromJson(jo.optJSONObject("status"));
				if(out != null){
					// On success the caller gets RESULT_OK and this screen closes; on failure it
					// stays open with the edited text.
					if(out.succeed == 1){
						ToastView toast = new ToastView(this, "更新用户资料成功！");
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						setResult(Activity.RESULT_OK);
						finish();
					}else{
						if(out.error_desc!=null){
							String ms=out.error_desc;
							// An empty error_desc gives just the failure text, and a non-empty one
							// is put on its own line above it. A null error_desc shows nothing.
							if(ms.equals("")){
								ToastViewUtil.show(this, ms+"更新用户资料失败 ");
							}else{
								ToastViewUtil.show(this, ms+"\n更新用户资料失败 ");
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the verify link is registered with this listener, in initView for an unvalidated
		// mobile number.
		switch (v.getId()) {
		case R.id.verify_info:
			//手动验证
			if(holder.fix_content.getText().toString().isEmpty()){
				Toast.makeText(this, "手机号不能为空哦", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The number sent is the text currently in the box, which can differ from the loaded
			// one once edit mode is on. The result returns under request code 2.
			Intent intent=new Intent(this,E_MobilePhoneVerifyActivity.class);
			intent.putExtra("mobile_phone", holder.fix_content.getText().toString());
			intent.putExtra("type", "验证手机号码");
			startActivityForResult(intent, 2);
			break;
		}
	}
}
