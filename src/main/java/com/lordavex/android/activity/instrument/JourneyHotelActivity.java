/*
 * Lets the user view, add and delete hotel entries for one day, identified by the day_id extra.
 * Requests go through a JourneyHotelModelFetch, which reports back through OnMessageResponse; that
 * method refreshes the list from the fetch's hotelBeanList, and each successful save or delete is
 * followed by a new list request. Tapping the add icon swaps it for an input bar and opens the
 * keyboard, and a global layout listener swaps them back once the keyboard closes. Delete requests
 * come from the list adapter as Handler messages carrying a hotel id.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.lordavex.android.R;
import com.lordavex.android.adapter.instrument.JourneyHotelAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.instrument.JourneyHotelModelFetch;
import com.lordavex.android.tool.instrument.TextUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyHotelActivity extends BaseActivity implements BusinessResponse {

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
    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;
    @Bind(R.id.lyEdit)
    LinearLayout lyEdit;
    @Bind(R.id.ryMain)
    RelativeLayout ryMain;
    @Bind(R.id.ivDel)
    ImageView ivDel;

    private JourneyHotelModelFetch journeyHotelModelFetch;

    /**
     * isKeyBoardUp arms the layout listener once showInput has asked for the keyboard. isEditTouch
     * records that a layout pass has actually seen the keyboard open, so the bar is hidden only on
     * a later, closing pass.
     */
    private boolean isKeyBoardUp;
    private boolean isEditTouch;

    private String day_id;

    private JourneyHotelAdapter adapter;

    /**
     * Callers must use this to supply day_id, because initIntent reads it back and every list,
     * save and reload request uses it.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String day_id) {
        Intent intent = new Intent(activity, JourneyHotelActivity.class);
        intent.putExtra("day_id", day_id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_hotel);
        ButterKnife.bind(this);

        // The fetch must exist before initIntent runs, because initIntent issues the first list
        // request through it.
        initModelFetch();
        initIntent();
        initListner();
    }

    private void initModelFetch() {
        journeyHotelModelFetch = new JourneyHotelModelFetch(this);
        journeyHotelModelFetch.addResponseListener(this);
    }

    private void initIntent() {
        day_id = getIntent().getStringExtra("day_id");
        requestGetTripHotels(day_id, SweetAlertDialog.getSweetAlertDialog(JourneyHotelActivity.this));
    }

    private void initListner() {
        ryMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The code treats a gap of more than 100 px between the root view and ryMain as
                // the keyboard being open. Example: a root of 1920 and ryMain of 1100 gives 820,
                // so the keyboard counts as open; with ryMain at 1900 the gap is 20, so it counts
                // as closed.
                int heightDiff = ryMain.getRootView().getHeight() - ryMain.getHeight();

                if (isKeyBoardUp) {
                    if (heightDiff > 100) {
                        ivAdd.setVisibility(View.GONE);
                        lyEdit.setVisibility(View.VISIBLE);
                        isEditTouch = true;
                    } else if (isEditTouch) {
                        ivAdd.setVisibility(View.VISIBLE);
                        lyEdit.setVisibility(View.GONE);
                        isKeyBoardUp = false;
                        isEditTouch = false;
                    }
                }
            }
        });
    }

    @OnClick({ R.id.logoLayout, R.id.ivAdd, R.id.tvConfirm, R.id.ivDel })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.ivAdd:
                showInput();
                break;
            case R.id.tvConfirm:
                // TextUtil.isEmpty filters out blank names. A non-empty name is saved with a
                // progress dialog, and the field is cleared only once the save response arrives.
                String name = etName.getText().toString();
                if (!TextUtil.isEmpty(name)) {
                    requestSaveHotel(day_id, name, SweetAlertDialog.getSweetAlertDialog(JourneyHotelActivity.this));
                }
                break;
            case R.id.ivDel:
                // The adapter exists only after the first list response, so taps before then do
                // nothing; after that, each tap flips the adapter's delete mode.
                if (adapter != null) {
                    if (adapter.getIsShowDel()) {
                        adapter.setIsShowDel(false);
                    } else {
                        adapter.setIsShowDel(true);
                    }
                }
                break;
        }
    }

    private void showInput() {
        ivAdd.setVisibility(View.GONE);
        lyEdit.setVisibility(View.VISIBLE);

        // Posting defers focusing and the keyboard request until this click has been handled and
        // lyEdit is visible. isKeyBoardUp is set only then, so the layout listener ignores any
        // pass that comes earlier.
        new Handler().post(new Runnable() {

            @Override
            public void run() {

                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etName, InputMethodManager.SHOW_IMPLICIT);// 参数是显示键盘的方式
                isKeyBoardUp = true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etName.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching keeps responses that arrive after destruction from reaching this activity.
        journeyHotelModelFetch.removeResponseListener(this);
    }

    private void requestGetTripHotels(String day_id, SweetAlertDialog alertDialog) {
        journeyHotelModelFetch.getTripHotels(day_id, alertDialog);
    }

    private void requestSaveHotel(String day_id, String hotel, SweetAlertDialog alertDialog) {
        journeyHotelModelFetch.saveHotel(day_id, hotel, alertDialog);
    }

    private void requestDelTripHotel(String hotel_id) {
        journeyHotelModelFetch.delTripHotel(hotel_id);
    }

    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        if (requestUrl.equals(UrlConst.TOOLS_TRIP_GET_TRIP_HOTELS)) {
            initListView();
        } else if (requestUrl.equals(UrlConst.TOOLS_TRIP_SAVE_HOTEL)) {
            // Follow-up reloads pass a null dialog, so unlike the first request they show no
            // progress dialog.
            requestGetTripHotels(day_id, null);
            etName.setText("");
        } else if (requestUrl.equals(UrlConst.TOOLS_TRIP_DEL_TRIP_HOTEL)) {
            requestGetTripHotels(day_id, null);
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
    }

    private void initListView() {
        // The adapter wraps the fetch's hotelBeanList once and later responses only notify it, so
        // new data shows only if the fetch refreshes that same list object.
        if (adapter == null) {
            adapter = new JourneyHotelAdapter(this, journeyHotelModelFetch.hotelBeanList, myHandler);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message with what equal to 1 carries the hotel id in its data Bundle and triggers
            // a delete, whose response reloads the list; any other code is ignored.
            if (msg.what == 1) {
                String hotel_id = msg.getData().getString("hotel_id");
                requestDelTripHotel(hotel_id);
            }
        }
    };

}
