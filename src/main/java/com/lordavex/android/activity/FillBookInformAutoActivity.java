/*
 * Shows a list of hotels (tag 0) or flights (tag 1) that slides in from the bottom, and returns
 * the index of the row the user taps. Rows come from the static lists held by
 * FillBookInformDetailActivity. The static startActivityForResult puts the tag in the "tag" extra,
 * and onCreate reads it back. onCreate then runs initView, which binds views and the inflater, and
 * initData, which builds one row per list entry and loads the animation that onResume starts. A
 * tap on a row sets result 1001 with a "position" extra, and closing through finish plays the
 * bottom exit transition.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.model.FLIGHT_INFO;
import com.lordavex.android.model.HOTEL_INFO;

import java.util.ArrayList;

/** 可选酒店/航班列表-Activity */
public class FillBookInformAutoActivity extends BaseActivity {
	/**
	 * Set in initView and used by initData to inflate each row, so initView has to run first.
	 */
	private LayoutInflater inflater;
	private View wrap_all;
	private LinearLayout wrap_optional_inform;
	private TextView title_text;
	/**
	 * 0 selects hotels and 1 selects flights; -1 means the extra was missing, and any other value
	 * leaves the list empty with no title set.
	 */
	private int tag;
	/**
	 * Loaded at the end of initData and started again in onResume, which depends on initData
	 * having run in onCreate.
	 */
	private Animation localAnimation;

	/**
	 * Replaces the system enter transition with the do-nothing animation, so the slide-in on
	 * wrap_all is what the user sees as the entrance.
	 */
	public static void startActivityForResult(Activity context, int requestCode, int tag) {
		Intent intent = new Intent(context, FillBookInformAutoActivity.class);
		intent.putExtra("tag", tag);
		context.startActivityForResult(intent, requestCode);
		context.overridePendingTransition(R.anim.activity_appear_do_nothing, R.anim.activity_appear_do_nothing);// 进入动画
	}

	/**
	 * overridePendingTransition comes after super.finish so that the bottom exit animation applies
	 * to this close.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.activity_appear_do_nothing, R.anim.activity_translate_bottom_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fill_book_inform_auto);

		// getIntExtra returns -1 when the caller did not supply a tag.
		tag = getIntent().getIntExtra("tag", -1);
		if (tag == -1) {
			finish();
		}

		// initData fills title_text and wrap_optional_inform and uses the inflater, so these must
		// be bound before it runs.
		initView();
		initData();
	}

	private void initData() {
		if (tag == 0) {
			// 酒店/住宿
			ArrayList<HOTEL_INFO> hotel_info_list = FillBookInformDetailActivity.hotel_info_list;

			title_text.setText("可选酒店");

			// Builds one row per hotel; an empty list gives only the title and no rows.
			for (int i = 0; i < hotel_info_list.size(); i++) {
				// With a null parent, the root layout_ attributes of the cell are ignored, and
				// addView gives it the container's default LinearLayout params.
				LinearLayout c_optional_book_inform_cell = (LinearLayout) inflater.inflate(
						R.layout.optional_book_inform_cell, null);
				LinearLayout wrap_info = (LinearLayout) c_optional_book_inform_cell.findViewById(R.id.wrap_info);

				ImageView title_icon = (ImageView) c_optional_book_inform_cell.findViewById(R.id.title_icon);
				title_icon.setBackgroundResource(R.drawable.ic_action_book);
				TextView companion_text = (TextView) c_optional_book_inform_cell.findViewById(R.id.tv_companion);
				// Reuses the shared cell: the hotel name goes in tv_companion, the address in
				// tv_publish_time and the phone number in textView6.
				companion_text.setText(hotel_info_list.get(i).hotel);
				TextView publish_time_text = (TextView) c_optional_book_inform_cell.findViewById(R.id.tv_publish_time);
				publish_time_text.setText(hotel_info_list.get(i).hotel_add);
				TextView detail_text = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView6);
				detail_text.setText(hotel_info_list.get(i).hotel_tel);

				// The tag stores the loop index; for example, the third row carries 2, and a tap
				// on it returns position 2, which indexes the same static list.
				wrap_info.setTag(i);
				wrap_info.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Unboxes the Integer stored by setTag in the loop.
						int position = (Integer) v.getTag();

						Intent intent = new Intent();
						intent.putExtra("position", position);
						setResult(1001, intent);
						finish();
					}
				});

				wrap_optional_inform.addView(c_optional_book_inform_cell);
			}
		} else if (tag == 1) {
			// 交通/航班
			ArrayList<FLIGHT_INFO> flight_info_list = FillBookInformDetailActivity.flight_info_list;

			title_text.setText("可选航班");

			for (int i = 0; i < flight_info_list.size(); i++) {
				LinearLayout c_optional_book_inform_cell = (LinearLayout) inflater.inflate(
						R.layout.optional_book_inform_cell, null);
				LinearLayout wrap_info = (LinearLayout) c_optional_book_inform_cell.findViewById(R.id.wrap_info);

				ImageView title_icon = (ImageView) c_optional_book_inform_cell.findViewById(R.id.title_icon);
				// Flight rows set the image drawable, while hotel rows set the background
				// resource.
				title_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_flight_gray));
				TextView companion_text = (TextView) c_optional_book_inform_cell.findViewById(R.id.tv_companion);
				companion_text.setText(flight_info_list.get(i).flight);
				TextView publish_time_text = (TextView) c_optional_book_inform_cell.findViewById(R.id.tv_publish_time);
				// Start time goes in tv_publish_time and arrival time in textView6.
				publish_time_text.setText(flight_info_list.get(i).formated_start_time);
				TextView detail_text = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView6);
				detail_text.setText(flight_info_list.get(i).formated_arrival_time);

				wrap_info.setTag(i);
				wrap_info.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int position = (Integer) v.getTag();

						Intent intent = new Intent();
						intent.putExtra("position", position);
						setResult(1001, intent);
						finish();
					}
				});

				wrap_optional_inform.addView(c_optional_book_inform_cell);
			}
		}

		// Attached only after the rows exist, so the whole filled list animates in as one piece.
		localAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
		wrap_all.setAnimation(localAnimation);
	}

	private void initView() {
		wrap_all = findViewById(R.id.wrap_all);
		wrap_optional_inform = (LinearLayout) findViewById(R.id.wrap_optional_inform);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		title_text = (TextView) findViewById(R.id.title_text);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen plays the slide-in again.
		wrap_all.startAnimation(localAnimation);
	}

	/**
	 * Receives only touches that no child view consumed, such as those outside the rows, and
	 * closes without calling setResult.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
