/*
 * Collects extra booking details (hotel, flight, passport) for each goods item in the balance list
 * before the order is submitted. onCreate clears the shared FillBookInfo singleton, takes the
 * goods list from BanlanceGoodsList, and appends one FILL_BOOK_INFO_CELL per goods item, while the
 * adapter shows the rows. Rows report back through messageHandler, and child screens report
 * through onActivityResult, which sets each item's flag. Once every flag is nonzero,
 * storeDateToString flattens the cells into one JSON string, which is passed to
 * OrderSubmitActivity under the "bookinform" extra. onDestroy clears the singleton again.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.adapter.FillBookInformAdapter;
import com.lordavex.android.model.BanlanceGoodsList;
import com.lordavex.android.model.FILL_BOOK_INFO_CELL;
import com.lordavex.android.model.FillBookInfo;
import com.lordavex.android.model.GOODS_LIST;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FillBookInformActivity extends BaseActivity implements BusinessResponse, View.OnClickListener {

    private TextView returnshoppingcart;

    private TextView jumpsubmitorder;

    private ListView list;

    /**
     * Holds the same list object as the BanlanceGoodsList singleton, so flag changes made here are
     * visible through that singleton too.
     */
    private ArrayList<GOODS_LIST> goods_list;

    private FillBookInformAdapter fillBookInformAdapter;

    /**
     * Receives FILL_LATER messages from the adapter; arg1 is the index of the cell to drop from
     * the shared list.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FillBookInformAdapter.FILL_LATER) {
                // remove with an int argument removes by index, and later cells shift down one
                // place.
                FillBookInfo.getInstance().fillBookInfoList.remove(msg.arg1);
                // The handler only tries to move on once the last cell is gone; while any cells
                // remain, the message has no further effect.
                if (FillBookInfo.getInstance().fillBookInfoList.size() == 0) {
                    // isFillAll reads goods_list flags rather than the cells, so removed cells
                    // still count through their goods item's flag.
                    if (isFillAll()) {
                        try {
                            Intent intent = new Intent(FillBookInformActivity.this, OrderSubmitActivity.class);
                            // Every cell has been removed at this point, so storeDateToString's
                            // loop never runs and it returns "{}".
                            intent.putExtra("bookinform", storeDateToString());
                            startActivity(intent);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.show("请补充完预订信息");
                    }
                }
            }
        }
    };

    /**
     * 跳转到补充预定信息页
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FillBookInformActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result is delivered to the fragment's onActivityResult; activity only supplies the
     * Context for the Intent.
     */
    public static void startActivityForResult(Fragment fragment, Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FillBookInformActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_book_inform);
        // Order matters. initData must set goods_list before initList reads it, and initView must
        // find the views before initListener and initList use them.
        initActionBar();
        initData();
        initView();
        initListener();
        initList();
    }

    private void initList() {

        // onCreate is the only caller of this private method, so the adapter is still null here
        // and the first branch is taken.
        if (fillBookInformAdapter == null) {
            fillBookInformAdapter = new FillBookInformAdapter(this, goods_list);
            list.setAdapter(fillBookInformAdapter);
        } else {
            fillBookInformAdapter.list = goods_list;
            fillBookInformAdapter.notifyDataSetChanged();
        }
        // Assigned after both branches so the adapter can post FILL_LATER to messageHandler.
        fillBookInformAdapter.parentHandler = messageHandler;

        /**
         * 初始化补充提交订单的
         */
        for (int i = 0; i < goods_list.size(); i++) {
            FILL_BOOK_INFO_CELL fillBookInfoCell = new FILL_BOOK_INFO_CELL();
            fillBookInfoCell.goods_id = goods_list.get(i).goods_id;
            fillBookInfoCell.goods_number = goods_list.get(i).goods_number;
            fillBookInfoCell.is_need_hotel = goods_list.get(i).is_need_hotel;
            fillBookInfoCell.is_need_flight = goods_list.get(i).is_need_flight;
            fillBookInfoCell.is_need_passport = goods_list.get(i).is_need_passport;
            fillBookInfoCell.rec_id = goods_list.get(i).rec_id;
            FillBookInfo.getInstance().fillBookInfoList.add(fillBookInfoCell);

        }

    }

    private void initData() {
        FillBookInfo.getInstance().clear();
        goods_list = BanlanceGoodsList.getInstance().balance_goods_list;
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {

    }

    @Override
    public void OnNetWorkError(int i, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {

    }

    private void initListener() {
        returnshoppingcart.setOnClickListener(this);
        jumpsubmitorder.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_shopping_cart:
                finish();
                break;
            case R.id.jump_submit_order:
                // finish comes before startActivity, which still works because finish only
                // schedules the close.
                if (isFillAll()) {
                    finish();
                    Intent intent = new Intent(FillBookInformActivity.this, OrderSubmitActivity.class);
                    try {
                        // If serialization throws, the intent still starts, just without the
                        // "bookinform" extra.
                        intent.putExtra("bookinform", storeDateToString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.show("请补充完整预订信息");
                }

                break;
        }
    }

    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("补充预订信息");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        returnshoppingcart = (TextView) findViewById(R.id.return_shopping_cart);
        jumpsubmitorder = (TextView) findViewById(R.id.jump_submit_order);
        list = (ListView) findViewById(R.id.list);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FillBookInfo.getInstance().clear();
    }

    /**
     *all items are adeded return true
     */
    public boolean isFillAll() {
        for (int i = 0; i < goods_list.size(); i++) {
            if (goods_list.get(i).flag == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * storeDate to a JSON object string
     */
    public String storeDateToString() throws JSONException {
        // Each key is suffixed with the cell's rec_id through appendString. For example, a cell
        // with rec_id "12" and hotel info yields hotel_12, hotel_add_12, hotel_tel_12 and
        // is_need_hotel_12.
        JSONObject json = new JSONObject();
        JSONArray jsonArray_rec_id = new JSONArray();
        ArrayList<FILL_BOOK_INFO_CELL> fillBookInfoList = FillBookInfo.getInstance().fillBookInfoList;
        boolean isAdded = false;
        for (int i = 0; i < fillBookInfoList.size(); i++) {
            String rec_id = fillBookInfoList.get(i).rec_id;
            if (fillBookInfoList.get(i).hotel_info != null)//酒店
            {
                json.put(appendString("hotel", rec_id), fillBookInfoList.get(i).hotel_info.hotel);
                json.put(appendString("hotel_add", rec_id), fillBookInfoList.get(i).hotel_info.hotel_add);
                json.put(appendString("hotel_tel", rec_id), fillBookInfoList.get(i).hotel_info.hotel_tel);
                json.put(appendString("is_need_hotel", rec_id), fillBookInfoList.get(i).is_need_hotel);

            }
            if (fillBookInfoList.get(i).flight_info != null)//航班
            {
                json.put(appendString("flight", rec_id), fillBookInfoList.get(i).flight_info.flight);
                json.put(appendString("start_time", rec_id), fillBookInfoList.get(i).flight_info.start_time);
                json.put(appendString("arrival_time", rec_id), fillBookInfoList.get(i).flight_info.arrival_time);
                json.put(appendString("is_need_flight", rec_id), fillBookInfoList.get(i).is_need_flight);
            }
            // Passport fields go into parallel arrays, one entry per passport in list order, so
            // entry j of cn_name_<rec_id> and entry j of en_name_<rec_id> describe the same
            // person.
            if (fillBookInfoList.get(i).passportInfoList.size() != 0)//护照信息
            {
                JSONArray jsonArray_cn_name = new JSONArray();
                JSONArray jsonArray_en_name = new JSONArray();
                JSONArray jsonArray_sex = new JSONArray();
                JSONArray jsonArray_passport_no = new JSONArray();
                JSONArray jsonArray_brith_date = new JSONArray();
                JSONArray jsonArray_obi_id = new JSONArray();
                for (int j = 0; j < fillBookInfoList.get(i).passportInfoList.size(); j++) {
                    jsonArray_cn_name.put(fillBookInfoList.get(i).passportInfoList.get(j).cn_name);
                    jsonArray_en_name.put(fillBookInfoList.get(i).passportInfoList.get(j).en_name);
                    jsonArray_sex.put(fillBookInfoList.get(i).passportInfoList.get(j).sex);
                    jsonArray_passport_no.put(fillBookInfoList.get(i).passportInfoList.get(j).passport_no);
                    jsonArray_brith_date.put(fillBookInfoList.get(i).passportInfoList.get(j).brith_date);
                    // Each passport adds the string "0" to obi_id, keeping that array the same
                    // length as the others.
                    jsonArray_obi_id.put("0");

                    // Writes one flag key per passport: for rec_id 12 with two passports, this
                    // gives is_need_passport_12_0 and is_need_passport_12_1, both "1".
                    json.put(appendString(appendString("is_need_passport", rec_id), String.valueOf(j)), "1");
                }
                json.put(appendString("cn_name", rec_id), jsonArray_cn_name);
                json.put(appendString("en_name", rec_id), jsonArray_en_name);
                json.put(appendString("sex", rec_id), jsonArray_sex);
                json.put(appendString("passport_no", rec_id), jsonArray_passport_no);
                json.put(appendString("brith_date", rec_id), jsonArray_brith_date);
                json.put(appendString("obi_id", rec_id), jsonArray_obi_id);
            }

            //add rec_id of items that carry any filled info
            if (fillBookInfoList.get(i).hotel_info != null || fillBookInfoList.get(i).flight_info != null ||
                    fillBookInfoList.get(i).passportInfoList.size() != 0) {
                jsonArray_rec_id.put(fillBookInfoList.get(i).rec_id);
                isAdded = true;
            }
        }
        // The rec_id key is left out entirely when no cell had data, so the result can be just
        // "{}".
        if (isAdded == true) {
            json.put("rec_id", jsonArray_rec_id);
        }
        return json.toString();
    }

    /**
     * Joins the two strings with an underscore: appendString("hotel", "12") gives "hotel_12". A
     * null argument is appended as the text "null".
     */
    public static String appendString(String str1, String str2) {
        StringBuilder sbf = new StringBuilder();
        sbf.append(str1).append("_").append(str2);
        return sbf.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 with result 1001 marks the item at the returned position as filled
        // (flag 1) in both goods_list and the matching cell. Result 1000 marks it unfilled (flag
        // 0). A missing position extra defaults to -1 and changes nothing.
        if (requestCode == 1000 && resultCode == 1001) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                goods_list.get(position).flag = 1;
                FillBookInfo.getInstance().fillBookInfoList.get(position).flag = 1;
                // Refreshes the list so the row shows the new flag.
                fillBookInformAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1000 && resultCode == 1000) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                goods_list.get(position).flag = 0;
                FillBookInfo.getInstance().fillBookInfoList.get(position).flag = 0;
                fillBookInformAdapter.notifyDataSetChanged();
            }
        }
    }
}
