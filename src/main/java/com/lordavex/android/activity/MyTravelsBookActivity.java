/*
 * Shows a list through MyTravelsBookListViewAdapter, with buttons to combine entries or write a
 * new one. onCreate binds the views, sets the title, fills list with five placeholder lines and
 * hands it to the adapter. onClick closes the screen or starts TravelsGroupActivity or
 * WriteTravelsActivity.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.adapter.MyTravelsBookListViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游记本
 * 
 */
public class MyTravelsBookActivity extends BaseActivity {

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
	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.btCombination)
	Button btCombination;
	@Bind(R.id.btWriteTravels)
	Button btWriteTravels;

	private MyTravelsBookListViewAdapter listViewAdapter;
	private List<String> list = new ArrayList<String>();

	/* 跳转 */
	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, MyTravelsBookActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my__travels__book_);

		// Binding must come before initView and initAdapter, because they use title and listView.
		ButterKnife.bind(this);

		initView();

		initData();

		initAdapter();
	}

	private void initView() {
		title.setText("我的游记本");
	}

	private void initData() {
		// Adds five rows, with indexes 0 to 4, each made of the same prefix followed by its index.
		for (int i = 0; i < 5; i++) {
			list.add("第一条:" + i);
		}
	}

	private void initAdapter() {
		listViewAdapter = new MyTravelsBookListViewAdapter(this, list);
		listView.setAdapter(listViewAdapter);
	}

	@OnClick({ R.id.logoLayout, R.id.btCombination, R.id.btWriteTravels })
	public void onClick(View view) {
		switch (view.getId()) {

		// 返回
		case R.id.logoLayout:
			finish();
			break;

		// 组合游记
		case R.id.btCombination:
			// Both launches use request code 1000, so a returned result cannot tell the two
			// screens apart by its code.
			TravelsGroupActivity.startActivityForResult(this, 1000);
			break;

		// 写游记
		case R.id.btWriteTravels:
			WriteTravelsActivity.startActivityForResult(this, 1000);
			break;

		default:
			break;
		}
	}
}
