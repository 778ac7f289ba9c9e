/*
 * Lets the user pick a destination airport from a server-fetched full list, a hot-airport grid, a
 * text search or three recent-pick slots. The pick is handed on by posting a
 * FragmentMeetSetListButton03Beans on EventBus, and the screen then finishes. onCreate shows the
 * stored slot names and sends the request. A successful response copies the full list with sort
 * letters, then wires the list, the grid plus the slot taps, and the side bar plus the search
 * watcher. List, search and grid picks are also stored in one of three preference key sets, chosen
 * by the shared counter Airport_PAGE, which cycles 1, 2, 3.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.android.tool.PreferencesUtils;
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.activity.util.GridItemDecoration;
import com.lordavex.android.adapter.FragmentMeetSetListdata02Adapter;
import com.lordavex.android.adapter.FragmentMeetSetListdata03Adapter;
import com.lordavex.android.adapter.SortSelDDAdapter;
import com.lordavex.android.bean.FragmentMeetSetList02Bean;
import com.lordavex.android.bean.FragmentMeetSetListButton03Beans;
import com.lordavex.android.bean.PinyinComparator02;
import com.lordavex.android.bean.SortModel;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.tool.CharacterParser;
import com.lordavex.android.view.Sides2Bar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * All state lives in fields that the callbacks share. datas and filterDateList back the full-list
 * adapter, and Editableint tells the adapter's tap handler which of the two to read. The slot
 * names and the counter live in PreferencesUtils, and onCreate reads them back each time the
 * screen opens.
 */
public class FragmentMeetSetList02Activity extends AppCompatActivity {
    @Bind(R.id.side_s2_bar_edit_text_ll_04)
    LinearLayout sideS2BarEditTextLl04;
    /**
     * Search box. initViews looks up the same id into mClearEditText and attaches the TextWatcher
     * there, so text typed here drives filterData and Editableint.
     */
    @Bind(R.id.side_s2_bar_edit_text)
    EditText sideS2BarEditText;
    /**
     * Outer scroll container around the lists. Because the full list has nested scrolling turned
     * off, the side bar moves this view with scrollTo for the header entries and for sections
     * already on screen.
     */
    @Bind(R.id.side_s2_bar_edit_scr_view_ssx)
    ScrollView sideS2BarEditScrViewSsx;
    /**
     * Shows the cnname of a tapped full-list row, taken from datas at the tapped position, just
     * before the screen finishes. setOnClincks empties it on every creation.
     */
    @Bind(R.id.side_s2_bar_edit_text_056)
    TextView sideS2BarEditText056;
    @Bind(R.id.side_s2_bar_edit_ll_view_066)
    LinearLayout sideS2BarEditLlView066;
    /**
     * This label, the next one, the hot grid and the 77916 block are set GONE in afterTextChanged
     * while the search text is non-empty, and set VISIBLE again once the text is emptied.
     */
    @Bind(R.id.side_s2_bar_edit_text_view_0098)
    TextView sideS2BarEditTextView0098;
    @Bind(R.id.side_s2_bar_edit_text_view_549)
    TextView sideS2BarEditTextView549;
    /**
     * Full airport list, driven by fragmentMeetSetListAdapter with linearLayoutManager. The same
     * adapter shows either datas or the latest filtered list.
     */
    @Bind(R.id.side_s2_bar_edit_rec_view)
    RecyclerView sideS2BarEditRecView;
    /**
     * Hot-airport grid with three columns, filled from datasHostCityBeanData in setViews02s.
     */
    @Bind(R.id.side_s2_bar_edit_rec_view_01_rem)
    RecyclerView sideS2BarEditRecView01Rem;
    @Bind(R.id.side_s2_bar_edit_ll_view_77916)
    LinearLayout sideS2BarEditLlView77916;
    /**
     * Header block whose scroll offsets are used as the ScrollView target when the side bar's 历史
     * or 热门 entry is touched.
     */
    @Bind(R.id.side_s2_bar_edit_rvl_view_995849)
    RelativeLayout sideS2BarEditRvlView995849;
    @Bind(R.id.fragment_meet_titles)
    TextView fragmentMeetTitles;
    /**
     * Back area in the title bar. setOnClincks makes a tap here finish the screen without posting
     * any pick.
     */
    @Bind(R.id.ac_mee_su_frag_logoLayout)
    RelativeLayout acMeeSuFragLogoLayout;


    /**
     * Slot 1 of the recent picks, read from the keys without a suffix. Slots 2 and 3 use the _01
     * and _02 suffixes, except that the slot 3 name lives under Airport_apt_cnname_02_02.
     * onCreate, the slot refresh code and the slot 3 tap must all keep to that key.
     */
    @Bind(R.id.fragment_meet_set_list_mdd_bean_text_item_01)
    TextView fragmentMeetSetListMddBeanTextItem01;
    @Bind(R.id.fragment_meet_set_list_mdd_bean_text_item_02)
    TextView fragmentMeetSetListMddBeanTextItem02;
    @Bind(R.id.fragment_meet_set_list_mdd_bean_text_item_03)
    TextView fragmentMeetSetListMddBeanTextItem03;
    /**
     * Search-mode flag, written only in afterTextChanged: 0 before any text change, 1 while the
     * search text is non-empty, 2 after it has been emptied. A full-list tap reads filterDateList
     * only when the flag is 1; 0 and 2 both read datas.
     */
    private int Editableint;

    /**
     * Letter index beside the full list. It is looked up with findViewById in initViews, so it
     * stays null until a successful response, and afterTextChanged hides it during a search.
     */
    private Sides2Bar sideBar;
    private TextView dialog;//上面显示的首字母
    /**
     * Assigned in onResponse before filledDatas22, which calls getSelling on it. filterData also
     * uses it for pinyin prefix matches.
     */
    private CharacterParser characterParser;//汉字转换成拼音的类
    /**
     * Created in initViews. It sorts the full list once and sorts each filtered list on every text
     * change.
     */
    private PinyinComparator02 pinyinComparator;

    private List<SortModel> SourceDateList;
    private SortSelDDAdapter adapter;
    /**
     * Same view as sideS2BarEditText, found again by id. Only this reference gets the TextWatcher.
     */
    private EditText mClearEditText;
    private ListView sortListView;
    /**
     * What the full-list adapter shows after the latest text change. A search-mode tap indexes it
     * with the adapter position, so it must always be set together with setNewData. It is null
     * until the first text change, and it is the very same list object as datas while the text is
     * empty.
     */
    private List<FragmentMeetSetList02Bean.DataBean.AllAirportsBean> filterDateList;
    /**
     * List built by filledDatas22. After the response, datas points to this same list.
     */
    private List<FragmentMeetSetList02Bean.DataBean.AllAirportsBean> mSortList;

    /**
     * Parsed server response. Only the two airport lists in its data block are read.
     */
    private FragmentMeetSetList02Bean bean;
    /**
     * On response it is replaced by the sort-letter copy from filledDatas22 and then sorted in
     * initViews. If the request fails, the initial empty list stays.
     */
    private List<FragmentMeetSetList02Bean.DataBean.AllAirportsBean> datas = new ArrayList<>();//所有的目的地
    /**
     * The server's hot airports as parsed, without sort letters or sorting. The grid adapter and
     * its tap handler both index it by position.
     */
    private List<FragmentMeetSetList02Bean.DataBean.HostAirportsBean> datasHostCityBeanData = new ArrayList<>();//热门的目的地
    /**
     * The manager attached to the full list in setViews. The side bar reads its first and last
     * visible positions to choose how to scroll.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter for the full list. setViews creates it, and filterData and afterTextChanged swap its
     * data with setNewData.
     */
    private FragmentMeetSetListdata02Adapter fragmentMeetSetListAdapter;
    private FragmentMeetSetListdata03Adapter fragmentMeetSetList02Adapter;
    private View viewTitle;

    //传值打开
    public static void startActivityForResult(Activity activity, int requestCode) {
        // The pick reaches other screens only through an EventBus post. Nothing in this class
        // calls setResult, so the caller's onActivityResult gets this requestCode with the default
        // cancelled result whatever the user picks.
        Intent intent = new Intent(activity, FragmentMeetSetList02Activity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Order matters here. ButterKnife must bind before any bound view is touched. setOnClincks
     * empties the search box before setDatas runs, and the TextWatcher is added only after a
     * successful response.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_meet_set_list02);
        ButterKnife.bind(this);

        fragmentMeetTitles.setText("选择送达地");
        //已保存的目的地名称
        String PreferenMDDName = PreferencesUtils.getString("Airport_apt_cnname");
        String PreferenMDDName1 = PreferencesUtils.getString("Airport_apt_cnname_01");
        String PreferenMDDName2 = PreferencesUtils.getString("Airport_apt_cnname_02_02");
        // Each slot gets the highlighted background and its stored name only when that name is
        // non-null. An empty stored string still passes the check and gives a highlighted but
        // blank slot. The slot refresh after a pick sets the text without this check and without
        // the background.
        if (PreferenMDDName != null) {
            fragmentMeetSetListMddBeanTextItem01.setBackgroundResource(R.drawable.activity_fragment_meet_set_list_mdd_textview_lian);
            fragmentMeetSetListMddBeanTextItem01.setText(PreferenMDDName);
        }
        if (PreferenMDDName1 != null) {
            fragmentMeetSetListMddBeanTextItem02.setText(PreferenMDDName1);
            fragmentMeetSetListMddBeanTextItem02.setBackgroundResource(R.drawable.activity_fragment_meet_set_list_mdd_textview_lian);

        }
        if (PreferenMDDName2 != null) {
            fragmentMeetSetListMddBeanTextItem03.setText(PreferenMDDName2);
            fragmentMeetSetListMddBeanTextItem03.setBackgroundResource(R.drawable.activity_fragment_meet_set_list_mdd_textview_lian);
        }


        // Slot tap listeners are attached only in setViews02s, after a successful response. Before
        // the response arrives, or when it fails, tapping a slot does nothing.
        setOnClincks();
        // Starts the asynchronous request, so onCreate returns before any list exists. Everything
        // that needs the airport data is built in onResponse.
        setDatas();
    }

    //返回
    private void setOnClincks() {
        acMeeSuFragLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //进来删除输入框的东西
        sideS2BarEditText.setText("");
        // No TextWatcher is attached to the box yet at this point. Emptying it here therefore runs
        // no filterData and leaves Editableint at 0.
        sideS2BarEditText056.setText("");
    }

    //返回键盘的方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls finish and then still hands the event to the superclass. Every other key goes
        // straight to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    //写adapter
    private void setViews() {
        // The full list sits inside sideS2BarEditScrViewSsx, so its own nested scrolling is off
        // and the outer ScrollView moves it. The hot grid keeps nested scrolling on.
        sideS2BarEditRecView.setNestedScrollingEnabled(false);
        sideS2BarEditRecView01Rem.setNestedScrollingEnabled(true);
        // Kept in a field because the side bar reads its visible positions.
        linearLayoutManager = new LinearLayoutManager(this);
        sideS2BarEditRecView.setLayoutManager(linearLayoutManager);
        //所有的目的地
        fragmentMeetSetListAdapter = new FragmentMeetSetListdata02Adapter(R.layout.fragment_meet_set_list_adapter_item, datas);
        // The adapter receives datas as filledDatas22 left it. initViews sorts that list
        // afterwards, and filterData or afterTextChanged later replace the adapter's data.
        sideS2BarEditRecView.setAdapter(fragmentMeetSetListAdapter);
        //item的点击事件
        fragmentMeetSetListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            // The tapped position refers to whatever the adapter currently shows: the filtered
            // list in search mode, the full list otherwise. Both branches hide the keyboard,
            // advance the slot counter and store the row's eight fields under the chosen slot's
            // keys. They then refresh the three slot texts, post the pick and finish.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                //里面输入框将点击的文字给出来
                sideS2BarEditText056.setText(datas.get(position).getApt_cnname());
                // Editableint is 1 only while the search text is non-empty. That is also when
                // filterDateList is the adapter's data, so the position is valid for that list in
                // this branch.
                if (Editableint == 1) {
                    // The keyboard is hidden through the tapped view's window token before the
                    // screen closes.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘

                    // Search picks advance FRAGMENTMEETSETLISTMDD_PAGE, which is first loaded from
                    // Airport_PAGE and copied back afterwards, so search, full-list and hot-grid
                    // picks share one rotation over the three sets of slot keys.
                    PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", PreferencesUtils.getString("Airport_PAGE"));
                    // Counter cases: 1 writes slot 1 and moves the counter to 2, and 2 writes slot
                    // 2 and moves it to 3. Any other non-empty value, such as 3, writes slot 3 and
                    // moves the counter back to 1. A null or empty counter takes the outer else
                    // branch.
                    if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE") != null && !PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").toString().isEmpty()) {
                        // Slot 1 uses the keys without a suffix, the same keys that onCreate and
                        // the slot 1 tap read.
                        if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("1")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "2");
                            //相同的名称
                            PreferencesUtils.putString("Airport_apt_cnname", filterDateList.get(position).getApt_cnname());
                            //相同的apt_code
                            PreferencesUtils.putString("Airport_apt_code", filterDateList.get(position).getApt_code());
                            //相同的apt_enname
                            PreferencesUtils.putString("Airport_apt_enname", filterDateList.get(position).getApt_enname());
                            //相同的place_id
                            PreferencesUtils.putString("Airport_place_id", filterDateList.get(position).getPlace_id());
                            //相同的city_code
                            PreferencesUtils.putString("Airport_city_code", filterDateList.get(position).getCity_code());
                            //相同的city_cnname
                            PreferencesUtils.putString("Airport_city_cnname", filterDateList.get(position).getCity_cnname());
                            //相同的city_enname
                            PreferencesUtils.putString("Airport_city_enname", filterDateList.get(position).getCity_enname());
                            //相同的ctry_code
                            PreferencesUtils.putString("Airport_ctry_code", filterDateList.get(position).getCtry_code());

                        } else if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("2")) {
                            // Slot 2 uses the _01 keys, which the slot 2 tap reads.
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "3");
                            //相同的名称
                            PreferencesUtils.putString("Airport_apt_cnname_01", filterDateList.get(position).getApt_cnname());
                            //相同的apt_code
                            PreferencesUtils.putString("Airport_apt_code_01", filterDateList.get(position).getApt_code());
                            //相同的apt_enname
                            PreferencesUtils.putString("Airport_apt_enname_01", filterDateList.get(position).getApt_enname());
                            //相同的place_id
                            PreferencesUtils.putString("Airport_place_id_01", filterDateList.get(position).getPlace_id());
                            //相同的city_code
                            PreferencesUtils.putString("Airport_city_code_01", filterDateList.get(position).getCity_code());
                            //相同的city_cnname
                            PreferencesUtils.putString("Airport_city_cnname_01", filterDateList.get(position).getCity_cnname());
                            //相同的city_enname
                            PreferencesUtils.putString("Airport_city_enname_01", filterDateList.get(position).getCity_enname());
                            //相同的ctry_code
                            PreferencesUtils.putString("Airport_ctry_code_01", filterDateList.get(position).getCtry_code());

                        } else {
                            // Slot 3 stores its name under Airport_apt_cnname_02_02 but its other
                            // seven fields under plain _02 keys. The readers of slot 3 use exactly
                            // these names.
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "1");
                            //相同的名称
                            PreferencesUtils.putString("Airport_apt_cnname_02_02", filterDateList.get(position).getApt_cnname());
                            //相同的apt_code
                            PreferencesUtils.putString("Airport_apt_code_02", filterDateList.get(position).getApt_code());
                            //相同的apt_enname
                            PreferencesUtils.putString("Airport_apt_enname_02", filterDateList.get(position).getApt_enname());
                            //相同的place_id
                            PreferencesUtils.putString("Airport_place_id_02", filterDateList.get(position).getPlace_id());
                            //相同的city_code
                            PreferencesUtils.putString("Airport_city_code_02", filterDateList.get(position).getCity_code());
                            //相同的city_cnname
                            PreferencesUtils.putString("Airport_city_cnname_02", filterDateList.get(position).getCity_cnname());
                            //相同的city_enname
                            PreferencesUtils.putString("Airport_city_enname_02", filterDateList.get(position).getCity_enname());
                            //相同的ctry_code
                            PreferencesUtils.putString("Airport_ctry_code_02", filterDateList.get(position).getCtry_code());

                        }
                    } else {

                        // With no usable counter, writing 1 first makes the check below take its
                        // first branch. The rotation therefore starts at slot 1 and the counter
                        // ends at 2.
                        PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "1");
                        if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("1")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "2");
                            //相同的名称
                            PreferencesUtils.putString("Airport_apt_cnname", filterDateList.get(position).getApt_cnname());
                            //相同的apt_code
                            PreferencesUtils.putString("Airport_apt_code", filterDateList.get(position).getApt_code());
                            //相同的apt_enname
                            PreferencesUtils.putString("Airport_apt_enname", filterDateList.get(position).getApt_enname());
                            //相同的place_id
                            PreferencesUtils.putString("Airport_place_id", filterDateList.get(position).getPlace_id());
                            //相同的city_code
                            PreferencesUtils.putString("Airport_city_code", filterDateList.get(position).getCity_code());
                            //相同的city_cnname
                            PreferencesUtils.putString("Airport_city_cnname", filterDateList.get(position).getCity_cnname());
                            //相同的city_enname
                            PreferencesUtils.putString("Airport_city_enname", filterDateList.get(position).getCity_enname());
                            //相同的ctry_code
                            PreferencesUtils.putString("Airport_ctry_code", filterDateList.get(position).getCtry_code());

                        } else if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("2")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "3");
                            //相同的名称
                            PreferencesUtils.putString("Airport_apt_cnname_01", filterDateList.get(position).getApt_cnname());
                            //相同的apt_code
                            PreferencesUtils.putString("Airport_apt_code_01", filterDateList.get(position).getApt_code());
                            //相同的apt_enname
                            PreferencesUtils.putString("Airport_apt_enname_01", filterDateList.get(position).getApt_enname());
                            //相同的place_id
                            PreferencesUtils.putString("Airport_place_id_01", filterDateList.get(position).getPlace_id());
                            //相同的city_code
                            PreferencesUtils.putString("Airport_city_code_01", filterDateList.get(position).getCity_code());
                            //相同的city_cnname
                            PreferencesUtils.putString("Airport_city_cnname_01", filterDateList.get(position).getCity_cnname());
                            //相同的city_enname
                            PreferencesUtils.putString("Airport_city_enname_01", filterDateList.get(position).getCity_enname());
                            //相同的ctry_code
                            PreferencesUtils.putString("Airport_ctry_code_01", filterDateList.get(position).getCtry_code());

                        } else {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "1");
                            //相同的名称
                            PreferencesUtils.putString("Airport_apt_cnname_02_02", filterDateList.get(position).getApt_cnname());
                            //相同的apt_code
                            PreferencesUtils.putString("Airport_apt_code_02", filterDateList.get(position).getApt_code());
                            //相同的apt_enname
                            PreferencesUtils.putString("Airport_apt_enname_02", filterDateList.get(position).getApt_enname());
                            //相同的place_id
                            PreferencesUtils.putString("Airport_place_id_02", filterDateList.get(position).getPlace_id());
                            //相同的city_code
                            PreferencesUtils.putString("Airport_city_code_02", filterDateList.get(position).getCity_code());
                            //相同的city_cnname
                            PreferencesUtils.putString("Airport_city_cnname_02", filterDateList.get(position).getCity_cnname());
                            //相同的city_enname
                            PreferencesUtils.putString("Airport_city_enname_02", filterDateList.get(position).getCity_enname());
                            //相同的ctry_code
                            PreferencesUtils.putString("Airport_ctry_code_02", filterDateList.get(position).getCtry_code());

                        }
                    }
                    // Copying the counter back keeps the full-list and hot-grid handlers, which
                    // read Airport_PAGE directly, on the same rotation. Example: a counter of 2
                    // before the tap gives a slot 2 write and leaves both keys at 3.
                    PreferencesUtils.putString("Airport_PAGE", PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE"));
                    String PreferenMDDName = PreferencesUtils.getString("Airport_apt_cnname");
                    String PreferenMDDName1 = PreferencesUtils.getString("Airport_apt_cnname_01");
                    String PreferenMDDName2 = PreferencesUtils.getString("Airport_apt_cnname_02_02");
                    // These texts are refreshed from the stored names right before finish. The
                    // refresh skips the null check and the background change that onCreate
                    // applies.
                    fragmentMeetSetListMddBeanTextItem01.setText(PreferenMDDName);
                    fragmentMeetSetListMddBeanTextItem02.setText(PreferenMDDName1);
                    fragmentMeetSetListMddBeanTextItem03.setText(PreferenMDDName2);
                    // The event carries the row's fields straight from filterDateList. Their
                    // constructor order is apt_code, apt_cnname, apt_enname, place_id, city_code,
                    // city_cnname, city_enname, ctry_code, and every post in this class uses that
                    // order.
                    EventBus.getDefault().post(new FragmentMeetSetListButton03Beans(filterDateList.get(position).getApt_code(),
                            filterDateList.get(position).getApt_cnname(),
                            filterDateList.get(position).getApt_enname(),
                            filterDateList.get(position).getPlace_id(),
                            filterDateList.get(position).getCity_code(),
                            filterDateList.get(position).getCity_cnname(),
                            filterDateList.get(position).getCity_enname(),
                            filterDateList.get(position).getCtry_code()
                    ));
                    finish();
                } else {
                    // Full-list branch, used when Editableint is 0 or 2. It reads datas by
                    // position and updates Airport_PAGE directly, with no second counter key.
                    InputMethodManager imms = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imms.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                    // Same three-way rotation as the search branch. An Airport_PAGE of 1, 2 or any
                    // other non-empty value selects slot 1, 2 or 3 and stores the next counter
                    // value, 2, 3 or 1.
                    if (PreferencesUtils.getString("Airport_PAGE") != null && !PreferencesUtils.getString("Airport_PAGE").toString().isEmpty()) {
                        if (PreferencesUtils.getString("Airport_PAGE").equals("1")) {
                            PreferencesUtils.putString("Airport_PAGE", "2");
                            //相同的名称
                            PreferencesUtils.putString("Airport_apt_cnname", datas.get(position).getApt_cnname());
                            //相同的apt_code
                            PreferencesUtils.putString("Airport_apt_code", datas.get(position).getApt_code());
                            //相同的apt_enname
                            PreferencesUtils.putString("Airport_apt_enname", datas.get(position).getApt_enname());
                            //相同的place_id
                            PreferencesUtils.putString("Airport_place_id", datas.get(position).getPlace_id());
                            //相同的city_code
                            PreferencesUtils.putString("Airport_city_code", datas.get(position).getCity_code());
                            //相同的city_cnname
                            PreferencesUtils.putString("Airport_city_cnname", datas.get(position).getCity_cnname());
                            //相同的city_enname
                            PreferencesUtils.putString("Airport_city_enname", datas.get(position).getCity_enname());
                            //相同的ctry_code
                            PreferencesUtils.putString("Airport_ctry_code", datas.get(position).getCtry_code());

                        } else if (PreferencesUtils.getString("Airport_PAGE").equals("2")) {
                            PreferencesUtils.putString("Airport_PAGE", "3");
                            //相同的名称
                            PreferencesUtils.putString("Airport_apt_cnname_01", datas.get(position).getApt_cnname());
                            //相同的apt_code
                            PreferencesUtils.putString("Airport_apt_code_01", datas.get(position).getApt_code());
                            //相同的apt_enname
                            PreferencesUtils.putString("Airport_apt_enname_01", datas.get(position).getApt_enname());
                            //相同的place_id
                            PreferencesUtils.putString("Airport_place_id_01", datas.get(position).getPlace_id());
                            //相同的city_code
                            PreferencesUtils.putString("Airport_city_code_01", datas.get(position).getCity_code());
                            //相同的city_cnname
                            PreferencesUtils.putString("Airport_city_cnname_01", datas.get(position).getCity_cnname());
                            //相同的city_enname
                            PreferencesUtils.putString("Airport_city_enname_01", datas.get(position).getCity_enname());
                            //相同的ctry_code
                            PreferencesUtils.putString("Airport_ctry_code_01", datas.get(position).getCtry_code());

                        } else {
                            PreferencesUtils.putString("Airport_PAGE", "1");
                            //相同的名称
                            PreferencesUtils.putString("Airport_apt_cnname_02_02", datas.get(position).getApt_cnname());
                            //相同的apt_code
                            PreferencesUtils.putString("Airport_apt_code_02", datas.get(position).getApt_code());
                            //相同的apt_enname
                            PreferencesUtils.putString("Airport_apt_enname_02", datas.get(position).getApt_enname());
                            //相同的place_id
                            PreferencesUtils.putString("Airport_place_id_02", datas.get(position).getPlace_id());
                            //相同的city_code
                            PreferencesUtils.putString("Airport_city_code_02", datas.get(position).getCity_code());
                            //相同的city_cnname
                            PreferencesUtils.putString("Airport_city_cnname_02", datas.get(position).getCity_cnname());
                            //相同的city_enname
                            PreferencesUtils.putString("Airport_city_enname_02", datas.get(position).getCity_enname());
                            //相同的ctry_code
                            PreferencesUtils.putString("Airport_ctry_code_02", datas.get(position).getCtry_code());

                        }
                    } else {

                        // An absent or empty Airport_PAGE is set to 1 first, so the first branch
                        // below runs and the first pick ever lands in slot 1.
                        PreferencesUtils.putString("Airport_PAGE", "1");
                        if (PreferencesUtils.getString("Airport_PAGE").equals("1")) {
                            PreferencesUtils.putString("Airport_PAGE", "2");
                            //相同的名称
                            PreferencesUtils.putString("Airport_apt_cnname", datas.get(position).getApt_cnname());
                            //相同的apt_code
                            PreferencesUtils.putString("Airport_apt_code", datas.get(position).getApt_code());
                            //相同的apt_enname
                            PreferencesUtils.putString("Airport_apt_enname", datas.get(position).getApt_enname());
                            //相同的place_id
                            PreferencesUtils.putString("Airport_place_id", datas.get(position).getPlace_id());
                            //相同的city_code
                            PreferencesUtils.putString("Airport_city_code", datas.get(position).getCity_code());
                            //相同的city_cnname
                            PreferencesUtils.putString("Airport_city_cnname", datas.get(position).getCity_cnname());
                            //相同的city_enname
                            PreferencesUtils.putString("Airport_city_enname", datas.get(position).getCity_enname());
                            //相同的ctry_code
                            PreferencesUtils.putString("Airport_ctry_code", datas.get(position).getCtry_code());

                        } else if (PreferencesUtils.getString("Airport_PAGE").equals("2")) {
                            PreferencesUtils.putString("Airport_PAGE", "3");
                            //相同的名称
                            PreferencesUtils.putString("Airport_apt_cnname_01", datas.get(position).getApt_cnname());
                            //相同的apt_code
                            PreferencesUtils.putString("Airport_apt_code_01", datas.get(position).getApt_code());
                            //相同的apt_enname
                            PreferencesUtils.putString("Airport_apt_enname_01", datas.get(position).getApt_enname());
                            //相同的place_id
                            PreferencesUtils.putString("Airport_place_id_01", datas.get(position).getPlace_id());
                            //相同的city_code
                            PreferencesUtils.putString("Airport_city_code_01", datas.get(position).getCity_code());
                            //相同的city_cnname
                            PreferencesUtils.putString("Airport_city_cnname_01", datas.get(position).getCity_cnname());
                            //相同的city_enname
                            PreferencesUtils.putString("Airport_city_enname_01", datas.get(position).getCity_enname());
                            //相同的ctry_code
                            PreferencesUtils.putString("Airport_ctry_code_01", datas.get(position).getCtry_code());

                        } else {
                            PreferencesUtils.putString("Airport_PAGE", "1");
                            //相同的名称
                            PreferencesUtils.putString("Airport_apt_cnname_02_02", datas.get(position).getApt_cnname());
                            //相同的apt_code
                            PreferencesUtils.putString("Airport_apt_code_02", datas.get(position).getApt_code());
                            //相同的apt_enname
                            PreferencesUtils.putString("Airport_apt_enname_02", datas.get(position).getApt_enname());
                            //相同的place_id
                            PreferencesUtils.putString("Airport_place_id_02", datas.get(position).getPlace_id());
                            //相同的city_code
                            PreferencesUtils.putString("Airport_city_code_02", datas.get(position).getCity_code());
                            //相同的city_cnname
                            PreferencesUtils.putString("Airport_city_cnname_02", datas.get(position).getCity_cnname());
                            //相同的city_enname
                            PreferencesUtils.putString("Airport_city_enname_02", datas.get(position).getCity_enname());
                            //相同的ctry_code
                            PreferencesUtils.putString("Airport_ctry_code_02", datas.get(position).getCtry_code());

                        }
                    }
                    // Unlike the search branch, this branch copies nothing to
                    // FRAGMENTMEETSETLISTMDD_PAGE. The search branch reloads that key from
                    // Airport_PAGE before each use, so the two stay in step anyway.
                    String PreferenMDDName = PreferencesUtils.getString("Airport_apt_cnname");
                    String PreferenMDDName1 = PreferencesUtils.getString("Airport_apt_cnname_01");
                    String PreferenMDDName2 = PreferencesUtils.getString("Airport_apt_cnname_02_02");
                    fragmentMeetSetListMddBeanTextItem01.setText(PreferenMDDName);
                    fragmentMeetSetListMddBeanTextItem02.setText(PreferenMDDName1);
                    fragmentMeetSetListMddBeanTextItem03.setText(PreferenMDDName2);
                    // Posted after the preferences are written, so the slot keys already hold this
                    // pick when the event goes out. finish follows.
                    EventBus.getDefault().post(new FragmentMeetSetListButton03Beans(datas.get(position).getApt_code(),
                            datas.get(position).getApt_cnname(),
                            datas.get(position).getApt_enname(),
                            datas.get(position).getPlace_id(),
                            datas.get(position).getCity_code(),
                            datas.get(position).getCity_cnname(),
                            datas.get(position).getCity_enname(),
                            datas.get(position).getCtry_code()
                    ));
                    finish();
                }


            }
        });


    }

    /**
     * 获取数据
     */
    private void setDatas() {

        // POST to the getAirports path under UrlConst.NEW_SERVER_PRODUCTION with no form
        // parameters. The body is read as a plain string and parsed in onResponse.
        OkHttpUtils.post().url(UrlConst.NEW_SERVER_PRODUCTION + "/flights/getAirports")
                .build().execute(new StringCallback() {
            // On error nothing is built and a short message is shown. The lists stay empty, no
            // adapters are attached, and the search watcher is never added.
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(FragmentMeetSetList02Activity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {

                // The whole response is parsed with Gson into FragmentMeetSetList02Bean. getData()
                // is dereferenced right after, so the response must carry a data object with both
                // lists.
                final Gson gson = new Gson();
                bean = gson.fromJson(response, FragmentMeetSetList02Bean.class);
                //热门机场
                datasHostCityBeanData = bean.getData().getHost_airports();
                // This assignment and the previous one replace the field lists with the parsed
                // ones. The adapters are created only afterwards, so they see the new lists.
                datas = bean.getData().getAll_airports();

                // Must be set before filledDatas22, which calls getSelling on it for every
                // airport.
                characterParser = CharacterParser.getInstance();
                // 为源数据填充首字母
                datas = filledDatas22(datas);
                // Build order: setViews creates fragmentMeetSetListAdapter and
                // linearLayoutManager. The side bar listener and the TextWatcher set up in
                // initViews rely on both, so initViews must come after this call.
                setViews();
                // Builds the hot grid and also attaches the three slot tap listeners.
                setViews02s();
                // Sets up the side bar, sorts datas and adds the search watcher. Searching only
                // becomes possible after this call.
                initViews();

            }
        });
    }

    //热门
    private void setViews02s() {
        // Three columns, vertical, not reversed. The decoration below is given the same column
        // count.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // Each call adds one more decoration to the grid. This method runs once per successful
        // response.
        sideS2BarEditRecView01Rem.addItemDecoration(new GridItemDecoration(3, 50, true));
        sideS2BarEditRecView01Rem.setLayoutManager(layoutManager);
        // The grid adapter shows the hot list as parsed, without sorting.
        fragmentMeetSetList02Adapter = new FragmentMeetSetListdata03Adapter(R.layout.fragment_meet_set_list_adapter_item_02, datasHostCityBeanData);
        sideS2BarEditRecView01Rem.setAdapter(fragmentMeetSetList02Adapter);
        //item的点击事件
        fragmentMeetSetList02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            // Hot-grid tap: unlike the full list, it posts the event first, then rotates the slots
            // through Airport_PAGE, refreshes the slot texts and finishes. It does not hide the
            // keyboard. Every field comes from datasHostCityBeanData at the tapped position.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //将值传过去
                EventBus.getDefault().post(new FragmentMeetSetListButton03Beans(datasHostCityBeanData.get(position).getApt_code(),
                        datasHostCityBeanData.get(position).getApt_cnname(),
                        datasHostCityBeanData.get(position).getApt_enname(),
                        datasHostCityBeanData.get(position).getPlace_id(),
                        datasHostCityBeanData.get(position).getCity_code(),
                        datasHostCityBeanData.get(position).getCity_cnname(),
                        datasHostCityBeanData.get(position).getCity_enname(),
                        datasHostCityBeanData.get(position).getCtry_code()));

                // An Airport_PAGE of 1, 2 or another non-empty value writes slot 1, 2 or 3 and
                // stores 2, 3 or 1. As elsewhere, slot 3's name goes to Airport_apt_cnname_02_02.
                if (PreferencesUtils.getString("Airport_PAGE") != null && !PreferencesUtils.getString("Airport_PAGE").toString().isEmpty()) {
                    if (PreferencesUtils.getString("Airport_PAGE").equals("1")) {
                        PreferencesUtils.putString("Airport_PAGE", "2");
                        //相同的名称
                        PreferencesUtils.putString("Airport_apt_cnname", datasHostCityBeanData.get(position).getApt_cnname());
                        //相同的apt_code
                        PreferencesUtils.putString("Airport_apt_code", datasHostCityBeanData.get(position).getApt_code());
                        //相同的apt_enname
                        PreferencesUtils.putString("Airport_apt_enname", datasHostCityBeanData.get(position).getApt_enname());
                        //相同的place_id
                        PreferencesUtils.putString("Airport_place_id", datasHostCityBeanData.get(position).getPlace_id());
                        //相同的city_code
                        PreferencesUtils.putString("Airport_city_code", datasHostCityBeanData.get(position).getCity_code());
                        //相同的city_cnname
                        PreferencesUtils.putString("Airport_city_cnname", datasHostCityBeanData.get(position).getCity_cnname());
                        //相同的city_enname
                        PreferencesUtils.putString("Airport_city_enname", datasHostCityBeanData.get(position).getCity_enname());
                        //相同的ctry_code
                        PreferencesUtils.putString("Airport_ctry_code", datasHostCityBeanData.get(position).getCtry_code());

                    } else if (PreferencesUtils.getString("Airport_PAGE").equals("2")) {
                        PreferencesUtils.putString("Airport_PAGE", "3");
                        //相同的名称
                        PreferencesUtils.putString("Airport_apt_cnname_01", datasHostCityBeanData.get(position).getApt_cnname());
                        //相同的apt_code
                        PreferencesUtils.putString("Airport_apt_code_01", datasHostCityBeanData.get(position).getApt_code());
                        //相同的apt_enname
                        PreferencesUtils.putString("Airport_apt_enname_01", datasHostCityBeanData.get(position).getApt_enname());
                        //相同的place_id
                        PreferencesUtils.putString("Airport_place_id_01", datasHostCityBeanData.get(position).getPlace_id());
                        //相同的city_code
                        PreferencesUtils.putString("Airport_city_code_01", datasHostCityBeanData.get(position).getCity_code());
                        //相同的city_cnname
                        PreferencesUtils.putString("Airport_city_cnname_01", datasHostCityBeanData.get(position).getCity_cnname());
                        //相同的city_enname
                        PreferencesUtils.putString("Airport_city_enname_01", datasHostCityBeanData.get(position).getCity_enname());
                        //相同的ctry_code
                        PreferencesUtils.putString("Airport_ctry_code_01", datasHostCityBeanData.get(position).getCtry_code());

                    } else {
                        PreferencesUtils.putString("Airport_PAGE", "1");
                        //相同的名称
                        PreferencesUtils.putString("Airport_apt_cnname_02_02", datasHostCityBeanData.get(position).getApt_cnname());
                        //相同的apt_code
                        PreferencesUtils.putString("Airport_apt_code_02", datasHostCityBeanData.get(position).getApt_code());
                        //相同的apt_enname
                        PreferencesUtils.putString("Airport_apt_enname_02", datasHostCityBeanData.get(position).getApt_enname());
                        //相同的place_id
                        PreferencesUtils.putString("Airport_place_id_02", datasHostCityBeanData.get(position).getPlace_id());
                        //相同的city_code
                        PreferencesUtils.putString("Airport_city_code_02", datasHostCityBeanData.get(position).getCity_code());
                        //相同的city_cnname
                        PreferencesUtils.putString("Airport_city_cnname_02", datasHostCityBeanData.get(position).getCity_cnname());
                        //相同的city_enname
                        PreferencesUtils.putString("Airport_city_enname_02", datasHostCityBeanData.get(position).getCity_enname());
                        //相同的ctry_code
                        PreferencesUtils.putString("Airport_ctry_code_02", datasHostCityBeanData.get(position).getCtry_code());

                    }
                } else {

                    // No counter yet: it starts at 1, so the first branch below writes slot 1 and
                    // leaves the counter at 2.
                    PreferencesUtils.putString("Airport_PAGE", "1");
                    if (PreferencesUtils.getString("Airport_PAGE").equals("1")) {
                        PreferencesUtils.putString("Airport_PAGE", "2");
                        //相同的名称
                        PreferencesUtils.putString("Airport_apt_cnname", datasHostCityBeanData.get(position).getApt_cnname());
                        //相同的apt_code
                        PreferencesUtils.putString("Airport_apt_code", datasHostCityBeanData.get(position).getApt_code());
                        //相同的apt_enname
                        PreferencesUtils.putString("Airport_apt_enname", datasHostCityBeanData.get(position).getApt_enname());
                        //相同的place_id
                        PreferencesUtils.putString("Airport_place_id", datasHostCityBeanData.get(position).getPlace_id());
                        //相同的city_code
                        PreferencesUtils.putString("Airport_city_code", datasHostCityBeanData.get(position).getCity_code());
                        //相同的city_cnname
                        PreferencesUtils.putString("Airport_city_cnname", datasHostCityBeanData.get(position).getCity_cnname());
                        //相同的city_enname
                        PreferencesUtils.putString("Airport_city_enname", datasHostCityBeanData.get(position).getCity_enname());
                        //相同的ctry_code
                        PreferencesUtils.putString("Airport_ctry_code", datasHostCityBeanData.get(position).getCtry_code());

                    } else if (PreferencesUtils.getString("Airport_PAGE").equals("2")) {
                        PreferencesUtils.putString("Airport_PAGE", "3");
                        //相同的名称
                        PreferencesUtils.putString("Airport_apt_cnname_01", datasHostCityBeanData.get(position).getApt_cnname());
                        //相同的apt_code
                        PreferencesUtils.putString("Airport_apt_code_01", datasHostCityBeanData.get(position).getApt_code());
                        //相同的apt_enname
                        PreferencesUtils.putString("Airport_apt_enname_01", datasHostCityBeanData.get(position).getApt_enname());
                        //相同的place_id
                        PreferencesUtils.putString("Airport_place_id_01", datasHostCityBeanData.get(position).getPlace_id());
                        //相同的city_code
                        PreferencesUtils.putString("Airport_city_code_01", datasHostCityBeanData.get(position).getCity_code());
                        //相同的city_cnname
                        PreferencesUtils.putString("Airport_city_cnname_01", datasHostCityBeanData.get(position).getCity_cnname());
                        //相同的city_enname
                        PreferencesUtils.putString("Airport_city_enname_01", datasHostCityBeanData.get(position).getCity_enname());
                        //相同的ctry_code
                        PreferencesUtils.putString("Airport_ctry_code_01", datasHostCityBeanData.get(position).getCtry_code());

                    } else {
                        PreferencesUtils.putString("Airport_PAGE", "1");
                        //相同的名称
                        PreferencesUtils.putString("Airport_apt_cnname_02_02", datasHostCityBeanData.get(position).getApt_cnname());
                        //相同的apt_code
                        PreferencesUtils.putString("Airport_apt_code_02", datasHostCityBeanData.get(position).getApt_code());
                        //相同的apt_enname
                        PreferencesUtils.putString("Airport_apt_enname_02", datasHostCityBeanData.get(position).getApt_enname());
                        //相同的place_id
                        PreferencesUtils.putString("Airport_place_id_02", datasHostCityBeanData.get(position).getPlace_id());
                        //相同的city_code
                        PreferencesUtils.putString("Airport_city_code_02", datasHostCityBeanData.get(position).getCity_code());
                        //相同的city_cnname
                        PreferencesUtils.putString("Airport_city_cnname_02", datasHostCityBeanData.get(position).getCity_cnname());
                        //相同的city_enname
                        PreferencesUtils.putString("Airport_city_enname_02", datasHostCityBeanData.get(position).getCity_enname());
                        //相同的ctry_code
                        PreferencesUtils.putString("Airport_ctry_code_02", datasHostCityBeanData.get(position).getCtry_code());

                    }
                }
                // The refresh reads the names back from preferences, so a slot that was not
                // written on this tap keeps its earlier text.
                String PreferenMDDName = PreferencesUtils.getString("Airport_apt_cnname");
                String PreferenMDDName1 = PreferencesUtils.getString("Airport_apt_cnname_01");
                String PreferenMDDName2 = PreferencesUtils.getString("Airport_apt_cnname_02_02");
                fragmentMeetSetListMddBeanTextItem01.setText(PreferenMDDName);
                fragmentMeetSetListMddBeanTextItem02.setText(PreferenMDDName1);
                fragmentMeetSetListMddBeanTextItem03.setText(PreferenMDDName2);

                finish();
            }
        });

        // Slot taps post the stored fields exactly as stored. A slot whose name was never stored
        // ignores the tap.
        fragmentMeetSetListMddBeanTextItem01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All eight slot 1 keys are read before the emptiness check. Only the name decides
                // whether the tap does anything; the other seven values are posted as stored, null
                // or not.
                final String Activity_set_list_apt_cnname = PreferencesUtils.getString("Airport_apt_cnname");
                final String Activity_set_list_apt_code = PreferencesUtils.getString("Airport_apt_code");
                final String Activity_set_list_apt_enname = PreferencesUtils.getString("Airport_apt_enname");
                final String Activity_set_list_place_id = PreferencesUtils.getString("Airport_place_id");
                final String Activity_set_list_city_code = PreferencesUtils.getString("Airport_city_code");
                final String Activity_set_list_city_cnname = PreferencesUtils.getString("Airport_city_cnname");
                final String Activity_set_list_city_enname = PreferencesUtils.getString("Airport_city_enname");
                final String Activity_set_list_ctry_code = PreferencesUtils.getString("Airport_ctry_code");


                // TextUtils.isEmpty covers both null and an empty string. A slot that was never
                // written, or that holds an empty name, therefore ignores taps.
                if (TextUtils.isEmpty(Activity_set_list_apt_cnname)) {
                    return;
                }
                //将目的地选个1索引将值传过去
                EventBus.getDefault().post(new FragmentMeetSetListButton03Beans(Activity_set_list_apt_code,
                        Activity_set_list_apt_cnname,
                        Activity_set_list_apt_enname,
                        Activity_set_list_place_id,
                        Activity_set_list_city_code,
                        Activity_set_list_city_cnname,
                        Activity_set_list_city_enname,
                        Activity_set_list_ctry_code));
                // The screen closes after a slot pick without touching the counter, so reusing a
                // slot does not move the rotation.
                finish();

            }
        });
        //目的地02
        fragmentMeetSetListMddBeanTextItem02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 2 reads the _01 keys, the same keys the rotation writes when the counter is
                // 2.
                final String Activity_set_list_apt_cnname_01 = PreferencesUtils.getString("Airport_apt_cnname_01");
                final String Activity_set_list_apt_code_01 = PreferencesUtils.getString("Airport_apt_code_01");
                final String Activity_set_list_apt_enname_01 = PreferencesUtils.getString("Airport_apt_enname_01");
                final String Activity_set_list_place_id_01 = PreferencesUtils.getString("Airport_place_id_01");
                final String Activity_set_list_city_code_01 = PreferencesUtils.getString("Airport_city_code_01");
                final String Activity_set_list_city_cnname_01 = PreferencesUtils.getString("Airport_city_cnname_01");
                final String Activity_set_list_city_enname_01 = PreferencesUtils.getString("Airport_city_enname_01");
                final String Activity_set_list_ctry_code_01 = PreferencesUtils.getString("Airport_ctry_code_01");

                if (TextUtils.isEmpty(Activity_set_list_apt_cnname_01)) {
                    return;
                }
                //将目的地选个2索引将值传过去
                EventBus.getDefault().post(new FragmentMeetSetListButton03Beans(Activity_set_list_apt_code_01,
                        Activity_set_list_apt_cnname_01,
                        Activity_set_list_apt_enname_01,
                        Activity_set_list_place_id_01,
                        Activity_set_list_city_code_01,
                        Activity_set_list_city_cnname_01,
                        Activity_set_list_city_enname_01,
                        Activity_set_list_ctry_code_01));
                finish();


            }
        });
        //目的地03
        fragmentMeetSetListMddBeanTextItem03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 3 reads its name from Airport_apt_cnname_02_02 and its other fields from
                // _02 keys, matching what the counter's third branch writes.
                final String Activity_set_list_apt_cnname_02 = PreferencesUtils.getString("Airport_apt_cnname_02_02");
                final String Activity_set_list_apt_code_02 = PreferencesUtils.getString("Airport_apt_code_02");
                final String Activity_set_list_apt_enname_02 = PreferencesUtils.getString("Airport_apt_enname_02");
                final String Activity_set_list_place_id_02 = PreferencesUtils.getString("Airport_place_id_02");
                final String Activity_set_list_city_code_02 = PreferencesUtils.getString("Airport_city_code_02");
                final String Activity_set_list_city_cnname_02 = PreferencesUtils.getString("Airport_city_cnname_02");
                final String Activity_set_list_city_enname_02 = PreferencesUtils.getString("Airport_city_enname_02");
                final String Activity_set_list_ctry_code_02 = PreferencesUtils.getString("Airport_ctry_code_02");

                if (TextUtils.isEmpty(Activity_set_list_apt_cnname_02)) {
                    return;
                }
                //将目的的3索引点击的值传过去
                EventBus.getDefault().post(new FragmentMeetSetListButton03Beans(Activity_set_list_apt_code_02,
                        Activity_set_list_apt_cnname_02,
                        Activity_set_list_apt_enname_02,
                        Activity_set_list_place_id_02,
                        Activity_set_list_city_code_02,
                        Activity_set_list_city_cnname_02,
                        Activity_set_list_city_enname_02,
                        Activity_set_list_ctry_code_02));
                finish();

            }
        });


    }

    /**
     * 复制机场数据并填充拼音首字母
     */
    private List<FragmentMeetSetList02Bean.DataBean.AllAirportsBean> filledDatas22(List<FragmentMeetSetList02Bean.DataBean.AllAirportsBean> date) {

        // Builds a new list of field-by-field copies instead of changing the parsed airports, and
        // keeps that list in mSortList. Each copy gets a sort letter from the first character of
        // its name's pinyin.
        mSortList = new ArrayList<>();
        // An empty input returns an empty list. Each index i is used both for the parameter and
        // for datas below.
        for (int i = 0; i < date.size(); i++) {
            FragmentMeetSetList02Bean.DataBean.AllAirportsBean sortModel = new FragmentMeetSetList02Bean.DataBean.AllAirportsBean();
            //存值
            sortModel.setCity_cnname(date.get(i).getCity_cnname());
            sortModel.setCity_code(date.get(i).getCity_code());
            sortModel.setCtry_code(date.get(i).getCtry_code());
            sortModel.setApt_enname(date.get(i).getApt_enname());
            sortModel.setPlace_id(date.get(i).getPlace_id());
            sortModel.setCity_enname(date.get(i).getCity_enname());
            sortModel.setApt_code(date.get(i).getApt_code());
            sortModel.setApt_cnname(date.get(i).getApt_cnname());

            //汉字转换成拼音
            String pinyin = characterParser.getSelling(datas.get(i).getApt_cnname());
            // The pinyin is taken from the field datas, not from the parameter date. At the only
            // call, datas is the same list that was passed in, so index i lines up. getSelling
            // must return at least one character, because substring(0, 1) throws on an empty
            // string.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Example: a pinyin starting with b becomes B and is stored as the sort letter.
                // One starting with a digit or any other non-letter fails the [A-Z] match.
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                // Every name whose pinyin does not start with a letter is grouped under #.
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Needs datas filled and fragmentMeetSetListAdapter and linearLayoutManager created, so it
     * runs last in onResponse.
     */
    private void initViews() {
        // Same getInstance call as in onResponse. filterData relies on this field.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator02();

        // The side bar and its letter overlay are found by id, not through ButterKnife.
        // setTextView hands the overlay to the bar.
        sideBar = (Sides2Bar) this.findViewById(R.id.side_s2_bar);
        dialog = (TextView) this.findViewById(R.id.side_s2_bar_text);
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new Sides2Bar.OnTouchingLetterChangedListener() {

            // A touch on the bar jumps either to the header block or to the first row of a letter
            // section in the full list.
            @Override
            public void onTouchingLetterChanged(String s) {
                // "历史" and "热门" both jump the full list to position 1 and scroll the outer view to
                // the header block. Any other entry runs the letter lookup with its first
                // character.
                if (s.equals("历史")) {
                    FragmentMeetSetListdata02Adapter.MoveToPositionSS(new LinearLayoutManager(FragmentMeetSetList02Activity.this), sideS2BarEditRecView, 1);
                    sideS2BarEditScrViewSsx.scrollTo(sideS2BarEditRvlView995849.getScrollX(), sideS2BarEditRvlView995849.getScrollY());
                } else if (s.equals("热门")) {
                    FragmentMeetSetListdata02Adapter.MoveToPositionSS(new LinearLayoutManager(FragmentMeetSetList02Activity.this), sideS2BarEditRecView, 1);
                    sideS2BarEditScrViewSsx.scrollTo(sideS2BarEditRvlView995849.getScrollX(), sideS2BarEditRvlView995849.getScrollY());
                } else {
                    //该字母首次出现的位置
                    int position = fragmentMeetSetListAdapter.getPositionForSection(s.charAt(0));
                    // A lookup result of -1 (no such section) leaves the list where it is.
                    if (position != -1) {
                        // Example: with rows 3 to 10 visible and a section starting at 7, the
                        // section is on screen, so the child at index 7 - 3 = 4 gives the top to
                        // scroll to. A section at 2 uses scrollToPosition, and one at 12, past the
                        // last visible row, causes no scroll.
                        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                        if (position <= firstVisiblePosition) {
                            // A target at or above the first visible row is scrolled to through
                            // the RecyclerView itself.
                            sideS2BarEditRecView.scrollToPosition(position);
                        } else if (position <= lastVisiblePosition) {//判断要跳转的位置是否要展示
                            // getChildAt counts from the first visible row, hence the subtraction.
                            // The child's top is then used as the outer ScrollView's y offset.
                            int top = sideS2BarEditRecView.getChildAt(position - firstVisiblePosition).getTop();
                            sideS2BarEditScrViewSsx.scrollTo(0, top);
                        }
                    }
                }
            }
        });

        // Sorts the full list in place once, after filledDatas22 has set the sort letters. The
        // list was already handed to the adapter in setViews.
        Collections.sort(datas, pinyinComparator);

        // Looks up the search box again; sideS2BarEditText is bound to this same view.
        mClearEditText = (EditText) this.findViewById(R.id.side_s2_bar_edit_text);

        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            // TextWatcher calls onTextChanged before afterTextChanged, so the list is filtered
            // first and Editableint is set after. Both run before any tap on the updated list can
            // arrive.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves search mode with Editableint 2, shows the header parts and the
                // side bar again, and puts the full list back in the adapter. filterData has
                // already set filterDateList to datas in this case.
                if (s == null || s.toString().isEmpty()) {
                    Editableint = 2;
                    sideS2BarEditTextView0098.setVisibility(View.VISIBLE);
                    sideS2BarEditTextView549.setVisibility(View.VISIBLE);
                    sideS2BarEditRecView01Rem.setVisibility(View.VISIBLE);
                    sideS2BarEditLlView77916.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.VISIBLE);

                    fragmentMeetSetListAdapter.setNewData(datas);
                    fragmentMeetSetListAdapter.notifyDataSetChanged();

                } else {
                    // Non-empty text enters search mode, which makes a list tap read
                    // filterDateList. Everything except the filtered list is hidden.
                    Editableint = 1;
                    sideS2BarEditTextView0098.setVisibility(View.GONE);
                    sideS2BarEditTextView549.setVisibility(View.GONE);
                    sideS2BarEditRecView01Rem.setVisibility(View.GONE);
                    sideS2BarEditLlView77916.setVisibility(View.GONE);
                    sideBar.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     *
     * @param filterStr 输入的过滤文字
     */
    private void filterData(String filterStr) {


        // Always starts from a fresh list, so a previous filtered result is never reused or
        // changed.
        filterDateList = new ArrayList<>();


        // Empty filter text makes the filtered list datas itself, not a copy. The sort below
        // therefore reorders datas in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = datas;

        } else {
            filterDateList.clear();
            // Matches on the cnname alone, case-insensitively, with two tests: the text appears
            // anywhere in the name, or the name's pinyin starts with it. Example: for a name whose
            // pinyin is beijing, the text bei matches through the pinyin prefix, but bj passes
            // neither test.
            for (FragmentMeetSetList02Bean.DataBean.AllAirportsBean sortModel : datas) {
                String name = sortModel.getApt_cnname();

                if (name.toUpperCase().indexOf(
                        filterStr.toString().toUpperCase()) != -1
                        || characterParser.getSelling(name).toUpperCase()
                        .startsWith(filterStr.toString().toUpperCase())) {

                    filterDateList.add(sortModel);

                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter shows the filtered list before updateListView stores it. filterDateList
        // already holds that same list, so both references agree when a tap arrives.
        fragmentMeetSetListAdapter.setNewData(filterDateList);
        fragmentMeetSetListAdapter.notifyDataSetChanged();
        updateListView(filterDateList);
    }

    /**
     * Stores the given list as filterDateList. Its only caller passes the list that field already
     * holds, so the field and the adapter's data stay the same list.
     */
    private void updateListView(List<FragmentMeetSetList02Bean.DataBean.AllAirportsBean> list) {

        this.filterDateList = list;

    }


}
