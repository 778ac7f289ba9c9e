/*
 * This adapter owns its data source. The constructor creates a MyBalanceModelFetch, registers
 * itself as its response listener and, when a session exists, requests the balance list. Rows are
 * read from the fetch's balance_list field on every call, so the adapter holds no copy. When the
 * MY_BALANCE response arrives, OnMessageResponse calls notifyDataSetChanged and the list view
 * rereads that field. Views are found by id on each bind.
 */
package com.lordavex.android.adapter.community;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.framework.android.interfaces.BusinessResponse;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.MY_BALANCE_LIST_CELL;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.modelfetch.MyBalanceModelFetch;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Messages of the system account ("账户变动"): one row per change of the signed-in user's balance
 * (time, description, amount). The adapter loads the changes itself when it is created; without a
 * session it stays empty.
 */
public class SystemAccountAdapter extends BaseAdapter implements BusinessResponse {

    private final LayoutInflater inflater;
    private final MyBalanceModelFetch myBalanceModelFetch;

    public SystemAccountAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        myBalanceModelFetch = new MyBalanceModelFetch(activity);
        // The listener is registered before the request is sent, so the response cannot arrive
        // before the adapter listens for it.
        myBalanceModelFetch.addResponseListener(this);
        if (!SESSION.getInstance().isNull()) {
            // Without a session no request is made, balance_list keeps whatever the fetch holds,
            // and a null list counts as zero rows.
            myBalanceModelFetch.getBalanceList(null);
        }
    }

    /**
     * Reading through the fetch on each call means a list the fetch assigns later is used at once,
     * with no copying.
     */
    private List<MY_BALANCE_LIST_CELL> list() {
        return myBalanceModelFetch.balance_list;
    }

    @Override
    public int getCount() {
        // balance_list is null until the fetch holds a result; getCount reports 0 then, so the
        // list view asks for no rows.
        return list() == null ? 0 : list().size();
    }

    @Override
    public Object getItem(int position) {
        return list().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_system_account, parent, false);
        }
        // getView is only called for positions below getCount, so the list here is never null.
        MY_BALANCE_LIST_CELL cell = list().get(position);
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(cell.change_time);
        ((TextView) convertView.findViewById(R.id.tvContent)).setText(cell.change_desc);
        ((TextView) convertView.findViewById(R.id.tvAmount)).setText(cell.amount);
        return convertView;
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isSuccess) throws JSONException {
        // Responses for other URLs are ignored. isSuccess is not consulted, so a failed balance
        // response still redraws whatever list the fetch holds.
        if (url.equals(UrlConst.MY_BALANCE)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject jsonObject) throws JSONException {
    }
}
