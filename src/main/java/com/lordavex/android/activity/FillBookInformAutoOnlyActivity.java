/*
 * Lists hotels (tag 0) or flights (tag 1) in a panel that slides up from the bottom, and hands the
 * tapped row's index back to the caller. The entries come from FillBookInformDetailOnlyActivity's
 * static lists. Callers launch it with startActivityForResult, which sends the tag as the "tag"
 * extra. onCreate reads the tag, then calls initView to bind the views and inflater and initData
 * to add a row per entry and load the animation that onResume starts. Choosing a row sets result
 * 1001 with a "position" extra, and any close through finish slides the screen out downward.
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
public class FillBookInformAutoOnlyActivity extends BaseActivity {
	/**
	 * Obtained in initView; initData inflates every row with it.
	 */
	private LayoutInflater inflater;
	private View wrap_all;
	private LinearLayout wrap_optional_inform;
	private TextView title_text;
	/**
	 * 0 for hotels, 1 for flights, -1 when no tag was passed; other values add no rows and leave
	 * the title unchanged.
	 */
	private int tag;
	/**
	 * Created in initData and restarted in onResume, so onResume relies on onCreate having loaded
	 * it.
	 */
	private Animation localAnimation;

	/**
	 * The do-nothing enter transition leaves the visible entrance to the slide-in animation on
	 * wrap_all.
	 */
	public static void startActivityForResult(Activity context, int requestCode, int tag) {
		Intent intent = new Intent(context, FillBookInformAutoOnlyActivity.class);
		intent.putExtra("tag", tag);
		context.startActivityForResult(intent, requestCode);
		context.overridePendingTransition(R.anim.activity_appear_do_nothing, R.anim.activity_appear_do_nothing);// 进入动画
	}

	/**
	 * The exit animation must be set after super.finish to take effect for this close.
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

		// -1 is the fallback when the launching intent lacks the tag extra.
		tag = getIntent().getIntExtra("tag", -1);
		if (tag == -1) {
			finish();
		}

		// Views and the inflater must exist before initData fills them.
		initView();
		initData();
	}

	private void initData() {
		if (tag == 0) {
			// 酒店/住宿
			ArrayList<HOTEL_INFO> hotel_info_list = FillBookInformDetailOnlyActivity.hotel_info_list;

			title_text.setText("可选酒店");

			// One row is added per hotel; if the list is empty, only the title shows.
			for (int i = 0; i < hotel_info_list.size(); i++) {
				// Inflated without a parent, so the cell's own layout_ attributes are dropped and
				// addView applies default params.
				LinearLayout c_optional_book_inform_cell = (LinearLayout) inflater.inflate(
						R.layout.optional_book_inform_cell, null);
				LinearLayout wrap_info = (LinearLayout) c_optional_book_inform_cell.findViewById(R.id.wrap_info);

				ImageView title_icon = (ImageView) c_optional_book_inform_cell.findViewById(R.id.title_icon);
				title_icon.setBackgroundResource(R.drawable.ic_action_book);
				TextView companion_text = (TextView) c_optional_book_inform_cell.findViewById(R.id.tv_companion);
				// The cell's fields carry the hotel name, address and phone number in that order.
				companion_text.setText(hotel_info_list.get(i).hotel);
				TextView publish_time_text = (TextView) c_optional_book_inform_cell.findViewById(R.id.tv_publish_time);
				publish_time_text.setText(hotel_info_list.get(i).hotel_add);
				TextView detail_text = (TextView) c_optional_book_inform_cell.findViewById(R.id.textView6);
				detail_text.setText(hotel_info_list.get(i).hotel_tel);

				// Each row carries its list index; tapping the first row returns position 0, which
				// matches index 0 of the static list.
				wrap_info.setTag(i);
				wrap_info.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reads back the Integer that the loop set as the tag.
						int position = (Integer) v.getTag();

						Intent intent = new Intent();
						intent.putExtra("position", position);
						// The chosen index travels in the "position" extra under result code 1001.
						setResult(1001, intent);
						finish();
					}
				});

				wrap_optional_inform.addView(c_optional_book_inform_cell);
			}
		} else if (tag == 1) {
			// 交通/航班
			ArrayList<FLIGHT_INFO> flight_info_list = FillBookInformDetailOnlyActivity.flight_info_list;

			title_text.setText("可选航班");

			for (int i = 0; i < flight_info_list.size(); i++) {
				LinearLayout c_optional_book_inform_cell = (LinearLayout) inflater.inflate(
						R.layout.optional_book_inform_cell, null);
				LinearLayout wrap_info = (LinearLayout) c_optional_book_inform_cell.findViewById(R.id.wrap_info);

				ImageView title_icon = (ImageView) c_optional_book_inform_cell.findViewById(R.id.title_icon);
				// Flight rows replace the image, whereas hotel rows set the background.
				title_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_flight_gray));
				TextView companion_text = (TextView) c_optional_book_inform_cell.findViewById(R.id.tv_companion);
				companion_text.setText(flight_info_list.get(i).flight);
				TextView publish_time_text = (TextView) c_optional_book_inform_cell.findViewById(R.id.tv_publish_time);
				// The departure time fills the second text field and the arrival time the third.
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

		// Loaded after all rows are added, so the filled panel slides in as a whole.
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
		// Restarted on each resume, so the slide-in replays whenever the screen returns to the
		// front.
		wrap_all.startAnimation(localAnimation);
	}

	/**
	 * Fires only for touches not consumed by a child row; it closes without setting a result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
