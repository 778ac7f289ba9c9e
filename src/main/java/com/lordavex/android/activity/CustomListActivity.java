/*
 * Loads the current session's custom orders from the server and lists them, one row per order.
 * onCreate builds the list, its empty label and the tap handler, then posts the session once. On a
 * successful answer, the callback replaces the shared customOrders list and redraws the list.
 * CustomOrderAdapter reads that same list for its count and its rows. The tap handler also reads
 * it, taking the custom_id of the tapped order. The request is made only from onCreate, so the
 * rows stay as they are until the screen is created again.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.CUSTOM_ORDER;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的定制: the signed-in user's custom (VIP private) trip requests, one row each with the trip
 * name, destination, order number and end date. A tap opens the request's detail.
 */
public class CustomListActivity extends BaseActivity {

    /**
     * Shared by the adapter, the tap handler and the response callback. Only a successful answer
     * clears and refills it, and the adapter is notified right after, so the list never draws from
     * a list it was not told about.
     */
    private final List<CUSTOM_ORDER> customOrders = new ArrayList<>();
    private CustomOrderAdapter adapter;
    /**
     * Shown only when a successful answer leaves no orders. Before the first answer, and after a
     * failed one, it keeps the visibility the layout gives it.
     */
    private TextView tvEmpty;

    /**
     * Started for a result, so the caller's onActivityResult gets requestCode when this screen
     * closes.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CustomListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_list);
        ((TextView) findViewById(R.id.title)).setText(R.string.custom_list_title);
        // The title bar's logo area acts as the back button.
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new CustomOrderAdapter();
        listView.setAdapter(adapter);
        // The list has no header views, so position indexes customOrders directly. For example, a
        // tap on the third row opens customOrders.get(2).
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen is started with request code 1000 and the custom_id of the
                // tapped order.
                CustomDataActivity.startActivityForResult(CustomListActivity.this, 1000,
                        customOrders.get(position).custom_id);
            }
        });
        // This is the only load. Rows appear once the asynchronous answer arrives.
        requestCustomOrders();
    }

    /**
     * Posts one form field, "json", whose value is an object holding the session as JSON.
     */
    private void requestCustomOrders() {
        JSONObject json = new JSONObject();
        try {
            // If the session cannot be put into the object, the error is printed and the request
            // still goes out without it.
            json.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL is the production server base followed by the custom-order path.
        OkHttpUtils.post()
                .url(UrlConst.NEW_SERVER_PRODUCTION + UrlConst.CUSTOMERORDER_GET_CUSTOM_ORDERS)
                .addParams("json", json.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network or HTTP failure only a toast is shown; the list and the
                        // empty label keep their previous state.
                        ToastUtils.show(getString(R.string.please_check_your_network_status));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jo = new JSONObject(response);
                            STATUS status = STATUS.fromJson(jo.optJSONObject("status"));
                            // Any succeed value other than 1 leaves the earlier rows in place. The
                            // server's error text is toasted only when it is non-empty.
                            if (status.succeed != 1) {
                                if (!TextUtils.isEmpty(status.error_desc)) {
                                    ToastUtils.show(status.error_desc);
                                }
                                return;
                            }
                            // Cleared before refilling, so a repeated load replaces rows instead
                            // of adding duplicates.
                            customOrders.clear();
                            // optJSONArray gives null when "data" is missing or is not an array.
                            // The list then stays empty and the empty label shows.
                            JSONArray data = jo.optJSONArray("data");
                            if (data != null) {
                                for (int i = 0; i < data.length(); i++) {
                                    customOrders.add(CUSTOM_ORDER.formJson(data.getJSONObject(i)));
                                }
                            }
                            // With 0 orders the label is VISIBLE; with 1 or more it is GONE, so it
                            // takes no space.
                            tvEmpty.setVisibility(customOrders.isEmpty() ? View.VISIBLE : View.GONE);
                            // Makes the ListView ask getCount and getView again, this time over
                            // the refilled list.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Adapter over customOrders. getItemId returns the position itself, because orders carry no
     * numeric row id here.
     */
    private class CustomOrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return customOrders.size();
        }

        @Override
        public Object getItem(int position) {
            return customOrders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when the ListView has none to recycle. Passing the parent
            // with false gives the row the list's layout params without attaching it.
            if (convertView == null) {
                convertView = LayoutInflater.from(CustomListActivity.this).inflate(R.layout.item_custom_list, parent, false);
            }
            // A recycled row has all four text views set again, so no text from an earlier order
            // is left behind.
            CUSTOM_ORDER order = customOrders.get(position);
            ((TextView) convertView.findViewById(R.id.tvName)).setText(order.name);
            ((TextView) convertView.findViewById(R.id.tvDestName)).setText(order.dest_name);
            ((TextView) convertView.findViewById(R.id.tvOrderSn)).setText(order.order_sn);
            ((TextView) convertView.findViewById(R.id.tvTime)).setText(order.time);
            return convertView;
        }
    }
}
