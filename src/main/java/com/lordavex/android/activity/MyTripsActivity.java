/*
 * Shows the user's trip list. On creation it binds the views, registers itself as listener on a
 * MyTripsModelFetch and requests the data with a progress dialog. Replies come back through the
 * BusinessResponse callbacks: the fetch object's mMyTripsList is wrapped in a MyTripsAdapter for
 * the ListView, and the ProgressLayout moves from its spinner to content, a no-data text or a
 * network error. The reload text repeats the request and the logo layout closes the screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.MyTripsAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.MyTripsModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTripsActivity extends BaseActivity implements BusinessResponse,
        View.OnClickListener {
    private ListView mListView;
    private RelativeLayout mLogoLayout;
    private ProgressLayout mProgressLayout;
    private TextView mReload;
    private MyTripsAdapter mMyTripsAdapter;
    private MyTripsModelFetch mMyTripsModelFetch;

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MyTripsActivity.class);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trips);
        // Views must exist before listeners are attached, and the fetch object must exist before
        // getDataFromInternet uses it; reordering these calls hits null fields.
        initView();
        initOnClickListener();
        initModelFetch();
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initView() {
        mLogoLayout = (RelativeLayout) findViewById(R.id.logoLayout);
        mProgressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        mListView = (ListView) findViewById(R.id.listView);
        mReload = (TextView) findViewById(R.id.reload);
        // The spinner stays until a response or error arrives; OnNetWorkError relies on the state
        // not being CONTENT before a list has been shown.
        mProgressLayout.showProgress();

    }

    private void initOnClickListener() {
        mLogoLayout.setOnClickListener(this);
        mReload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoLayout:
                finish();

                break;
            case R.id.reload:
                // Each retry builds a fresh dialog; the current list or error view stays until the
                // next callback.
                getDataFromInternet(SweetAlertDialog
                        .getSweetAlertDialog(MyTripsActivity.this));
                break;

            default:
                break;
        }
    }

    private void initModelFetch() {
        // The null check stops a repeat call from making a second fetch object and registering a
        // duplicate listener.
        if (mMyTripsModelFetch == null) {
            mMyTripsModelFetch = new MyTripsModelFetch(this);
            mMyTripsModelFetch.addResponseListener(this);
        }
    }

    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        mMyTripsModelFetch.getData(sweetAlertDialog);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
            throws JSONException {
        // Only the daily trip URL is handled, whether or not the reply is cached. An empty list
        // shows the no-data text; otherwise a new adapter replaces any earlier one, as after a
        // reload.
        if (url.equals(UrlConst.MY_TRAVEL_DAILY)) {
            if (mMyTripsModelFetch.mMyTripsList.size() <= 0) {
                mProgressLayout.showErrorText("没有数据");
            } else {
                mMyTripsAdapter = new MyTripsAdapter(this,
                        mMyTripsModelFetch.mMyTripsList);
                mListView.setAdapter(mMyTripsAdapter);
                mProgressLayout.showContent();

            }
        }

    }

    @Override
    public void OnNetWorkError(int errorno, Header[] headers, Throwable error,
            JSONObject errString) throws JSONException {
        // Once content is shown, a failed reload keeps the current list instead of switching to
        // the error view.
        if (mProgressLayout.getState() != ProgressLayout.State.CONTENT) {
            mProgressLayout.showNetError();
        }
    }
}
