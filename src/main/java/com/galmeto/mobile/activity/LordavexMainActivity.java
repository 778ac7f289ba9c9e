/*
 * Runs the main screen around a TabsFragment with five tabs. The current tab is tracked as
 * currentPage (1-based) and currentPosition (0-based), and intents, back presses, clicks and
 * handler messages all move it. On creation it starts a network-state service, registers a
 * receiver whose "discover_new_version" broadcast opens an update dialog, starts an update check
 * and inflates a contact pop-up. The back key first closes the pop-up, then returns to the first
 * tab, then needs a second press within three seconds to stop services and call
 * ActivityCollector.finishAll. Camera, picker and crop results drive an avatar flow, unless a
 * populated TabsFragment5 sits in the container, in which case it receives them.
 */
package com.galmeto.mobile.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.QzFramework.QzFrameworkApp;
import com.galmeto.QzFramework.activity.BaseFragmentActivity;
import com.galmeto.QzFramework.net.QzQuery;
import com.galmeto.QzFramework.view.MyDialog;
import com.galmeto.QzFramework.view.MyPopupWindow;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.Const.QzFrameworkConst;
import com.galmeto.mobile.fragment.TabsFragment;
import com.galmeto.mobile.fragment.TabsFragment5;
import com.galmeto.mobile.model.FILTER;
import com.galmeto.mobile.modelfetch.ConfigModelFetch;
import com.galmeto.mobile.service.DownloadApkService;
import com.galmeto.mobile.tool.ActivityCollector;
import com.galmeto.mobile.tool.DeviceUtil;
import com.galmeto.mobile.tool.LogUtil;
import com.galmeto.mobile.tool.ServiceUtil;
import com.galmeto.mobile.tool.UmengUtil;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LordavexMainActivity extends BaseFragmentActivity implements BusinessResponse,
		OnClickListener {

	// request codes for taking, picking and cropping the avatar photo
	private static final int PHOTO_GRAPH = 10;
	private static final int PHOTO_ZOOM = 20;
	private static final int PHOTO_RESOULT = 30;

	/**
	 * Last photo result that was handled here rather than forwarded to TabsFragment5, written at
	 * the end of onActivityResult; being static, it is readable without a reference to this
	 * activity.
	 */
	public static Intent data;
	public static int requestCode;
	public static int resultCode;
	private static FILTER filter = new FILTER();
	/**
	 * Set to 1 when a crop result arrives; nothing in this class resets it.
	 */
	public static int freshActivityResult = 0;
	/**
	 * Returns the single static FILTER created when the class loads, so every caller shares and
	 * mutates the same object.
	 */
	public static FILTER getFilter() {
		return filter;
	}
	
	/**
	 * 1-based tab number; it is kept equal to currentPosition + 1, so both must be updated
	 * together whenever a tab is selected.
	 */
	private int currentPage = 1;
	public String[] drawerItem = new String[] { "首页", "搜索", "目的地", "活动", "我的"};

	/**
	 * Tags passed to TabsFragment.OnTabSelected; the index into this array is currentPosition,
	 * e.g. position 3 selects "tab_four".
	 */
	public String[] tabString = { "tab_one", "tab_two", "tab_three",
			"tab_four", "tab_five"};

	public TabsFragment tabsfragment;

		public int currentPosition = 0;

	private String tag = "LordavexMainActivity";
	/**
	 * True only during the three seconds after a first back press on the first tab; handler
	 * message 0 clears it.
	 */
	private boolean isExit = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Paired with removeActivity in onDestroy and with finishAll on exit, so this activity is
		// closed together with the others.
		ActivityCollector.addActivity(this);
		setContentView(R.layout.lordavex_main);
			Intent intent = new Intent();
			intent.setAction("com.galmeto.QzFramework.service.NetworkStateService");
			startService(intent);// 开启NetworkStateService
		resource = this.getBaseContext().getResources();
		// 加入广播，当客户端检测到有新版本的时候接受广播并处理
		registerBoradcastReceiver();
		
		//友盟自动更新
		UmengUpdateAgent.setUpdateCheckConfig(false);// 不做默认的更新验证
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 非wifi网络下也能更新
		UmengUpdateAgent.update(this); // 调用方法参数是一个Context

		  // The fragment comes from the lordavex_main layout, so it can only be looked up after
		  // setContentView; handing it the handler lets it post messages 6 and 7 to this activity.
		  tabsfragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.tabs_fragment);
		
		tabsfragment.LordavexMainActivityHandler = handler;
		// The contact pop-up is inflated once here and reused; my_link toggles it, and the back
		// key dismisses it before doing anything else.
		LayoutInflater inflaterRecommendPlanList = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View pppvRecommendPlanList = inflaterRecommendPlanList.inflate(R.layout.a_contact_us, null);
		pwMyPopWindow = new MyPopupWindow(this, pppvRecommendPlanList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// "userInfo" preferences hold lastCheckTime, which throttles the update dialog in
		// showDialog.
		shared = getSharedPreferences("userInfo", 0);
		editor = shared.edit();
	}

	private MenuInflater menuInflater;
	private MenuItem action_search;
	private MenuItem shopping_cart;
	private MenuItem menu_item_setting;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.lordavex_main_activity, menu);
		action_search = menu.findItem(R.id.action_search);
		action_search.setVisible(false);
		shopping_cart = menu.findItem(R.id.shopping_cart);
		menu_item_setting = menu.findItem(R.id.menu_item_setting);
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
			    if (currentPage == 1 || currentPage == 2 || currentPage == 3) {
		    } else {
		    }
		return super.onPrepareOptionsMenu(menu);
	}

	  /**
	   * Message 0 ends the exit window. Message 7 reselects the tab at currentPosition and derives
	   * currentPage from it. Message 6 takes the page from arg1, e.g. arg1 = 4 gives currentPage 4
	   * and currentPosition 3.
	   */
	  @SuppressLint("HandlerLeak")
	  Handler handler = new Handler() {

	    @Override
	    public void handleMessage(Message msg) {
	        super.handleMessage(msg);
	        if (msg.what == 0) {
	            isExit = false;
	        }
	        else if (msg.what == 7) {
                tabsfragment.OnTabSelected(tabString[currentPosition]);
                currentPage = currentPosition + 1;
            } 
	        
	        else if(msg.what == 6) {
	                currentPage=msg.arg1;
	                currentPosition = currentPage - 1;
	        }
	    }
	  };

	  protected void onStart() {
	      super.onStart();
	  };
	    
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// The "web_activity" extra names the tab to show when the activity is brought back with a
		// new intent; without the extra, nothing changes.
		String intentString = intent.getStringExtra("web_activity");
		LogUtil.e(tag, "intentString = " + intentString);
		if( intentString != null){
			// The "web_activity" extra chooses the tab. Each branch that selects a tab also
			// updates currentPage and currentPosition.
			if (intentString.equals(ProtocolConst.WEB_INDEX)) {
			    tabsfragment.OnTabSelected(tabString[0]);
                currentPage = 1;
                currentPosition = currentPage - 1;
			} else if (intentString.equals(ProtocolConst.WEB_SEARCH)) {
			    tabsfragment.OnTabSelected(tabString[1]);
                currentPage = 2;
                currentPosition = currentPage - 1;
			} else if (intentString.equals(ProtocolConst.WEB_FLOW)) {
			} else if (intentString.equals(ProtocolConst.WEB_USER)) {
			    tabsfragment.OnTabSelected(tabString[4]);
                currentPage = 5;
                currentPosition = currentPage - 1;
			}else if (intentString.equals(tabString[3])) {
			    tabsfragment.OnTabSelected(tabString[3]);
                currentPage = 4;
                currentPosition = currentPage - 1;
			}
		}
	}

	  @Override
	  protected void onResume() {
	      MobclickAgent.onResume(this);
	      super.onResume();
	  }
	  
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled in a fixed order: close the pop-up, else go to tab one, else run the
		// two-press exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

		      if (pwMyPopWindow.isShowing()) {
		        pwMyPopWindow.dismiss();
		    } else if (currentPage != 1) {
					tabsfragment.OnTabSelected(tabString[0]);
					// Only currentPage is reset here; currentPosition keeps its old value until a
					// later message or intent sets it.
					currentPage = 1;
				} else {
					if (isExit == false) {
						isExit = true;
						String exit = resource.getString(R.string.again_exit);
						ToastView toastv = new ToastView(getApplicationContext(),
								exit);
						toastv.setGravity(Gravity.CENTER, 0, 0);
						toastv.show();
						// Message 0 arrives after 3000 ms and clears isExit, so the second press
						// counts as an exit only if it comes within three seconds.
						handler.sendEmptyMessageDelayed(0, 3000);
						// When QzQuery.environment() returns 2, the first back press also calls
						// showBug.
						if (QzQuery.environment() == 2) {
						      QzFrameworkApp.getInstance().showBug(this);
						}
					} else {

						// The network-state service is stopped by the same action it was started
						// with in onCreate.
						Intent intent = new Intent();
						intent.setAction("com.galmeto.QzFramework.service.NetworkStateService");
						stopService(intent);

						// 清除后台下载服务
						Intent intent1 = new Intent(
								"com.galmeto.mobile.tool.DownloadService");
						stopService(intent1);

						UmengUtil.deleteOuth(this);

						ToastView.cancel();

						// 退出所有Activity,关闭app.
						ActivityCollector.finishAll();
						// Returns false after finishAll, so the key is reported as not consumed.
						return false;
					}
				}

			// Every back press that does not exit is consumed here, so the default finish never
			// runs for it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
  
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results that carry no Intent are dropped before any routing, including a crop that
		// returns nothing.
		if (data == null) {
			return;
		}
		
		 Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		 
		if ((requestCode == PHOTO_GRAPH) || (requestCode ==  PHOTO_ZOOM) || (requestCode ==  PHOTO_RESOULT)) {
			 // The photo result is forwarded only when the container holds a TabsFragment5 whose
			 // fragemtList is non-empty; otherwise the activity runs the avatar flow itself.
			 if (f != null && f.getClass().equals(TabsFragment5.class)
					  && ((TabsFragment5)f).fragemtList != null && ((TabsFragment5) f).fragemtList.size() > 0) {
			        f.onActivityResult(requestCode, resultCode, data);
			 }else{
				 // 调用相机拍照
					if (requestCode == PHOTO_GRAPH) {
						// The camera result carries a bitmap in the "data" extra; it is written as
						// a quality-100 JPEG to camera_cache1.jpg in the camera directory, and
						// that file is then sent to the cropper.
						Bundle extras = data.getExtras();
						Bitmap faceImage = (Bitmap) extras.get("data");
						if (faceImage == null) {
							ToastView toastv = new ToastView(this, "上传头像失败，图片可能已经损坏");
							toastv.setGravity(Gravity.CENTER, 0, 0);
							toastv.show();
						} else {
							File cameraPic = new File(DeviceUtil.getCameraDir(),
									"camera_cache1.jpg");
							FileOutputStream out = null;
							try {
								out = new FileOutputStream(cameraPic);
								faceImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} finally {
								// Runs whether or not the stream opened, flushing and closing it
								// only when it was created.
								try {
									if (out != null) {
										out.flush();
										out.close();
									}
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							// 文件裁剪图片
							startPhotoZoom(Uri.fromFile(cameraPic));
						}
					} else if (requestCode == PHOTO_ZOOM) {
						// A PHOTO_ZOOM result comes from a picker that returns paths under
						// "images"; only the first path is cropped, and an empty or absent list
						// ends the flow.
						ArrayList<String> selectedPhotoPaths = data
								.getStringArrayListExtra("images");
						
						if (selectedPhotoPaths != null && selectedPhotoPaths.size() > 0) {
							String photoPath = selectedPhotoPaths.get(0);
							startPhotoZoom(Uri.parse("file://" + photoPath));
						}
					} else if (requestCode == PHOTO_RESOULT) {
						  LogUtil.e("LordavexMainActivity .onActivityResult(int, int, Intent) requestCode == PHOTO_RESOULT ","call");
						  // After a crop, the fourth tab is selected and message 6 with arg1 = 4
						  // is posted, so the handler sets currentPage 4 and currentPosition 3 on
						  // its next turn.
						  freshActivityResult=1;
						  tabsfragment.OnTabSelected(tabString[3]);
			 				Message msg = Message.obtain();
		                     msg.what = 6;
		                     msg.arg1 = 4;
		                     handler.sendMessage(msg);
					}
				
					// Reached for every photo request code handled here, whether or not it was a
					// success.
					LordavexMainActivity.requestCode = requestCode;
					LordavexMainActivity.resultCode = resultCode;
					LordavexMainActivity.data = data;
			 }
		}
	}

	/**
	 * Starts the system crop action for a 1:1, 120x120 crop that returns its bitmap in the result;
	 * the answer comes back to onActivityResult as PHOTO_RESOULT.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 120);
		intent.putExtra("outputY", 120);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_RESOULT);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
	  super.onPause();
      MobclickAgent.onPause(this);
	}
	  
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
			throws JSONException {

	}  

	  /**
	   * Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
	   * long as the activity.
	   */
	  public void registerBoradcastReceiver(){
	        IntentFilter myIntentFilter = new IntentFilter();
	        myIntentFilter.addAction("discover_new_version");
	        //注册广播        
	        registerReceiver(mBroadcastReceiver, myIntentFilter);
	    }
	  @Override
	  protected void onDestroy() {
	    super.onDestroy();
	    unregisterReceiver(mBroadcastReceiver);
	    ActivityCollector.removeActivity(this);
	  }
    private static final String IMAGE_UNSPECIFIED = "image/*";
    private Resources resource;
    private MyDialog myDialog;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    private String service_phone;
    private MyPopupWindow pwMyPopWindow;
    /**
     * Chooses the buttons by which string object info is: the update log, the about text or
     * service_phone. For the update log, the dialog is skipped while server_time - lastCheckTime <
     * delayTime; e.g. lastCheckTime 1000, server_time 1500 and delayTime 3600 give 500 < 3600, so
     * no dialog appears.
     */
    private void showDialog(String title,String info) {
          myDialog = new MyDialog(this, title,
                  info);
          if(info==ConfigModelFetch.getInstance().config.android_update_log){
          int lastTime = shared.getInt("lastCheckTime", 0);
          if(ConfigModelFetch.getInstance().config.server_time-lastTime<QzFrameworkConst.delayTime){
              return;
          }
          myDialog.positive.setText("立即更新");
          myDialog.positive.setTextColor(getResources().getColor(R.color.white));
          myDialog.positive.setBackgroundColor(getResources().getColor(R.color.text_color_orange));
          myDialog.positive.setOnClickListener(new OnClickListener() {

              @Override
              public void onClick(View v) {

                  // If DownloadApkService is already running, the user is only told to wait;
                  // otherwise the service is started with the configured download URL in the "url"
                  // extra.
                  if (ServiceUtil.isWorked(LordavexMainActivity.this,"com.galmeto.mobile.service.DownloadApkService")) {
                      Toast.makeText(LordavexMainActivity.this, "下载中,请稍候...", Toast.LENGTH_LONG).show();
                      myDialog.dismiss();
                  } else {
                      Intent intent = new Intent(LordavexMainActivity.this,
                              DownloadApkService.class);
                      intent.putExtra("url",ConfigModelFetch.getInstance().config.android_download_address);

                      LordavexMainActivity.this.startService(intent);
                      myDialog.dismiss();
                  }
              }
          });
          myDialog.negative.setText("稍后更新");
          myDialog.negative.setOnClickListener(new OnClickListener() {

              @Override
              public void onClick(View v) {
                  // Storing the current server_time postpones the next prompt until delayTime has
                  // passed.
                  editor.putInt("lastCheckTime",ConfigModelFetch.getInstance().config.server_time);
                  editor.commit();
                  myDialog.dismiss();
              }
          });
          }else if(info==resource.getString(R.string.about_7zhou)){
              myDialog.positive.setOnClickListener(new OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      myDialog.dismiss();
                  }
              });
              myDialog.negative.setVisibility(View.GONE);
          }else if(info==(service_phone)){
              myDialog.positive.setText("拨打");
              // Dismisses the dialog before starting a call intent for the fixed tel: URI.
              myDialog.positive.setOnClickListener(new OnClickListener() {

                  @Override
                  public void onClick(View v) {
                      myDialog.dismiss();
                      Intent intent = new Intent("android.intent.action.CALL",
                                  Uri.parse("tel:400-000-0000"));
                          LordavexMainActivity.this.startActivity(intent);
                  }
              });
              myDialog.negative.setOnClickListener(new OnClickListener() {

                  @Override
                  public void onClick(View v) {
                      myDialog.dismiss();
                  }
              });
          }
         myDialog.show();
      }
     /**
      * Reacts only to "discover_new_version", passing the configured update log as info so
      * showDialog takes the update branch.
      */
     private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Resources resource = getBaseContext().getResources();
                if(intent.getAction().equals("discover_new_version")){
                    showDialog(resource.getString(R.string.discover_new_version), ConfigModelFetch.getInstance().config.android_update_log);
                }
            }
        };

        /**
         * Opens sign-in with request code 3 and a bottom slide-in animation.
         */
        private void toSignin(){
            Intent intent = new Intent(LordavexMainActivity.this, A_SigninActivity.class);
            startActivityForResult(intent, 3);
            overridePendingTransition(R.anim.activity_translate_bottom_in, R.anim.activity_appear_do_nothing);
        }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.indexActivity:
                tabsfragment.OnTabSelected(tabString[3]);
                break;
            case R.id.shopping_cart:
                // An empty or missing uid in "userInfo" counts as signed out, so the cart click
                // goes to sign-in instead.
                if(getSharedPreferences("userInfo", 0).getString("uid", "").equals("")){
                    toSignin();
                }else {
                    Intent intent =new Intent(LordavexMainActivity.this, C_ShoppingCartActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llSearchTitle:
                QzSearchActivity.StartQzSearchActivity(this, 100);
                break;
            case R.id.my_link:
            if (pwMyPopWindow.isShowing()) {
                pwMyPopWindow.dismiss();
            } else {
                // Shown at the bottom-right of the window that holds the clicked view.
                pwMyPopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            }
                break;
            case R.id.setting:
                Intent intent = new Intent(LordavexMainActivity.this ,G_SettingActivity.class);
                LordavexMainActivity.this.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
