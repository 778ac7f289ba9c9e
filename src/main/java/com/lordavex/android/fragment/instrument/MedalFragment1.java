/*
 * Shows the user's medals as a two-column list built by hand inside a LinearLayout. onCreateView
 * binds the views, registers the fragment as a listener on MyMedalListModel, measures the screen
 * width and starts a request. The response callback rebuilds every row from the model's medalList
 * and then switches the progress layout to its content. A network error shows the error state
 * unless content is already visible. That state's reload text repeats the request, and tapping an
 * earned medal opens a reminder popup.
 */
package com.lordavex.android.fragment.instrument;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.consts.ReminderImgConst;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.MEDAL;
import com.lordavex.android.model.instrument.ReminderBean;
import com.lordavex.android.modelfetch.MyMedalListModel;
import com.lordavex.android.view.instrument.MedalReminderPopWindow;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MedalFragment1 extends BaseFragment implements BusinessResponse {
	/**
	 * Set in onAttach and used as the context for the model, inflation and dialogs, so it must be
	 * attached before onCreateView runs.
	 */
	private Activity mActivity;
	private View mainView;
	@Bind(R.id.my_medal_layout)
	LinearLayout myMedalLayout;
	@Bind(R.id.progressLayout)
	ProgressLayout progressLayout;
	private MyMedalListModel myMedalListModel;
	/**
	 * Screen width in pixels; half of it becomes the height of each medal cell, e.g. a width of
	 * 1080 gives 540-pixel cells.
	 */
	private int defaultDisplay;
	private RelativeLayout.LayoutParams params;

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.activity_my_medal, null);
		ButterKnife.bind(this, mainView);
		// Order matters: initModelFetch must create the model before the request, and iniData must
		// set defaultDisplay before any response builds rows.
		initView();
		initModelFetch();
		iniData();
		getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(mActivity));
		return mainView;
	}

	private void iniData() {
		WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		defaultDisplay = windowManager.getDefaultDisplay().getWidth();
		params = new RelativeLayout.LayoutParams(defaultDisplay / 2, defaultDisplay / 2);
	}


	private void initModelFetch() {
		myMedalListModel = new MyMedalListModel(mActivity);
		// Registration routes results to OnMessageResponse and OnNetWorkError; onDestroyView
		// removes it again.
		myMedalListModel.addResponseListener(this);
	}


	private void initView() {
		// The spinner stays until a response shows content or an error shows the error state.
		progressLayout.showProgress();
		// The reload view is looked up inside progressLayout; each click repeats the request with
		// a new dialog.
		TextView reload = (TextView) progressLayout.findViewById(R.id.reload);
		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(mActivity));
			}
		});
	}

	private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
		// The outcome reaches this fragment through the callbacks registered in initModelFetch.
		myMedalListModel.getMedalInfo(sweetAlertDialog);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// After unbind the bound views are null, so detaching the listener keeps a late response
		// from reaching callbacks that use them.
		myMedalListModel.removeResponseListener(this);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
		if (url.endsWith(UrlConst.MY_MEDAL_INFO)) {
			// Clearing first keeps a reload from appending a second copy of every row.
			myMedalLayout.removeAllViews();
			// two medals per row
			for (int i = 0; i < (myMedalListModel.medalList.size() + 1) / 2; i++) {
				View convertView = LayoutInflater.from(mActivity).inflate(R.layout.my_medal_list_cell, null);
				ImageView image_1 = (ImageView) convertView.findViewById(R.id.image_1);
				ImageView image_2 = (ImageView) convertView.findViewById(R.id.image_2);
				RelativeLayout relativeLayout1 = (RelativeLayout) convertView.findViewById(R.id.relativeLayout1);
				RelativeLayout relativeLayout2 = (RelativeLayout) convertView.findViewById(R.id.relativeLayout2);
				ImageView medal_bg_not_finish_1 = (ImageView) convertView.findViewById(R.id.medal_bg_not_finish_1);
				ImageView medal_bg_not_finish_2 = (ImageView) convertView.findViewById(R.id.medal_bg_not_finish_2);
				TextView title_1 = (TextView) convertView.findViewById(R.id.title_1);
				TextView title_2 = (TextView) convertView.findViewById(R.id.title_2);
				TextView sub_title_1 = (TextView) convertView.findViewById(R.id.sub_title_1);
				TextView sub_title_2 = (TextView) convertView.findViewById(R.id.sub_title_2);
				// Both cells get a height of half the screen width; the LayoutParams are changed
				// in place before the row is added.
				ViewGroup.LayoutParams lp2 = relativeLayout2.getLayoutParams();
				lp2.height = defaultDisplay / 2;
				ViewGroup.LayoutParams lp1 = relativeLayout1.getLayoutParams();
				lp1.height = defaultDisplay / 2;
				// The right cell holds index 2i+1. With 5 medals and i = 2 that index is 5, which
				// is not below 5, so the cell is hidden instead.
				if (i * 2 + 1 < myMedalListModel.medalList.size()) {
					final MEDAL medal2 = myMedalListModel.medalList.get(i * 2 + 1);
					// An image is set only when the model_id is a key in the map; otherwise the
					// layout's default image stays.
					if (ReminderImgConst.getInstance().getImgMapOld().containsKey(medal2.model_id)) {
						image_2.setImageResource(ReminderImgConst.getInstance().getImgMapOld().get(medal2.model_id));
					}
					// Status 0 shows the not-finished overlay and leaves the cell without a click
					// listener. Any other status hides the overlay and makes the cell open a
					// popup.
					if (medal2.status == 0) {
						medal_bg_not_finish_2.setVisibility(View.VISIBLE);
					} else {
						medal_bg_not_finish_2.setVisibility(View.INVISIBLE);
						//弹窗
						relativeLayout2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (medal2 != null) {
									// The popup shows the ReminderBean built by convert and is
									// anchored to progressLayout.
									MedalReminderPopWindow medalReminderPopWindow = new MedalReminderPopWindow(mActivity, convert(medal2), 1);
									medalReminderPopWindow.showPopupWindow(progressLayout);
								}
							}
						});
					}
					title_2.setText(medal2.name);
					sub_title_2.setText(medal2.describe);
				} else if (i * 2 + 1 >= myMedalListModel.medalList.size()) {
					// INVISIBLE keeps the cell's space in the row while hiding it.
					relativeLayout2.setVisibility(View.INVISIBLE);
				}
				// Index 2i always exists because i stays below the rounded-up half of the size,
				// e.g. 4 < 5 when i = 2.
				final MEDAL medal1 = myMedalListModel.medalList.get(i * 2);
				if (ReminderImgConst.getInstance().getImgMapOld().containsKey(medal1.model_id)) {
					image_1.setImageResource(ReminderImgConst.getInstance().getImgMapOld().get(medal1.model_id));
				}
				if (medal1.status == 0) {
					medal_bg_not_finish_1.setVisibility(View.VISIBLE);
				} else {
					medal_bg_not_finish_1.setVisibility(View.INVISIBLE);
					relativeLayout1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (medal1 != null) {
								MedalReminderPopWindow medalReminderPopWindow = new MedalReminderPopWindow(mActivity, convert(medal1), 1);
								medalReminderPopWindow.showPopupWindow(progressLayout);
							}
						}
					});
				}
				title_1.setText(medal1.name);
				sub_title_1.setText(medal1.describe);
				myMedalLayout.addView(convertView);
			}
			// Content is shown only after every row is added.
			progressLayout.showContent();
		}
	}


	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {
		// A failure after content is already on screen leaves it in place; otherwise the error
		// state with its reload view appears.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showNetError();
		}
	}

	/**
	 * Copies model_id, name and describe into the bean's medal id, name and tips, with type set to
	 * "1".
	 */
	private ReminderBean convert(MEDAL medal) {
		ReminderBean reminder = new ReminderBean();
		reminder.setMedal_id(medal.model_id);
		reminder.setMedal_name(medal.name);
		reminder.setTips(medal.describe);
		reminder.setType("1");
		return reminder;
	}
}
