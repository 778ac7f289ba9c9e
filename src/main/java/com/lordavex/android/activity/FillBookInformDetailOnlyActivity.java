/*
 * Collects hotel, flight and per-traveller passport details for one order and uploads them.
 * onCreate asks ImproveBookInformModelFetch for the order's requirements with flag set to 1. The
 * ORDER_INFO reply reaches OnMessageResponse, and responseOrderInfo copies the need flags into
 * info and inflates one passport cell per traveller plus optional hotel and flight cells. Saving
 * runs isFillAll, the flight time checks, FillTextInfo and storeDateToString, then uploads with
 * flag set to 2, so the next ORDER_INFO reply closes the screen with result 1001. Auto-fill
 * replies reach a picker through the static lists, and a frequent-traveller popup fills a passport
 * cell through MyHandler; info is null until the first ORDER_INFO reply, so the cell builders and
 * the save path depend on it.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.external.listviewfilter.ui.SwitchAreaCodeActivity;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.MyScrollView;
import com.framework.android.view.RippleView;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.FILL_BOOK_INFO_CELL;
import com.lordavex.android.model.FLIGHT_INFO;
import com.lordavex.android.model.HOTEL_INFO;
import com.lordavex.android.model.PASSPORT_INFO;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.modelfetch.AutoFillModelFetch;
import com.lordavex.android.modelfetch.ImproveBookInformModelFetch;
import com.lordavex.android.modelfetch.VisitorInformationModelFetch;
import com.lordavex.android.tool.ToastViewUtils;
import com.lordavex.android.tool.selecttime.SelectTime;
import com.lordavex.android.view.TopTravellerPopWindow;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All three model fetches register this activity as their listener, so OnMessageResponse receives
 * every reply and tells them apart by URL and by the flag fields.
 */
public class FillBookInformDetailOnlyActivity extends BaseActivity implements BusinessResponse {
    private AutoFillModelFetch autoFillModelFetch;
    private MyScrollView myScrollView;
    private LinearLayout container;
    private LayoutInflater inflater;
    private ImproveBookInformModelFetch improveBookInformModelFetch;
    private RippleView save;
    private Resources res;
    /**
     * Records which auto-fill request is outstanding: 0 after the hotel button, 1 after the flight
     * button, -1 before either. OnMessageResponse reads it to decide which list the
     * AUTOFILLBOOKINFO reply fills and which picker request code to use.
     */
    private int auto_flag = -1;
    /**
     * Filled from the auto-fill reply and read by position in onActivityResult once the picker
     * returns. They are static, and onDestroy sets them to null under the class lock once the
     * screen is finishing, so a screen recreated while the picker is open still finds them.
     */
    protected static ArrayList<HOTEL_INFO> hotel_info_list = new ArrayList<HOTEL_INFO>();
    protected static ArrayList<FLIGHT_INFO> flight_info_list = new ArrayList<FLIGHT_INFO>();
    /**
     * One holder per inflated passport cell, in inflation order, so a holder's position equals the
     * loop index used for its PassportIndex, tag and index values.
     */
    private ArrayList<PassportViewHolder> passportViewHolderList = new ArrayList<PassportViewHolder>();
    /**
     * Set to 1 only by initHotel once the hotel cell exists; isFillAll and FillTextInfo read the
     * hotel views only when it is 1, since those views stay null otherwise.
     */
    private int hotel_flag = 0;
    /**
     * Set to 1 only by initFlight; it guards every read of the flight number and time views in the
     * same way hotel_flag guards the hotel views.
     */
    private int flight_flag = 0;
    private LinearLayout hotel_inform_cell;
    private LinearLayout flight_inform_cell;
    private String order_id;
    private String rec_id;
    private EditText hotel_name;
    private EditText hotel_address;
    private EditText hotel_tell;
    private EditText flight_number;
    private TextView start_time;
    private TextView arrive_time;
    /**
     * Built by responseOrderInfo from the ORDER_INFO reply and null until then; later it also
     * holds the values FillTextInfo copies out of the views for storeDateToString.
     */
    private FILL_BOOK_INFO_CELL info;
    /**
     * Tells the two ORDER_INFO replies apart: 1 while the form requirements are loading, 2 after
     * an upload was sent.
     */
    private int flag = -1;
    /**
     * Rebuilt by each storeDateToString call and passed as the upload body.
     */
    public JSONArray jsonBookInfo = new JSONArray();
    /**
     * Index of the passport cell whose area code button opened the area code picker; -1 until one
     * is clicked, and the 1010 result applies only when it is above -1.
     */
    private int PassportIndex = -1;
    private VisitorInformationModelFetch mVisitorInformationModelFetch;
    private TopTravellerPopWindow mTopTravellerPopWindow;
    /**
     * Set when the edit link in the traveller popup opens CommonMessageActivity, so the next
     * onResume reloads the visitor list once and then clears it.
     */
    private boolean isOnResume = false;
    private String rec_idGood;
    private boolean later;
    /**
     * Index of the passport cell whose auto-fill button opened the traveller popup; MyHandler
     * writes the chosen traveller into the holder at this position.
     */
    private int index = -1;
    /**
     * Handed to TopTravellerPopWindow, which is how a traveller chosen in the popup reaches this
     * activity.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * later controls the fill-later buttons and the passport button mode. The rec_id extra is read
     * into rec_idGood, which is the id sent with the upload, and into rec_id for the auto-fill
     * lookups.
     */
    public static void startActivityForResult(Activity mActivity, int requestCode, String order_id, boolean later,
            String rec_id) {
        // The extra keys must match the ones initIntent reads back.
        Intent mIntent = new Intent(mActivity, FillBookInformDetailOnlyActivity.class);
        mIntent.putExtra("order_id", order_id);
        mIntent.putExtra("later", later);
        mIntent.putExtra("rec_id", rec_id);
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_book_inform_detail_only);
        // The order of these calls matters: initIntent sets order_id for the request, and
        // initModelFetch must run before getDataFromInternet and initTopContactData, which both
        // call the fetches it creates.
        initIntent();
        initActionBar();
        initLayout();
        initModelFetch();
        getDataFromInternet();
        initTopContactData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isFinishing()) return;
        synchronized (FillBookInformDetailOnlyActivity.class) {
            hotel_info_list = null;
            flight_info_list = null;
        }
    }

    private void initTopContactData() {
        // The frequent-traveller list is requested only for a logged-in session; without one no
        // visitor request is sent from here, mTopTravellerPopWindow stays null and the passport
        // auto-fill buttons do nothing.
        if (!SESSION.getInstance().isNull()) {
            mVisitorInformationModelFetch.getTopVisitorList(SweetAlertDialog.getSweetAlertDialog(this));
        }
    }

    private void initIntent() {
        Intent i = getIntent();
        if (i == null) {
            finish();
        } else {
            // res supplies the red hint colour used by the validation code.
            res = getResources();
            order_id = i.getStringExtra("order_id");
            rec_idGood = i.getStringExtra("rec_id");
            rec_id = rec_idGood;
            // Defaults to false when the extra is missing, which gives auto-fill passport buttons
            // and hides the hotel and flight fill-later buttons.
            later = i.getBooleanExtra("later", false);
        }
    }

    private void initActionBar() {
        TextView pageTitle = (TextView) findViewById(R.id.title);
        pageTitle.setText("补充预订信息");
        View logo = findViewById(R.id.logoLayout);
        // The action bar logo goes through the same confirm dialog as the hardware back key.
        logo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleBack();

            }
        });

    }

    /**
     * Other keys get the default handling. Back shows the confirm-exit dialog instead of closing
     * directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true in every case, so onKeyDown reports the back key as consumed; the screen closes
     * only from the dialog's confirm button.
     */
    private boolean handleBack() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("小七提示")
                .setContentText("预订信息尚未保存，确定退出?")
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // finish runs without setResult, so the caller receives the default
                        // cancelled result rather than 1001.
                        finish();
                    }
                }).show();
        return true;
    }

    private void initLayout() {
        myScrollView = (MyScrollView) findViewById(R.id.myScrollView);
        container = (LinearLayout) findViewById(R.id.book_inform_detail_container);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        save = (RippleView) findViewById(R.id.save);
        // Saving starts when the ripple animation completes, not on the raw click.
        save.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                saveBookInformDetail();
            }
        });
    }

    /**
     * Runs isFillAll first, then, only when a flight cell exists, checks that both times parse and
     * that arrival is not before departure. Every path that passes copies the views into info and
     * uploads; a failure leaves the form open with a toast, and a bad time order also empties the
     * arrival field.
     */
    private void saveBookInformDetail() {
        if (isFillAll()) {
            // info must already be loaded here. The flight checks are skipped when the order needs
            // no flight, because start_time and arrive_time are then null.
            if (info.is_need_flight.equals("1") && flight_flag == 1) {
                if (!isValidDate()) {
                    ToastViewUtils.show("航班信息格式不对");

                } else if (!isFlightTimeRight()) {
                    // Clearing the arrival text makes its red hint visible, and isFillAll will
                    // reject the next save until a new arrival time is picked.
                    arrive_time.setText("");
                    arrive_time.setHintTextColor(res.getColor(R.color.red));
                    myScrollView.smoothScrollTo((int) flight_inform_cell.getX(), (int) flight_inform_cell.getY());
                    ToastViewUtils.show("飞机到达时间要晚于起飞时间");
                } else {
                    FillTextInfo();
                    requestOrderInfo();
                }
            } else {
                FillTextInfo();
                requestOrderInfo();
            }
        } else {
            ToastViewUtils.show("信息未填写完整");
        }
    }

    /**
     * storeDateToString runs before flag is set, so if it throws, flag keeps its previous value
     * and no upload is sent.
     */
    private void requestOrderInfo() {

        try {
            storeDateToString();
            // flag 2 makes the ORDER_INFO reply to this upload close the screen instead of
            // rebuilding the form.
            flag = 2;
            improveBookInformModelFetch.uploadBookInform(order_id, jsonBookInfo,
                    SweetAlertDialog.getSweetAlertDialog(this));

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Builds a one-element JSON array holding a single object for the whole order, stores it in
     * jsonBookInfo and returns its text. For example, with a hotel and one traveller but no
     * flight, the object holds rec_id, hotel, hotel_add, hotel_tel, is_need_hotel and a passport
     * array of one object, and no flight keys.
     */
    public String storeDateToString() throws JSONException {
        JSONArray booking_info = new JSONArray();
        JSONObject item = new JSONObject();
        JSONObject item2;
        JSONArray itemPassportArray = null;
        // rec_id starts from info.rec_id and is replaced by the intent's rec_idGood when a hotel
        // or flight block is written.
        item.put("rec_id", info.rec_id);
        // hotel_info is null when FillTextInfo found no hotel cell, so neither the hotel keys nor
        // is_need_hotel are sent.
        if (info.hotel_info != null) {
            item.put("hotel", info.hotel_info.hotel);
            item.put("hotel_add", info.hotel_info.hotel_add);
            item.put("hotel_tel", info.hotel_info.hotel_tel);
            item.put("is_need_hotel", info.is_need_hotel);
            item.put("rec_id", rec_idGood);
        }

        if (info.flight_info != null) {
            item.put("flight", info.flight_info.flight);
            item.put("start_time", info.flight_info.start_time);
            item.put("arrival_time", info.flight_info.arrival_time);
            item.put("is_need_flight", info.is_need_flight);
            item.put("rec_id", rec_idGood);

        }

        // The passport key is left out entirely when FillTextInfo collected no travellers, rather
        // than sent as an empty array.
        if (info.passportInfoList.size() != 0) {
            itemPassportArray = new JSONArray();
            for (int j = 0; j < info.passportInfoList.size(); j++) {
                item2 = new JSONObject();
                item2.put("rec_id", rec_idGood);
                item2.put("obi_id", info.passportInfoList.get(j).obi_id);
                item2.put("cn_name", info.passportInfoList.get(j).cn_name);
                item2.put("en_name", info.passportInfoList.get(j).en_name);
                item2.put("passport_no", info.passportInfoList.get(j).passport_no);
                item2.put("brith_date", info.passportInfoList.get(j).brith_date);
                item2.put("sex", info.passportInfoList.get(j).sex);
                // The order-level is_need_passport value is repeated inside each traveller object.
                item2.put("is_need_passport", info.is_need_passport);
                item2.put("shoe_size", info.passportInfoList.get(j).shoe_size);
                item2.put("weight", info.passportInfoList.get(j).weight);
                item2.put("height", info.passportInfoList.get(j).height);
                item2.put("phone", info.passportInfoList.get(j).phone);
                item2.put("phone_area", info.passportInfoList.get(j).phone_area);
                itemPassportArray.put(item2);
            }
            item.put("passport", itemPassportArray);
        }
        booking_info.put(item);
        jsonBookInfo = booking_info;
        return booking_info.toString();
    }

    /**
     * Checks the required fields in page order: each passport cell field by field, then hotel
     * name, address and phone, then flight number, departure and arrival. It stops at the first
     * empty one, turns its hint red, scrolls to its cell and returns false, so one problem is
     * flagged per save attempt.
     */
    public boolean isFillAll() {
        if (info.is_need_passport.equals("1") && !info.is_need_passport.equals("")) {
            for (int i = 0; i < passportViewHolderList.size(); i++) {
                PassportViewHolder passportViewHolder = passportViewHolderList.get(i);
                LinearLayout layout = passportViewHolder.passport_inform_cell;
                // Cells whose passport_flag is not 1 are left out of validation, matching
                // FillTextInfo, which leaves them out of the upload.
                if (passportViewHolder.passport_flag != 1)
                    continue;
                // Each field is checked only when the order requires it. initPassport hides
                // exactly the rows of fields that are not required, so hidden fields do not block
                // saving.
                if (info.is_need_cn_name.equals("1")) {
                    if (isEmpty(passportViewHolder.passport_cn_name.getText().toString())) {
                        // The field is empty at this point, so the new hint shows in red in its
                        // place.
                        passportViewHolder.passport_cn_name.setHint("请填写证件上中文名");
                        passportViewHolder.passport_cn_name.setHintTextColor(res.getColor(R.color.red));
                        myScrollView.smoothScrollTo((int) layout.getX(), (int) layout.getY());
                        return false;
                    }
                }
                if (info.is_need_en_name.equals("1")) {
                    if (isEmpty(passportViewHolder.passport_en_name.getText().toString())) {
                        passportViewHolder.passport_en_name.setHint("请填写证件上英文名");
                        passportViewHolder.passport_en_name.setHintTextColor(res.getColor(R.color.red));
                        myScrollView.smoothScrollTo((int) layout.getX(), (int) layout.getY());
                        return false;
                    }
                }
                if (info.is_need_passport_no.equals("1")) {
                    if (isEmpty(passportViewHolder.passport_number.getText().toString())) {
                        passportViewHolder.passport_number.setHint("请填写护照号码");
                        passportViewHolder.passport_number.setHintTextColor(res.getColor(R.color.red));
                        myScrollView.smoothScrollTo((int) layout.getX(), (int) layout.getY());
                        return false;
                    }

                }
                if (info.is_need_birthday.equals("1")) {
                    if (isEmpty(passportViewHolder.passport_birthday.getText().toString())) {
                        passportViewHolder.passport_birthday.setHint("按护照选择出生日期");
                        passportViewHolder.passport_birthday.setHintTextColor(res.getColor(R.color.red));
                        myScrollView.smoothScrollTo((int) layout.getX(), (int) layout.getY());
                        return false;
                    }
                }
                if (info.is_need_sex.equals("1")) {
                    // passport_sex is filled only by the radio group listener or by MyHandler, so
                    // this check fails until a sex has been chosen.
                    if (isEmpty(passportViewHolder.passport_sex.getText().toString())) {
                        passportViewHolder.passport_sex.setHint("性别");
                        passportViewHolder.passport_sex.setHintTextColor(res.getColor(R.color.red));
                        myScrollView.smoothScrollTo((int) layout.getX(), (int) layout.getY());
                        return false;
                    }
                }
                if (info.is_need_height.equals("1")) {
                    if (isEmpty(passportViewHolder.passport_height.getText().toString())) {
                        passportViewHolder.passport_height.setHint("请输入身高，单位为cm");
                        passportViewHolder.passport_height.setHintTextColor(res.getColor(R.color.red));
                        myScrollView.smoothScrollTo((int) layout.getX(), (int) layout.getY());
                        return false;
                    }
                }
                if (info.is_need_weight.equals("1")) {
                    if (isEmpty(passportViewHolder.passport_weight.getText().toString())) {
                        passportViewHolder.passport_weight.setHint("请输入体重，单位为kg");
                        passportViewHolder.passport_weight.setHintTextColor(res.getColor(R.color.red));
                        myScrollView.smoothScrollTo((int) layout.getX(), (int) layout.getY());
                        return false;
                    }
                }
                if (info.is_need_shoe_size.equals("1")) {
                    if (isEmpty(passportViewHolder.passport_shoe_size.getText().toString())) {
                        passportViewHolder.passport_shoe_size.setHint("请填写鞋码");
                        passportViewHolder.passport_shoe_size.setHintTextColor(res.getColor(R.color.red));
                        myScrollView.smoothScrollTo((int) layout.getX(), (int) layout.getY());
                        return false;
                    }

                }
            }
        }

        // hotel_flag guards the view lookups: without a hotel cell hotel_name and the other hotel
        // views are null.
        if (info.is_need_hotel.equals("1") && hotel_flag == 1) {
            if (isEmpty(hotel_name.getText().toString())) {
                hotel_name.setHint("酒店名称");
                hotel_name.setHintTextColor(res.getColor(R.color.red));
                myScrollView.smoothScrollTo((int) hotel_inform_cell.getX(), (int) hotel_inform_cell.getY());
                return false;
            } else if (isEmpty(hotel_address.getText().toString())) {
                hotel_address.setHint("酒店地址");
                hotel_address.setHintTextColor(res.getColor(R.color.red));
                myScrollView.smoothScrollTo((int) hotel_inform_cell.getX(), (int) hotel_inform_cell.getY());
                return false;
            } else if (isEmpty(hotel_tell.getText().toString())) {
                hotel_tell.setHint("酒店电话");
                hotel_tell.setHintTextColor(res.getColor(R.color.red));
                myScrollView.smoothScrollTo((int) hotel_inform_cell.getX(), (int) hotel_inform_cell.getY());
                return false;
            }
        }
        if (info.is_need_flight.equals("1") && flight_flag == 1) {
            if (isEmpty(flight_number.getText().toString())) {
                flight_number.setHint("航班号");
                flight_number.setHintTextColor(res.getColor(R.color.red));
                myScrollView.smoothScrollTo((int) flight_inform_cell.getX(), (int) flight_inform_cell.getY());
                return false;
            } else if (isEmpty(start_time.getText().toString())) {
                start_time.setHint("起飞时间");
                start_time.setHintTextColor(res.getColor(R.color.red));
                myScrollView.smoothScrollTo((int) flight_inform_cell.getX(), (int) flight_inform_cell.getY());
                return false;
            } else if (isEmpty(arrive_time.getText().toString())) {
                arrive_time.setHint("到达时间");
                arrive_time.setHintTextColor(res.getColor(R.color.red));
                myScrollView.smoothScrollTo((int) flight_inform_cell.getX(), (int) flight_inform_cell.getY());
                return false;
            }
        }
        return true;
    }

    /**
     * Treats null, the empty string and strings made only of spaces, tabs, carriage returns and
     * line feeds as empty; for example "  \n" is empty while " a" is not. Other whitespace
     * characters, such as a full-width space, count as content.
     */
    public static boolean isEmpty(String str) {
        if ((str == null) || "".equals(str))
            return true;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if ((c != ' ') && (c != '\t') && (c != '\r') && (c != '\n'))
                return false;
        }
        return true;
    }

    /**
     * Both fields must parse with the yyyy-MM-dd HH:mm pattern; an empty or unparsable text makes
     * parse throw and the result false. SimpleDateFormat is lenient by default and parse may stop
     * before the end of the text, so trailing characters and out-of-range fields can still pass.
     */
    public boolean isValidDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        boolean flag = true;
        try {
            sdf.parse(start_time.getText().toString()); // 将收到的字符串转为Date类型进行格式化
            sdf.parse(arrive_time.getText().toString());
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * Returns false only when arrival is strictly earlier than departure, so equal times pass. If
     * either text fails to parse, the exception is printed and true is returned;
     * saveBookInformDetail calls isValidDate first, so that case is filtered out before this runs.
     */
    public boolean isFlightTimeRight() {

        boolean flag = true;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(start_time.getText().toString());
            Date dt2 = df.parse(arrive_time.getText().toString());
            if (dt2.getTime() < dt1.getTime()) {
                flag = false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return flag;
    }

    /**
     * Copies the current view contents into info, replacing what the previous save stored. Hotel
     * and flight blocks are rebuilt when their cells exist and set to null otherwise, and the
     * passport list is refilled from cells whose passport_flag is 1.
     */
    public void FillTextInfo() {
        if (hotel_flag == 1) {
            info.hotel_info = new HOTEL_INFO();
            info.hotel_info.hotel = hotel_name.getText().toString();
            info.hotel_info.hotel_add = hotel_address.getText().toString();
            info.hotel_info.hotel_tel = hotel_tell.getText().toString();
        } else {
            info.hotel_info = null;
        }
        if (flight_flag == 1) {
            info.flight_info = new FLIGHT_INFO();
            info.flight_info.flight = flight_number.getText().toString();
            info.flight_info.start_time = start_time.getText().toString();
            info.flight_info.arrival_time = arrive_time.getText().toString();

        } else {
            info.flight_info = null;
        }
        // Clearing first keeps a repeated save from appending the same travellers twice.
        info.passportInfoList.clear();
        for (int i = 0; i < passportViewHolderList.size(); i++) {
            PassportViewHolder passportViewHolder = passportViewHolderList.get(i);
            if (passportViewHolder.passport_flag != 1)
                continue;
            PASSPORT_INFO passportInfo = new PASSPORT_INFO();
            passportInfo.cn_name = passportViewHolder.passport_cn_name.getText().toString();
            passportInfo.en_name = passportViewHolder.passport_en_name.getText().toString();
            passportInfo.passport_no = passportViewHolder.passport_number.getText().toString();
            passportInfo.brith_date = passportViewHolder.passport_birthday.getText().toString();
            passportInfo.shoe_size = passportViewHolder.passport_shoe_size.getText().toString();
            passportInfo.weight = passportViewHolder.passport_weight.getText().toString();
            passportInfo.height = passportViewHolder.passport_height.getText().toString();
            // Phone and area code are copied even though isFillAll does not check them, so they
            // may be empty strings.
            passportInfo.phone = passportViewHolder.etPhone.getText().toString();
            passportInfo.phone_area = passportViewHolder.mAreaCode.getText().toString();
            // The sex label becomes the code the upload uses: the male label gives "1", the female
            // label gives "2", and any other text leaves sex at PASSPORT_INFO's default.
            if (passportViewHolder.passport_sex.getText().toString().equals("男")) {
                passportInfo.sex = String.valueOf(1);
            } else if (passportViewHolder.passport_sex.getText().toString().equals("女")) {
                passportInfo.sex = String.valueOf(2);
            }
            info.passportInfoList.add(passportInfo);

        }
    }

    /**
     * Each fetch is created once and registers this activity as its listener, so all replies
     * arrive in OnMessageResponse.
     */
    private void initModelFetch() {

        if (improveBookInformModelFetch == null) {
            improveBookInformModelFetch = new ImproveBookInformModelFetch(this);
            improveBookInformModelFetch.addResponseListener(this);
        }

        if (mVisitorInformationModelFetch == null) {
            mVisitorInformationModelFetch = new VisitorInformationModelFetch(this);
            mVisitorInformationModelFetch.addResponseListener(this);
        }
        if (autoFillModelFetch == null) {
            autoFillModelFetch = new AutoFillModelFetch(this);
            autoFillModelFetch.addResponseListener(this);
        }

    }

    /**
     * flag 1 marks the coming ORDER_INFO reply as the form description, which responseOrderInfo
     * turns into cells.
     */
    private void getDataFromInternet() {
        flag = 1;
        improveBookInformModelFetch.getImproveBookInform(order_id, SweetAlertDialog.getSweetAlertDialog(this));

    }

    /**
     * Inflates the hotel cell only when the order needs a hotel, sets hotel_flag and binds the
     * three text fields used by isFillAll, FillTextInfo and onActivityResult. The cell lands after
     * the passport cells because responseOrderInfo calls initPassport first.
     */
    private void initHotel() {
        if (info.is_need_hotel.equals("1")) {
            hotel_flag = 1;
            hotel_inform_cell = (LinearLayout) inflater.inflate(R.layout.fill_hotel_inform_cell, null);
            View hotel_auto_fill = hotel_inform_cell.findViewById(R.id.hotel_auto_fill);
            View hotel_later_fill = hotel_inform_cell.findViewById(R.id.hotel_later_fill);
            hotel_name = (EditText) hotel_inform_cell.findViewById(R.id.hotel_name);
            hotel_address = (EditText) hotel_inform_cell.findViewById(R.id.hotel_address);
            hotel_tell = (EditText) hotel_inform_cell.findViewById(R.id.hotel_tell);
            // INVISIBLE rather than GONE, so the hidden button keeps its space in the layout.
            if (later) {
                hotel_later_fill.setVisibility(View.VISIBLE);
            } else {
                hotel_later_fill.setVisibility(View.INVISIBLE);
            }

            hotel_later_fill.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            hotel_auto_fill.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // auto_flag 0 tells OnMessageResponse that the auto-fill reply carries hotels
                    // and that the picker uses request code 1.
                    auto_flag = 0;
                    autoFillModelFetch.getAutoFillHotelInform(rec_id, SweetAlertDialog
                            .getSweetAlertDialog(FillBookInformDetailOnlyActivity.this));
                }
            });
            container.addView(hotel_inform_cell);
        }

    }

    /**
     * Same pattern as initHotel for the flight cell. The two time fields are TextViews filled by
     * SelectTime pickers rather than typed, and isValidDate later parses their text with the
     * yyyy-MM-dd HH:mm pattern.
     */
    private void initFlight() {
        if (info.is_need_flight.equals("1")) {
            flight_flag = 1;
            flight_inform_cell = (LinearLayout) inflater.inflate(R.layout.fill_flight_inform_cell, null);
            View flight_auto_fill = flight_inform_cell.findViewById(R.id.flight_auto_fill);
            View flight_later_fill = flight_inform_cell.findViewById(R.id.flight_later_fill);
            flight_number = (EditText) flight_inform_cell.findViewById(R.id.flight_number);
            start_time = (TextView) flight_inform_cell.findViewById(R.id.flight_start);
            arrive_time = (TextView) flight_inform_cell.findViewById(R.id.flight_arrive);

            start_time.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Calendar ca = Calendar.getInstance();// 获取年月日时分秒
                    final int onYear = ca.get(Calendar.YEAR);// 获取年份
                    // Departure can be picked from the current year up to 100 years ahead.
                    new SelectTime().selectTime(v, FillBookInformDetailOnlyActivity.this, onYear, onYear + 100, true);
                }
            });
            // the arrival picker uses the start time view as its initial value
            arrive_time.setTag(start_time);
            arrive_time.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Calendar ca = Calendar.getInstance();// 获取年月日时分秒
                    final int onYear = ca.get(Calendar.YEAR);// 获取年份
                    new SelectTime().selectTimeInitial(v, FillBookInformDetailOnlyActivity.this, onYear, onYear + 100,
                            true, (TextView) v.getTag());

                }
            });
            flight_auto_fill.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // auto_flag 1 routes the auto-fill reply to the flight list and to picker
                    // request code 2.
                    auto_flag = 1;
                    autoFillModelFetch.getAutoFillFlightInform(rec_id, SweetAlertDialog
                            .getSweetAlertDialog(FillBookInformDetailOnlyActivity.this));
                }
            });
            if (later) {
                flight_later_fill.setVisibility(View.VISIBLE);
            } else {
                flight_later_fill.setVisibility(View.INVISIBLE);
            }
            flight_later_fill.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            container.addView(flight_inform_cell);
        }
    }

    /**
     * Inflates one passport cell per traveller, with the count taken from goods_number; an empty
     * string gives zero cells and non-numeric text makes parseInt throw NumberFormatException. For
     * goods_number "3", three cells are built with indices 0 to 2, and the area code, popup and
     * tag logic use that index to find the holder again.
     */
    private void initPassport() {
        if (info.is_need_passport.equals("1") && !info.is_need_passport.equals("")) {
            int number = 0;
            if (!info.goods_number.equals("")) {
                number = Integer.parseInt(info.goods_number);
            }
            for (int i = 0; i < number; i++) {

                final PassportViewHolder passportViewHolder = new PassportViewHolder();
                passportViewHolder.passport_inform_cell = (LinearLayout) inflater.inflate(
                        R.layout.fill_passport_inform_cell, null);
                passportViewHolder.passportLaterFill = (TextView) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.passport_later_fill);
                passportViewHolder.passport_cn_name = (EditText) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.passport_cn_name);
                passportViewHolder.passport_en_name = (EditText) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.passport_en_name);
                passportViewHolder.passport_number = (EditText) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.passport_number);
                passportViewHolder.passport_birthday = (TextView) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.passport_birthday);
                passportViewHolder.passport_sex = (TextView) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.passport_sex);
                passportViewHolder.radioMale = (RadioButton) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.radioMale);
                passportViewHolder.radioFemale = (RadioButton) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.radioFemale);
                passportViewHolder.passport_height = (EditText) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.passport_height);
                passportViewHolder.passport_weight = (EditText) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.passport_weight);
                passportViewHolder.passport_shoe_size = (EditText) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.passport_shoe_size);
                passportViewHolder.mAreaCode = (TextView) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.mAreaCode);
                passportViewHolder.etPhone = (EditText) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.etPhone);
                RadioGroup sexRadioGroup = (RadioGroup) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.radioGroup);
                // The group carries its own sex label in its tag, so the listener can update the
                // right cell.
                sexRadioGroup.setTag(passportViewHolder.passport_sex);
                passportViewHolder.linearHeight = (LinearLayout)passportViewHolder.passport_inform_cell.findViewById(R.id.linearHeight);
                passportViewHolder.linearWeight = (LinearLayout)passportViewHolder.passport_inform_cell.findViewById(R.id.linearWeight);
                passportViewHolder.linearShoeSize = (LinearLayout)passportViewHolder.passport_inform_cell.findViewById(R.id.linearShoeSize);
                passportViewHolder.linearCnName = (LinearLayout)passportViewHolder.passport_inform_cell.findViewById(R.id.linearCnName);
                passportViewHolder.linearEnName = (LinearLayout)passportViewHolder.passport_inform_cell.findViewById(R.id.linearEnName);
                passportViewHolder.linearPassportNo = (LinearLayout)passportViewHolder.passport_inform_cell.findViewById(R.id.linearPassportNo);
                passportViewHolder.linearBirthday = (LinearLayout)passportViewHolder.passport_inform_cell.findViewById(R.id.linearBirthday);
                passportViewHolder.linearSex = (LinearLayout)passportViewHolder.passport_inform_cell.findViewById(R.id.linearSex);

                // Rows of fields the order does not need are set to GONE, which matches isFillAll
                // skipping the same fields.
                if (info.is_need_height.equals("1")) {
                    passportViewHolder.linearHeight.setVisibility(View.VISIBLE);
                } else {
                    passportViewHolder.linearHeight.setVisibility(View.GONE);
                }
                if (info.is_need_weight.equals("1")) {
                    passportViewHolder.linearWeight.setVisibility(View.VISIBLE);
                } else {
                    passportViewHolder.linearWeight.setVisibility(View.GONE);
                }
                if (info.is_need_shoe_size.equals("1")) {
                    passportViewHolder.linearShoeSize.setVisibility(View.VISIBLE);
                } else {
                    passportViewHolder.linearShoeSize.setVisibility(View.GONE);
                }
                if (info.is_need_cn_name.equals("1")) {
                    passportViewHolder.linearCnName.setVisibility(View.VISIBLE);
                } else {
                    passportViewHolder.linearCnName.setVisibility(View.GONE);
                }
                if (info.is_need_en_name.equals("1")) {
                    passportViewHolder.linearEnName.setVisibility(View.VISIBLE);
                } else {
                    passportViewHolder.linearEnName.setVisibility(View.GONE);
                }
                if (info.is_need_passport_no.equals("1")) {
                    passportViewHolder.linearPassportNo.setVisibility(View.VISIBLE);
                } else {
                    passportViewHolder.linearPassportNo.setVisibility(View.GONE);
                }
                if (info.is_need_birthday.equals("1")) {
                    passportViewHolder.linearBirthday.setVisibility(View.VISIBLE);
                } else {
                    passportViewHolder.linearBirthday.setVisibility(View.GONE);
                }
                if (info.is_need_sex.equals("1")) {
                    passportViewHolder.linearSex.setVisibility(View.VISIBLE);
                } else {
                    passportViewHolder.linearSex.setVisibility(View.GONE);
                }
                // finalI copies the loop index so the anonymous listener can capture it.
                final int finalI = i;
                passportViewHolder.mAreaCode.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // PassportIndex records which cell asked, because onActivityResult
                        // receives only the code and must know where to put it.
                        PassportIndex = finalI;
                        // Request code 1010 is matched in onActivityResult together with result
                        // code 1001.
                        SwitchAreaCodeActivity.startActivityForResult(FillBookInformDetailOnlyActivity.this, 1010);
                    }
                });

                sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        TextView passport_sex = (TextView) group.getTag();
                        // The label follows the checked button: the male button gives the male
                        // label, and any other checked id gives the female label.
                        if (group.getCheckedRadioButtonId() == R.id.radioMale) {
                            passport_sex.setText("男");
                        } else {
                            passport_sex.setText("女");
                        }
                    }
                });
                passportViewHolder.passport_birthday.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Calendar ca = Calendar.getInstance();// 获取年月日时分秒
                        final int onYear = ca.get(Calendar.YEAR);// 获取年份
                        // Birthdays span the 100 years up to the current year.
                        new SelectTime().selectTime(v, FillBookInformDetailOnlyActivity.this, onYear - 100, onYear,
                                false);
                    }
                });

                // In later mode the button shows the fill-later text in the secondary style;
                // otherwise it shows the auto-fill text in the primary style. The click handler
                // below chooses its behaviour from this text.
                if (later) {
                    passportViewHolder.passportLaterFill.setText("稍后再填");
                    passportViewHolder.passportLaterFill.setTextColor(getResources().getColor(
                            R.color.text_color_light_gray));
                    passportViewHolder.passportLaterFill.setBackgroundResource(R.drawable.bg_button_level2);
                } else {
                    passportViewHolder.passportLaterFill.setTextColor(getResources().getColor(R.color.text_color_white));
                    passportViewHolder.passportLaterFill.setBackgroundResource(R.drawable.bg_button_level1);
                    passportViewHolder.passportLaterFill.setText("自动填写");
                }
                // The tag keeps the cell's index for the click handler, which parses it back to an
                // int.
                passportViewHolder.passportLaterFill.setTag(i);
                passportViewHolder.passportLaterFill.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int i = Integer.parseInt(v.getTag().toString());
                        // Only an auto-fill button acts, and only once the traveller popup exists;
                        // index is stored before the popup shows, so MyHandler knows which cell to
                        // fill.
                        if (!StringUtils.equals(passportViewHolder.passportLaterFill.getText().toString(), "稍后再填") && mTopTravellerPopWindow != null) {
                            index = i;
                            mTopTravellerPopWindow.showAtLocation((View) null, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                        }
                    }
                });
                // Adding to the list and to the container in the same order keeps list positions
                // aligned with the on-screen order.
                passportViewHolderList.add(passportViewHolder);
                container.addView(passportViewHolder.passport_inform_cell);
            }
        }

    }

    /**
     * Holds the views of one passport cell so validation, copying and the fill callbacks can reach
     * them by index. passport_flag starts at 1, which includes the cell in isFillAll and
     * FillTextInfo.
     */
    public class PassportViewHolder {
        public LinearLayout passport_inform_cell;
        public EditText passport_number;
        public EditText passport_cn_name;// 中文名
        public EditText passport_en_name;// 英文名
        public TextView passport_sex;
        public TextView passport_birthday;
        public EditText passport_height;
        public EditText passport_weight;
        public EditText passport_shoe_size;
        public EditText etPhone;
        public TextView mAreaCode;
        public RadioButton radioMale;
        public RadioButton radioFemale;
        public int passport_flag = 1;
        public TextView passportLaterFill;
        public LinearLayout linearHeight, linearWeight, linearShoeSize, linearCnName, linearEnName, linearPassportNo, linearBirthday, linearSex;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the hotel picker started from OnMessageResponse; result 1001 carries a
        // position into the static hotel_info_list filled by the auto-fill reply.
        if (requestCode == 1 && resultCode == 1001) {
            if (data != null) {
                // A missing position yields -1, which leaves the fields as they were.
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    HOTEL_INFO moudle = hotel_info_list.get(position);
                    hotel_name.setText(moudle.hotel);
                    hotel_address.setText(moudle.hotel_add);
                    hotel_tell.setText(moudle.hotel_tel);
                }
            }
        } else if (requestCode == 2 && resultCode == 1001) {
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    // The time fields take formated_start_time and formated_arrival_time rather
                    // than the raw start_time and arrival_time.
                    FLIGHT_INFO moudle = flight_info_list.get(position);
                    flight_number.setText(moudle.flight);
                    start_time.setText(moudle.formated_start_time);
                    arrive_time.setText(moudle.formated_arrival_time);
                }
            }
        } else if (requestCode == 1010 && resultCode == 1001) {
            String name = data.getStringExtra("name");
            String code = data.getStringExtra("code");
            // Only the code is written into the cell; the name serves only to require a non-blank
            // reply.
            if (!StringUtils.isBlank(name) && !StringUtils.isBlank(code) && PassportIndex > -1) {
                PassportViewHolder holder = passportViewHolderList.get(PassportIndex);
                holder.mAreaCode.setText(code);
            }
        }

    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {

        // ORDER_INFO answers both loading and saving, so flag decides whether the reply builds the
        // form or confirms the upload.
        if (url.equals(UrlConst.ORDER_INFO)) {
            if (flag == 1) {
                responseOrderInfo();
            } else if (flag == 2) {
                ToastUtils.show("补充成功");
                // Result 1001 tells the caller the details were saved; this is the only place the
                // screen sets a result.
                setResult(1001);
                finish();
            }

        } else if (url.equals(UrlConst.VISITOR_INFORMATION)) {
            // The popup is created only when at least one stored traveller exists; otherwise
            // mTopTravellerPopWindow keeps its previous value.
            if (mVisitorInformationModelFetch.mVisitorInformationList.size() > 0) {
                initPopWindow();
            }
        } else if (url.equals(UrlConst.AUTOFILLBOOKINFO)) {

            if (auto_flag == 0) {
                // The list goes into the static field before the picker starts, because the
                // picker's result carries only a position into it.
                hotel_info_list = autoFillModelFetch.hotel_info_list;
                if (autoFillModelFetch.hotel_info_list.size() == 0) {
                    ToastUtils.show("没用可选酒店");
                } else {
                    FillBookInformAutoOnlyActivity.startActivityForResult(FillBookInformDetailOnlyActivity.this, 1, 0);
                }
            } else if (auto_flag == 1) {
                flight_info_list = autoFillModelFetch.flight_info_list;
                if (autoFillModelFetch.flight_info_list.size() == 0) {
                    ToastUtils.show("没用可选航班");
                } else {
                    FillBookInformAutoOnlyActivity.startActivityForResult(FillBookInformDetailOnlyActivity.this, 2, 1);
                }

            }

        }
    }

    @Override
    public void OnNetWorkError(int code, Header[] headers, Throwable throwable, JSONObject response) throws JSONException {
    }

    /**
     * Does nothing when the fetch left infoV2 null, so no cells appear. Otherwise it copies the
     * requirement flags into a fresh info and builds the cells. goods_number takes the reply's
     * passport_number, which is the traveller count that initPassport reads.
     */
    private void responseOrderInfo() {
        if (improveBookInformModelFetch.infoV2 != null) {
            info = new FILL_BOOK_INFO_CELL();
            info.goods_number = improveBookInformModelFetch.infoV2.passport_number;
            info.is_need_hotel = improveBookInformModelFetch.infoV2.is_need_hotel;
            info.is_need_flight = improveBookInformModelFetch.infoV2.is_need_flight;
            info.is_need_passport = improveBookInformModelFetch.infoV2.is_need_passport;
            info.is_need_height = improveBookInformModelFetch.infoV2.is_need_height;
            info.is_need_weight = improveBookInformModelFetch.infoV2.is_need_weight;
            info.is_need_shoe_size = improveBookInformModelFetch.infoV2.is_need_shoe_size;
            info.is_need_cn_name = improveBookInformModelFetch.infoV2.is_need_cn_name;
            info.is_need_en_name = improveBookInformModelFetch.infoV2.is_need_en_name;
            info.is_need_passport_no = improveBookInformModelFetch.infoV2.is_need_passport_no;
            info.is_need_sex = improveBookInformModelFetch.infoV2.is_need_sex;
            info.is_need_birthday = improveBookInformModelFetch.infoV2.is_need_birthday;
            // Building the passports first places their cells above the hotel and flight cells in
            // the container.
            initPassport();
            initHotel();
            initFlight();

        }

    }

    /**
     * Builds the frequent-traveller popup from the fetched visitor list and hands it mHandler,
     * through which a chosen traveller reaches the cell stored in index. Each visitor reload calls
     * it again and replaces the previous popup object.
     */
    private void initPopWindow() {
        View layout = LayoutInflater.from(this).inflate(R.layout.top_traveller, new LinearLayout(this));
        TextView tvBj = (TextView) layout.findViewById(R.id.tvBj);
        tvBj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTopTravellerPopWindow.dismiss();
                // isOnResume makes onResume reload the visitor list after the edit screen returns,
                // so the popup reflects any edits.
                isOnResume = true;
                CommonMessageActivity.startActivityForResult(FillBookInformDetailOnlyActivity.this, 1000, 0);
            }
        });
        mTopTravellerPopWindow = new TopTravellerPopWindow(this, layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, mHandler,
                mVisitorInformationModelFetch.mVisitorInformationList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after one reload, so ordinary resumes do not fetch the list again.
        if (isOnResume) {
            initTopContactData();
            isOnResume = false;
        }
    }

    /**
     * Fills the passport cell at index from a message's Bundle: text fields only when the order
     * needs them, phone and area code always, and sex as both label and radio state.
     */
    private class MyHandler extends Handler {
        WeakReference<FillBookInformDetailOnlyActivity> mActivity;

        MyHandler(FillBookInformDetailOnlyActivity activity) {
            // The activity is held through a WeakReference, so queued messages do not keep it
            // strongly reachable.
            mActivity = new WeakReference<FillBookInformDetailOnlyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FillBookInformDetailOnlyActivity activity = mActivity.get();
            Bundle mBundle = msg.getData();
            if (mBundle != null) {
                // index is the cell whose auto-fill button opened the popup; it is set before the
                // popup is shown.
                PassportViewHolder passportViewHolderItem = activity.passportViewHolderList.get(activity.index);
                // info here is the enclosing activity's field, since MyHandler is an inner class.
                if (info.is_need_cn_name.equals("1")) {
                    passportViewHolderItem.passport_cn_name.setText(mBundle.getString("cnName"));
                }
                if (info.is_need_en_name.equals("1")) {
                    passportViewHolderItem.passport_en_name.setText(mBundle.getString("enName"));
                }
                if (info.is_need_birthday.equals("1")) {
                    passportViewHolderItem.passport_birthday.setText(mBundle.getString("birthday"));
                }
                if (info.is_need_passport_no.equals("1")) {
                    passportViewHolderItem.passport_number.setText(mBundle.getString("passportNo"));
                }
                // Phone and area code are written whatever the order requires.
                passportViewHolderItem.etPhone.setText(mBundle.getString("phone"));
                passportViewHolderItem.mAreaCode.setText(mBundle.getString("phoneArea"));

                if (info.is_need_shoe_size.equals("1")) {
                    passportViewHolderItem.passport_shoe_size.setText(mBundle.getString("shoeSize"));
                }
                if (info.is_need_weight.equals("1")) {
                    passportViewHolderItem.passport_weight.setText(mBundle.getString("weight"));
                }
                if (info.is_need_height.equals("1")) {
                    passportViewHolderItem.passport_height.setText(mBundle.getString("height"));
                }
                // A sex value of "1" selects male, and every other value selects female. Checking
                // a radio also fires the group's listener, which writes the same label, so the
                // label and the radios agree.
                if (StringUtils.equals(mBundle.getString("sex"), "1")) {
                    passportViewHolderItem.passport_sex.setText("男");
                    passportViewHolderItem.radioMale.setChecked(true);
                    passportViewHolderItem.radioFemale.setChecked(false);
                } else {
                    passportViewHolderItem.passport_sex.setText("女");
                    passportViewHolderItem.radioMale.setChecked(false);
                    passportViewHolderItem.radioFemale.setChecked(true);

                }
            }
        }
    }
}
