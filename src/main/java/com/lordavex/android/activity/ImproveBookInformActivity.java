/*
 * Collects extra booking details (hotel, flight, passport) for each goods row of an order and
 * uploads them. onCreate fetches the order's goods through ImproveBookInformModelFetch. The reply
 * fills the list adapter and seeds the FillBookInfo singleton with one FILL_BOOK_INFO_CELL per
 * row, in the same order. Results for request code 1000 carry a row position whose flag becomes 1
 * (filled) or 0 (not filled) in both goods_list and the singleton. Save works only when no row's
 * flag is 0: it serialises the singleton into jsonBookInfo and uploads it, and the reply to that
 * upload finishes the activity with result 1001.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.ProgressLayout;
import com.framework.android.view.RippleView;
import com.lordavex.android.R;
import com.lordavex.android.adapter.ImproveBookInformAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.FILL_BOOK_INFO_CELL;
import com.lordavex.android.model.FillBookInfo;
import com.lordavex.android.model.GOODS_BOOK_INFORM;
import com.lordavex.android.modelfetch.ImproveBookInformModelFetch;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImproveBookInformActivity extends BaseActivity implements BusinessResponse {

    /**
     * The order id travels under the "order_id" extra and is read back by initIntent.
     */
    public static void startActivityForResult(Activity activity, int code, String order_id) {
        Intent intent = new Intent(activity, ImproveBookInformActivity.class);
        intent.putExtra("order_id", order_id);
        activity.startActivityForResult(intent, code);
    }

    private ListView listView;
    private ProgressLayout progressLayout;
    private RippleView save;

    private String order_id;
    private ImproveBookInformModelFetch improveBookInformModelFetch;
    private ArrayList<GOODS_BOOK_INFORM> goods_list;
    private ImproveBookInformAdapter improveBookInformAdapter;
    /**
     * Holds the last array built by storeDateToString. The upload sends this field, so it is
     * rebuilt right before each upload.
     */
    public JSONArray jsonBookInfo = new JSONArray();

    /**
     * Chooses what OnMessageResponse does with a UrlConst.ORDER_INFO reply: 1 for the goods-list
     * fetch (set in initModelFetch) and 2 once an upload has started. The handler treats both
     * replies under the same url check, so only this value separates them.
     */
    private int flag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improve_book_inform);
        // The views must be found before initListener uses save and before a reply touches
        // listView. The fetcher must exist before getDataFromInternet sends the first request.
        initActionBar();
        initIntent();
        initView();
        initModelFetch();
        initListener();
        getDataFromInternet();
    }

    private void initListener() {
        save.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                // Uploading stays blocked until isFillAll finds no row with flag 0.
                if (isFillAll()) {
                    try {
                        // Called for its effect on jsonBookInfo, not for the returned string. flag
                        // is set to 2 before the request so that its reply takes the finishing
                        // branch. A JSONException is printed and no upload is sent.
                        storeDateToString();
                        flag = 2;
                        improveBookInformModelFetch.uploadBookInform(order_id, jsonBookInfo,
                                SweetAlertDialog.getSweetAlertDialog(ImproveBookInformActivity.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show("请补充完整预订信息");
                }
            }
        });
    }

    // 保存
    public String storeDateToString() throws JSONException {
        // Builds one JSON object per FILL_BOOK_INFO_CELL in list order, so index i matches row i
        // of goods_list. Every object has rec_id. Hotel keys appear only when hotel_info is set,
        // flight keys only when flight_info is set, and a "passport" array only when
        // passportInfoList is non-empty. For example, a cell with hotel_info, no flight_info and
        // two passports gives {rec_id, hotel, hotel_add, hotel_tel, is_need_hotel,
        // passport:[{…},{…}]}.
        JSONArray booking_info = new JSONArray();
        ArrayList<FILL_BOOK_INFO_CELL> fillBookInfoList = FillBookInfo.getInstance().fillBookInfoList;
        for (int i = 0; i < fillBookInfoList.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("rec_id", fillBookInfoList.get(i).rec_id);
            if (fillBookInfoList.get(i).hotel_info != null) {
                item.put("hotel", fillBookInfoList.get(i).hotel_info.hotel);
                item.put("hotel_add", fillBookInfoList.get(i).hotel_info.hotel_add);
                item.put("hotel_tel", fillBookInfoList.get(i).hotel_info.hotel_tel);
                // is_need_hotel is written only inside this branch, so a cell without hotel_info
                // has no is_need_hotel key at all.
                item.put("is_need_hotel", fillBookInfoList.get(i).is_need_hotel);
            }

            if (fillBookInfoList.get(i).flight_info != null) {
                item.put("flight", fillBookInfoList.get(i).flight_info.flight);
                item.put("start_time", fillBookInfoList.get(i).flight_info.start_time);
                item.put("arrival_time", fillBookInfoList.get(i).flight_info.arrival_time);
                item.put("is_need_flight", fillBookInfoList.get(i).is_need_flight);
            }

            if (fillBookInfoList.get(i).passportInfoList.size() != 0) {
                JSONArray itemPassportArray = new JSONArray();
                for (int j = 0; j < fillBookInfoList.get(i).passportInfoList.size(); j++) {
                    JSONObject itemPassport = new JSONObject();
                    itemPassport.put("obi_id", fillBookInfoList.get(i).passportInfoList.get(j).obi_id);
                    itemPassport.put("cn_name", fillBookInfoList.get(i).passportInfoList.get(j).cn_name);
                    itemPassport.put("en_name", fillBookInfoList.get(i).passportInfoList.get(j).en_name);
                    itemPassport.put("passport_no", fillBookInfoList.get(i).passportInfoList.get(j).passport_no);
                    itemPassport.put("brith_date", fillBookInfoList.get(i).passportInfoList.get(j).brith_date);
                    itemPassport.put("sex", fillBookInfoList.get(i).passportInfoList.get(j).sex);
                    // The cell-level is_need_passport is copied into each passport entry rather
                    // than stored once on the item.
                    itemPassport.put("is_need_passport", fillBookInfoList.get(i).is_need_passport);

                    itemPassportArray.put(itemPassport);
                }
                item.put("passport", itemPassportArray);
            }

            booking_info.put(item);
        }
        // The field is replaced rather than added to, so a repeated save sends only the latest
        // state.
        jsonBookInfo = booking_info;
        return booking_info.toString();
    }

    /**
     * Returns false at the first row whose flag is 0; an empty goods_list gives true. goods_list
     * is assigned only by the first ORDER_INFO reply, so this depends on that reply having
     * arrived.
     */
    public boolean isFillAll() {
        for (int i = 0; i < goods_list.size(); i++) {
            if (goods_list.get(i).flag == 0) {
                return false;
            }
        }
        return true;
    }

    private void getDataFromInternet() {
        improveBookInformModelFetch.getImproveBookInform(order_id, SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initModelFetch() {
        // flag 1 marks the coming list fetch. It stays 1 through reloads until an upload sets it
        // to 2.
        flag = 1;
        improveBookInformModelFetch = new ImproveBookInformModelFetch(this);
        improveBookInformModelFetch.addResponseListener(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (null == intent) {
            finish();
        } else {
            order_id = intent.getStringExtra("order_id");
        }
    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("补充信息");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        save = (RippleView) findViewById(R.id.save);
        listView = (ListView) findViewById(R.id.listView);
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A reload repeats the same fetch. Because flag is still 1, its reply rebuilds the
                // FillBookInfo cells from scratch.
                getDataFromInternet();
            }
        });
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.ORDER_INFO)) {
            if (flag == 1) {
                // goods_list takes the fetcher's list reference, so the adapter, this activity and
                // the fetcher work on the same rows.
                goods_list = improveBookInformModelFetch.goods_list;
                if (improveBookInformAdapter == null) {
                    improveBookInformAdapter = new ImproveBookInformAdapter(this, goods_list);
                    listView.setAdapter(improveBookInformAdapter);
                } else {
                    improveBookInformAdapter.notifyDataSetChanged();
                }

                // 初始化

                FillBookInfo.getInstance().clear();
                // The singleton was cleared just above. One cell per goods row is then added in
                // the same order, copying the ids, the need flags and rec_id. That order lets
                // onActivityResult use one position to index both lists.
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
                progressLayout.showContent();
            } else if (flag == 2) {
                ToastUtils.show("补充成功");
                setResult(1001);
                finish();
            }
        }
    }

    @Override
    public void OnNetWorkError(int failWay, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {
        // The full-screen error appears only while content has not been shown, so a failed upload
        // after a successful load leaves the list visible.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The singleton outlives this activity, so it is emptied here to keep one order's cells
        // out of the next.
        FillBookInfo.getInstance().clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 results carry the row position. Result 1001 marks that row filled and
        // result 1000 marks it unfilled, in both goods_list and the matching FillBookInfo cell,
        // and then the list redraws. A missing position (-1) changes nothing.
        if (requestCode == 1000 && resultCode == 1001) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                goods_list.get(position).flag = 1;
                FillBookInfo.getInstance().fillBookInfoList.get(position).flag = 1;
                improveBookInformAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1000 && resultCode == 1000) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                goods_list.get(position).flag = 0;
                FillBookInfo.getInstance().fillBookInfoList.get(position).flag = 0;
                improveBookInformAdapter.notifyDataSetChanged();
            }
        }

    }

}
