/*
 * Shows the pictures saved under an external-storage folder as a list, using the file names that
 * folder held when the activity was created. onCreate reads the folder once, hands the name array
 * to E_MyProofAdapter, and gives the adapter a Handler through which a message with what == 1
 * makes the background image visible. onResume then decides, from that same array, whether the
 * background image or the list is visible. A button sends the user either to sign-in or to the
 * order list filtered to orders awaiting travel, depending on whether a stored uid exists.
 */
package com.galmeto.mobile.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.activity.BaseActivity;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.adapter.E_MyProofAdapter;
import com.galmeto.mobile.modelfetch.OrderListModelFetch;
import com.lordavex.android.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class E_MyProofActivity extends BaseActivity implements XListView.IXListViewListener{
	public Resources resources;
	private E_MyProofAdapter myProofAdapter;
	public Handler myProofHandler;
	private XListView xListView;
	/**
	 * The path is built once, at construction, from the external storage root, and the folder is
	 * never created here.
	 */
	public String savePath = Environment.getExternalStorageDirectory() + "/galmeto/myproof/";
	/**
	 * Filled once in onCreate and never re-read, so files added later are not picked up by refresh
	 * or resume.
	 */
	public String[] allPictureFiles;
	private File folder;
	private SharedPreferences shared;
	private TextView my_proof_to_trip;
	private ImageView my_proof_bg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_proof_list);
		folder = new File(savePath);
		allPictureFiles = folder.list();
		// list() returns null when the folder does not exist yet
		if (allPictureFiles == null) {
			allPictureFiles = new String[0];
		}
		resources = getResources();
		my_proof_bg = (ImageView) findViewById(R.id.my_proof_bg);
		if (allPictureFiles.length<1) {
			my_proof_bg.setVisibility(View.GONE);
		}else{
			my_proof_bg.setVisibility(View.VISIBLE);
		}
		xListView = (XListView) findViewById(R.id.my_proof_listview);
		myProofAdapter = new E_MyProofAdapter(this,  allPictureFiles);
		xListView.setAdapter(myProofAdapter);
		// Both pull gestures are turned off, so the list only shows what allPictureFiles held at
		// creation.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		xListView.setXListViewListener(this,1);
		xListView.setRefreshTime();
		xListView.setAdapter(myProofAdapter);
		my_proof_to_trip = (TextView) findViewById(R.id.my_proof_to_trip);
		//买了去游玩的点击事件
		my_proof_to_trip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty uid under "userInfo" counts as signed out, and a missing key also
				// yields "" through the default.
				shared = getSharedPreferences("userInfo", 0);
				if (shared.getString("uid", "").equals("")) {
					Intent intent = new Intent(E_MyProofActivity.this, A_SigninActivity.class);
					startActivity(intent);
					String nol = getString(R.string.no_login);
					ToastView toast = new ToastView(E_MyProofActivity.this,
							nol);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					Intent intent = new Intent();
					intent = new Intent(E_MyProofActivity.this,
							E_OrderListActivity.class);
					// Opens the order list on the WAIT_TRAVEL filter, which E_OrderListActivity
					// reads from the "flag" extra, and closes this screen so that back does not
					// return to it.
					intent.putExtra("flag", OrderListModelFetch.WAIT_TRAVEL);
					startActivity(intent);
					E_MyProofActivity.this.finish();
				}
			}
		});
		// Created in onCreate on the main thread, so a what == 1 message posted by the adapter
		// changes visibility on the UI thread.
		myProofHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what==1) {
					my_proof_bg.setVisibility(View.VISIBLE);
				}
			}
			
		};
		// The adapter only receives the handler here, after it was built and attached to the list
		// above.
		myProofAdapter.parentHandler = myProofHandler;
		init();
	}
	private void init() {
		ActionBar actionBar = getActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		
		String title = "出游凭证";

		actionBar.setTitle(title);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
			break;
		}

		return retValue;
	}
	public static void activityStart(Context context){
		Intent intent = new Intent(context, E_MyProofActivity.class);
		context.startActivity(intent);
	}
	@Override
	protected void onResume() {
		// An empty array shows the background image in place of the list; otherwise the list is
		// shown and the image hidden.
		if (allPictureFiles.length<1) {
			my_proof_bg.setVisibility(View.VISIBLE);
			xListView.setVisibility(View.GONE);
		}else{
			my_proof_bg.setVisibility(View.GONE);
			xListView.setVisibility(View.VISIBLE);
		}
		myProofAdapter.notifyDataSetChanged();
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onRefresh(int id) {
		// Only redraws from the array read in onCreate; the folder is not listed again.
		myProofAdapter.notifyDataSetChanged();
	}
	@Override
	public void onLoadMore(int id) {
		
	}
}
