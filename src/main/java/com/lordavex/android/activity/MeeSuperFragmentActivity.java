/*
 * Runs a flight lookup screen with two modes, by flight number or by departure and arrival cities,
 * each switched in by a tab button that swaps the visible input panel and sets buttonStye. A date
 * picker ranging from today fills the date label and the year, month, day and weekday fields that
 * build the query labels. City choices come back through EventBus: two subscribers store the
 * departure and arrival city data and show the Chinese city names on the two selector buttons. The
 * query button validates the inputs for the current mode, shows a toast for the first missing one,
 * and otherwise launches MeeSuperfragmentQueryActivity with mode-specific arguments. The layout is
 * set and views bound before EventBus registration, and onDestroy undoes both.
 */
package com.lordavex.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.bean.FinishBeans;
import com.lordavex.android.bean.FragmentMeetSetListButton02Beans;
import com.lordavex.android.bean.FragmentMeetSetListButtonBeans;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按航班号或起降城市查询航班
 */
public class MeeSuperFragmentActivity extends BaseActivity {

    /**
     * Assigned in onCreate before anything else runs, so it refers to the most recently created
     * instance of this screen until that instance is destroyed.
     */
    public static MeeSuperFragmentActivity instance;

    @Bind(R.id.ac_mee_su_frag_backIconImageView)
    ImageView acMeeSuFragBackIconImageView;
    @Bind(R.id.ac_mee_su_frag_logoImageView)
    ImageView acMeeSuFragLogoImageView;
    @Bind(R.id.ac_mee_su_frag_logoLayout)
    RelativeLayout acMeeSuFragLogoLayout;
    @Bind(R.id.fragment_meet_titles)
    TextView fragmentMeetTitles;
    @Bind(R.id.ac_mee_su_frag_action_bar)
    RelativeLayout acMeeSuFragActionBar;
    @Bind(R.id.ac_mee_su_frag_button_01)
    Button acMeeSuFragButton01;
    @Bind(R.id.ac_mee_su_frag_button_02)
    Button acMeeSuFragButton02;
    @Bind(R.id.ac_mee_su_frag_linerlayout_text_01)
    TextView acMeeSuFragLinerlayoutText01;
    @Bind(R.id.activity_mee_super_fragment_button_ll_x_01)
    LinearLayout activityMeeSuperFragmentButtonLlX01;
    @Bind(R.id.activity_mee_super_fragment_button_ll_x_02)
    LinearLayout activityMeeSuperFragmentButtonLlX02;
    @Bind(R.id.fragment_meet_stv_query_meet_super_01_s)
    SuperTextView fragmentMeetStvQueryMeetSuper01S;
    @Bind(R.id.ac_mee_su_frag_linerlayout_01)
    LinearLayout acMeeSuFragLinerlayout01;
    @Bind(R.id.activity_mee_super_fragment_text_button_01)
    TextView activityMeeSuperFragmentTextButton01;
    @Bind(R.id.ac_mee_su_frag_linerlayout_ll_01)
    LinearLayout acMeeSuFragLinerlayoutLl01;
    @Bind(R.id.activity_mee_super_fragment_edit_text_x_01)
    EditText activityMeeSuperFragmentEditTextX01;
    @Bind(R.id.activity_mee_super_fragment_button_ll_x_03_xz)
    LinearLayout activityMeeSuperFragmentButtonLlX03Xz;
    @Bind(R.id.activity_mee_super_fragment_button_ll_x_04_xz)
    RelativeLayout activityMeeSuperFragmentButtonLlX04Xz;
    @Bind(R.id.activity_mee_super_fragment_button_ll_x_066)
    LinearLayout activityMeeSuperFragmentButtonLlX066;
    @Bind(R.id.activity_mee_super_fragment_button_01_xz)
    Button activityMeeSuperFragmentButton01Xz;
    @Bind(R.id.activity_mee_super_fragment_button_02_xz)
    Button activityMeeSuperFragmentButton02Xz;
    /**
     * 查询时间的时间选择器
     */
    private TimePickerView pvTime;

    /*
    时间
     */
    private String timeData;

    /**
     * Shared with the picker callback, which resets it to each chosen date to read the weekday.
     */
    private Calendar cal;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Weekday character, set only by the picker callback; it is appended to "星期" when a query is
     * launched.
     */
    private String mWays;
    /**
     * 123 means search by flight number and 666 by cities; any value other than 123 takes the city
     * branch of the query click.
     */
    private int buttonStye; //判断选中哪个按钮
    private int finish;
    /**
     * Fields from cid to isHost hold the departure city from the latest
     * FragmentMeetSetListButtonBeans event; the s-suffixed fields below hold the arrival city from
     * FragmentMeetSetListButton02Beans.
     */
    private String cid;
    private String cityCnname;
    private String cityCode;
    private String cityEnname;
    private String ctryCode;
    private String destId;
    private String isHost;
    private String cityCode1;//记录起飞城市
    private String cids;
    private String cityCnnames;
    private String cityCodes;
    private String cityEnnames;
    private String ctryCodes;
    private String destIds;
    private String isHosts;
    private String cityCode2;//记录降落城市

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, or every required lookup would
        // fail.
        setContentView(R.layout.activity_mee_super_fragment);
        instance = this;
        ButterKnife.bind(this);
        // Registered after binding, so the main-thread subscribers, which write to bound buttons,
        // never run against null views.
        EventBus.getDefault().register(this);

        // Starts in flight-number mode, so an untouched screen validates the flight-number field.
        buttonStye = 123;
        finish = 63;
        cal = Calendar.getInstance();
        // Defaults come from today, with mMonth in Calendar's 0-based form (March is 2); the
        // picker callback replaces all three with values parsed from formatted text, where March
        // is 3.
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);

        setView();
        // setOnClink builds the picker and attaches every listener, so it needs the bound views
        // and must follow ButterKnife.bind.
        setOnClink();
    }

    private void setView() {

    }

    /**
     * 把日期格式化为 yyyy-MM-dd
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new SimpleDateFormat per call uses the default locale and time zone; 5 March 2025
        // gives "2025-03-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 取日期中的年份 (yyyy)
     */
    private String getTimemYear(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    /**
     * 取日期中的月份 (MM)
     */
    private String getTimemMonth(Date date) {//可根据需要自行截取数据显示
        // Yields two digits with a leading zero, such as "03", which Integer.valueOf in the
        // callback turns into 3.
        SimpleDateFormat format = new SimpleDateFormat("MM");
        return format.format(date);
    }

    /**
     * 取日期中的日 (dd)
     */
    private String getTimemDay(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return format.format(date);
    }


    /**
     * 隐藏输入法
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and some view has focus with a
        // window token; each check guards a call that needs a non-null focus.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Besides wiring the clicks, this builds pvTime once; the date label's listener only shows it.
     */
    private void setOnClink() {

        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December in Calendar's 0-based months. Since startDate is now, the picker
        // cannot select earlier days; the end is the last day of 2025 or of the current year,
        // whichever is later, so it never lies before startDate.
        endDate.set(Math.max(2025, startDate.get(Calendar.YEAR)), 11, 31);


        // The builder keeps this listener; it runs on each confirmed selection and is the only
        // place timeData and mWays are set, and the only place after onCreate that sets the year,
        // month and day.
        pvTime = new TimePickerBuilder(MeeSuperFragmentActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                timeData = getTime(date);
                cal.setTime(date);
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the
                // seven-character string: a Wednesday gives 4 - 1 = 3, the character "三".
                mWays = String.valueOf("日一二三四五六".charAt(cal.get(Calendar.DAY_OF_WEEK) - 1));
                // Parsing the formatted parts gives 1-based values: picking 2025-03-05 stores
                // 2025, 3 and 5, later sent as "2025年3月5日".
                mYear = Integer.valueOf(getTimemYear(date));
                mMonth = Integer.valueOf(getTimemMonth(date));
                mDay = Integer.valueOf(getTimemDay(date));
                timeData = getTime(date);
                // The label text doubles as the date-chosen flag: the query click treats an empty
                // label as no date.
                activityMeeSuperFragmentTextButton01.setText(timeData);
            }
        })
                .isCenterLabel(true)//设置是否显示文字标签
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .build();
        activityMeeSuperFragmentTextButton01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open keyboard from the flight-number field is dismissed before the picker
                // shows.
                hintKbTwo();
                pvTime.show();
            }
        });

        /**
         * 返回
         */
        acMeeSuFragLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without setting a result.
                finish();
            }
        });
        // Switches to flight-number mode: highlights this tab, resets the other to white, shows
        // the flight-number panel, hides the city panel and sets buttonStye to 123. City
        // selections are not cleared, so switching back keeps them.
        acMeeSuFragButton01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acMeeSuFragButton01.setBackgroundResource(R.drawable.activity_mee_super_fragment_button_lian_x_01);
                acMeeSuFragButton01.setTextColor(getResources().getColor(R.color.action_bar2));

                acMeeSuFragButton02.setTextColor(getResources().getColor(R.color.edit_focue3));

                activityMeeSuperFragmentButtonLlX01.setVisibility(View.VISIBLE);
                activityMeeSuperFragmentButtonLlX02.setVisibility(View.GONE);

                acMeeSuFragButton02.setBackgroundResource(R.color.white);
                acMeeSuFragLinerlayoutText01.setText("航班号");
                buttonStye = 123;
            }
        });
        // Mirror of the first tab for city mode, setting buttonStye to 666; the typed flight
        // number is left in place.
        acMeeSuFragButton02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acMeeSuFragButton01.setBackgroundResource(R.color.white);
                acMeeSuFragButton01.setTextColor(getResources().getColor(R.color.edit_focue3));
                acMeeSuFragButton02.setTextColor(getResources().getColor(R.color.action_bar2));
                acMeeSuFragButton02.setBackgroundResource(R.drawable.activity_mee_super_fragment_button_lian_x_01);

                activityMeeSuperFragmentButtonLlX01.setVisibility(View.GONE);
                activityMeeSuperFragmentButtonLlX02.setVisibility(View.VISIBLE);
                acMeeSuFragLinerlayoutText01.setText("起降城市");
                buttonStye = 666;
            }
        });
        // The action depends on buttonStye at click time; both tab handlers keep it in step with
        // the visible panel.
        fragmentMeetStvQueryMeetSuper01S.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation stops at the first empty input and shows one toast for it; only when
                // all checks pass is the query launched.
                if (buttonStye == 123) {
                    if (activityMeeSuperFragmentEditTextX01.getText().toString().length() == 0) {
                        Toast.makeText(MeeSuperFragmentActivity.this, "请输入航班号！", Toast.LENGTH_SHORT).show();
                    } else if (activityMeeSuperFragmentTextButton01.getText().toString().length() == 0) {
                        Toast.makeText(MeeSuperFragmentActivity.this, "请输入起飞日期！", Toast.LENGTH_SHORT).show();
                    } else {

                        // Flight-number query with request code 1: passes the typed number, the
                        // date label, a year-month-day label and "星期" plus the weekday, with "110"
                        // as the last argument.
                        MeeSuperfragmentQueryActivity.startActivityForResult(MeeSuperFragmentActivity.this, 1,
                                activityMeeSuperFragmentEditTextX01.getText().toString(),
                                activityMeeSuperFragmentTextButton01.getText().toString(),
                                mYear + "年" + mMonth + "月" + mDay +
                                        "日", "星期" + mWays, "110");
                        // Only this mode closes the screen right after launching; the city branch
                        // keeps it open.
                        finish();//结束本窗口
                    }
                } else {

                    // An empty button text is taken to mean that city was not chosen; the
                    // subscribers below are what fill these buttons.
                    if (activityMeeSuperFragmentButton01Xz.getText().length() == 0) {
                        Toast.makeText(MeeSuperFragmentActivity.this, "请选择起飞城市", Toast.LENGTH_SHORT).show();
                    } else if (activityMeeSuperFragmentButton02Xz.getText().length() == 0) {
                        Toast.makeText(MeeSuperFragmentActivity.this, "请选择降落城市", Toast.LENGTH_SHORT).show();
                    } else if (activityMeeSuperFragmentTextButton01.getText().toString().length() == 0) {
                        Toast.makeText(MeeSuperFragmentActivity.this, "请输入起飞日期！", Toast.LENGTH_SHORT).show();
                    } else {
                        // City query: also passes the flight-number text, which may be empty, plus
                        // the departure and arrival city codes from the latest events and "789" as
                        // the last argument.
                        MeeSuperfragmentQueryActivity.startActivityForResult02(MeeSuperFragmentActivity.this, 1,
                                activityMeeSuperFragmentEditTextX01.getText().toString(),
                                activityMeeSuperFragmentTextButton01.getText().toString(),
                                mYear + "年" + mMonth + "月"
                                        + mDay + "日", "星期" + mWays, cityCode, cityCodes, "789");
                    }

                }
            }
        });
        // The arrival row and the arrival button both open the same city list with "66"; the
        // departure row and button below use "55".
        activityMeeSuperFragmentButtonLlX04Xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentMeetSetListActivity.startActivityForResult(MeeSuperFragmentActivity.this, 0, "66");
            }
        });
        /** 降落城市*/
        activityMeeSuperFragmentButton02Xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentMeetSetListActivity.startActivityForResult(MeeSuperFragmentActivity.this, 0, "66");
            }
        });
        activityMeeSuperFragmentButtonLlX03Xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentMeetSetListActivity.startActivityForResult(MeeSuperFragmentActivity.this, 0, "55");
            }
        });
        /** 起飞城市*/
        activityMeeSuperFragmentButton01Xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentMeetSetListActivity.startActivityForResult(MeeSuperFragmentActivity.this, 0, "55");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls every @Bind field through the ViewBinder's unbind.
        ButterKnife.unbind(this);
        // Clears the static reference only while it still points here, so destroying an older
        // instance after a newer one was created keeps the newer one reachable.
        if (instance == this) {
            instance = null;
        }
        // Unregisters only when registered, pairing with the register call in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because it writes to a view; stores the departure city fields
     * and shows its Chinese name on the departure button, and a later event overwrites an earlier
     * choice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FragmentMeetSetListButtonBeansEventBus(FragmentMeetSetListButtonBeans fragmentMeetSetListButtonBeans) {

        cid = fragmentMeetSetListButtonBeans.getCid();
        cityCnname = fragmentMeetSetListButtonBeans.getCityCnname();
        cityCode = fragmentMeetSetListButtonBeans.getCityCode();
        cityEnname = fragmentMeetSetListButtonBeans.getCityEnname();
        ctryCode = fragmentMeetSetListButtonBeans.getCtryCode();
        destId = fragmentMeetSetListButtonBeans.getDestId();
        isHost = fragmentMeetSetListButtonBeans.getIsHost();

        activityMeeSuperFragmentButton01Xz.setText(cityCnname);

        cityCode1 = cityCode;

    }

    /**
     * Same as the departure subscriber but for the arrival city, whose cityCodes feeds the city
     * query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FragmentMeetSetListButton02BeansEventBus(FragmentMeetSetListButton02Beans
                                                                 fragmentMeetSetListButton02Beans) {

        cids = fragmentMeetSetListButton02Beans.getCid();
        cityCnnames = fragmentMeetSetListButton02Beans.getCityCnname();
        cityCodes = fragmentMeetSetListButton02Beans.getCityCode();
        cityEnnames = fragmentMeetSetListButton02Beans.getCityEnname();
        ctryCodes = fragmentMeetSetListButton02Beans.getCtryCode();
        destIds = fragmentMeetSetListButton02Beans.getDestId();
        isHosts = fragmentMeetSetListButton02Beans.getIsHost();

        activityMeeSuperFragmentButton02Xz.setText(cityCnnames);

        cityCode2 = cityCodes;
    }

    /**
     * Stores the id carried by the event in finish, replacing the 63 set in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishBeansEventBus(FinishBeans finishBeans) {
        finish = finishBeans.getFinishBeansID();
    }
}
