/*
 * Fetches the bonus list through a BonusDataManager and shows it in an XListView with
 * pull-to-refresh and load-more. onCreate finds the views, then registers this activity as the
 * manager's response listener and asks for the first page. Each reply comes back through
 * onResponse, which stops both list spinners and, for the bonus-list URL only, redraws from the
 * manager's bonusList and paginated.more.
 */
package com.galmeto.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.androidquery.callback.AjaxStatus;
import com.external.xlistview.XListView;
import com.galmeto.mobile.adapter.BonusAdapter;
import com.galmeto.mobile.entity.Bonus;
import com.galmeto.mobile.config.ApiConstants;
import com.galmeto.mobile.model.BonusDataManager;
import com.galmeto.mobile.tool.Logger;
import com.galmeto.qzframework.callback.ResponseCallback;
import com.galmeto.qzframework.activity.BaseActivity;
import com.lordavex.android.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的优惠券
 */
public class MyBonusActivity extends BaseActivity
        implements View.OnClickListener, XListView.IXListViewListener, ResponseCallback
{

    public static final String TAG = "MyBonusActivity";
    private ArrayList<Bonus> bonusList;
    private XListView listView;
    private BonusAdapter adapter;
    private View nullResultView;

    private BonusDataManager dataManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bonus_activity);
        // Views are found first because onResponse and refreshView use listView and
        // nullResultView.
        initViews();
        initDataManager();
    }

    private void initDataManager()
    {
        dataManager = new BonusDataManager(this);
        // Registered before loadBonusList so that the reply to this first request reaches
        // onResponse.
        dataManager.addResponseListener(this);

        dataManager.loadBonusList();
    }

    private void initViews()
    {
        findViewById(R.id.back_icon).setOnClickListener(
                new MyBonusBackListener(this));

        listView = (XListView) findViewById(R.id.list);
        listView.setRefreshTime();
        listView.setXListViewListener(this, -1);

        nullResultView = findViewById(R.id.null_result_pager);
    }

    public static void start(Context context)
    {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException. A
        // negative request code such as -1 means no result is sent back to the caller.
        Intent intent = new Intent(context, MyBonusActivity.class);
        ((Activity) context).startActivityForResult(intent, -1);
    }

    @Override
    public void onClick(View v)
    {
    }

    @Override
    public void onResponse(
            String url, JSONObject jo, AjaxStatus status) throws JSONException
    {
        Logger.e(TAG, "OnMessageResponse()");
        Logger.e(TAG, "url = " + url);
        // Both spinners stop on any reply, whichever request it answers.
        listView.stopRefresh();
        listView.stopLoadMore();

        if (url.endsWith(ApiConstants.BONUS_LIST))
        {
            refreshView();
        }
    }

    private void refreshView()
    {
        // A more flag of 0 turns load-more off; any other value turns it on.
        if (dataManager.paginated.more == 0)
        {
            listView.setPullLoadEnable(false);
        }
        else
        {
            listView.setPullLoadEnable(true);
        }

        bonusList = dataManager.bonusList;
        
        // An empty list makes the empty-result view visible; a non-empty one hides it.
        if (bonusList.size() <= 0)
        {
            nullResultView.setVisibility(View.VISIBLE);
        }
        else
        {
            nullResultView.setVisibility(View.GONE);
        }

        // The adapter is built on the first reply and set on the list once; later replies pass the
        // new list to setData.
        if (adapter == null)
        {
            adapter = new BonusAdapter(MyBonusActivity.this, bonusList);
            listView.setAdapter(adapter);
        }
        else
        {
            adapter.setData(bonusList);
        }
    }

    @Override
    public void onRefresh(int requestType)
    {
        Logger.e(TAG, "onRefresh()");
        dataManager.loadBonusList();
    }

    @Override
    public void onLoadMore(int requestType)
    {
        Logger.e(TAG, "onLoadMore()");
        dataManager.loadMoreBonusList();
    }
}
