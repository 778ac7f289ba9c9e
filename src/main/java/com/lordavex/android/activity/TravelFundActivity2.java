/*
 * Shows a travel fund screen with a header of fund totals above a paged detail list, which three
 * tabs filter into all, added or deducted entries. Each load sends two requests through
 * TravelFundModelFetch: one for the totals and one for the current tab's list. Both answers arrive
 * at OnMessageResponse under UrlConst.TRAVEL_FUND, told apart by whether the JSON carries a
 * readable data array. The field flag holds the selected tab and is read by every request and
 * adapter method, so it must be set before they run. The loading layer gives way to content once
 * replies have arrived.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.external.jumpingbeans.JumpingBeans;
import com.external.pullandload.loadmore.LoadMoreContainer;
import com.external.pullandload.loadmore.LoadMoreHandler;
import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.adapter.TravelFundDetailsAdapter2;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.TravelFundModelFetch;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旅游基金
 */
public class TravelFundActivity2 extends BaseActivity implements BusinessResponse, View.OnClickListener {
    private TravelFundModelFetch travelFundModelFetch;// 业务逻辑层
    private TravelFundDetailsAdapter2 travelFundListAdapter;// 基金列表适配器

    private ListView listView;

    private LoadMoreListViewContainer loadMore;// 上拉加载更多
    private ProgressLayout progressLayout;//页面引导层
    private JumpingBeans jumpingBeansLogin;//跳动点
    /**
     * Selected tab: "all", "in" or "out". The branches in getDataFromInternet,
     * getDataFromInternetMore and setType match only these three, so any other value sends no list
     * request.
     */
    private String flag = "all";
    private LinearLayout all;
    private LinearLayout in;
    private LinearLayout out;
    private ImageView all_image;
    private TextView all_text;
    private ImageView in_image;
    private TextView in_text;
    private ImageView out_image;
    private TextView out_text;

    private TextView total_fund;
    private TextView enble_fund;
    private TextView disble_fund;
    private TextView total_fund_income;

    /**
     * has1 is set once a totals reply has been handled and has2 once a list reply has. Neither is
     * ever reset, so after the first pair of replies the check in OnMessageResponse passes on
     * every later totals or list reply.
     */
    private boolean has1 = false;
    private boolean has2 = false;

    /**
     * No extras are passed, so the screen always opens on the "all" tab.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TravelFundActivity2.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_fund2);
        initActionBar();
        // initView runs before initModelFetch, but the reload and load-more listeners it registers
        // only touch travelFundModelFetch when fired, after onCreate has finished. The first
        // request must come after both steps.
        initView();
        initModelFetch();
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(TravelFundActivity2.this));
    }

    /**
     * 初始化model
     */
    private void initModelFetch() {
        // The activity registers itself, so replies from this fetcher come back to
        // OnMessageResponse or OnNetWorkError.
        travelFundModelFetch = new TravelFundModelFetch(this);
        travelFundModelFetch.addResponseListener(this);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Inflated with no parent because it is attached below as the list header, so the tabs and
        // totals scroll with the rows.
        View mainView = LayoutInflater.from(this).inflate(R.layout.travel_fund_activity_main, null);
        all = (LinearLayout) mainView.findViewById(R.id.all);
        all.setOnClickListener(this);

        in = (LinearLayout) mainView.findViewById(R.id.in);
        in.setOnClickListener(this);

        out = (LinearLayout) mainView.findViewById(R.id.out);
        out.setOnClickListener(this);

        all_image = (ImageView) mainView.findViewById(R.id.all_image);
        all_text = (TextView) mainView.findViewById(R.id.all_text);

        in_image = (ImageView) mainView.findViewById(R.id.in_image);
        in_text = (TextView) mainView.findViewById(R.id.in_text);

        out_image = (ImageView) mainView.findViewById(R.id.out_image);
        out_text = (TextView) mainView.findViewById(R.id.out_text);

        total_fund = (TextView) mainView.findViewById(R.id.total_fund);
        enble_fund = (TextView) mainView.findViewById(R.id.enble_fund);
        disble_fund = (TextView) mainView.findViewById(R.id.disble_fund);
        total_fund_income = (TextView) mainView.findViewById(R.id.total_fund_income);

        // progressLayout, reload, loadMore and listView come from the activity layout, not from
        // mainView.
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        // The progress state stays up until a reply shows content or the empty text, or until
        // OnNetWorkError shows the error state.
        progressLayout.showProgress();
        TextView reload = (TextView) findViewById(R.id.reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload repeats the full load for the current tab, both totals and list.
                getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(TravelFundActivity2.this));
            }
        });
        loadMore = (LoadMoreListViewContainer) findViewById(R.id.loadMore);
        loadMore.useDefaultFooter();
        loadMore.setLoadMoreHandler(new LoadMoreHandler() {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                getDataFromInternetMore();
            }
        });
        // Starts the footer with load-more enabled. Later list replies set the second argument
        // from paginated.more.
        loadMore.loadMoreFinish(false, true);

        listView = (ListView) findViewById(R.id.listView);
        // The header is added while no adapter is set. The real adapter is attached by
        // setTravelFundDetailsAdapter on the first list reply that is not fully empty.
        listView.addHeaderView(mainView);
        listView.setAdapter(null);
    }

    /**
     * Asks for the next page of the current tab's list with no dialog. Replies come back through
     * OnMessageResponse like the first page.
     */
    private void getDataFromInternetMore() {
        if (flag.equals("all")) {
            travelFundModelFetch.getTravelFundAllListMore();
        } else if (flag.equals("in")) {
            travelFundModelFetch.getTravelFundAddListMore();
        } else if (flag.equals("out")) {
            travelFundModelFetch.getTravelFundCutListMore();
        }
    }

    /**
     * The parameter shadows the field. The icons and colours are switched first, then the field is
     * updated so the request that follows uses the new tab. For example, tapping out while on all
     * highlights out, sets flag to "out" and requests the totals plus getTravelFundCutList.
     */
    private void setType(String flag) {
        if (flag.equals("all")) {
            all_image.setImageResource(R.drawable.fund_all_yes);
            all_text.setTextColor(getResources().getColor(R.color.action_bar));
            in_image.setImageResource(R.drawable.fund_add_no);
            in_text.setTextColor(getResources().getColor(R.color.default_text_color));
            out_image.setImageResource(R.drawable.fund_minus_no);
            out_text.setTextColor(getResources().getColor(R.color.default_text_color));
        } else if (flag.equals("in")) {
            all_image.setImageResource(R.drawable.fund_all_no);
            all_text.setTextColor(getResources().getColor(R.color.default_text_color));
            in_image.setImageResource(R.drawable.fund_add_yes);
            in_text.setTextColor(getResources().getColor(R.color.action_bar));
            out_image.setImageResource(R.drawable.fund_minus_no);
            out_text.setTextColor(getResources().getColor(R.color.default_text_color));
        } else if (flag.equals("out")) {
            all_image.setImageResource(R.drawable.fund_all_no);
            all_text.setTextColor(getResources().getColor(R.color.default_text_color));
            in_image.setImageResource(R.drawable.fund_add_no);
            in_text.setTextColor(getResources().getColor(R.color.default_text_color));
            out_image.setImageResource(R.drawable.fund_minus_yes);
            out_text.setTextColor(getResources().getColor(R.color.action_bar));
        }
        this.flag = flag;
        getDataFromInternet(SweetAlertDialog.getSweetAlertDialog(TravelFundActivity2.this));
    }

    /**
     * 请求数据
     */
    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog) {
        // The totals are requested on every load, including a tab switch, so the totals branch in
        // OnMessageResponse runs again each time.
        travelFundModelFetch.getTravelFundDefault(sweetAlertDialog);

        if (flag.equals("all")) {
            travelFundModelFetch.getTravelFundAllList(sweetAlertDialog);
        } else if (flag.equals("in")) {
            travelFundModelFetch.getTravelFundAddList(sweetAlertDialog);
        } else if (flag.equals("out")) {
            travelFundModelFetch.getTravelFundCutList(sweetAlertDialog);
        }
    }

    /**
     * 初始化标题
     */
    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("旅游基金明细");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void OnMessageResponse(String responseUrl, JSONObject jo, boolean isCache) throws JSONException {
        // Both the totals and the list answer on this URL. If getJSONArray throws, the exception
        // is caught and data stays null, which routes the reply to the totals branch.
        if (responseUrl.equals(UrlConst.TRAVEL_FUND)) {
            JSONArray data = null;
            try{
                data = jo.getJSONArray("data");
            }catch (Exception e){
                e.printStackTrace();
            }
            if (data == null) {
                total_fund.setText(travelFundModelFetch.travel_fund_default.total_fund);
                enble_fund.setText(travelFundModelFetch.travel_fund_default.enble_fund);
                disble_fund.setText(travelFundModelFetch.travel_fund_default.disble_fund);
                total_fund_income.setText(travelFundModelFetch.travel_fund_default.total_fund_income);

                // The jumping-dots effect is built only once, over the length of the first totals
                // text. Later replies change the text but not the range taken here.
                if (jumpingBeansLogin == null) {
                    jumpingBeansLogin = JumpingBeans.with(total_fund).makeTextJump(0, total_fund.getText().toString().length()).setIsWave(true).setLoopDuration(2000)
                            .setAnimatedDutyCycle(0.5f).build();
                }
                has1 = true;
            } else {
                // A more value of 0 in the fetcher's paging state marks the last page, so the
                // footer's second argument becomes false. Any other value keeps loading enabled.
                if (travelFundModelFetch.paginated.more == 0) {
                    loadMore.loadMoreFinish(false, false);
                } else {
                    loadMore.loadMoreFinish(false, true);
                }
                selectTravelFundDetailsAdapter();
                has2 = true;
            }
            // This check also runs after a totals reply, while the list branch may already have
            // shown content through selectTravelFundDetailsAdapter.
            if (has1 && has2) {
                progressLayout.showContent();
            }
        }
    }

    /**
     * The empty text appears only when all three fetcher lists are empty, not just the current
     * tab's. For example, switching to "out" with no deductions but some additions shows the
     * header over zero rows rather than the message.
     */
    public void selectTravelFundDetailsAdapter() {
        if (travelFundModelFetch.travelFundAllList.size() == 0 && travelFundModelFetch.travelFundAddList.size() == 0 && travelFundModelFetch.travelFundCutList.size() == 0) {
            progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        } else {
            setTravelFundDetailsAdapter();
            progressLayout.showContent();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject jo) throws JSONException {
        // An error that arrives while content is showing, such as a failed load-more or tab
        // switch, leaves the current content on screen.
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            progressLayout.showNetError();
        }
    }

    /**
     * The first call builds the adapter on the current tab's list. Later calls point that same
     * adapter's list at the current tab's list and refresh it, which is how a tab switch changes
     * the rows without a new adapter.
     */
    public void setTravelFundDetailsAdapter() {
        if (travelFundListAdapter == null) {
            if (flag.equals("all")) {
                travelFundListAdapter = new TravelFundDetailsAdapter2(this, travelFundModelFetch.travelFundAllList);
            } else if (flag.equals("in")) {
                travelFundListAdapter = new TravelFundDetailsAdapter2(this, travelFundModelFetch.travelFundAddList);
            } else if (flag.equals("out")) {
                travelFundListAdapter = new TravelFundDetailsAdapter2(this, travelFundModelFetch.travelFundCutList);
            }
            listView.setAdapter(travelFundListAdapter);
        } else {
            if (flag.equals("all")) {
                travelFundListAdapter.list = travelFundModelFetch.travelFundAllList;
            } else if (flag.equals("in")) {
                travelFundListAdapter.list = travelFundModelFetch.travelFundAddList;
            } else if (flag.equals("out")) {
                travelFundListAdapter.list = travelFundModelFetch.travelFundCutList;
            }
            travelFundListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                setType("all");
                break;
            case R.id.in:
                setType("in");
                break;
            case R.id.out:
                setType("out");
                break;
            default:
                break;
        }
    }
}
