/*
 * Shows the user's profile fields and avatar, and sends taps to edit screens or to an avatar
 * change flow. onResume asks both fetch models for fresh data. Their replies arrive in
 * OnMessageResponse, which picks a branch by URL suffix and fills the ViewHolder's text views or
 * loads the avatar. Row taps open edit activities and pass the profile as JSON. Avatar taps start
 * a camera or album activity, whose result goes to a crop activity and then to an upload. After
 * the upload reply, the user info is fetched again so the new avatar appears.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.RoundedWebImageView;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.activity.chat.PhotoAlbumPickActivity;
import com.galmeto.mobile.model.PROFILE;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.model.USER;
import com.galmeto.mobile.modelfetch.PersonalProfileModelFetch;
import com.galmeto.mobile.modelfetch.UserInfoModelFetch;
import com.galmeto.mobile.tool.DeviceUtil;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to both fetch models and to every row and dialog button. Network replies dispatch on URL
 * suffix and clicks dispatch on view id.
 */
public class E_PersonalProfileActivity extends BaseActivity implements
		BusinessResponse, View.OnClickListener {

	/**
	 * Request codes that onActivityResult uses to tell the avatar steps apart: PHOTO_GRAPH is the
	 * camera, PHOTO_ZOOM the album pick that feeds the crop, and PHOTO_RESOULT the crop result.
	 * Edit screens are started with code 2, which matches none of these.
	 */
	private static final int PHOTO_GRAPH = 10; // 拍照
	private static final int PHOTO_ZOOM = 20; // 缩放
	private static final int PHOTO_RESOULT = 30;
	/**
	 * MIME type passed to the crop intent, accepting any image type.
	 */
	private static final String IMAGE_UNSPECIFIED = "image/*";

	/**
	 * Its profile field is read when the EDIT_PROFILE reply arrives.
	 */
	public PersonalProfileModelFetch personalProfileModelFetch;

	private ImageView test;

	/**
	 * Supplies user.head_pic for the avatar and performs the avatar upload.
	 */
	private UserInfoModelFetch userInfoModel;
	/**
	 * Used with the options below, the loader shows the avatar with corner radius 100. It falls
	 * back to the no-avatar icon on an empty URL or a failed load, and caches in memory only. It
	 * decodes as RGB_565 at two bytes per pixel, so a 120 by 120 image takes 28,800 bytes instead
	 * of 57,600.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance(); // Get
																	// singleton
																	// instance
																	// of
																	// ImageLoader
	private DisplayImageOptions mDefaultDisplayOptions = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.profile_no_avarta_icon) // 当加载失败采用这里面的图片
			.showImageForEmptyUri(R.drawable.profile_no_avarta_icon) // 当链接为空的时候采用这里面的图片
			.cacheInMemory(true).cacheOnDisc(false).resetViewBeforeLoading()
			.displayer(new RoundedBitmapDisplayer(100)) // 设置成圆角图片
			.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build(); // Build display
																// options

	public ViewHolder holder;

	/**
	 * Set by showFixHeadPortraitDialog and null until that first runs. The take-photo and album
	 * branches dismiss it before leaving.
	 */
	private Dialog mDialogFixHead;

	/**
	 * Latest profile from the EDIT_PROFILE reply; it is null until then, so onClick checks it
	 * before serializing or routing.
	 */
	private PROFILE profile;

	private File mCurrentCameraPhotoFile;

	private RoundedWebImageView photo;
	private View wrap_head_photo;

	/**
	 * JSON text of profile, rebuilt on each click and handed to edit screens. It stays null until
	 * a profile arrives and keeps its old value if toJson throws.
	 */
	private String personal_info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_personal_profile);

		test = (ImageView) findViewById(R.id.test);
		test.setOnClickListener(this);

		photo = (RoundedWebImageView) findViewById(R.id.profile_head_photo);
		wrap_head_photo = findViewById(R.id.wrap_head);
		wrap_head_photo.setOnClickListener(this);

		holder = new ViewHolder();
		holder.user_id = (TextView) findViewById(R.id.user_id);
		holder.nick_name = (TextView) findViewById(R.id.nick_name);
		// These views are cleared so they stay blank until the first EDIT_PROFILE reply fills
		// them.
		holder.nick_name.setText("");
		holder.wrap_nick_name = findViewById(R.id.wrap_nick_name);
		holder.wrap_nick_name.setOnClickListener(this);

		holder.email = (TextView) findViewById(R.id.email);
		holder.email.setText("");
		holder.email_is_verify = (TextView) findViewById(R.id.email_is_verify);
		holder.email_is_verify.setText("");
		holder.wrap_email = findViewById(R.id.wrap_email);
		holder.wrap_email.setOnClickListener(this);

		holder.mobile_phone = (TextView) findViewById(R.id.mobile_phone);
		holder.mobile_phone.setText("");
		holder.mobile_phone_is_verify = (TextView) findViewById(R.id.mobile_phone_is_verify);
		holder.mobile_phone_is_verify.setText("");

		holder.wrap_mobile_phone = findViewById(R.id.wrap_mobile_phone);
		holder.wrap_mobile_phone.setOnClickListener(this);

		holder.sex = (TextView) findViewById(R.id.sex);
		holder.sex.setText("");
		holder.wrap_sex = findViewById(R.id.wrap_sex);
		holder.wrap_sex.setOnClickListener(this);

		holder.qq = (TextView) findViewById(R.id.qq);
		holder.qq.setText("");
		holder.wrap_qq = findViewById(R.id.wrap_qq);
		holder.wrap_qq.setOnClickListener(this);

		holder.office_phone = (TextView) findViewById(R.id.office_phone);
		holder.office_phone.setText("");
		holder.wrap_office_phone = findViewById(R.id.wrap_office_phone);
		holder.wrap_office_phone.setOnClickListener(this);

		holder.home_phone = (TextView) findViewById(R.id.home_phone);
		holder.home_phone.setText("");
		holder.wrap_home_phone = findViewById(R.id.wrap_home_phone);
		holder.wrap_home_phone.setOnClickListener(this);

		// Both models report back through OnMessageResponse, so they are registered here before
		// onResume sends the first requests.
		personalProfileModelFetch = new PersonalProfileModelFetch(this);
		personalProfileModelFetch.addResponseListener(this);

		userInfoModel = new UserInfoModelFetch(this);
		userInfoModel.addResponseListener(this);

		initActionBar();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Fetching on every resume, not just in onCreate, shows values changed in a screen started
		// with code 2 when the user returns; onActivityResult does nothing for code 2.
		userInfoModel.getUserInfo(false);
		personalProfileModelFetch.getUserData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
		try {
			// Parsed for every reply but only read in the upload branch.
			STATUS responseStatus = STATUS.fromJson(jo.optJSONObject("status"));
			// Replies are told apart by URL suffix; a URL that matches none of the three is
			// ignored.
			if (url.endsWith(ProtocolConst.EDIT_PROFILE)) {
				profile = personalProfileModelFetch.profile;
				holder.user_id.setText(profile.user_id);
				holder.nick_name.setText(profile.nickname);
				holder.email.setText(profile.email);
				holder.mobile_phone.setText(profile.mobile_phone);
				// Only the string "1" counts as verified; null or any other value gets the
				// unverified label.
				if (profile.mobile_validated != null
						&& profile.mobile_validated.equals("1")) {
					holder.mobile_phone_is_verify.setText("已验证");
				} else {
					holder.mobile_phone_is_verify.setText("未验证");
				}

				if (profile.email_validated != null
						&& profile.email_validated.equals("1")) {
					holder.email_is_verify.setText("已验证");
				} else {
					holder.email_is_verify.setText("未验证");
				}

				// sex must hold an integer string. 0, 1 and 2 choose the private, male and female
				// labels, and any other number leaves the previous text.
				if (Integer.parseInt(profile.sex) == 0) {
					holder.sex.setText("保密");
				} else if (Integer.parseInt(profile.sex) == 1) {
					holder.sex.setText("男");
				} else if (Integer.parseInt(profile.sex) == 2) {
					holder.sex.setText("女");
				}
				// qq and both phone fields must be non-null. An empty value clears the text and
				// the hint.
				if (profile.qq.isEmpty()) {
					holder.qq.setText("");
					holder.qq.setHint("");
				} else {
					holder.qq.setText(profile.qq);
				}
				if (profile.office_phone.isEmpty()) {
					holder.office_phone.setText("");
					holder.office_phone.setHint("");
				} else {
					holder.office_phone.setText(profile.office_phone);
				}
				if (profile.home_phone.isEmpty()) {
					holder.home_phone.setText("");
					holder.home_phone.setHint("");
				} else {
					holder.home_phone.setText(profile.home_phone);
				}
			} else if (url.endsWith(ProtocolConst.USERINFO)) {
				// If no head_pic is present, or it is empty, the stock icon is set directly rather
				// than through the loader.
				if (userInfoModel != null) {
					if (userInfoModel.user != null) {
						USER user = userInfoModel.user;
						if (user.head_pic != null && !user.head_pic.isEmpty()) {
							imageLoader.displayImage(user.head_pic, photo,
									mDefaultDisplayOptions);
						} else {
							photo.setImageResource(R.drawable.profile_no_avarta_icon);
						}
					}
				}
			} else if (url.endsWith(ProtocolConst.USERUPLOADHEAD)) {
				// A succeed value of 1 shows data.msg; anything else shows the server's
				// error_desc.
				if (responseStatus.succeed == 1) {
					String msg = jo.optJSONObject("data").optString("msg");
					ToastView toast = new ToastView(this, msg);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					ToastView toast = new ToastView(this,
							responseStatus.error_desc);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				// Runs after success and failure alike, so the USERINFO branch reloads the avatar
				// from the server's current head_pic.
				userInfoModel.getUserInfo(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds the views found in onCreate: text views show values, and wrap_ views are the tappable
	 * rows whose ids onClick switches on.
	 */
	class ViewHolder {
		private TextView home_phone;
		private TextView office_phone;
		private TextView qq;
		private TextView sex;
		private TextView email_is_verify;
		private TextView email;
		private TextView mobile_phone_is_verify;
		private TextView mobile_phone;
		private TextView verify_mobile_phone;
		private TextView nick_name;
		private TextView user_id;
		private View wrap_nick_name;
		private View wrap_email;
		private View wrap_mobile_phone;
		private View wrap_sex;
		private View wrap_qq;
		private View wrap_office_phone;
		private View wrap_home_phone;
	}

	private void initActionBar() {
		ActionBar actionBar = this.getActionBar();
		// 为ActionBar设置一个已返回为主的按钮
		actionBar.setDisplayHomeAsUpEnabled(true);
		// 设置这个icon可以被使用，否则点击icon没反应
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("个人资料");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// 当点击返回按钮时，结束ActionBar所在的Activity
		case android.R.id.home:
			this.finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {

		// Requests a square crop scaled to 120 by 120. return-data makes the bitmap come back in
		// the result Intent under the "data" extra, which the PHOTO_RESOULT branch reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		// crop=true是设置在开启的Intent中设置显示的view可以剪切
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 120);
		intent.putExtra("outputY", 120);

		intent.putExtra("return-data", true);

		startActivityForResult(intent, PHOTO_RESOULT);

	}

	/**
	 * 对拍照之后照片的被选结果进行处理
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are all ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == PHOTO_GRAPH) {
				// The take-photo branch of onClick has the camera write to
				// DeviceUtil.getCameraCacheFile(), so the crop starts from that same file rather
				// than from the result Intent.
				startPhotoZoom(Uri.fromFile(DeviceUtil.getCameraCacheFile()));
			}
			// Album and crop results carry their payload in data, so with no Intent there is
			// nothing further to read.
			if (data == null) {
			} else {

				if (requestCode == PHOTO_ZOOM) {
					ArrayList<String> SelectedPhotoPaths = data
							.getStringArrayListExtra("images");
					if (SelectedPhotoPaths != null
							&& SelectedPhotoPaths.size() > 0) {
						String path = SelectedPhotoPaths.get(0);
						startPhotoZoom(Uri.parse("file://" + path));
					} else if (data.getData() != null) {
						startPhotoZoom(data.getData());
					}
				}
				if (requestCode == PHOTO_RESOULT) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// get the cropped bitmap
						Bitmap photo = extras.getParcelable("data");
						if (photo != null) {
							// The server's answer comes back through the USERUPLOADHEAD branch of
							// OnMessageResponse.
							userInfoModel.uploadHeadPic(photo);
						} else {
							ToastView toast = new ToastView(this,
									"上传头像失败，图片可能已经损坏");
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					}
				}
			}

		}
	}

	@Override
	public void onClick(View v) {
		// Serialized on every click, whichever view was tapped, so edit screens receive the latest
		// profile.
		if (profile != null) {
			try {
				personal_info = profile.toJson().toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Intent intent;
		switch (v.getId()) {
		case R.id.test:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Item 0 has the camera write camera_cache1.jpg in the camera directory. Item 1 uses
			// the system picker under PHOTO_ZOOM, so its result goes through the data.getData()
			// fallback.
			builder.setItems(new String[] { "拍照", "相册" },
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent;
							switch (which) {
							case 0:
								intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								intent.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(DeviceUtil
												.getCameraDir(),
												"camera_cache1.jpg")));
								startActivityForResult(intent, PHOTO_GRAPH);
								break;
							case 1:
								intent = new Intent(Intent.ACTION_PICK, null);
								intent.setDataAndType(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										"image/*");
								startActivityForResult(intent, PHOTO_ZOOM);
								break;
							default:
								break;
							}
						}
					}).create().show();
			break;
		case R.id.wrap_head:
			showFixHeadPortraitDialog();
			break;
		// The nickname, sex, qq, office phone and home phone rows open the same fix screen and
		// differ only in fix_type, which names the field to edit.
		case R.id.wrap_nick_name: // 昵称
			intent = new Intent(this, E_PersonalProfileFixActivity.class);
			intent.putExtra("personal_info", personal_info);
			intent.putExtra("fix_type", "nickname");
			this.startActivityForResult(intent, 2);
			break;
		case R.id.wrap_sex: // 性别
			intent = new Intent(this, E_PersonalProfileFixActivity.class);
			intent.putExtra("personal_info", personal_info);
			intent.putExtra("fix_type", "sex");
			this.startActivityForResult(intent, 2);
			break;
		case R.id.wrap_qq: // QQ
			intent = new Intent(this, E_PersonalProfileFixActivity.class);
			intent.putExtra("personal_info", personal_info);
			intent.putExtra("fix_type", "qq");
			this.startActivityForResult(intent, 2);
			break;
		case R.id.wrap_mobile_phone: // 验证手机号码
			intent = new Intent(this, E_MobilePhoneVerifyActivity.class);
			intent.putExtra("type", "验证手机号码");
			// The type extra defaults to the verify title. A stored number marked "1" switches it
			// to the change-number title, and mobile_phone must be non-null for the isEmpty call.
			if (profile != null && !profile.mobile_phone.isEmpty()) {
				intent.putExtra("mobile_phone", profile.mobile_phone);
				if ("1".equals(profile.mobile_validated)) {
					intent.putExtra("type", "修改手机号码");
				}
			}
			this.startActivityForResult(intent, 2);
			break;
		case R.id.wrap_email: // 验证邮箱
			// The fix screen opens with the current address only when the email is verified ("1")
			// and newemail is null or empty. A pending newemail, an unverified or empty email, or
			// no profile yet all open the edit screen with personal_info.
			if (profile != null) {
				if (!profile.email.isEmpty()) {
					if (profile.email_validated != null
							&& profile.email_validated.equals("1")) {
						if (profile.newemail == null) {
							intent = new Intent(this,
									E_EmailFixActivity.class);
							intent.putExtra("email_now", profile.email);
							this.startActivityForResult(intent, 2);
						} else if (profile.newemail != null
								&& profile.newemail.isEmpty()) {
							intent = new Intent(this,
									E_EmailFixActivity.class);
							intent.putExtra("email_now", profile.email);
							this.startActivityForResult(intent, 2);
						} else {
							intent = new Intent(this, E_EmailEditActivity.class);
							intent.putExtra("personal_info", personal_info);
							this.startActivityForResult(intent, 2);
						}
					} else {
						intent = new Intent(this, E_EmailEditActivity.class);
						intent.putExtra("personal_info", personal_info);
						this.startActivityForResult(intent, 2);
					}
				} else {
					intent = new Intent(this, E_EmailEditActivity.class);
					intent.putExtra("personal_info", personal_info);
					this.startActivityForResult(intent, 2);
				}
			} else {
				intent = new Intent(this, E_EmailEditActivity.class);
				intent.putExtra("personal_info", personal_info);
				this.startActivityForResult(intent, 2);
			}
			break;
		case R.id.wrap_office_phone: // 办公电话
			intent = new Intent(this, E_PersonalProfileFixActivity.class);
			intent.putExtra("personal_info", personal_info);
			intent.putExtra("fix_type", "office_phone");
			this.startActivityForResult(intent, 2);
			break;
		case R.id.wrap_home_phone: // 家庭电话
			intent = new Intent(this, E_PersonalProfileFixActivity.class);
			intent.putExtra("personal_info", personal_info);
			intent.putExtra("fix_type", "home_phone");
			this.startActivityForResult(intent, 2);
			break;
		case R.id.take_photo:
			// Closes the chooser dialog before the camera screen opens.
			if (mDialogFixHead != null) {
				mDialogFixHead.dismiss();
			}

			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(DeviceUtil.getCameraCacheFile()));
			startActivityForResult(intent, PHOTO_GRAPH);
			break;
		case R.id.pick_from_album:
			if (mDialogFixHead != null) {
				mDialogFixHead.dismiss();
			}
			// The picker reports back under PHOTO_ZOOM with selected paths in the "images" extra,
			// which onActivityResult reads.
			PhotoAlbumPickActivity.startActivityForResult(this, PHOTO_ZOOM,
					true);
			break;
		}
	}

	/**
	 * Builds a new dialog on each call and keeps it in mDialogFixHead so onClick can dismiss it.
	 * Its two buttons use this activity as their listener, so their taps reach the same onClick
	 * switch by id, and a touch outside also closes it.
	 */
	private void showFixHeadPortraitDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_change_head_portrait, null);
		mDialogFixHead = new Dialog(this, R.style.dialog);
		mDialogFixHead.setContentView(view);
		mDialogFixHead.setCanceledOnTouchOutside(true);

		View take_photo = view.findViewById(R.id.take_photo);
		take_photo.setOnClickListener(this);

		View pick_from_album = view.findViewById(R.id.pick_from_album);
		pick_from_album.setOnClickListener(this);

		mDialogFixHead.show();
	}

}
