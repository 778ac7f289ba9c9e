/*
 * Shows a voucher screen for one order. newInstance puts the order id in the arguments under
 * "args3"; onCreateView binds the views, reads the id, builds a JSON body holding the session and
 * that id, and posts it to the order/getOrderVoucher endpoint, with Gson parsing the reply into a
 * bean field. The button posts a "TC" event on the default EventBus for whatever subscriber
 * handles it. The order id, JSON body and parsed bean are fields shared between the lifecycle
 * methods and the async callback.
 */
package com.lordavex.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.bean.TramsferPrderFragmentOrederBean;
import com.lordavex.android.bean.TransferOrederSFragmentBean;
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

public class TransferOrderSFragment extends Fragment {
    /**
     * Filled only when onResponse runs, on a later callback, so it stays null until the server
     * answers.
     */
    private TransferOrederSFragmentBean transferOrederSFragmentBean;
    private View rootview;
    @Bind(R.id.fragment_transfer_order_text_view_01)
    TextView fragmentTransferOrderTextView01;
    @Bind(R.id.fragment_transfer_order_text_view_02)
    TextView fragmentTransferOrderTextView02;
    @Bind(R.id.fragment_transfer_order_text_view_03)
    TextView fragmentTransferOrderTextView03;
    @Bind(R.id.fragment_transfer_order_text_view_05)
    TextView fragmentTransferOrderTextView05;
    @Bind(R.id.fragment_transfer_order_text_view_06)
    TextView fragmentTransferOrderTextView06;
    @Bind(R.id.fragment_transfer_order_text_view_07)
    TextView fragmentTransferOrderTextView07;
    @Bind(R.id.fragment_transfer_order_text_view_08)
    TextView fragmentTransferOrderTextView08;
    @Bind(R.id.fragment_transfer_order_web_01)
    WebView fragmentTransferOrderWeb01;
    @Bind(R.id.fragment_transfer_order_text_view_09)
    TextView fragmentTransferOrderTextView09;
    @Bind(R.id.fragment_transfer_order_text_button_01)
    TextView fragmentTransferOrderTextButton01;
    /**
     * Request body, rebuilt each time the view is created; initData reads it, so it must be set
     * first.
     */
    private JSONObject json;
    private String order_id;
    private List<TransferOrederSFragmentBean.DataBean> data = new ArrayList<>();




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes are not resolved against
        // container; the fragment manager attaches the returned view.
        rootview = inflater.inflate(R.layout.transfer_order_s_fragment_view, null);

        // Must come before any bound field is used; the click listener below would otherwise hit a
        // null button.
        ButterKnife.bind(this,rootview);

        // onActivityCreated runs after this, so the order id must be read here for the request
        if (getArguments() != null) {
            order_id = getArguments().getString("args3");
        }

        // initJson has to precede initData because initData sends the json field; if json were
        // still null, String.valueOf would send the literal text "null".
        initJson();
        initData();

        fragmentTransferOrderTextButton01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "TC" string is the only payload; subscribers registered on the default bus
                // decide what it triggers.
                EventBus.getDefault().post(new TramsferPrderFragmentOrederBean("TC"));
            }
        });

        return rootview;
    }

    /**
     * With Android's JSONObject, putting a null order_id removes the key, so a fragment created
     * without arguments sends a body with only "session".
     */
    public void initJson(){
        json = new JSONObject();
        try {
            json.put("session", SESSION.getInstance().toJson());
            json.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The form parameter "json" carries json.toString(), the compact JSON text of the body built
     * in initJson.
     */
    private void initData() {
        Log.i("response:", String.valueOf(order_id));
        Log.i("response:", String.valueOf(order_id));
        Log.i("response:", String.valueOf(order_id));
        Log.i("response:", String.valueOf(order_id));
        Log.i("response:", String.valueOf(order_id));
        Log.i("response:", String.valueOf(order_id));
        Log.i("response:", String.valueOf(order_id));
        Log.i("response:", String.valueOf(order_id));
        Log.i("response:", String.valueOf(order_id));
        Log.i("response:", String.valueOf(order_id));
        Log.i("response:", String.valueOf(order_id));
        OkHttpUtils
                .post()
                .url(UrlConst.NEW_SERVER_PRODUCTION+"order/getOrderVoucher")
                .addParams("json",String.valueOf(json))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    // Gson throws on malformed text, and a reply without the expected fields
                    // leaves the matching bean properties null.
                    @Override
                    public void onResponse(final String response, int id) {
                        Gson gson = new Gson();
                        transferOrederSFragmentBean = gson.fromJson(response,TransferOrederSFragmentBean.class);
                        Log.i("response:",response);
                        Log.i("response:",response);
                        Log.i("response:",response);
                        Log.i("response:",response);
                        Log.i("response:",response);
                        Log.i("response:",response);
                        Log.i("response:",response);
                        Log.i("response:",response);
                        Log.i("response:",response);
                        Log.i("response:",response);
                        Log.i("response:",response);
                        Log.i("response:",response);
                        Log.i("response:",response);
                        Log.i("response:",response);
                        Log.i("response:",response);


                    }
                });
    }


    /**
     * The request body was already built in onCreateView, so assigning order_id here does not
     * change what was sent.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        order_id = getArguments().getString("args3");
    }

    /**
     * The key "args3" must match the reads in onCreateView and onActivityCreated; a null content
     * yields a null order id there.
     */
    public static TransferOrderSFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("args3", content);

        TransferOrderSFragment fragment = new TransferOrderSFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unbinding after super clears the view fields once the hierarchy is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
