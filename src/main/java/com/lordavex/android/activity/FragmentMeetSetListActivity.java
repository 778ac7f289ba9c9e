/*
 * Shows a destination-city picker: it fetches every city and the host cities from the server,
 * lists all cities alphabetically with a letter side bar and a search box, and keeps a three-slot
 * history of recent picks in preferences. onCreate fills the history row from preferences and
 * starts the request in setDatas; only when the response arrives do setViews, setViews02s and
 * initViews build the list, the grid, the side bar and the search watcher, in that order. A pick
 * is sent to the caller as an EventBus event whose type depends on the id extra ("55" or "66"),
 * and then the screen closes. Every pick path shares the rotating history slots through the
 * FRAGMENTMEETSETLISTMDD_PAGE counter.
 */
package com.lordavex.android.activity;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.android.tool.PreferencesUtils;
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.activity.util.GridItemDecoration;
import com.lordavex.android.adapter.FragmentMeetSetList02Adapter;
import com.lordavex.android.adapter.FragmentMeetSetListAdapter;
import com.lordavex.android.adapter.SortSelDDAdapter;
import com.lordavex.android.bean.FragmentMeetSetListBean;
import com.lordavex.android.bean.FragmentMeetSetListButton02Beans;
import com.lordavex.android.bean.FragmentMeetSetListButtonBeans;
import com.lordavex.android.bean.PinyinComparator;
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

public class FragmentMeetSetListActivity extends AppCompatActivity {
    private EditText mClearEditText;
    private Sides2Bar sideBar;
    private CharacterParser characterParser;
    /**
     * Full city list from the server, replaced in onResponse by the copies from filledDatas22 and
     * then sorted in place by pinyinComparator in initViews; the item click reads from it whenever
     * the search box is not in filter mode.
     */
    private List<FragmentMeetSetListBean.DataBean.AllCityBean> datas = new ArrayList<>();
    /**
     * Host-city list from the response, shown in the three-column grid; grid click positions index
     * into it directly.
     */
    private List<FragmentMeetSetListBean.DataBean.HostCityBean> datasHostCityBeanData = new ArrayList<>();
    /**
     * Set by filledDatas22 to the list it builds and returns, so after onResponse it is the same
     * list object as datas.
     */
    private List<FragmentMeetSetListBean.DataBean.AllCityBean> mSortList;
    private PinyinComparator pinyinComparator;
    private TextView dialog;
    private SortSelDDAdapter adapter;
    private ListView sortListView;


    @Bind(R.id.fragment_meet_titles)
    TextView fragmentMeetTitles;
    private View viewTitle;

    @Bind(R.id.side_s2_bar_edit_rec_view)
    RecyclerView sideS2BarEditRecView;

    @Bind(R.id.ac_mee_su_frag_logoLayout)
    RelativeLayout acMeeSuFragLogoLayout;
    @Bind(R.id.side_s2_bar_edit_text)
    EditText sideS2BarEditText;

    @Bind(R.id.side_s2_bar_edit_rvl_view_995849)
    RelativeLayout sideS2BarEditRvlView995849;
    @Bind(R.id.side_s2_bar_edit_scr_view_ssx)
    ScrollView sideS2BarEditScrViewSsx;
    @Bind(R.id.side_s2_bar_edit_rec_view_01_rem)
    RecyclerView sideS2BarEditRecView01Rem;

    @Bind(R.id.side_s2_bar_edit_text_view_0098)
    TextView sideS2BarEditTextView0098;
    @Bind(R.id.side_s2_bar_edit_text_view_549)
    TextView sideS2BarEditTextView549;
    @Bind(R.id.side_s2_bar_edit_text_056)
    TextView sideS2BarEditText056;
    @Bind(R.id.side_s2_bar_edit_text_ll_04)
    LinearLayout sideS2BarEditTextLl04;
    @Bind(R.id.side_s2_bar_edit_ll_view_066)
    LinearLayout sideS2BarEditLlView066;
    @Bind(R.id.side_s2_bar_edit_ll_view_77916)
    LinearLayout sideS2BarEditLlView77916;
    @Bind(R.id.fragment_meet_set_list_mdd_bean_text_item_01)
    TextView fragmentMeetSetListMddBeanTextItem01;
    @Bind(R.id.fragment_meet_set_list_mdd_bean_text_item_02)
    TextView fragmentMeetSetListMddBeanTextItem02;
    @Bind(R.id.fragment_meet_set_list_mdd_bean_text_item_03)
    TextView fragmentMeetSetListMddBeanTextItem03;

    /**
     * Layout manager of the full city list; the side bar handler reads its first and last visible
     * positions, so it has to be the one set on sideS2BarEditRecView.
     */
    private LinearLayoutManager linearLayoutManager;
    private FragmentMeetSetListAdapter fragmentMeetSetListAdapter;
    private FragmentMeetSetList02Adapter fragmentMeetSetList02Adapter;
    /**
     * Parsed server response; the host and full city lists are taken from its data part.
     */
    private FragmentMeetSetListBean bean;
    /**
     * Value of the "id" extra. Every pick path calls equals on it, so the activity must be started
     * with a non-null id; only "55" and "66" lead to an event.
     */
    private String id;

    /**
     * List currently shown while searching; filterData rebuilds it on each text change and the
     * item click indexes into it when Editableint is 1. When the search text is empty it is the
     * datas list itself.
     */
    private List<FragmentMeetSetListBean.DataBean.AllCityBean> filterDateList;

    /**
     * Opens this screen with the given request code and stores id under the "id" extra, which
     * decides the event type posted on a pick.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String id) {
        Intent intent = new Intent(activity, FragmentMeetSetListActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Binds the views, reads the id extra and the three stored history names, then wires the back
     * button and starts loading cities; the lists stay empty until the server answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_meet_set_list);
        ButterKnife.bind(this);
        fragmentMeetTitles.setText("选择送达地");
        id = getIntent().getStringExtra("id");

        // The three history slots are separate preference keys; slot MDD is written when the
        // counter reads "1", MDD1 when it reads "2", MDD2 otherwise.
        String PreferenMDDName = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD");
        String PreferenMDDName1 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD1");
        String PreferenMDDName2 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD2");
        // Only the first slot decides whether the history row is shown on entry, so a stored MDD1
        // or MDD2 name with no MDD name stays hidden until the row is made visible elsewhere.
        if (PreferenMDDName != null) {
            sideS2BarEditLlView77916.setVisibility(View.VISIBLE);
            fragmentMeetSetListMddBeanTextItem01.setBackgroundResource(R.drawable.activity_fragment_meet_set_list_mdd_textview_lian);
            fragmentMeetSetListMddBeanTextItem01.setText(PreferenMDDName);
        }
        // Later slots only get their text and background here; their visibility follows the shared
        // row.
        if (PreferenMDDName1 != null) {
            fragmentMeetSetListMddBeanTextItem02.setText(PreferenMDDName1);
            fragmentMeetSetListMddBeanTextItem02.setBackgroundResource(R.drawable.activity_fragment_meet_set_list_mdd_textview_lian);
        }
        if (PreferenMDDName2 != null) {
            fragmentMeetSetListMddBeanTextItem03.setText(PreferenMDDName2);
            fragmentMeetSetListMddBeanTextItem03.setBackgroundResource(R.drawable.activity_fragment_meet_set_list_mdd_textview_lian);
        }
        // Click wiring comes before the request so the back button works even if the city request
        // fails.
        setOnClincks();
        setDatas();
    }

    /**
     * Wires the back layout to finish and clears both edit fields.
     */
    private void setOnClincks() {
        acMeeSuFragLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs before initViews attaches the text watcher, so clearing the search field here
        // triggers no filtering and touches no adapter that does not yet exist.
        sideS2BarEditText.setText("");
        sideS2BarEditText056.setText("");
    }

    /**
     * The back key finishes the activity directly; the event still goes on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下返回键时触发
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the full city list on the data already converted by filledDatas22 and sets its item
     * click, which handles both the filtered and unfiltered cases.
     */
    private void setViews() {
        // Nested scrolling is turned off only for the full list; the grid keeps it on.
        sideS2BarEditRecView.setNestedScrollingEnabled(false);
        sideS2BarEditRecView01Rem.setNestedScrollingEnabled(true);
        linearLayoutManager = new LinearLayoutManager(this);
        sideS2BarEditRecView.setLayoutManager(linearLayoutManager);
        // The adapter is created with datas before initViews sorts that list with
        // pinyinComparator.
        fragmentMeetSetListAdapter = new FragmentMeetSetListAdapter(R.layout.fragment_meet_set_list_adapter_item, datas);
        sideS2BarEditRecView.setAdapter(fragmentMeetSetListAdapter);
        // A row click hides the keyboard, records the city in the next history slot, refreshes the
        // three history texts and posts the city to the caller. In filter mode (Editableint 1) the
        // position indexes filterDateList, otherwise datas, because the adapter is showing one
        // list or the other.
        fragmentMeetSetListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Editableint is 1 only after afterTextChanged saw non-empty text; the initial 0
                // and the cleared value 2 both take the datas branch.
                if (Editableint == 1) {
                    sideS2BarEditText056.setText(filterDateList.get(position).getCityCnname());
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // Rotation of the counter: "1" writes slot MDD and moves to "2", "2" writes
                    // MDD1 and moves to "3", any other value writes MDD2 and moves back to "1".
                    // Starting at "1", picks A, B, C land in MDD, MDD1, MDD2 and a fourth pick D
                    // overwrites MDD.
                    if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE") != null && !PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").toString().isEmpty()) {
                        if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("1")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "2");//赋值

                            // Each slot stores seven fields of the city under its own suffixed
                            // keys so a later history click can rebuild the full event without the
                            // list.
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD", filterDateList.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCityCode", filterDateList.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCityEnname", filterDateList.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getDestId", filterDateList.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCtryCode", filterDateList.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getIsHost", filterDateList.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCid", filterDateList.get(position).getCid());

                        } else if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("2")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "3");
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1", filterDateList.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCityCode", filterDateList.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCityEnname", filterDateList.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getDestId", filterDateList.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCtryCode", filterDateList.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getIsHost", filterDateList.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCid", filterDateList.get(position).getCid());

                        } else {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "1");//赋值
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2", filterDateList.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCityCode", filterDateList.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCityEnname", filterDateList.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getDestId", filterDateList.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCtryCode", filterDateList.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getIsHost", filterDateList.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCid", filterDateList.get(position).getCid());

                        }

                    } else {
                        // A missing or empty counter is first set to "1" and then put through the
                        // same three-way choice, so when the store reads back what was just put
                        // this pick lands in slot MDD and the counter becomes "2".
                        PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "1");//赋值
                        if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("1")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "2");//赋值
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD", filterDateList.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCityCode", filterDateList.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCityEnname", filterDateList.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getDestId", filterDateList.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCtryCode", filterDateList.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getIsHost", filterDateList.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCid", filterDateList.get(position).getCid());

                        } else if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("2")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "3");
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1", filterDateList.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCityCode", filterDateList.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCityEnname", filterDateList.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getDestId", filterDateList.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCtryCode", filterDateList.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getIsHost", filterDateList.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCid", filterDateList.get(position).getCid());

                        } else {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "1");//赋值
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2", filterDateList.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCityCode", filterDateList.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCityEnname", filterDateList.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getDestId", filterDateList.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCtryCode", filterDateList.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getIsHost", filterDateList.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCid", filterDateList.get(position).getCid());

                        }
                    }

                    // The three history texts are re-read after every write so the row shows the
                    // rotation result, even for slots this pick did not touch.
                    String PreferenMDDName = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD");
                    String PreferenMDDName1 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD1");
                    String PreferenMDDName2 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD2");
                    fragmentMeetSetListMddBeanTextItem01.setText(PreferenMDDName);
                    fragmentMeetSetListMddBeanTextItem02.setText(PreferenMDDName1);
                    fragmentMeetSetListMddBeanTextItem03.setText(PreferenMDDName2);

                    // For id "55" the city goes out as FragmentMeetSetListButtonBeans and the
                    // screen closes; "66" sends FragmentMeetSetListButton02Beans. Any other id
                    // records history but posts nothing and keeps the screen open.
                    if (id.equals("55")) {
                        EventBus.getDefault().post(new FragmentMeetSetListButtonBeans(filterDateList.get(position).getCid(), filterDateList.get(position).getCityCode(), filterDateList.get(position).getCityCnname(), filterDateList.get(position).getCityEnname(), filterDateList.get(position).getDestId(), filterDateList.get(position).getCtryCode(), filterDateList.get(position).getIsHost()));
                        finish();
                    }
                    if (id.equals("66")) {
                        EventBus.getDefault().post(new FragmentMeetSetListButton02Beans(filterDateList.get(position).getCid(), filterDateList.get(position).getCityCode(), filterDateList.get(position).getCityCnname(), filterDateList.get(position).getCityEnname(), filterDateList.get(position).getDestId(), filterDateList.get(position).getCtryCode(), filterDateList.get(position).getIsHost()));
                        finish();
                    }
                } else {
                    // Unfiltered branch: same steps as above, with the clicked row read from
                    // datas.
                    sideS2BarEditText056.setText(datas.get(position).getCityCnname());
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // Same counter rotation as the filtered branch, starting from the counter's
                    // current value.
                    if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE") != null && !PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").toString().isEmpty()) {
                        if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("1")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "2");//赋值

                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD", datas.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCityCode", datas.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCityEnname", datas.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getDestId", datas.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCtryCode", datas.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getIsHost", datas.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCid", datas.get(position).getCid());

                        } else if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("2")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "3");
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1", datas.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCityCode", datas.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCityEnname", datas.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getDestId", datas.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCtryCode", datas.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getIsHost", datas.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCid", datas.get(position).getCid());

                        } else {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "1");//赋值
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2", datas.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCityCode", datas.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCityEnname", datas.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getDestId", datas.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCtryCode", datas.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getIsHost", datas.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCid", datas.get(position).getCid());

                        }

                    } else {
                        // Same reset-then-choose path as the filtered branch for a missing or
                        // empty counter.
                        PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "1");//赋值
                        if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("1")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "2");//赋值
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD", datas.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCityCode", datas.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCityEnname", datas.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getDestId", datas.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCtryCode", datas.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getIsHost", datas.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCid", datas.get(position).getCid());

                        } else if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("2")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "3");
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1", datas.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCityCode", datas.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCityEnname", datas.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getDestId", datas.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCtryCode", datas.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getIsHost", datas.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCid", datas.get(position).getCid());

                        } else {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "1");//赋值
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2", datas.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCityCode", datas.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCityEnname", datas.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getDestId", datas.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCtryCode", datas.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getIsHost", datas.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCid", datas.get(position).getCid());

                        }
                    }

                    // Refreshes the row from preferences as in the filtered branch.
                    String PreferenMDDName = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD");
                    String PreferenMDDName1 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD1");
                    String PreferenMDDName2 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD2");
                    fragmentMeetSetListMddBeanTextItem01.setText(PreferenMDDName);
                    fragmentMeetSetListMddBeanTextItem02.setText(PreferenMDDName1);
                    fragmentMeetSetListMddBeanTextItem03.setText(PreferenMDDName2);

                    // Same id rule as the filtered branch: "55" and "66" post their event type and
                    // close.
                    if (id.equals("55")) {
                        EventBus.getDefault().post(new FragmentMeetSetListButtonBeans(datas.get(position).getCid(), datas.get(position).getCityCode(), datas.get(position).getCityCnname(), datas.get(position).getCityEnname(), datas.get(position).getDestId(), datas.get(position).getCtryCode(), datas.get(position).getIsHost()));
                        finish();
                    }
                    if (id.equals("66")) {
                        EventBus.getDefault().post(new FragmentMeetSetListButton02Beans(datas.get(position).getCid(), datas.get(position).getCityCode(), datas.get(position).getCityCnname(), datas.get(position).getCityEnname(), datas.get(position).getDestId(), datas.get(position).getCtryCode(), datas.get(position).getIsHost()));
                        finish();
                    }
                }
            }
        });

        // Reads slot FRAGMENTMEETSETLISTMDD back at click time and posts it under the same id rule
        // as a list pick. A slot with no stored name ignores the click; otherwise the final
        // finish() runs for every id, so a click closes the screen, even when nothing is posted.
        fragmentMeetSetListMddBeanTextItem01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String getCityCnname = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD");
                String getCityCode = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_getCityCode");
                String getCityEnname = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_getCityEnname");
                String getDestId = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_getDestId");
                String getCtryCode = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_getCtryCode");
                String getIsHost = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_getIsHost");
                String getCid = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_getCid");
                if (TextUtils.isEmpty(getCityCnname)) {
                    return;
                }

                if (id.equals("55")) {
                    EventBus.getDefault().post(new FragmentMeetSetListButtonBeans(getCid, getCityCode, getCityCnname, getCityEnname, getDestId, getCtryCode, getIsHost));
                    finish();
                }
                if (id.equals("66")) {
                    EventBus.getDefault().post(new FragmentMeetSetListButton02Beans(getCid, getCityCode, getCityCnname, getCityEnname, getDestId, getCtryCode, getIsHost));
                }

                finish();
            }
        });
        // Same as the first history slot, read from the FRAGMENTMEETSETLISTMDD1 keys: an empty
        // name ignores the click, otherwise the slot's stored fields are posted for "55" or "66"
        // and the screen closes.
        fragmentMeetSetListMddBeanTextItem02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String getCityCnname1 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD1");
                String getCityCode1 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD1_getCityCode");
                String getCityEnname1 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD1_getCityEnname");
                String getDestId1 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD1_getDestId");
                String getCtryCode1 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD1_getCtryCode");
                String getIsHost1 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD1_getIsHost");
                String getCid1 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD1_getCid");
                if (TextUtils.isEmpty(getCityCnname1)) {
                    return;
                }

                if (id.equals("55")) {
                    EventBus.getDefault().post(new FragmentMeetSetListButtonBeans(getCid1, getCityCode1, getCityCnname1, getCityEnname1, getDestId1, getCtryCode1, getIsHost1));
                    finish();
                }
                if (id.equals("66")) {
                    EventBus.getDefault().post(new FragmentMeetSetListButton02Beans(getCid1, getCityCode1, getCityCnname1, getCityEnname1, getDestId1, getCtryCode1, getIsHost1));
                }

                finish();
            }
        });
        // Same as the other two slots, read from the FRAGMENTMEETSETLISTMDD2 keys.
        fragmentMeetSetListMddBeanTextItem03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String getCityCnname2 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD2");
                String getCityCode2 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD2_getCityCode");
                String getCityEnname2 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD2_getCityEnname");
                String getDestId2 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD2_getDestId");
                String getCtryCode2 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD2_getCtryCode");
                String getIsHost2 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD2_getIsHost");
                String getCid2 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD2_getCid");
                if (TextUtils.isEmpty(getCityCnname2)) {
                    return;
                }

                if (id.equals("55")) {
                    EventBus.getDefault().post(new FragmentMeetSetListButtonBeans(getCid2, getCityCode2, getCityCnname2, getCityEnname2, getDestId2, getCtryCode2, getIsHost2));
                    finish();
                }
                if (id.equals("66")) {
                    EventBus.getDefault().post(new FragmentMeetSetListButton02Beans(getCid2, getCityCode2, getCityCnname2, getCityEnname2, getDestId2, getCtryCode2, getIsHost2));
                }
                finish();
            }
        });

    }

    /**
     * Posts to the city endpoint with no parameters and builds the whole screen from the answer;
     * until onResponse runs, the list, grid, side bar and search watcher do not exist.
     */
    private void setDatas() {
        OkHttpUtils.post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + "/flights/getCitys")
                .build()
                .execute(new StringCallback() {
                    // Failure is ignored, which leaves the screen with only the history row and
                    // the back button working.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The callback's int id parameter shadows the field only inside this
                        // callback; the listeners created in setViews and setViews02s still read
                        // the field.
                        Gson gson = new Gson();
                        bean = gson.fromJson(response, FragmentMeetSetListBean.class);
                        // The response must contain a data part; host and full city lists are both
                        // read from it.
                        datasHostCityBeanData = bean.getData().getHost_city();

                        datas = bean.getData().getAll_city();
                        // The parser must be set before filledDatas22, which uses it to find each
                        // name's first pinyin letter.
                        characterParser = CharacterParser.getInstance();
                        datas = filledDatas22(datas);
                        // Order matters: setViews creates the adapter and layout manager that
                        // initViews uses in the side bar and the search watcher, and initViews
                        // then sorts datas.
                        setViews();
                        setViews02s();
                        initViews();
                    }
                });
    }

    /**
     * Builds the three-column host-city grid and its click handling.
     */
    private void setViews02s() {
        // Three columns, vertical, not reversed; the decoration below is given the same span
        // count.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);//实例化
        sideS2BarEditRecView01Rem.addItemDecoration(new GridItemDecoration(3, 50, true));
        sideS2BarEditRecView01Rem.setLayoutManager(layoutManager);
        // The grid adapter gets datasHostCityBeanData, the host list taken from the response.
        fragmentMeetSetList02Adapter = new FragmentMeetSetList02Adapter(R.layout.fragment_meet_set_list_adapter_item_02, datasHostCityBeanData);
        sideS2BarEditRecView01Rem.setAdapter(fragmentMeetSetList02Adapter);
        fragmentMeetSetList02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For "55" the host city is posted and the screen closes without touching the
                // history slots. For "66" it is posted, written into the next history slot and the
                // row refreshed before closing. Other ids do nothing.
                if (id.equals("55")) {
                    EventBus.getDefault().post(new FragmentMeetSetListButtonBeans(datasHostCityBeanData.get(position).getCid(), datasHostCityBeanData.get(position).getCityCode(), datasHostCityBeanData.get(position).getCityCnname(), datasHostCityBeanData.get(position).getCityEnname(), datasHostCityBeanData.get(position).getDestId(), datasHostCityBeanData.get(position).getCtryCode(), datasHostCityBeanData.get(position).getIsHost()));
                    finish();
                }
                if (id.equals("66")) {
                    EventBus.getDefault().post(new FragmentMeetSetListButton02Beans(datasHostCityBeanData.get(position).getCid(), datasHostCityBeanData.get(position).getCityCode(), datasHostCityBeanData.get(position).getCityCnname(), datasHostCityBeanData.get(position).getCityEnname(), datasHostCityBeanData.get(position).getDestId(), datasHostCityBeanData.get(position).getCtryCode(), datasHostCityBeanData.get(position).getIsHost()));


                    // Same counter rotation as the full-list click, reading the city from
                    // datasHostCityBeanData.
                    if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE") != null && !PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").toString().isEmpty()) {
                        if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("1")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "2");//赋值

                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD", datasHostCityBeanData.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCityCode", datasHostCityBeanData.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCityEnname", datasHostCityBeanData.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getDestId", datasHostCityBeanData.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCtryCode", datasHostCityBeanData.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getIsHost", datasHostCityBeanData.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCid", datasHostCityBeanData.get(position).getCid());

                        } else if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("2")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "3");
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1", datasHostCityBeanData.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCityCode", datasHostCityBeanData.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCityEnname", datasHostCityBeanData.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getDestId", datasHostCityBeanData.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCtryCode", datasHostCityBeanData.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getIsHost", datasHostCityBeanData.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCid", datasHostCityBeanData.get(position).getCid());

                        } else {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "1");//赋值
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2", datasHostCityBeanData.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCityCode", datasHostCityBeanData.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCityEnname", datasHostCityBeanData.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getDestId", datasHostCityBeanData.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCtryCode", datasHostCityBeanData.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getIsHost", datasHostCityBeanData.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCid", datasHostCityBeanData.get(position).getCid());

                        }

                    } else {
                        // Missing or empty counter: set to "1" and then the same three-way choice
                        // as in the full-list click.
                        PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "1");//赋值
                        if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("1")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "2");//赋值
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD", datasHostCityBeanData.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCityCode", datasHostCityBeanData.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCityEnname", datasHostCityBeanData.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getDestId", datasHostCityBeanData.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCtryCode", datasHostCityBeanData.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getIsHost", datasHostCityBeanData.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_getCid", datasHostCityBeanData.get(position).getCid());

                        } else if (PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD_PAGE").equals("2")) {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "3");
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1", datasHostCityBeanData.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCityCode", datasHostCityBeanData.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCityEnname", datasHostCityBeanData.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getDestId", datasHostCityBeanData.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCtryCode", datasHostCityBeanData.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getIsHost", datasHostCityBeanData.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD1_getCid", datasHostCityBeanData.get(position).getCid());

                        } else {
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD_PAGE", "1");//赋值
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2", datasHostCityBeanData.get(position).getCityCnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCityCode", datasHostCityBeanData.get(position).getCityCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCityEnname", datasHostCityBeanData.get(position).getCityEnname());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getDestId", datasHostCityBeanData.get(position).getDestId());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCtryCode", datasHostCityBeanData.get(position).getCtryCode());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getIsHost", datasHostCityBeanData.get(position).getIsHost());
                            PreferencesUtils.putString("FRAGMENTMEETSETLISTMDD2_getCid", datasHostCityBeanData.get(position).getCid());

                        }
                    }

                    // Re-reads all three slots so the row matches the rotation just applied.
                    String PreferenMDDName = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD");
                    String PreferenMDDName1 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD1");
                    String PreferenMDDName2 = PreferencesUtils.getString("FRAGMENTMEETSETLISTMDD2");
                    fragmentMeetSetListMddBeanTextItem01.setText(PreferenMDDName);
                    fragmentMeetSetListMddBeanTextItem02.setText(PreferenMDDName1);
                    fragmentMeetSetListMddBeanTextItem03.setText(PreferenMDDName2);

                    // Reached only for id "66"; the "55" branch has already finished.
                    finish();
                }


            }
        });
    }

    /**
     * Builds a fresh list of AllCityBean copies holding the Chinese and English names, cid, city
     * code, country code, destination id and host flag, plus a sort letter from the first pinyin
     * letter. datas.get(i) is the same
     * element as date.get(i) here, since the only caller passes datas.
     */
    private List<FragmentMeetSetListBean.DataBean.AllCityBean> filledDatas22(List<FragmentMeetSetListBean.DataBean.AllCityBean> date) {
        // The returned list is new, so the server's list is not reordered; the caller then assigns
        // it to datas.
        mSortList = new ArrayList<FragmentMeetSetListBean.DataBean.AllCityBean>();
        // For each city the seven fields are copied one by one, and a sort letter is added from
        // the first pinyin character: if getSelling gives "beijing" the letter is "B"; a first
        // character outside A–Z, such as a digit, gives "#". Each name must give a non-empty
        // pinyin string, since substring(0,1) needs at least one character.
        for (int i = 0; i < date.size(); i++) {
            FragmentMeetSetListBean.DataBean.AllCityBean sortModel = new FragmentMeetSetListBean.DataBean.AllCityBean();
            sortModel.setCityCnname(date.get(i).getCityCnname());
            sortModel.setCid(date.get(i).getCid());
            sortModel.setCityCode(date.get(i).getCityCode());
            sortModel.setCtryCode(date.get(i).getCtryCode());
            sortModel.setCityEnname(date.get(i).getCityEnname());
            sortModel.setDestId(date.get(i).getDestId());
            sortModel.setIsHost(date.get(i).getIsHost());
            //汉字转换成拼音
            String sortString = characterParser.getSelling(datas.get(i).getCityCnname()).substring(0,1).toUpperCase();
            //正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                // sortString is already upper case, so the second toUpperCase leaves it unchanged.
                sortModel.setSortLetters(sortString.toUpperCase());
            }else{
                sortModel.setSortLetters("#");
            }
            // Entries keep the input order; sorting by letter happens later in initViews and
            // filterData.
            mSortList.add(sortModel);
        }
        return mSortList;
    }


    /**
     * Wires the letter side bar to the full list, sorts datas by pinyin and attaches the search
     * watcher; it assumes setViews has already created fragmentMeetSetListAdapter and
     * linearLayoutManager.
     */
    private void initViews() {
        //初始化汉字转拼音的类
        characterParser = CharacterParser.getInstance();
        // The same comparator orders both the full list here and each filtered list in filterData.
        pinyinComparator = new PinyinComparator();
        // The side bar shows the touched letter in this dialog text view.
        sideBar = (Sides2Bar) findViewById(R.id.side_s2_bar);
        dialog = (TextView) findViewById(R.id.side_s2_bar_text);
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new Sides2Bar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if(s.equals("历史")){
                    // Both special entries pass a new LinearLayoutManager and index 1 to the
                    // adapter, then scroll the outer ScrollView to the RelativeLayout's own scroll
                    // offsets.
                    fragmentMeetSetListAdapter.MoveToPositionSS(new LinearLayoutManager(FragmentMeetSetListActivity.this),sideS2BarEditRecView,1);
                    sideS2BarEditScrViewSsx.scrollTo(sideS2BarEditRvlView995849.getScrollX(),sideS2BarEditRvlView995849.getScrollY());
                }
                // The letter lookup below runs for every entry other than 历史 and 热门.
                else if(s.equals("热门")){
                    // Handled exactly like the history entry.
                    fragmentMeetSetListAdapter.MoveToPositionSS(new LinearLayoutManager(FragmentMeetSetListActivity.this),sideS2BarEditRecView,1);
                    sideS2BarEditScrViewSsx.scrollTo(sideS2BarEditRvlView995849.getScrollX(),sideS2BarEditRvlView995849.getScrollY());
                }
                else {
                    // A missing section (-1) is never scrolled to. A section above the
                    // first visible row makes the RecyclerView jump there. One inside the visible
                    // range scrolls the ScrollView to that child's top. One below the last visible
                    // row does nothing.
                    int positions = fragmentMeetSetListAdapter.getPositionForSection(s.charAt(0));
                    // Example: first visible 0, last visible 9. Section at 0 scrolls the list to
                    // 0; section at 4 takes child 4 - 0 = 4 and scrolls the ScrollView to its top;
                    // section at 12 is past row 9 and is left alone.
                    if (positions != -1) {
                        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                        if (positions <= firstItem) {
                            sideS2BarEditRecView.scrollToPosition(positions);
                        } else if (positions <= lastItem) {
                            // getChildAt takes an index among the laid-out children, so the
                            // adapter position is shifted by firstItem; with firstItem 3 and
                            // position 5 it reads child 2.
                            int top = sideS2BarEditRecView.getChildAt(positions - firstItem).getTop();
                            sideS2BarEditScrViewSsx.scrollTo(0, top);
                        }
                    }

                }
            }
        });
        // Sorts datas after the adapter has been built on it, so the rows take pinyin order only
        // once the list is laid out again.
        Collections.sort(datas, pinyinComparator);

        // Same view id as sideS2BarEditText, so the watcher listens to the bound search field.
        mClearEditText = (EditText) findViewById(R.id.side_s2_bar_edit_text);
        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            // Filtering runs on every change, before afterTextChanged updates Editableint, so
            // filterDateList is already current when the mode flag switches to 1.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(charSequence.toString());
            }

            // Switches the screen between browse mode and search mode and sets the flag the item
            // click uses to choose its list.
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text: flag 2, headers, host grid, history row and side bar come back and
                // the adapter gets datas again. The history row is shown here whatever the slots
                // hold.
                if (editable == null || editable.toString().isEmpty()) {
                    Editableint = 2;
                    sideS2BarEditTextView0098.setVisibility(View.VISIBLE);
                    sideS2BarEditTextView549.setVisibility(View.VISIBLE);
                    sideS2BarEditRecView01Rem.setVisibility(View.VISIBLE);
                    sideS2BarEditLlView77916.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.VISIBLE);
                    fragmentMeetSetListAdapter.setNewData(datas);
                    fragmentMeetSetListAdapter.notifyDataSetChanged();
                } else {
                    // Non-empty text: flag 1 and everything except the result list is hidden; the
                    // adapter already holds filterDateList from onTextChanged.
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
     * Search mode flag: 0 before any edit, 1 while the search field has text, 2 after it is
     * emptied; only 1 makes a row click read filterDateList.
     */
    private int Editableint;

    /**
     * Sets a ListView's height to fit all of its rows so it needs no scrolling of its own; it
     * returns without change when the list has no adapter.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Every row is created through getView with no recycled view and measured with no size
        // limit, then its measured height is added.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers only sit between rows, hence count - 1. Example: 3 rows of 40 px with 2 px
        // dividers give 120 + 4, then 5 more makes 129. With 0 rows the term is negative: 0 - 2 +
        // 5 = 3.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = params.height + 5;
        // The new height takes effect through the layout params set back on the list.
        listView.setLayoutParams(params);
    }

    //执行过滤操作
    private void filterData(String filterStr) {
        // Builds the list shown while searching: empty input uses datas itself, otherwise a city
        // matches if its upper-cased name contains the upper-cased input or its upper-cased pinyin
        // starts with it. Input "bei" matches a name whose pinyin is "beijing" but not one that
        // only contains "bei" in the middle of its pinyin.
        filterDateList = new ArrayList<>();
        // With empty input the sort below reorders datas itself, since filterDateList is that same
        // list.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = datas;
        } else {
            filterDateList.clear();
            // Each name must be non-null, because it is upper-cased and passed to getSelling for
            // every city.
            for (FragmentMeetSetListBean.DataBean.AllCityBean sortModel : datas) {
                String name = sortModel.getCityCnname();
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
        // The adapter is handed the filtered list on every keystroke; afterTextChanged swaps datas
        // back in when the field is emptied.
        fragmentMeetSetListAdapter.setNewData(filterDateList);
        fragmentMeetSetListAdapter.notifyDataSetChanged();

        // Passes the same list back to updateListView, which stores it in filterDateList again.
        updateListView(filterDateList);
    }


    private List<SortModel> filledData(String[] date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            //汉字转换成拼音
            String sortString = characterParser.getSelling(date[i]).substring(0, 1).toUpperCase();
            //正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Stores the given list as filterDateList; the item click reads that field in search mode.
     */
    private void updateListView(List<FragmentMeetSetListBean.DataBean.AllCityBean> list) {
        filterDateList = list;
    }

}
