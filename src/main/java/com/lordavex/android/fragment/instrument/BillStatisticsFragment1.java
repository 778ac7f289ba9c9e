/*
 * Lists charge records for a time range and a set of destination ids chosen by the host.
 * onCreateView binds the list, creates the model fetch and shows whatever list the fetch already
 * holds. The host then calls setShaiXuan, the fetch requests the filtered list, and
 * OnMessageResponse rebuilds the adapter from the fetch's chargeListBeanList. Network errors are
 * ignored, leaving the previous list shown.
 */
package com.lordavex.android.fragment.instrument;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.lordavex.android.R;
import com.lordavex.android.adapter.instrument.DiaryBookFragment1Adapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.instrument.AddDiaryBook1ModelFetch;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BillStatisticsFragment1 extends BaseFragment implements BusinessResponse {
    @Bind(R.id.listView)
    ListView listView;//列表展示

    /**
     * Null until onCreateView creates it, which setShaiXuan checks.
     */
    public AddDiaryBook1ModelFetch addDiaryBook1ModelFetch;
    private DiaryBookFragment1Adapter adapter;

    private Activity mActivity;
    private View mainView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mainView = inflater.inflate(R.layout.fragment_bill_statistics1, null);
        ButterKnife.bind(this, mainView);
        // Must come before initListView, which reads the fetch's list.
        initModelFetch();
        initListView();
        return mainView;
    }

    private void initModelFetch() {
        addDiaryBook1ModelFetch = new AddDiaryBook1ModelFetch(mActivity);
        addDiaryBook1ModelFetch.addResponseListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregisters so replies arriving after the view is destroyed do not reach initListView
        // while listView is null.
        addDiaryBook1ModelFetch.removeResponseListener(this);
    }

    public void setShaiXuan(String strTime, String endTime, List<String> mcurrentShuDestId) {
        // Calls made before the view exists are dropped, not queued; the host must repeat them
        // after onCreateView.
        if (addDiaryBook1ModelFetch != null) {
            requestGetChargeList(strTime, endTime, mcurrentShuDestId);
        }
    }

    /**
     * 网络请求：我的日志列表(筛选, 根据时间和目的地id列出记账)
     */
    private void requestGetChargeList(String startTime, String endTime, List<String> destIds) {
        addDiaryBook1ModelFetch.getChargeList(startTime, endTime, destIds, null);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.TOOLS_CHARGE_GET_CHARGE_LIST)) {
            initListView();
        }
    }

    @Override
    public void OnNetWorkError(int reason, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
    }

    /**
     * 初始化listView
     */
    private void initListView() {
        // A new adapter is built on every reply instead of notifying the old one, so the list
        // reflects whatever list object the fetch currently holds.
        adapter = new DiaryBookFragment1Adapter(mActivity, addDiaryBook1ModelFetch.chargeListBeanList);
        listView.setAdapter(adapter);
    }
}
