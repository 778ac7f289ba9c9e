/*
 * Shows a two-level destination picker: a left list of top-level destinations and a right list of
 * the selected one's sub-destinations, filled from DestModelFetch, and ends the host activity with
 * the picked destination. onCreateView inflates the layout, finds the lists, wires left-list
 * clicks and creates the fetch object, after which onViewCreated reads the stored destination id
 * and starts the request. OnMessageResponse copies DestModelFetch.destArrayList into destList,
 * searches it for the path to the stored destination and installs both adapters. The shared
 * handler is given to the adapters and either rebuilds the right list or returns the pick to the
 * caller. titleListViewPosition and localIndexList are the state the adapters read when they are
 * built.
 */
package com.lordavex.android.fragment.childfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.SwitchDestinationFragment1Adapter;
import com.lordavex.android.adapter.SwitchDestinationFragment2Adapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.DEST;
import com.lordavex.android.modelfetch.DestModelFetch;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目的地切换页面
 */
public class SwitchDestinationFragment extends BaseFragment implements BusinessResponse {

    // 上下文
    private Activity mActivity;
    /**
     * Starts in its progress state in initView. It then switches to content, the no-data text or
     * the network-error page depending on which callback arrives.
     */
    private ProgressLayout progressLayout;
    /**
     * Filled only in OnMessageResponse from the fetch's static list. Both adapters are built over
     * it, so it has to be filled before either adapter is rebuilt.
     */
    public ArrayList<DEST> destList = new ArrayList<DEST>();// 目的地数据
    /**
     * After a successful findDestIdIndex it holds the ids on the path from the matched destination
     * up to its top-level ancestor, leaf first. It is emptied on every search and on every
     * left-list click.
     */
    public ArrayList<String> localIndexList = new ArrayList<String>();
    /**
     * Index into destList of the selected top-level destination. It is static, so every instance
     * of this fragment shares it. It is reset to 0 on each response and set on each left-list
     * click.
     */
    public static int titleListViewPosition = 0;
    /**
     * If it is blank, findDestIdIndex returns false and localIndexList stays empty.
     */
    private String destId;
    private ListView titleListView;
    private ListView descriptionListView;
    private SwitchDestinationFragment1Adapter titleListViewAdapter;
    private SwitchDestinationFragment2Adapter descriptionListViewAdapter;
    /**
     * Created once per fragment instance by initModelFetch. Its results reach this fragment
     * through OnMessageResponse and OnNetWorkError.
     */
    private DestModelFetch destModelFetch;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because the adapters, the fetch object and the result intent all need the activity,
        // and they are created only after attach.
        mActivity = activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.switch_destination_fragment, null);

        // initView must run first, because initListener sets a listener on the titleListView that
        // initView finds. The fetch object must exist before onViewCreated starts the request.
        initView(view);
        initListener();
        initModelFetch();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The current destination, read before the request goes out, so the response can find its path.
        destId = PreferencesUtils.getString("CurrentLocalDestId");
        // 相应的数据请求网络
        getDataFromInternet(null);
    }

    /**
     * Handler shared with the adapters. When what is 0, it rebuilds the right list for the current
     * titleListViewPosition. When what is -1, it reads dest_name and dest_id from the message
     * bundle, returns them to the calling activity with result code 1001 and finishes that
     * activity. Any other value is ignored.
     */
    private Handler handler = new Handler() {

        public void handleMessage(final Message msg) {

            super.handleMessage(msg);
            if (msg.what == 0) {

                // 目的地二级列表
                descriptionListViewAdapter = new SwitchDestinationFragment2Adapter(mActivity, destList, titleListViewPosition,
                        destId);
                descriptionListViewAdapter.handler = handler;
                descriptionListView.setAdapter(descriptionListViewAdapter);

            } else if (msg.what == -1) {
                Bundle bundle = msg.getData();
                String dest_name = bundle.getString("dest_name");
                String dest_id = bundle.getString("dest_id");
                Intent intent = new Intent();
                intent.putExtra("dest_name", dest_name);
                intent.putExtra("dest_id", dest_id);
                mActivity.setResult(1001, intent);
                mActivity.finish();
            }

        }
    };

    /**
     * 
     ***************************************************************
     * 方    法 名：findDestIdIndex
     * 功能描述：
     * 参    数：@param dest
     * 参    数：@param id
     * 参    数：@return
     * 返 回 值：boolean 
     ***************************************************************
     */
    public boolean findDestIdIndex(ArrayList<DEST> dest, String id) {
        // Depth-first search in which each call, recursive ones included, first empties
        // localIndexList. This is harmless because nothing is added until a match is found, and
        // after a match every frame returns at once. On the way back up, each frame appends its
        // own id. For A containing B containing C and id C, the list ends as [C, B, A] and the
        // result is true. A blank id, or a null or empty list (which also covers leaves with null
        // children), gives false.
        localIndexList.clear();
        if (StringUtils.isBlank(id)) {
            return false;
        } else {
            if (dest == null || dest.size() <= 0) {
                return false;
            } else {
                for (int i = 0; i < dest.size(); i++) {
                    if (id.equals(dest.get(i).id)) {
                        localIndexList.add(dest.get(i).id);
                        return true;
                    } else {
                        // Children are searched before later siblings, so when ids repeat, the
                        // first match in pre-order wins.
                        if (findDestIdIndex(dest.get(i).children, id)) {
                            localIndexList.add(dest.get(i).id);
                            return true;
                        } else {
                            continue;
                        }
                    }
                }
                return false;
            }
        }
    }

    /**
     * 
     ***************************************************************
     * 方    法 名：getDataFromInternet
     * 功能描述：获取数据
     * 参    数：@param sweetAlertDialog 
     * 返 回 值：void 
     ***************************************************************
     */
    private void getDataFromInternet(final SweetAlertDialog sweetAlertDialog) {
        // The dialog is passed on to the fetch object. The first load passes null, and the reload
        // button passes a new SweetAlertDialog.
        destModelFetch.getDest(sweetAlertDialog);

    }

    /**
     * 
     ***************************************************************
     * 方    法 名：initModelFetch
     * 功能描述：初始化modelfetch
     * 参    数：
     * 返 回 值：void 
     ***************************************************************
     */
    private void initModelFetch() {
        // The null check keeps one fetch object and one listener registration per fragment, even
        // if onCreateView runs again for the same instance.
        if (destModelFetch == null) {
            destModelFetch = new DestModelFetch(mActivity);
            destModelFetch.addResponseListener(this);
        }
    }

    /**
     * 
     ***************************************************************
     * 方    法 名：initView
     * 功能描述：初始化view的一些属性
     * 参    数：
     * 返 回 值：void 
     ***************************************************************
     */
    private void initView(View view) {
        progressLayout = (ProgressLayout) view.findViewById(R.id.progressLayout);
        progressLayout.showProgress();
        TextView reload = (TextView) view.findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reload requests again with a dialog. destId is not read again, so the search
                // keeps the value from onViewCreated.
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(mActivity));

            }
        });

        titleListView = (ListView) view.findViewById(R.id.titleListView);
        descriptionListView = (ListView) view.findViewById(R.id.descriptionListView);
    }

    private void initListener() {

        // 目的地一级列表
        titleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the adapters are built, because both of them read the selected
                // position.
                titleListViewPosition = position;
                // Emptied so that the new left adapter receives no path from the earlier search.
                localIndexList.clear();
                // The left list is rebuilt with the clicked destination's id as the selected one.
                titleListViewAdapter = new SwitchDestinationFragment1Adapter(mActivity, R.layout.destination_title_cell,
                        destList, destList.get(position).id, localIndexList, null);
                titleListView.setAdapter(titleListViewAdapter);

                // 目的地二级列表
                descriptionListViewAdapter = new SwitchDestinationFragment2Adapter(mActivity, destList, titleListViewPosition,
                        destId);
                descriptionListViewAdapter.handler = handler;
                descriptionListView.setAdapter(descriptionListViewAdapter);
            }
        });
    }

    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {
        // 更新界面
        if (requestUrl.equals(UrlConst.DEST)) {
            // Only a non-empty fetched list replaces destList. A null or empty list shows the
            // no-data text and leaves the current adapters in place.
            if (DestModelFetch.destArrayList != null && DestModelFetch.destArrayList.size() > 0) {

                // 目的地一级列表
                destList.clear();
                destList.addAll(DestModelFetch.destArrayList);
                // The result is ignored: a failed search just leaves localIndexList empty.
                findDestIdIndex(destList, destId);
                // The first top-level destination is marked as selected, which matches
                // titleListViewPosition being reset to 0 below.
                titleListViewAdapter = new SwitchDestinationFragment1Adapter(mActivity, R.layout.destination_title_cell, destList,
                        destList.get(0).id, localIndexList, handler);
                titleListView.setAdapter(titleListViewAdapter);
                // 目的地二级列表
                titleListViewPosition = 0;
                descriptionListViewAdapter = new SwitchDestinationFragment2Adapter(mActivity, destList, titleListViewPosition, destId);
                descriptionListViewAdapter.handler = handler;
                descriptionListView.setAdapter(descriptionListViewAdapter);
                progressLayout.showContent();
            } else {
                progressLayout.showErrorText(mActivity.getResources().getString(R.string.no_date_please_to_other_page));
            }
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        // 网络错误，未显示内容时显示网络错误页
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

}
