/*
 * Runs an airport transfer booking screen with two modes: pickup after a flight lands (Difference
 * 1) and drop-off at an airport (Difference 2). Choices made on other screens come back as
 * EventBus events. Their handlers copy the values into fields and display them. Picking a place
 * also posts a start/end place pair to the server's distance-matrix endpoint and shows the
 * returned distance and duration. The query button checks the required choices for the current
 * mode, then passes the stored values to CarModelActivity. ButterKnife binds the views in
 * onCreateView before onClink attaches listeners, and onDestroyView unregisters from EventBus and
 * unbinds.
 */
package com.lordavex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.activity.CarModelActivity;
import com.lordavex.android.activity.FragmentMeetSetDDListActivity;
import com.lordavex.android.activity.FragmentMeetSetList02Activity;
import com.lordavex.android.activity.MeeSuperFragmentActivity;
import com.lordavex.android.activity.MeetListActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.activity.util.Intents;
import com.lordavex.android.bean.CarModelDistancematrixBean;
import com.lordavex.android.bean.FragmentMeetSetListButton03Beans;
import com.lordavex.android.bean.FragmentMeetSetListSDDBean;
import com.lordavex.android.bean.MeeSUperFragmentQueryCSBean;
import com.lordavex.android.bean.MeetBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetFragment extends Fragment {


    @Bind(R.id.fragment_meet_stv_query)
    SuperTextView fragmentMeetStvQuery;
    @Bind(R.id.item_trip_one_but_01)
    Button itemTripOneBut01;
    @Bind(R.id.item_trip_one_but_02)
    Button itemTripOneBut02;
    @Bind(R.id.item_trip_one_but_03)
    Button itemTripOneBut03;
    @Bind(R.id.item_trip_one_but_04)
    Button itemTripOneBut04;
    @Bind(R.id.fragment_meet_get_web)
    LinearLayout fragmentMeetGetWeb;
    @Bind(R.id.fragment_meet_btn_01)
    Button fragmentMeetBtn01;
    @Bind(R.id.fragment_meet_btn_02)
    Button fragmentMeetBtn02;
    @Bind(R.id.fragment_meet_btn_03)
    Button fragmentMeetBtn03;
    @Bind(R.id.fragment_meet_btn_04)
    Button fragmentMeetBtn04;
    @Bind(R.id.fragment_meet_button_meet_aircraft)
    Button fragmentMeetButtonMeetAircraft;
    @Bind(R.id.fragment_meet_button_give_aircraft)
    Button fragmentMeetButtonGiveAircraft;
    /**
     * An empty center bottom string on this view is taken to mean no flight has been chosen, both
     * by the pickup place row and by the query button in mode 1.
     */
    @Bind(R.id.fragment_meet_supertextview_meet_aircraft)
    SuperTextView fragmentMeetSupertextviewMeetAircraft;
    /**
     * Its center top string holds the chosen drop-off airport name. An empty string blocks the
     * drop-off place list and the mode 2 query.
     */
    @Bind(R.id.fragment_meet_button_give_aircraft_but_01)
    SuperTextView fragmentMeetButtonGiveAircraftBut01;
    @Bind(R.id.fragment_meet_button_give_aircraft_but_03)
    RelativeLayout fragmentMeetButtonGiveAircraftBut03;
    @Bind(R.id.fragment_meet_text_01)
    TextView fragmentMeetText01;

    @Bind(R.id.fragment_meet_relative_layout_02)
    RelativeLayout fragmentMeetRelativeLayout02;
    /**
     * Shows the drop-off time in display form, as written by the picker callback.
     */
    @Bind(R.id.fragment_meet_supertextview_meet_text_099)
    TextView fragmentMeetSupertextviewMeetText099;
    /**
     * Display form of the picked time from getTime, passed to CarModelActivity as the local time
     * in mode 2.
     */
    private String timeData;
    @Bind(R.id.fragment_meet_relative_layout_01)
    RelativeLayout fragmentMeetRelativeLayout01;
    @Bind(R.id.fragment_meet_text_01_xxd)
    TextView fragmentMeetText01Xxd;
    /**
     * These airport fields are set only by FragmentMeetSetListButton03BeansBeanEvent. place_id is
     * the end point of the distance request in drop-off mode.
     */
    private String place_id;
    private String city_code;
    private String city_cnname;
    private String apt_code;
    private String apt_cnname;
    private String city_enname;
    private String ctry_code;
    private String apt_enname;
    @Bind(R.id.fragment_meet_supertextview_meet_text_01249)
    TextView fragmentMeetSupertextviewMeetText01249;
    @Bind(R.id.fragment_meet_button_give_aircraft_but_02)
    RelativeLayout fragmentMeetButtonGiveAircraftBut02;
    @Bind(R.id.fragment_meet_supertextview_meet_view_03)
    View fragmentMeetSupertextviewMeetView03;
    private int mWay;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Flight fields, filled only by MeeSUperFragmentQueryCSBeanEvent. end_place_id is the start
     * point of the distance request in pickup mode.
     */
    private String start_city_cnname;
    private String end_city_cnname;
    private String ffltno;
    private String arrtim;
    private String showTime;
    private String depapt;
    private String arrtime_from;
    private String arrtime_unix;
    private String end_place_id;
    private String arrctry;
    private String deptime_from;
    private String deptime_unix;
    private String start_place_id;
    private String depctry;
    private String arrapt;
    private String end_apt_cnname;
    private String start_apt_cnname;
    private String arrcity;
    /**
     * Current mode: 1 for pickup, 2 for drop-off. The two toggle buttons switch it. It decides
     * which text view receives a picked place, which place pair is sent, and which checks the
     * query button runs.
     */
    private int Difference;
    @Bind(R.id.fragment_meet_re_button_01)
    RelativeLayout fragmentMeetReButton01;
    private CarModelDistancematrixBean carModelDistancematrixBean;
    /**
     * Replaced by the response rows on each successful distance reply.
     */
    private List<CarModelDistancematrixBean.DataBean.RowsBean> dataDistancematrix = new ArrayList<>();
    /**
     * Request body built by jsonData02 and read by initDatajson2, so it must be rebuilt before
     * each request.
     */
    private JSONObject json2;
    /**
     * Start and end place ids for the distance request. FragmentMeetSetListSDDBeanEvent sets them
     * according to the mode.
     */
    private String Place_idA;
    private String Place_idB;
    @Bind(R.id.fragment_meet_supertextview_meet_text_099156)
    TextView fragmentMeetSupertextviewMeetText099156;
    private String Main_text;
    private String Place_id;
    /**
     * The last place picked in each mode is kept in its own field, so switching modes does not
     * overwrite the other mode's choice. Each one is sent to CarModelActivity only for its own
     * mode.
     */
    private String meetPlace_id;
    private String givePlace_id;
    private String Secondary_text;
    private String mWays;
    /**
     * Built once in onClink, then shown again on each tap of the drop-off time row.
     */
    private TimePickerView pvTime;
    private Activity mActivity;
    private String dest_id;  //目的地id
    private String dest_name;   //目的地名称
    private String longitude;   //经度
    private String latitude;    //纬度
    /**
     * Picked time as a seconds-since-epoch string made by dataOne. It is null until a time is
     * picked, or if parsing fails.
     */
    private String TimeDatas;
    private MeetBean meetBean;
    private Calendar cal;

    public MeetFragment() {

    }

    private View view;

    /**
     * Puts content into the arguments under the key "args3" before returning the new fragment.
     */
    public static MeetFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("args3", content);
        MeetFragment fragment = new MeetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the view is not attached here. The caller attaches the
        // returned view.
        view = inflater.inflate(R.layout.fragment_meet, null);
        // Binding must come before onClink, because onClink sets listeners on the bound fields and
        // would hit null otherwise.
        ButterKnife.bind(this, view);
        onClink();
        // Sets the starting mode to pickup. Left at the int default of 0, the query button would
        // do nothing, and a picked place would be handled as a drop-off place.
        Difference = 1;
        // Registered here and unregistered in onDestroyView, so when the view is created again the
        // fragment is not registered a second time.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips the call when onDestroyView has already unregistered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Delivered on the main thread, so the handler can update views directly. The destination name
     * goes into the same text view the pickup query checks, so this event counts as a chosen
     * pickup destination.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MeetBeanEvent(MeetBean meetBean) {
        dest_id = meetBean.getMeetDestId();
        dest_name = meetBean.getMeetDestName();
        longitude = meetBean.getMeetLongitude();
        latitude = meetBean.getMeetLatitude();
        fragmentMeetSupertextviewMeetText099156.setText(dest_name);
    }

    /**
     * Handles a place picked from the place list. In mode 1 with flight end place X and picked
     * place Y, the request runs from X to Y and meetPlace_id becomes Y. In mode 2 with picked
     * place Y and airport place Z, it runs from Y to Z and givePlace_id becomes Y.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FragmentMeetSetListSDDBeanEvent(FragmentMeetSetListSDDBean
                                                        fragmentMeetSetListSDDBean) {
        Main_text = fragmentMeetSetListSDDBean.getMain_text();
        Place_id = fragmentMeetSetListSDDBean.getPlace_id();
        Secondary_text = fragmentMeetSetListSDDBean.getSecondary_text();
        // The picked name is shown in the pickup destination field in mode 1, or the drop-off
        // start field in mode 2. Any other value of Difference shows nothing, but still sends the
        // request through the else branch.
        if (Difference == 1) {
            fragmentMeetSupertextviewMeetText099156.setText(Main_text);
        }
        if (Difference == 2) {
            fragmentMeetSupertextviewMeetText01249.setText(Main_text);
        }

        // jsonData02 has to run before initDatajson2, because the request sends whatever json2
        // holds at that moment.
        if (Difference == 1) {
            Place_idA = end_place_id;
            Place_idB = Place_id;
            meetPlace_id = Place_id;
            jsonData02();
            initDatajson2();
        } else {
            Place_idA = Place_id;
            Place_idB = place_id;
            givePlace_id = Place_id;
            jsonData02();
            initDatajson2();
        }


    }

    /**
     * Builds a fresh body containing the session and the two place ids. With org.json, putting a
     * null id removes the key, so if no flight or airport has been chosen, that key is simply
     * missing. A JSONException is only printed, which leaves json2 partly filled.
     */
    private void jsonData02() {
        json2 = new JSONObject();
        try {
            json2.put("session", SESSION.getInstance().toJson());
            json2.put("start_placeid", Place_idA);
            json2.put("end_placeid", Place_idB);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts json2 as a string in the form parameter "json". The reply is read as a distance
     * matrix, and its distance and duration texts replace the estimate line under the form.
     */
    private void initDatajson2() {
        OkHttpUtils
            .post().url(UrlConst.NEW_SERVER_PRODUCTION +  "/google/distancematrix").addParams("json", String.valueOf(json2)).build().execute(new StringCallback() {
            // Errors clear the estimate text, so no earlier estimate stays visible.
            @Override
            public void onError(Call call, Exception e, int id) {
                if (fragmentMeetText01Xxd != null) {
                    fragmentMeetText01Xxd.setText("");
                }
            }
            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                carModelDistancematrixBean = gson.fromJson(response, CarModelDistancematrixBean.class);
                // Stops when the view was unbound before the reply arrived, because unbind nulls
                // the text field. It also stops when the reply has no data, so the previous
                // estimate stays visible.
                if (fragmentMeetText01Xxd == null || carModelDistancematrixBean == null || carModelDistancematrixBean.getData() == null) {
                    return;
                }
                dataDistancematrix = carModelDistancematrixBean.getData().getRows();
                // Every element of every row overwrites the same text view, so only the last
                // element's distance and duration are shown. A single row with one element, the
                // usual case for one start and one end, gives exactly one estimate.
                for (int i = 0; i < dataDistancematrix.size(); i++) {
                    dataDistancematrix.get(i);
                    for (int s = 0; s < dataDistancematrix.get(i).getElements().size(); s++) {
                        String DistanceTEXT = dataDistancematrix.get(i).getElements().get(s).getDistance().getText();
                        String Duration = dataDistancematrix.get(i).getElements().get(s).getDuration().getText();
                        fragmentMeetText01Xxd.setText("预计行驶" + DistanceTEXT + "，" + Duration + ",以实际情况为准。");
                    }
                }
            }
        });

    }


    /**
     * Stores the chosen flight. The center top string shows the route as start city, a dash, then
     * end city. The bottom line shows the flight number, the local arrival time, and a note that
     * the car is used after arrival. That bottom line also becomes non-empty, which is the sign
     * that a flight has been chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MeeSUperFragmentQueryCSBeanEvent(MeeSUperFragmentQueryCSBean meeSUperFragmentQueryCSBean) {
        start_city_cnname = meeSUperFragmentQueryCSBean.getStart_city_cnname();  //出发城市
        end_city_cnname = meeSUperFragmentQueryCSBean.getEnd_city_cnname();  //目的地城市
        ffltno = meeSUperFragmentQueryCSBean.getFfltno();       //班次号
        arrtim = meeSUperFragmentQueryCSBean.getArrtim();       //时间
        showTime = meeSUperFragmentQueryCSBean.getShowTime();
        depapt = meeSUperFragmentQueryCSBean.getDepapt();
        arrtime_from = meeSUperFragmentQueryCSBean.getArrtime_from();  //时间
        arrtime_unix = meeSUperFragmentQueryCSBean.getArrtime_unix();  //到达时间
        end_place_id = meeSUperFragmentQueryCSBean.getEnd_place_id();    //目的地id
        arrctry = meeSUperFragmentQueryCSBean.getArrctry();
        deptime_from = meeSUperFragmentQueryCSBean.getDeptime_from();  //出发时间
        deptime_unix = meeSUperFragmentQueryCSBean.getDeptime_unix();
        start_place_id = meeSUperFragmentQueryCSBean.getStart_place_id();
        depctry = meeSUperFragmentQueryCSBean.getDepctry();
        arrapt = meeSUperFragmentQueryCSBean.getArrapt();
        end_apt_cnname = meeSUperFragmentQueryCSBean.getEnd_apt_cnname();
        start_apt_cnname = meeSUperFragmentQueryCSBean.getStart_apt_cnname();
        arrcity = meeSUperFragmentQueryCSBean.getArrcity();
        fragmentMeetSupertextviewMeetAircraft.setCenterTopString(start_city_cnname + "-" + end_city_cnname);
        fragmentMeetSupertextviewMeetAircraft.setCenterBottomString(ffltno + " " + "当地" + showTime + arrtim + "到达后用车");
        // Clears the pickup destination, because a place picked for the previous flight was paired
        // with that flight's end place. The query button then requires a new pick.
        fragmentMeetSupertextviewMeetText099156.setText("");

    }



    /**
     * Stores the chosen drop-off airport. Its country, city name and city code are later passed to
     * the drop-off place list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FragmentMeetSetListButton03BeansBeanEvent(FragmentMeetSetListButton03Beans fragmentMeetSetListButton03Beans) {
        place_id = fragmentMeetSetListButton03Beans.getPlace_id();   //地点id
        city_code = fragmentMeetSetListButton03Beans.getCity_code();  //城市码
        city_cnname = fragmentMeetSetListButton03Beans.getCity_cnname();  //城市名称
        apt_code = fragmentMeetSetListButton03Beans.getApt_code();        //机场编码
        apt_cnname = fragmentMeetSetListButton03Beans.getApt_cnname();   //机场名称
        city_enname = fragmentMeetSetListButton03Beans.getCity_enname();  //城市英文缩略
        ctry_code = fragmentMeetSetListButton03Beans.getCtry_code();
        apt_enname = fragmentMeetSetListButton03Beans.getApt_enname();
        // Showing the airport name here also makes the center top string non-empty, which is the
        // check the place row and the query button use.
        fragmentMeetButtonGiveAircraftBut01.setCenterTopString(apt_cnname);
        // Clears the drop-off start place, because it was measured against the previous airport's
        // place id.
        fragmentMeetSupertextviewMeetText01249.setText("");
    }


    /**
     * Display form with the seconds fixed at 00. A time of 8:05 ends in "08:05:00".
     */
    private String getTime(java.util.Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:00");
        return format.format(date);
    }

    /**
     * Dash-separated form that matches dataOne's pattern. The seconds are fixed at 00, so the
     * timestamp always falls on a whole minute.
     */
    private String getTime02s(java.util.Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-00");
        return format.format(date);
    }

    /**
     * 初始化时间选择器和各点击事件
     */
    private void onClink() {


        Calendar.getInstance();
        // The picker's range runs from now to December 31, since Calendar months count from zero
        // and 11 is December. The year is the later of the current year and the fixed year in the
        // code, so times in the past cannot be picked.
        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        endDate.set(Math.max(2025, startDate.get(Calendar.YEAR)), 11, 31);
        /***
         * 送达机场
         */
        fragmentMeetButtonGiveAircraftBut01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the airport list with request code 0. The choice comes back through
                // FragmentMeetSetListButton03BeansBeanEvent.
                FragmentMeetSetList02Activity.startActivityForResult(getActivity(), 0);
            }
        });

        /***
         * 送达地点
         */

        fragmentMeetButtonGiveAircraftBut02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The place list needs the airport's city, so it only opens once an airport name
                // is showing.
                if (fragmentMeetButtonGiveAircraftBut01.getCenterTopString().equals("")) {
                    Toast.makeText(getContext(), "请先选择，送达机场！", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the country, city name and city code from the airport event to filter
                    // the place list. The pick returns as FragmentMeetSetListSDDBeanEvent.
                    FragmentMeetSetDDListActivity.startActivityForResult(getActivity(), 1, ctry_code, city_cnname, city_code);
                }
            }
        });
        /***
         * 送达时间
         */
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            // setType shows year, month, day, hour and minute, and hides seconds, so the date
            // given here has no meaningful seconds.
            @Override
            public void onTimeSelect(java.util.Date date, View v) {//选中事件回调
                timeData = getTime(date);
                fragmentMeetSupertextviewMeetText099.setText(timeData);
                // Turns the picked date into the dash pattern, then into a seconds timestamp for
                // CarModelActivity.
                TimeDatas = dataOne(getTime02s(date));

            }
        })
            .isCenterLabel(true)
            .setRangDate(startDate, endDate)
            .setType(new boolean[]{true, true, true, true, true, false})
            .build();

        // Reuses the single picker built above instead of making a new one on each tap.
        fragmentMeetButtonGiveAircraftBut03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });

        /**
         * 接机地点选择
         */
        fragmentMeetReButton01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pickup places are looked up in the arrival city, so a flight must be chosen
                // first.
                if (fragmentMeetSupertextviewMeetAircraft.getCenterBottomString().equals("")) {
                    Toast.makeText(getContext(), "请先选择，接机机场！", Toast.LENGTH_SHORT).show();
                } else {
                    // Uses the flight's arrival country, end city name and arrival city code to
                    // filter the place list.
                    FragmentMeetSetDDListActivity.startActivityForResult(getActivity(), 1, arrctry, end_city_cnname, arrcity);
                }
            }
        });
        /***
         *接机
         */

        fragmentMeetSupertextviewMeetAircraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the flight search. Its result comes back as
                // MeeSUperFragmentQueryCSBeanEvent.
                Intents.startToActivity(getContext(), MeeSuperFragmentActivity.class);
            }
        });
        /**
         * 接机
         */

        fragmentMeetButtonMeetAircraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to pickup: highlights this button, dims the drop-off one, shows the
                // pickup rows and hides the drop-off place row and its divider.
                Difference = 1;
                fragmentMeetButtonMeetAircraft.setBackgroundResource(R.drawable.fragment_meet_button_z_r_01);
                fragmentMeetButtonMeetAircraft.setTextColor(getResources().getColor(R.color.edit_focue2));
                fragmentMeetButtonGiveAircraft.setTextColor(getResources().getColor(R.color.white));
                fragmentMeetButtonGiveAircraft.setBackgroundResource(R.drawable.fragment_meet_button_z_r_02);
                fragmentMeetRelativeLayout02.setVisibility(View.VISIBLE);
                fragmentMeetText01.setVisibility(View.VISIBLE);
                fragmentMeetRelativeLayout01.setVisibility(View.GONE);
                fragmentMeetButtonGiveAircraftBut02.setVisibility(View.GONE);
                fragmentMeetSupertextviewMeetView03.setVisibility(View.GONE);
            }
        });
        /**
         * 送机
         */
        fragmentMeetButtonGiveAircraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to drop-off, the mirror image of the pickup toggle. Place events after
                // this point go to the drop-off start field and measure the distance to the
                // airport.
                Difference = 2;
                fragmentMeetButtonMeetAircraft.setBackgroundResource(R.drawable.fragment_meet_button_z_r_02);
                fragmentMeetButtonMeetAircraft.setTextColor(getResources().getColor(R.color.white));
                fragmentMeetButtonGiveAircraft.setTextColor(getResources().getColor(R.color.edit_focue2));
                fragmentMeetButtonGiveAircraft.setBackgroundResource(R.drawable.fragment_meet_button_z_r_01);
                fragmentMeetRelativeLayout02.setVisibility(View.GONE);
                fragmentMeetText01.setVisibility(View.GONE);
                fragmentMeetRelativeLayout01.setVisibility(View.VISIBLE);
                fragmentMeetButtonGiveAircraftBut02.setVisibility(View.VISIBLE);
                fragmentMeetSupertextviewMeetView03.setVisibility(View.VISIBLE);
            }
        });

        // This row and the four buttons below all open the same page in WebViewActivity with
        // request code 1099.
        fragmentMeetGetWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startActivityForResult(getActivity(), 1099, "http://m.travel.example/article.php?id=348");
            }
        });

        fragmentMeetBtn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startActivityForResult(getActivity(), 1099, "http://m.travel.example/article.php?id=348");
            }
        });
        fragmentMeetBtn02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startActivityForResult(getActivity(), 1099, "http://m.travel.example/article.php?id=348");
            }
        });
        fragmentMeetBtn03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startActivityForResult(getActivity(), 1099, "http://m.travel.example/article.php?id=348");
            }
        });
        fragmentMeetBtn04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startActivityForResult(getActivity(), 1099, "http://m.travel.example/article.php?id=348");
            }
        });

        // Checks the required fields for the current mode in order. The first one that fails shows
        // a toast and stops. CarModelActivity starts only when every check passes.
        fragmentMeetStvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Difference == 1) {
                    if (fragmentMeetSupertextviewMeetAircraft.getCenterBottomString().equals("")) {
                        Toast.makeText(getContext(), "您还没有选择，接机机场！", Toast.LENGTH_SHORT).show();
                    } else if (fragmentMeetSupertextviewMeetText099156.getText().
                        toString().equals("")) {
                        Toast.makeText(getContext(), "您还没有选择，送达地点！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Mode 1 passes the flight end place and the picked pickup place, the
                        // arrival airport code, the arrival timestamp, the local arrival text, the
                        // route label, the flight number, the destination text, the airport name
                        // and the last secondary text.
                        CarModelActivity.staActivity(getActivity(), 1, end_place_id,
                            meetPlace_id,      //目的地id
                            arrapt,        //机场三字码
                            arrtime_unix,  //到达时间
                            Difference,
                            showTime + arrtim, //到达当地时间
                            start_city_cnname + "-" + end_city_cnname,  //出发地-目的地
                            ffltno,
                            fragmentMeetSupertextviewMeetText099156.getText().toString(),
                            end_apt_cnname,
                            Secondary_text
                        );
                    }
                }
                // This is a separate if, not an else, but a single Difference value matches only
                // one of the two branches.
                if (Difference == 2) {
                    if (fragmentMeetButtonGiveAircraftBut01.getCenterTopString().equals("")) {
                        Toast.makeText(getContext(), "您还没有选择，送达机场！", Toast.LENGTH_SHORT).show();
                    } else if (fragmentMeetSupertextviewMeetText01249.getText().equals("")) {
                        Toast.makeText(getContext(), "您还没有选择，出发地点！", Toast.LENGTH_SHORT).show();
                    } else if (fragmentMeetSupertextviewMeetText099.getText().equals("")) {
                        Toast.makeText(getContext(), "您还没有选择，出发时间！", Toast.LENGTH_SHORT).show();
                    } else {

                        // Mode 2 passes the picked start place and the airport's place id, the
                        // airport code, the seconds timestamp from the picker and its display
                        // form. The route label is start place, a dash, then airport name, and the
                        // flight number is a single space.
                        CarModelActivity.staActivity(getActivity(), 2, givePlace_id,
                            place_id,
                            apt_code,
                            TimeDatas,
                            Difference,
                            timeData,
                            fragmentMeetSupertextviewMeetText01249.getText().toString() + "-" + apt_cnname,
                            " ",
                            fragmentMeetSupertextviewMeetText01249.getText().toString(),
                            apt_cnname,
                            Secondary_text
                        );

                    }
                }
            }
        });

        /**
         * 四个按钮点击事件
         */
        itemTripOneBut01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four preset buttons sends MeetListActivity a fixed destination id
                // with its longitude and latitude as strings under the same three keys.
                Bundle bundle = new Bundle();
                bundle.putString("dest_id", "86");
                bundle.putString("longitude", "116.07536315917969");
                bundle.putString("latitude", "5.975997476865648");
                Intents.getIntents().Intent(getActivity(), MeetListActivity.class, bundle);
            }
        });
        itemTripOneBut02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("dest_id", "561");
                bundle.putString("longitude", "118.65234375");
                bundle.putString("latitude", "4.437694921811698");
                Intents.getIntents().Intent(getActivity(), MeetListActivity.class, bundle);
            }
        });
        itemTripOneBut03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("dest_id", "350");
                bundle.putString("longitude", "-157.84606934");
                bundle.putString("latitude", "21.305154916");
                Intents.getIntents().Intent(getActivity(), MeetListActivity.class, bundle);
            }
        });
        itemTripOneBut04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("dest_id", "292");
                bundle.putString("longitude", "-118.2461929321");
                bundle.putString("latitude", "34.0407827648");
                Intents.getIntents().Intent(getActivity(), MeetListActivity.class, bundle);
            }
        });

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before unbinding, so no later event reaches handlers that would call
        // setText on views that unbind has set to null.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
    }

    /**
     * 将 yyyy-MM-dd-HH-mm-ss 格式的时间转换为秒级时间戳
     */
    public static String dataOne(String time) {
        // Parses the dash pattern written by getTime02s and keeps the first ten digits of the
        // millisecond value. For a 13-digit value such as 1700000000123, that equals dividing by
        // 1000: "1700000000".
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
        String times = null;
        try {
            java.util.Date date;
            date = sdr.parse(time);
            long l = date.getTime();
            // The result is null if parsing throws, because the exception is only printed and
            // times keeps its starting value.
            times = String.valueOf(l).substring(0, 10);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }

}
