/*
 * Edits the hotel, flight and passport details of one order item, taken from the FillBookInfo
 * singleton list at the index passed in the intent. onCreate reads that item and builds one form
 * section per required kind: hotel, then flight, then one passport row per unit of goods_number.
 * Save validates the visible fields, writes them back into the shared item through FillTextInfo
 * and returns result 1001 with the index. Confirmed back returns 1000 instead. Hotel and flight
 * auto-fill load candidates from the server, keep them in static lists and open a picker, and
 * onActivityResult applies the chosen index. A frequent-traveller popup fills passport rows
 * through MyHandler, and removing every section with its later-fill button saves automatically.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.MyScrollView;
import com.framework.android.view.RippleView;
import com.framework.android.view.RippleView.OnRippleCompleteListener;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.FILL_BOOK_INFO_CELL;
import com.lordavex.android.model.FLIGHT_INFO;
import com.lordavex.android.model.FillBookInfo;
import com.lordavex.android.model.HOTEL_INFO;
import com.lordavex.android.model.PASSPORT_INFO;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.modelfetch.AutoFillModelFetch;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both fetch objects register this screen as their response listener, so OnMessageResponse
 * receives both kinds of reply and tells them apart by URL.
 */
public class FillBookInformDetailActivity extends BaseActivity implements BusinessResponse {

    /**
     * Validation scrolls this view to the first empty or invalid field so that its red hint is on
     * screen.
     */
    private MyScrollView myScrollView;
    // 标记需要自动填充的是酒店信息还是航班信息标记为0,1
    private int auto_flag = -1;
    // 酒店信息标志是否要填写 1为要填写 0为不需要填写(默认)
    private int hotel_flag = 0;
    // 航班信息标志是否要填写 1为要填写 0为不需要填写(默认)
    private int flight_flag = 0;

    // 记录护照数量
    private ArrayList<PassportViewHolder> passportViewHolderList = new ArrayList<PassportViewHolder>();
    // 酒店,航班信息输入处的全局变量
    private EditText hotel_name;
    /**
     * These hotel and flight views stay null unless initHotel or initFlight builds its section.
     * Validation, the flight time checks and FillTextInfo touch them only when hotel_flag or
     * flight_flag is 1, and only those builders set the flags to 1.
     */
    private EditText hotel_address;
    private EditText hotel_tell;
    private EditText flight_number;
    private TextView start_time;
    private TextView arrive_time;

    /**
     * Holds every inflated section. messageHandler checks its child count after each later-fill
     * removal to decide whether to save on its own.
     */
    private LinearLayout container;
    private LayoutInflater inflater;
    private LinearLayout hotel_inform_cell;
    private LinearLayout flight_inform_cell;
    /**
     * Saving starts when the ripple animation completes, not on the raw click.
     */
    private RippleView save;

    /**
     * These are filled from the auto-fill response, and onActivityResult reads them by the index
     * the picker returns. onDestroy sets both to null only when the screen is finishing, so a
     * screen recreated while the picker is open (a rotation) still finds them.
     */
    public static ArrayList<HOTEL_INFO> hotel_info_list = new ArrayList<HOTEL_INFO>();
    public static ArrayList<FLIGHT_INFO> flight_info_list = new ArrayList<FLIGHT_INFO>();

    // 从上一个界面传递过来的参数,订单商品model,position,和later
    private FILL_BOOK_INFO_CELL fillBookInfoCell;
    /**
     * Index into FillBookInfo.getInstance().fillBookInfoList. It is sent back with both result
     * codes so the caller knows which item changed.
     */
    private int position;
    /**
     * Order record id of the item, sent with the hotel and flight auto-fill requests.
     */
    private String rec_id;
    /**
     * Comes from the intent and defaults to true. It decides whether later-fill buttons are shown
     * and whether the passport button removes its row or opens the traveller popup.
     */
    private Boolean later;

    // 服务器获取填写信息
    private AutoFillModelFetch autoFillModelFetch;

    // 开启该Activity的方法
    public static void startActivityForResult(Activity activity, int requestCode, int position, boolean later) {
        Intent intent = new Intent(activity, FillBookInformDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("later", later);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This overload lets a fragment receive the result. The intent it builds carries no extras.
     */
    public static void startActivityForResult(Fragment fragment, Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FillBookInformDetailActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Loads the frequent-traveller list. A non-empty reply builds mTopTravellerPopWindow.
     */
    private VisitorInformationModelFetch mVisitorInformationModelFetch;

    /**
     * Counts a string as empty when it is null, has length zero, or holds only spaces, tabs, CR or
     * LF. For example, " \t" gives true and " a" gives false, because the first other character
     * returns false at once.
     */
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if ((c != ' ') && (c != '\t') && (c != '\r') && (c != '\n')) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_book_inform_detail);

        initLayout();
        initActionBar();
        initData();
        // initData finishes the screen when no index was passed. fillBookInfoCell is never loaded
        // in that case, so the builders must not run.
        if (isFinishing()) return;
        initHotel();
        initFlight();
        initPassport();
        initTopContactData();
    }

    /**
     * Sends a second traveller-list request, only when the session is not null; initData has
     * already sent one. Each reply reaches OnMessageResponse, which builds the popup when the list
     * has entries.
     */
    private void initTopContactData() {
        if (!SESSION.getInstance().isNull()) {
            mVisitorInformationModelFetch.getTopVisitorList(SweetAlertDialog.getSweetAlertDialog(this));
        }
    }

    /**
     * The logo area acts like the back key: it opens the same exit confirmation.
     */
    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("补充预订信息");
        findViewById(R.id.logoLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
    }

    // 点击保存后对信息进行检验
    private void saveBookInformDetail() {
        // isFillAll shows at most one missing-field hint per tap and returns false at the first
        // gap.
        if (isFillAll()) {
            // Both conditions are needed. is_need_flight says the item wants flight data, and
            // flight_flag drops to 0 once the user pushes the flight section to later.
            if (Integer.parseInt(fillBookInfoCell.is_need_flight) == 1 && flight_flag == 1) {
                // 如果航班信息和飞机到达信息格式不对,则返回
                if (!isValidDate()) {
                    ToastViewUtils.show("航班信息格式不对");
                    return;
                }
                if (!isFlightTimeRight()) {
                    // Clears the arrival text so that the red hint appears in its place.
                    arrive_time.setText("");
                    arrive_time.setHintTextColor(res.getColor(R.color.red));
                    myScrollView.smoothScrollTo((int) arrive_time.getX(), (int) arrive_time.getY());
                    ToastViewUtils.show("飞机到达时间要晚于起飞时间");
                    return;
                }

                // The shared item is changed before setResult and finish. The caller finds the new
                // data by reading the list at the returned position.
                FillTextInfo();
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(1001, intent);
                finish();
            } else {
                // Without an active flight section there are no times to check, so the other
                // sections are saved directly.
                FillTextInfo();
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(1001, intent);
                finish();
            }

        } else {
            ToastViewUtils.show("信息未填写完整");
        }
    }

    // 填入editText中的内容到fillBookInfoCell中去,准备返回
    public void FillTextInfo() {
        // 填写酒店信息
        if (hotel_flag == 1) {
            fillBookInfoCell.hotel_info = new HOTEL_INFO();
            fillBookInfoCell.hotel_info.hotel = hotel_name.getText().toString();
            fillBookInfoCell.hotel_info.hotel_add = hotel_address.getText().toString();
            fillBookInfoCell.hotel_info.hotel_tel = hotel_tell.getText().toString();
        } else {
            fillBookInfoCell.hotel_info = null;
        }
        // 填写航班信息
        if (flight_flag == 1) {
            fillBookInfoCell.flight_info = new FLIGHT_INFO();
            fillBookInfoCell.flight_info.flight = flight_number.getText().toString();
            fillBookInfoCell.flight_info.start_time = start_time.getText().toString();
            fillBookInfoCell.flight_info.arrival_time = arrive_time.getText().toString();
        } else {
            fillBookInfoCell.flight_info = null;
        }

        // The cell keeps its saved passports until now; the list is rebuilt from the rows.
        fillBookInfoCell.passportInfoList.clear();
        // Only rows with passport_flag 1 are added, so the rebuilt list can be shorter than
        // goods_number. With three rows and the middle one dropped, rows 0 and 2 land at list
        // indices 0 and 1. initPassport then prefills row 1 from the old row 2 on the next visit.
        for (int i = 0; i < passportViewHolderList.size(); i++) {
            PassportViewHolder passportViewHolder = passportViewHolderList.get(i);
            if (passportViewHolder.passport_flag == 1) {
                PASSPORT_INFO passportInfo = new PASSPORT_INFO();
                passportInfo.cn_name = passportViewHolder.passport_cn_name.getText().toString();
                passportInfo.en_name = passportViewHolder.passport_en_name.getText().toString();
                passportInfo.passport_no = passportViewHolder.passport_number.getText().toString();
                passportInfo.brith_date = passportViewHolder.passport_birthday.getText().toString();
                // The sex label maps 男 to "1" and 女 to "2". Any other label leaves sex unset here,
                // but validation has already required a label.
                if (passportViewHolder.passport_sex.getText().toString().equals("男")) {
                    passportInfo.sex = String.valueOf(1);
                } else if (passportViewHolder.passport_sex.getText().toString().equals("女")) {
                    passportInfo.sex = String.valueOf(2);
                }
                fillBookInfoCell.passportInfoList.add(passportInfo);
            }
        }
    }

    // 判断飞机到达时间是否要大于起飞时间,true为正确,false为错误
    public boolean isFlightTimeRight() {
        // The pattern yyyy-MM-dd HH:mm must match what the time pickers write into the views,
        // since both times are parsed with it.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        boolean flag = true;
        try {
            Date dt1 = df.parse(start_time.getText().toString());
            Date dt2 = df.parse(arrive_time.getText().toString());
            if (dt2.getTime() > dt1.getTime() || dt2.getTime() == dt1.getTime()) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return flag;
    }

    // 判断飞机信息的格式好不好,true为格式对,false为格式不对
    public boolean isValidDate() {
        // Only parse success is tested. DateFormat.parse(String) can stop before the end of the
        // text, and SimpleDateFormat is lenient by default, so this checks the prefix layout, not
        // calendar validity.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            dateFormat.parse(start_time.getText().toString());
            dateFormat.parse(arrive_time.getText().toString());
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Checks hotel fields, then flight fields, then each active passport row. Fields are checked
     * in screen order, and the first empty one gets a red hint and a scroll. Sections the user
     * pushed to later are skipped through their flags.
     */
    public boolean isFillAll() {
        if (Integer.parseInt(fillBookInfoCell.is_need_hotel) == 1 && hotel_flag == 1) {
            if (isEmpty(hotel_name.getText().toString())) {
                hotel_name.setHint("酒店名称");
                hotel_name.setHintTextColor(res.getColor(R.color.red));
                myScrollView.smoothScrollTo((int) hotel_name.getX(), (int) hotel_name.getY());
                return false;
            } else if (isEmpty(hotel_address.getText().toString())) {
                hotel_address.setHint("酒店地址");
                hotel_address.setHintTextColor(res.getColor(R.color.red));
                myScrollView.smoothScrollTo((int) hotel_address.getX(), (int) hotel_address.getY());
                return false;
            } else if (isEmpty(hotel_tell.getText().toString())) {
                hotel_tell.setHint("酒店电话");
                hotel_tell.setHintTextColor(res.getColor(R.color.red));
                myScrollView.smoothScrollTo((int) hotel_tell.getX(), (int) hotel_tell.getY());
                return false;
            }
        }

        if (Integer.parseInt(fillBookInfoCell.is_need_flight) == 1 && flight_flag == 1) {
            if (isEmpty(flight_number.getText().toString())) {
                flight_number.setHint("航班号");
                flight_number.setHintTextColor(res.getColor(R.color.red));
                myScrollView.smoothScrollTo((int) flight_number.getX(), (int) flight_number.getY());
                return false;
            } else if (isEmpty(start_time.getText().toString())) {
                start_time.setHint("起飞时间");
                start_time.setHintTextColor(res.getColor(R.color.red));
                myScrollView.smoothScrollTo((int) start_time.getX(), (int) start_time.getY());
                return false;
            } else if (isEmpty(arrive_time.getText().toString())) {
                arrive_time.setHint("到达时间");
                arrive_time.setHintTextColor(res.getColor(R.color.red));
                myScrollView.smoothScrollTo((int) arrive_time.getX(), (int) arrive_time.getY());
                return false;
            }
        }

        // Unlike hotel and flight, there is no section flag here. Rows dropped by later-fill are
        // skipped one by one through passport_flag 0 inside the loop.
        if (Integer.parseInt(fillBookInfoCell.is_need_passport) == 1) {
            for (int i = 0; i < passportViewHolderList.size(); i++) {
                PassportViewHolder passportViewHolder = passportViewHolderList.get(i);
                // The scroll targets the row's layout, because a field's getY is measured inside
                // its row.
                LinearLayout layout = passportViewHolder.passport_inform_cell;
                if (passportViewHolder.passport_flag == 1) {
                    if (isEmpty(passportViewHolder.passport_cn_name.getText().toString())) {
                        passportViewHolder.passport_cn_name.setHint("护照中文名");
                        passportViewHolder.passport_cn_name.setHintTextColor(res.getColor(R.color.red));
                        myScrollView.smoothScrollTo((int) layout.getX(), (int) layout.getY());
                        return false;
                    } else if (isEmpty(passportViewHolder.passport_en_name.getText().toString())) {
                        passportViewHolder.passport_en_name.setHint("护照英文名");
                        passportViewHolder.passport_en_name.setHintTextColor(res.getColor(R.color.red));
                        myScrollView.smoothScrollTo((int) layout.getX(), (int) layout.getY());
                        return false;
                    } else if (isEmpty(passportViewHolder.passport_number.getText().toString())) {
                        passportViewHolder.passport_number.setHint("护照号码");
                        passportViewHolder.passport_number.setHintTextColor(res.getColor(R.color.red));
                        myScrollView.smoothScrollTo((int) layout.getX(), (int) layout.getY());
                        return false;
                    } else if (isEmpty(passportViewHolder.passport_birthday.getText().toString())) {
                        passportViewHolder.passport_birthday.setHint("出生日期");
                        passportViewHolder.passport_birthday.setHintTextColor(res.getColor(R.color.red));
                        myScrollView.smoothScrollTo((int) layout.getX(), (int) layout.getY());
                        return false;
                    } else if (isEmpty(passportViewHolder.passport_sex.getText().toString())) {
                        passportViewHolder.passport_sex.setHint("性别");
                        passportViewHolder.passport_sex.setHintTextColor(res.getColor(R.color.red));
                        myScrollView.smoothScrollTo((int) layout.getX(), (int) layout.getY());
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Builds goods_number passport rows, each a freshly inflated cell tracked by one
     * PassportViewHolder. A count of zero builds nothing.
     */
    private void initPassport() {
        if (Integer.parseInt(fillBookInfoCell.is_need_passport) == 1) {
            int number = Integer.parseInt(fillBookInfoCell.goods_number);
            for (int i = 0; i < number; i++) {
                final PassportViewHolder passportViewHolder = new PassportViewHolder();
                passportViewHolder.passport_inform_cell = (LinearLayout) inflater.inflate(
                        R.layout.fill_passport_inform_cell, null);
                // 获得护照信息对话框里面的所有的控件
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

                // 设置OnCheckedChangeListener监听选中项改变时间
                RadioGroup sexRadioGroup = (RadioGroup) passportViewHolder.passport_inform_cell
                        .findViewById(R.id.radioGroup);
                // The listener fetches the sex label through the group's tag, so it needs no
                // reference to this loop's holder.
                sexRadioGroup.setTag(passportViewHolder.passport_sex);
                sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup arg0, int arg1) {
                        TextView passport_sex = (TextView) arg0.getTag();
                        // Any checked id other than radioMale writes 女.
                        if (arg0.getCheckedRadioButtonId() == R.id.radioMale) {
                            passport_sex.setText("男");
                        } else {
                            passport_sex.setText("女");
                        }
                    }
                });
                passportViewHolder.passport_birthday.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Birthday choices span the last hundred years up to the current year.
                        int year = Calendar.getInstance().get(Calendar.YEAR);
                        new SelectTime().selectTime(v, FillBookInformDetailActivity.this, year - 100, year, false);
                    }
                });
                /******** 判断是否需要稍后再填 *********/
                if (later) {
                    passportViewHolder.passportLaterFill.setText("稍后再填");
                    passportViewHolder.passportLaterFill.setTextColor(getResources()
                            .getColor(R.color.text_color_light_gray));
                    passportViewHolder.passportLaterFill.setBackgroundResource(R.drawable.bg_button_level2);
                } else {
                    passportViewHolder.passportLaterFill.setTextColor(getResources().getColor(R.color.text_color_white));
                    passportViewHolder.passportLaterFill.setBackgroundResource(R.drawable.bg_button_level1);
                    passportViewHolder.passportLaterFill.setText("自动填写");
                }
                // The loop index is stored in the tag. Removed rows stay in passportViewHolderList
                // with flag 0, so the index still finds the right holder later.
                passportViewHolder.passportLaterFill.setTag(i);

                // 稍后再填时移除该护照栏,否则弹出常用旅客选择
                passportViewHolder.passportLaterFill.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = Integer.parseInt(v.getTag().toString());
                        if (StringUtils.equals(passportViewHolder.passportLaterFill.getText().toString(), "稍后再填")) {
                            // The order matters: the view is removed and the flag cleared before
                            // the message is posted. The handler then sees the updated child
                            // count, and save skips this row.
                            container.removeView(passportViewHolderList.get(i).passport_inform_cell);
                            passportViewHolderList.get(i).passport_flag = 0;
                            Message msg = Message.obtain();
                            msg.what = FILL_LATER;
                            messageHandler.sendMessage(msg);
                        } else {
                            // The popup exists only after a non-empty traveller list has arrived;
                            // until then this tap does nothing. index tells MyHandler which row to
                            // fill with the chosen traveller.
                            if (mTopTravellerPopWindow != null) {
                                index = i;
                                mTopTravellerPopWindow.showAtLocation((View) null, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                            }
                        }
                    }
                });

                // 将其加入到护照信息集合中
                passportViewHolderList.add(passportViewHolder);

                // 先自动填一遍
                if ((fillBookInfoCell.passportInfoList.size() > i) && (null != fillBookInfoCell.passportInfoList.get(i))) {
                    passportViewHolder.passport_cn_name.setText(fillBookInfoCell.passportInfoList.get(i).cn_name);
                    passportViewHolder.passport_en_name.setText(fillBookInfoCell.passportInfoList.get(i).en_name);
                    passportViewHolder.passport_number.setText(fillBookInfoCell.passportInfoList.get(i).passport_no);
                    passportViewHolder.passport_birthday
                            .setText(fillBookInfoCell.passportInfoList.get(i).brith_date);
                    if (Integer.parseInt(fillBookInfoCell.passportInfoList.get(i).sex) == 1) {
                        sexRadioGroup.check(R.id.radioMale);
                        passportViewHolder.passport_sex.setText("男");
                    } else {
                        sexRadioGroup.check(R.id.radioFemale);
                        passportViewHolder.passport_sex.setText("女");
                    }
                }

                // The row is added after the hotel and flight sections, which onCreate built
                // first.
                container.addView(passportViewHolder.passport_inform_cell);
            }
        }

    }

    /**
     * View references for one passport row, plus passport_flag: 1 while the row counts for
     * validation and save, 0 after later-fill removes it.
     */
    public class PassportViewHolder {
        public int passport_flag = 1;
        public TextView passportLaterFill;
        /**************** 护照信息 *****************/
        public EditText passport_cn_name, passport_en_name, passport_number;
        public TextView passport_birthday, passport_sex;
        public RadioButton radioMale, radioFemale;
        public LinearLayout passport_inform_cell;
    }

    /**
     * Runs only for items that need flight data. It sets flight_flag to 1 and wires the time
     * pickers, auto-fill and later-fill before adding the section.
     */
    private void initFlight() {
        if (Integer.parseInt(fillBookInfoCell.is_need_flight) == 1) {
            flight_flag = 1;
            flight_inform_cell = (LinearLayout) inflater.inflate(R.layout.fill_flight_inform_cell, null);
            View flight_auto_fill = flight_inform_cell.findViewById(R.id.flight_auto_fill);
            View flight_later_fill = flight_inform_cell.findViewById(R.id.flight_later_fill);
            flight_number = (EditText) flight_inform_cell.findViewById(R.id.flight_number);
            start_time = (TextView) flight_inform_cell.findViewById(R.id.flight_start);
            arrive_time = (TextView) flight_inform_cell.findViewById(R.id.flight_arrive);

            start_time.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    // Departure choices run from the current year to a hundred years ahead.
                    new SelectTime().selectTime(v, FillBookInformDetailActivity.this, year, year + 100, true);
                }
            });

            // The arrival picker reads the departure view from this tag and passes it to
            // selectTimeInitial.
            arrive_time.setTag(start_time);
            arrive_time.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    new SelectTime().selectTimeInitial(v, FillBookInformDetailActivity.this, year, year + 100, true, (TextView) v.getTag());
                }
            });
            /* 自动填写的响应 */
            flight_auto_fill.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // OnMessageResponse reads auto_flag to know which candidate list the auto-fill
                    // reply is for.
                    auto_flag = 1;// 标志为 航班 的自动填写
                    autoFillModelFetch.getAutoFillFlightInform(rec_id,
                            SweetAlertDialog.getSweetAlertDialog(FillBookInformDetailActivity.this));

                }
            });

            /* 稍后再填 */
            if (later) {
                // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
                flight_later_fill.setVisibility(View.VISIBLE);
            } else {
                flight_later_fill.setVisibility(View.INVISIBLE);
            }

            flight_later_fill.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Removing the section and setting flight_flag to 0 makes validation and
                    // FillTextInfo ignore the flight fields.
                    container.removeView(flight_inform_cell);
                    flight_flag = 0;
                    Message msg = Message.obtain();
                    msg.what = FILL_LATER;
                    messageHandler.sendMessage(msg);
                }
            });

            // 先自动填一遍
            if (fillBookInfoCell.flight_info != null) {
                flight_number.setText(fillBookInfoCell.flight_info.flight);
                start_time.setText(fillBookInfoCell.flight_info.start_time);
                arrive_time.setText(fillBookInfoCell.flight_info.arrival_time);
            }
            container.addView(flight_inform_cell);
        }
    }

    /**
     * Same structure as initFlight, for the three hotel text fields, with hotel_flag and auto_flag
     * 0.
     */
    private void initHotel() {
        if (Integer.parseInt(fillBookInfoCell.is_need_hotel) == 1) {
            hotel_flag = 1;
            hotel_inform_cell = (LinearLayout) inflater.inflate(R.layout.fill_hotel_inform_cell, null);
            View hotel_auto_fill = hotel_inform_cell.findViewById(R.id.hotel_auto_fill);
            View hotel_later_fill = hotel_inform_cell.findViewById(R.id.hotel_later_fill);
            hotel_name = (EditText) hotel_inform_cell.findViewById(R.id.hotel_name);
            hotel_address = (EditText) hotel_inform_cell.findViewById(R.id.hotel_address);
            hotel_tell = (EditText) hotel_inform_cell.findViewById(R.id.hotel_tell);

            /* 稍后再填的响应 */
            if (later) {
                hotel_later_fill.setVisibility(View.VISIBLE);
            } else {
                hotel_later_fill.setVisibility(View.INVISIBLE);
            }

            hotel_later_fill.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    container.removeView(hotel_inform_cell);
                    hotel_flag = 0;
                    Message msg = Message.obtain();
                    msg.what = FILL_LATER;
                    messageHandler.sendMessage(msg);
                }
            });

            // 自动填写的响应
            hotel_auto_fill.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    auto_flag = 0;// 标志为 酒店 的自动填写
                    autoFillModelFetch.getAutoFillHotelInform(rec_id,
                            SweetAlertDialog.getSweetAlertDialog(FillBookInformDetailActivity.this));
                }
            });

            // 先自动填一遍
            if (fillBookInfoCell.hotel_info != null) {
                hotel_name.setText(fillBookInfoCell.hotel_info.hotel);
                // The prefill takes the hotel name, address and phone from the item's saved hotel
                // info.
                hotel_address.setText(fillBookInfoCell.hotel_info.hotel_add);
                hotel_tell.setText(fillBookInfoCell.hotel_info.hotel_tel);
            }
            container.addView(hotel_inform_cell);
        }
    }

    /**
     * inflater is also fetched again in initData. The save listener calls saveBookInformDetail
     * when the ripple completes.
     */
    private void initLayout() {
        myScrollView = (MyScrollView) findViewById(R.id.myScrollView);
        container = (LinearLayout) findViewById(R.id.book_inform_detail_container);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        save = (RippleView) findViewById(R.id.save);
        // to complete save
        save.setOnRippleCompleteListener(new OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                saveBookInformDetail();
            }
        });
    }

    /**
     * Set in initData before any validation reads it for the red hint color.
     */
    private Resources res;

    private void initData() {
        // 读取上一个Activity传过来的参数position值,用来唯一确定是哪一个商品
        Intent intent = getIntent();
        res = getResources();
        if (intent != null) {
            position = intent.getIntExtra("position", -1);
            // A missing later extra counts as true.
            later = intent.getBooleanExtra("later", true);
            // -1 means the caller passed no index. finish and return skip the list lookup, and
            // onCreate stops on isFinishing.
            if (position == -1) {
                finish();
                return;
            }
        }
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This is the shared list object itself, not a copy, so FillTextInfo writes straight into
        // the caller's data.
        fillBookInfoCell = FillBookInfo.getInstance().fillBookInfoList.get(position);
        rec_id = fillBookInfoCell.rec_id;

        // Each fetch object is created and registered only once, even if initData runs again.
        if (autoFillModelFetch == null) {
            autoFillModelFetch = new AutoFillModelFetch(this);
            autoFillModelFetch.addResponseListener(this);
        }

        if (mVisitorInformationModelFetch == null) {
            mVisitorInformationModelFetch = new VisitorInformationModelFetch(this);
            mVisitorInformationModelFetch.addResponseListener(this);
        }
        mVisitorInformationModelFetch.getTopVisitorList(SweetAlertDialog.getSweetAlertDialog(this));
    }

    // 如果点击了返回键则给出提示信息
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation, and every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) return handleBack();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Always returns true, so onKeyDown treats the back key as handled and the dialog alone
     * decides whether to leave.
     */
    private boolean handleBack() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("小七提示")
                .setContentText("预订信息尚未保存，确定退出?").setCancelText("取消").setConfirmText("确定")
                .showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // 相当于点击取消,直接退出activity
                        Intent intent = new Intent();
                        intent.putExtra("position", position);
                        // Result 1000 marks leaving without saving, as opposed to 1001 from a
                        // save. Both carry the position.
                        setResult(1000, intent);
                        finish();
                    }
                }).show();
        return true;
    }

    @Override
    public void onDestroy() {
        // The static candidate lists are cleared only when the screen is truly finishing.
        super.onDestroy();
        if (!isFinishing()) return;
        synchronized (FillBookInformDetailActivity.class) {
            hotel_info_list = null;
            flight_info_list = null;
        }
    }

    /**
     * Request code 1 is the hotel picker and 2 is the flight picker, both started from
     * OnMessageResponse. Only result 1001 with a position other than -1 fills the fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1001) {
            // 返回酒店自动填写后的有效数据
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    // The picker's position indexes the static list saved when the auto-fill reply
                    // arrived.
                    HOTEL_INFO hotel_info = hotel_info_list.get(position);
                    hotel_name.setText(hotel_info.hotel);
                    hotel_address.setText(hotel_info.hotel_add);
                    hotel_tell.setText(hotel_info.hotel_tel);
                }
            }
        } else if (requestCode == 2 && resultCode == 1001) {
            // 返回航班自动填写后的有效数据
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    FLIGHT_INFO flight_info = flight_info_list.get(position);
                    flight_number.setText(flight_info.flight);
                    // The flight picker fills times from the formated_ fields, not the raw
                    // start_time and arrival_time.
                    start_time.setText(flight_info.formated_start_time);
                    arrive_time.setText(flight_info.formated_arrival_time);
                }
            }
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.AUTOFILLBOOKINFO)) {
            if (auto_flag == 0) {// 自动填写 酒店
                // The static field now points to the fetch object's own list, not a copy.
                hotel_info_list = autoFillModelFetch.hotel_info_list;
                if (autoFillModelFetch.hotel_info_list.size() == 0) {
                    // An empty candidate list shows a toast and opens no picker.
                    ToastUtils.show("没用可选酒店");
                } else {
                    // Request codes 1 and 2 here match the branches in onActivityResult.
                    FillBookInformAutoActivity.startActivityForResult(this, 1, 0);
                }
            } else if (auto_flag == 1) { // 自动填写 航班
                flight_info_list = autoFillModelFetch.flight_info_list;
                if (autoFillModelFetch.flight_info_list.size() == 0) {
                    ToastUtils.show("没用可选航班");
                } else {
                    FillBookInformAutoActivity.startActivityForResult(this, 2, 1);
                }
            }
        } else if (url.equals(UrlConst.VISITOR_INFORMATION)) {
            // Without entries no popup is built, and passport auto-fill buttons stay inactive.
            if (mVisitorInformationModelFetch.mVisitorInformationList.size() > 0) {
                initPopWindow();
            }
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
    }

    private TopTravellerPopWindow mTopTravellerPopWindow;
    /**
     * Index of the passport row waiting for a traveller pick. It stays -1 until a passport
     * auto-fill button is tapped.
     */
    private int index = -1;
    /**
     * Handed to the popup, which reports the chosen traveller by sending a message to it.
     */
    private FillBookInformDetailActivity.MyHandler mHandler = new MyHandler(this);
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a message still queued does not keep a closed screen alive.
         */
        WeakReference<FillBookInformDetailActivity> mActivity;

        MyHandler(FillBookInformDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final FillBookInformDetailActivity activity = mActivity.get();
            // The bundle keys cnName, enName, birthday, passportNo and sex carry the chosen
            // traveller's fields into the row at activity.index.
            Bundle mBundle = msg.getData();
            if (null != mBundle) {
                PassportViewHolder passportViewHolderItem = activity.passportViewHolderList.get(activity.index);
                passportViewHolderItem.passport_cn_name.setText(mBundle.getString("cnName"));
                passportViewHolderItem.passport_en_name.setText(mBundle.getString("enName"));
                passportViewHolderItem.passport_birthday.setText(mBundle.getString("birthday"));
                passportViewHolderItem.passport_number.setText(mBundle.getString("passportNo"));
                // Sex "1" means male and anything else female. Both radio buttons are set
                // explicitly, and the group's listener then writes the same label again.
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

    private void initPopWindow() {
        // Because a root is given, inflate attaches the layout to that new LinearLayout and
        // returns the LinearLayout, which becomes the popup's content.
        View layout = LayoutInflater.from(this).inflate(R.layout.top_traveller, new LinearLayout(this));
         mTopTravellerPopWindow = new TopTravellerPopWindow(this, layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, mHandler, mVisitorInformationModelFetch.mVisitorInformationList);
    }

    /**
     * Used only as the message what for later-fill removals.
     */
    private int FILL_LATER = 555;
    private Handler messageHandler = new Handler() {
        // Later-fill clicks post this message. When the container has no sections left, the screen
        // saves on its own. For example, an item with only hotel and flight sections, both
        // dropped, skips both checks through their zero flags, clears hotel and flight info, and
        // returns 1001.
        public void handleMessage(Message msg) {
            if (msg.what == FILL_LATER) {
                if (container.getChildCount() == 0) {
                    saveBookInformDetail();
                }
            }
        }
    };
}
