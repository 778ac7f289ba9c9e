/*
 * Shows the user's medals as a two-column grid. onCreate sets up the header, the progress layout
 * and a MedalLoader that reports back to this activity through ResponseListener. When the
 * medal-list response arrives, OnMessageResponse rebuilds the rows from medalLoader.medals and
 * switches the progress layout from loading to content. A network error shows the error state only
 * while no content has been shown, so a list that already loaded stays on screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.listener.ResponseListener;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.api.ApiCodes;
import com.lordavex.android.loader.MedalLoader;
import com.lordavex.android.model.MEDAL;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMedalActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    /**
     * 以 startActivityForResult 方式打开"我的勋章"页面。
	 */
	public static void start(Activity context, int requestcode) {
		Intent intent = new Intent(context, MyMedalActivity.class);
		context.startActivityForResult(intent, requestcode);
	}

    private ProgressLayout progressLayout;
    private RelativeLayout.LayoutParams cellLayoutParams;
	private int screenWidth;
	private MedalLoader medalLoader;
	private LinearLayout medalLayout;

    /**
     * One drawable per medal; model_id 1 to 19 is looked up at index model_id - 1.
     */
    private int[] medalImages = {
            R.drawable.medal_1, R.drawable.medal_2, R.drawable.medal_3,
            R.drawable.medal_4, R.drawable.medal_5, R.drawable.medal_6,
            R.drawable.medal_7, R.drawable.medal_8, R.drawable.medal_9,
            R.drawable.medal_10, R.drawable.medal_11, R.drawable.medal_12,
            R.drawable.medal_13, R.drawable.medal_14, R.drawable.medal_15,
            R.drawable.medal_16, R.drawable.medal_17, R.drawable.medal_18,
            R.drawable.medal_19
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_medal);
		initHeader();
		initContent();
		// The loader must exist before setDialog on the next lines, because setDialog passes the
		// dialog straight to medalLoader.
		initMedalLoader();
		// screenWidth is read later when each row is sized, so it must be set before any response
		// is handled.
		initLayoutParams();
		setDialog(SweetAlertDialog.getSweetAlertDialog(this));
	}

    private void initLayoutParams() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
		// Each cell is half the display width in pixels, square; for example a 1080-pixel-wide
		// display gives 540 by 540.
		cellLayoutParams = new RelativeLayout.LayoutParams(screenWidth/2,screenWidth/2);
	}

    private void initMedalLoader() {
		medalLoader = new MedalLoader(this);
		medalLoader.setListener(this);
	}

    private void initHeader() {
		TextView header = (TextView) findViewById(R.id.title);
		header.setText("我的勋章");
		View header_logo = findViewById(R.id.logoLayout);
		header_logo.setOnClickListener(new LogoClickListener(MyMedalActivity.this));
	}

	final void closePage() {
		finish();
	}

    private void initContent() {
		progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
		progressLayout.showLoading();
		TextView reloadBtn = (TextView) findViewById(R.id.reload);
		reloadBtn.setOnClickListener(new ReloadClickListener(MyMedalActivity.this));
		medalLayout = (LinearLayout) findViewById(R.id.my_medal_layout);
	}

	final void setDialog(SweetAlertDialog dialog) {
		medalLoader.setDialog(dialog);
	}

	@Override
    public void onClick(View view) {
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean is)
			throws JSONException {
		// Responses for any other URL are ignored, and the progress layout keeps its current
		// state.
		if (url.endsWith(ApiCodes.MEDAL_LIST)) {
            // Clearing first means a repeated response replaces the grid instead of adding a
            // second copy of every row.
            medalLayout.removeAllViews();
			// Two medals per row: (size+1)/2 rows are built, so 19 medals give 10 rows, the last
			// holding only index 18 on the left.
			for (int i = 0; i < (medalLoader.medals.size()+1)/2; i++) {
				View cellLayout = LayoutInflater.from(this).inflate(R.layout.my_medal_list_cell, null);
                ImageView leftImage = (ImageView) cellLayout.findViewById(R.id.image_1);
                ImageView rightImage = (ImageView) cellLayout.findViewById(R.id.image_2);
                RelativeLayout leftLayout = (RelativeLayout) cellLayout.findViewById(R.id.relativeLayout1);
                RelativeLayout rightLayout = (RelativeLayout) cellLayout.findViewById(R.id.relativeLayout2);
                ImageView leftMedalBackground = (ImageView) cellLayout.findViewById(R.id.medal_bg_not_finish_1);
                ImageView rightMedalBackground = (ImageView) cellLayout.findViewById(R.id.medal_bg_not_finish_2);
                TextView titleLeft = (TextView) cellLayout.findViewById(R.id.title_1);
                TextView title2 = (TextView) cellLayout.findViewById(R.id.title_2);
                TextView subTitleLeft = (TextView) cellLayout.findViewById(R.id.sub_title_1);
                TextView subTitle2 = (TextView) cellLayout.findViewById(R.id.sub_title_2);

				// Both halves get a height of half the screen width, so every row is as tall as
				// one cell is wide.
				rightLayout.getLayoutParams().height = screenWidth/2;
				leftLayout.getLayoutParams().height = screenWidth/2;
				// Past the end of the list there is no medal, so the right cell of that row is
				// hidden instead of filled.
				if ((i*2+1) < medalLoader.medals.size()) {
					MEDAL medal = medalLoader.medals.get(i*2+1);
					// model_id is parsed from its stored form, so a value that is not a number
					// makes Integer.valueOf throw NumberFormatException; an id outside 1 to 19
					// falls outside medalImages.
					rightImage.setImageResource(medalImages[Integer.valueOf(medal.model_id)-1]);
					//已完成 未完成
					if (medal.status == 0) {
						rightMedalBackground.setVisibility(View.VISIBLE);
					} else {
						rightMedalBackground.setVisibility(View.INVISIBLE);
					}
                    title2.setText(medal.name);
                    subTitle2.setText(medal.describe);

				} else {
					// INVISIBLE rather than GONE keeps the empty cell's space in the layout.
					rightLayout.setVisibility(View.INVISIBLE);
				}
				// The left index always exists: for every i below (size+1)/2, i*2 is below size.
				// With 3 medals there are 2 rows, and row 1 reads index 2 on the left while its
				// right index 3 is skipped.
				MEDAL medal = medalLoader.medals.get(i*2);
				leftImage.setImageResource(medalImages[Integer.valueOf(medal.model_id)-1]);
				//已完成 未完成
				if (medal.status == 0) {
					leftMedalBackground.setVisibility(View.VISIBLE);
				} else {
					leftMedalBackground.setVisibility(View.INVISIBLE);
				}
                titleLeft.setText(medal.name);
                subTitleLeft.setText(medal.describe);

				// Rows are appended in order, so medal 0 is top-left and the list runs left to
				// right, then top to bottom.
				medalLayout.addView(cellLayout);
			}
			// Content is shown even for an empty list, which builds no rows.
			progressLayout.showContent();
		}
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable error,
			JSONObject response) throws JSONException {
		// Checking the state first keeps an error after a successful load from replacing the grid
		// with the error view.
		if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
			progressLayout.showError();
		}
	}
}
