/*
 * Searches destinations by name and hands the chosen place back over EventBus. A caller launches
 * it with a country code, a city name and a city code as extras. onCreate reads them, builds the
 * JSON request, sets up the list, listeners and text watcher, then sends a first search. Each edit
 * of the search box rebuilds the request from the typed text and posts it to /google/findDest. A
 * response is parsed with Gson and shown only if the box still holds the text it was sent for.
 * Tapping a row posts the place's name, address and id as an event, then closes the screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.android.activity.BaseActivity;
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.adapter.FragmentMeetSetDDListABCAdapter;
import com.lordavex.android.bean.FragmentMeetSetDDListABCBean;
import com.lordavex.android.bean.FragmentMeetSetListSDDBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMeetSetDDListActivity extends BaseActivity {


    @Bind(R.id.ac_fragment_meet_set_dd_list_rec_tx)
    RecyclerView acFragmentMeetSetDdListRecTx;
    @Bind(R.id.ac_fragment_meet_set_dd_list_button_01)
    TextView acFragmentMeetSetDdListButton01;
    @Bind(R.id.main_searchviewss)
    EditText mainSearchviewss;
    @Bind(R.id.ac_mee_su_frag_logoLayout)
    RelativeLayout acMeeSuFragLogoLayout;
    @Bind(R.id.ac_fragment_meet_set_dd_list_img_and_edit_text_col)
    ImageView acFragmentMeetSetDdListImgAndEditTextCol;
    /**
     * Created in setAdapters; setOnClinck and the text watcher both use it, so setAdapters must
     * run before them.
     */
    private FragmentMeetSetDDListABCAdapter fragmentMeetSetDDListABCAdapter;
    /**
     * Filled from the launch extras; the watcher overwrites end_city_cnname with the typed text,
     * so later requests search what the user typed.
     */
    private String arrctry, end_city_cnname, city_code;
    private String dest_name;

    /**
     * The extra keys here must match the ones onCreate reads. The pick is delivered through
     * EventBus, not as an activity result.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String arrctry, String end_city_cnname, String city_code) {
        Intent intent = new Intent(activity, FragmentMeetSetDDListActivity.class);
        intent.putExtra("arrctry", arrctry);
        intent.putExtra("end_city_cnname", end_city_cnname);
        intent.putExtra("city_code", city_code);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Starts as the adapter's list; after a response it points at the response's results, which
     * are also given to the adapter, so row clicks read from the list on screen.
     */
    private List<FragmentMeetSetDDListABCBean.DataBean.ResultsBean> data = new ArrayList<>();
    private FragmentMeetSetDDListABCBean bean;
    /**
     * Request body, rebuilt by jsonData from the current fields before each request.
     */
    private JSONObject json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_meet_set_ddlist);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        arrctry = intent.getStringExtra("arrctry");
        end_city_cnname = intent.getStringExtra("end_city_cnname");
        city_code = intent.getStringExtra("city_code");
        // jsonData runs before initHttp so the first request has a body. The first results show
        // only if the search box already holds text equal to the passed city name.
        jsonData();
        setDatas();
        setAdapters();
        setOnClinck();
        findViews();
        initHttp();
    }

    /**
     * A field left null by a missing extra is dropped from the body by org.json rather than sent
     * as a value.
     */
    private void jsonData() {
        json = new JSONObject();
        try {
            json.put("session", SESSION.getInstance().toJson());
            json.put("dest_name", end_city_cnname);
            json.put("country_code", arrctry);
            json.put("city_code", city_code);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initHttp() {
        // Captured at send time. If "Par" is sent and "Paris" is typed before its reply, then
        // "Par" differs from "Paris" and that stale reply is dropped.
        final String query = end_city_cnname;
        OkHttpUtils.post().url(UrlConst.NEW_SERVER_PRODUCTION + "/google/findDest")
                .addParams("json", String.valueOf(json))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        bean = gson.fromJson(response, FragmentMeetSetDDListABCBean.class);
                        // Results are only shown while the search box has text matching this request's query
                        if (mainSearchviewss.length() != 0 && mainSearchviewss.getText().toString().equals(query)) {
                            // If the data or results level is missing, the list is not changed and
                            // a short toast is shown instead.
                            if (bean != null && bean.getData() != null && bean.getData().getResults() != null) {
                                data = bean.getData().getResults();
                                bean.getData().getResults();
                                // Replaces the adapter's contents with the new results and redraws
                                // the list.
                                fragmentMeetSetDDListABCAdapter.setNewData(data);
                            } else {
                                Toast.makeText(FragmentMeetSetDDListActivity.this, "无搜索到商品！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

    }


    private void setDatas() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void setAdapters() {
        // Vertical list; the adapter begins with the empty data list and fills only when a
        // response arrives.
        acFragmentMeetSetDdListRecTx.setLayoutManager(new LinearLayoutManager(this));
        fragmentMeetSetDDListABCAdapter = new FragmentMeetSetDDListABCAdapter(R.layout.adapter_fragment_meet_set_dd_list_abc, data);
        acFragmentMeetSetDdListRecTx.setAdapter(fragmentMeetSetDDListABCAdapter);
    }


    /**
     * Puts the launch city name on the button and adds the watcher that sends a new search on
     * every edit.
     */
    private void findViews() {
        acFragmentMeetSetDdListButton01.setText(end_city_cnname);
        mainSearchviewss.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empties the shown list at once, so old rows never sit beside the new query's
                // results.
                data.clear();
                fragmentMeetSetDDListABCAdapter.notifyDataSetChanged();
                // The text is stored, then jsonData rebuilds the body, then initHttp sends it;
                // initHttp reads both json and end_city_cnname, so this order is needed.
                end_city_cnname = mainSearchviewss.getText().toString();
                jsonData();
                initHttp();
                // The clear icon is shown after any edit. An empty box hides the list, and its
                // request's reply is dropped because the length is zero.
                acFragmentMeetSetDdListImgAndEditTextCol.setVisibility(View.VISIBLE);
                if (mainSearchviewss.length() < 1) {
                    acFragmentMeetSetDdListRecTx.setVisibility(View.GONE);
                } else {
                    acFragmentMeetSetDdListRecTx.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    private void setOnClinck() {
        acFragmentMeetSetDdListImgAndEditTextCol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, which clears the list and shows the
                // icon again; the next line runs afterward and hides the icon.
                mainSearchviewss.setText("");
                acFragmentMeetSetDdListImgAndEditTextCol.setVisibility(View.GONE);
                fragmentMeetSetDDListABCAdapter.notifyDataSetChanged();
            }
        });

        fragmentMeetSetDDListABCAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row from data, which holds the same list the adapter shows, and
                // posts its name, formatted address and place id to any EventBus subscriber.
                EventBus.getDefault().post(new FragmentMeetSetListSDDBean(data.get(position).getName(), data.get(position).getFormatted_address(), data.get(position).getPlace_id()));
                finish();
            }
        });


        // The logo area acts as a back control and closes the screen without posting anything.
        acMeeSuFragLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
