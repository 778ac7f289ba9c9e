/*
 * Shows a paged banner of world clocks above a row of tool shortcuts. onCreateView binds the
 * layout, reads the current destination id, asks InstrumentModelFetch for its time zone and starts
 * a redraw thread; the fetch answers through OnMessageResponse, which rebuilds every page with
 * addBannerView or appends one clock with addClock. Clocks are the fetched current destination, an
 * optional fixed Beijing clock and rows stored through DataSupport, laid out two per page. The
 * thread redraws views described as CLOCK each second, and MyHandler writes times from incoming
 * messages into the matching clock's text.
 */
package com.lordavex.android.fragment.instrument;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.autoscrollviewpager.AutoScrollViewPager;
import com.external.litepal.crud.DataSupport;
import com.external.viewpagerindicator.CirclePageIndicator;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.instrument.CompassActivity;
import com.lordavex.android.activity.instrument.DiaryBookActivity;
import com.lordavex.android.activity.instrument.ExchangeRateActivity;
import com.lordavex.android.activity.instrument.JourneyActivity;
import com.lordavex.android.activity.instrument.LocationActivity;
import com.lordavex.android.activity.instrument.TranslateActivity;
import com.lordavex.android.activity.instrument.WeatherActivity;
import com.lordavex.android.adapter.instrument.ViewPagerDeleteAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.instrument.InstrumentClockBean;
import com.lordavex.android.modelfetch.instrument.InstrumentModelFetch;
import com.lordavex.android.tool.instrument.TextUtil;
import com.lordavex.android.view.instrument.ClockView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: InstrumentFragment.java
 * @Description: 仪表盘Fragment
 */
public class InstrumentFragment extends BaseFragment implements BusinessResponse {

    @Bind(R.id.banner_viewpager)
    AutoScrollViewPager bannerViewpager;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.ivAdd)
    ImageView ivAdd;

    private View mainView;
    private Activity mActivity;

    /**
     * Page views in banner order, index for index with holder1List; it is cleared and refilled in
     * place, never replaced.
     */
    private List<View> bannerListView = new ArrayList<View>();

    private ViewPagerDeleteAdapter bannerPageAdapter;
    private String destId;
    private InstrumentModelFetch instrumentModelFetch;

    /**
     * Static, so every instance shares it: the UI thread sets it when a clock item is added, and
     * the clock thread clears it when it re-collects the clock views.
     */
    private static boolean isClockSizeChange = false;
    /**
     * One holder per banner page; each page holds up to two clocks, so clock index i lives in
     * holder1List.get(i / 2). Copy-on-write, because the clock thread walks it while the UI thread
     * rebuilds it.
     */
    private List<ViewHolder1> holder1List = new CopyOnWriteArrayList<ViewHolder1>();
    private static Thread clockThread = null;
    /**
     * A Handler built without a Looper uses the constructing thread's Looper, so messages are
     * handled on the thread that created the fragment.
     */
    private MyHandler mHandler = new MyHandler();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a fresh LinearLayout as root, inflate attaches the layout to it and returns that
        // wrapper, so mainView is the wrapper, not the layout's own root.
        mainView = inflater.inflate(R.layout.fragment_instrument, new LinearLayout(mActivity));
        ButterKnife.bind(this, mainView);

        // Order matters: binding comes first because initLinstener uses the indicator, and the
        // fetch and destId must exist before the request. The banner is built only when the
        // response arrives, so until then the pager has no adapter.
        initModelFetch();
        initDate();
        initLinstener();
        requestGetDestTimezone(destId);
        initClockThread();

        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /* *
	  * @Description: 初始化数据源
	  */
    private void initModelFetch() {
        instrumentModelFetch = new InstrumentModelFetch(mActivity);
        instrumentModelFetch.addResponseListener(this);
    }


    /* *
      * @Description: 初始化数据
      */
    private void initDate() {
        // Falls back to a fixed destination id when nothing is stored under CurrentLocalDestId;
        // TextUtil.isEmpty decides what counts as missing.
        destId = PreferencesUtils.getString("CurrentLocalDestId");
        if (TextUtil.isEmpty(destId)) {
            destId = "593";
        }
    }


    /* *
     * @Description: 初始化监听器
     */
    private void initLinstener() {
        // The indicator becomes the pager's page listener in setViewPager, so page changes are
        // observed through it and forwarded here.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateBannerArrows(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Left arrow hides on the first page, right arrow on the last, and the add button shows only
     * on the last. With 3 pages, position 0 gives left hidden, right shown, add gone; position 2
     * gives left shown, right hidden, add shown. With one page both arrows hide and add shows.
     * Needs bannerPageAdapter to be set.
     */
    private void updateBannerArrows(int position) {
        if (position == 0) {
            ivLeft.setVisibility(View.INVISIBLE);
        } else {
            ivLeft.setVisibility(View.VISIBLE);
        }
        int maxCount = bannerPageAdapter.getCount();
        if (position == maxCount - 1) {
            ivRight.setVisibility(View.INVISIBLE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }
        if (position < maxCount - 1) {
            ivAdd.setVisibility(View.GONE);
        } else {
            ivAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind nulls the bound views, and removing the listener keeps later fetch
        // responses from rebuilding a banner whose views are gone.
        super.onDestroyView();
        ButterKnife.unbind(this);
        instrumentModelFetch.removeResponseListener(this);
        // The clock thread started by onCreateView ends with the view; a new view starts another.
        clockThread.interrupt();
        // The adapter belongs to this view's pager; a new view's banner gets a new one.
        bannerPageAdapter = null;
    }

    @OnClick({R.id.ivAdd, R.id.ryHlhs, R.id.ryJzb, R.id.rySsfy, R.id.ryXctq, R.id.ryXczs, R.id.ryZnz})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAdd:
                // The limit of 6 counts only rows stored through DataSupport, not the clocks on
                // screen. The destination ids of shown clocks are passed on; clocks without one,
                // such as the Beijing entry that addBannerView builds without an id, are left out.
                List<InstrumentClockBean> instrumentClockBeanList = DataSupport.findAll(InstrumentClockBean.class);
                if (instrumentClockBeanList.size() < 6) {
                    ArrayList<String> list = new ArrayList<String>();
                    for (int i = 0; i < instrumentModelFetch.clockBeanList.size(); i++) {
                        InstrumentClockBean clockBean = instrumentModelFetch.clockBeanList.get(i);
                        if (!TextUtil.isEmpty(clockBean.getDest_id())) {
                            list.add(clockBean.getDest_id());
                        }
                    }
                    LocationActivity.startActivityForResult(mActivity, 1000, list);

                } else {
                    ToastUtils.show("最多添加6个时区");
                }
                break;
            case R.id.ryZnz://智能罗盘
                CompassActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.ryHlhs://汇率换算
                ExchangeRateActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.ryJzb://记账簿
                // Journal and journey tools need a signed-in session; without one the sign-in
                // screen opens instead.
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(mActivity, 1000);
                } else {
                    DiaryBookActivity.startActivityForResult(mActivity, 1000);
                }
                break;
            case R.id.ryXczs://行程助手
                if (SESSION.getInstance().isNull()) {
                    SignInNewActivity.startActivityForResult(mActivity, 1000);
                } else {
                    JourneyActivity.startActivityForResult(mActivity, 1000);
                }
                break;
            case R.id.ryXctq://行程天气
                WeatherActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.rySsfy://实时翻译
                TranslateActivity.startActivityForResult(mActivity, 1000);
                break;
        }
    }

    private void requestGetDestTimezone(String destId) {
        instrumentModelFetch.getDestTimezone(destId);
    }

    private void requestGetDestTimezoneAdd(String destIds) {
        instrumentModelFetch.getDestTimezoneAdd(destIds);
    }

    /* *
      * @Description: OnMessageResponse消息返回
      */
    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Only two responses are handled: the world clock url rebuilds all pages and the addClock
        // key appends the newest clock; any other url is ignored.
        if (url.equals(UrlConst.TOOLS_CLOCK_GET_WORLD_CLOCK)) {
            addBannerView();
        } else if (url.equals("addClock")) {
            addClock();
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
    }

    /************************************************************/
    /**************************** Banner ************************/
    /************************************************************/

    /**
     * @Description: 添加Banner pagerview
     */
    public void addBannerView() {
        // All three lists are rebuilt from scratch; clockBeanList belongs to the fetch but is
        // refilled here, and its order is the clock index used by addChildClock, delClock and
        // MyHandler.
        holder1List.clear();
        bannerListView.clear();
        instrumentModelFetch.clockBeanList.clear();
        // Outside China a fixed Beijing clock at +8 comes first, with no delete button, and the
        // current destination after it gets one. Inside China the current name is saved under
        // instrumentDestName instead.
        if (instrumentModelFetch.clockBean.getIs_in_china().equals("0")) {
            String instrumentDestName = "北京";
            InstrumentClockBean clockBean = new InstrumentClockBean();
            clockBean.setShow_del(false);
            clockBean.setDest_name(instrumentDestName);
            clockBean.setTime_zone("+8");
            instrumentModelFetch.clockBeanList.add(clockBean);

            instrumentModelFetch.clockBean.setShow_del(true);
        } else {
            PreferencesUtils.putString("instrumentDestName", instrumentModelFetch.clockBean.getDest_name());
        }

        // Once delClock sets hasDel, this clockBean's destination is left out of every later
        // rebuild.
        if (instrumentModelFetch.clockBean.hasDel == false) {
            instrumentModelFetch.clockBeanList.add(instrumentModelFetch.clockBean);
        }

        List<InstrumentClockBean> instrumentClockBeanList = DataSupport.findAll(InstrumentClockBean.class);
        for (int i = 0; i < instrumentClockBeanList.size(); i++) {
            InstrumentClockBean instrumentClockBean = instrumentClockBeanList.get(i);
            instrumentModelFetch.clockBeanList.add(instrumentClockBean);
        }

        // Pages hold two clocks, so a page is added at each even index. Example: Beijing, current
        // and 3 stored rows give indexes 0 to 4, pages start at 0, 2 and 4, and the last page
        // holds one clock.
        for (int i = 0; i < instrumentModelFetch.clockBeanList.size(); i++) {
            if (i % 2 == 0) {
                addLyClockContent();
            }
            addChildClock(i);
        }

        // The adapter keeps the bannerListView list it was given, so later rebuilds of the same
        // view only need a notify.
        if (bannerPageAdapter == null) {
            bannerPageAdapter = new ViewPagerDeleteAdapter(bannerListView);
            bannerViewpager.setAdapter(bannerPageAdapter);
        } else {
            bannerPageAdapter.notifyDataSetChanged();
        }

        indicator.setViewPager(bannerViewpager);
        indicator.notifyDataSetChanged();

        updateBannerArrows(bannerViewpager.getCurrentItem());
    }

    private void addLyClockContent() {
        // Inflated without a parent, since the pager attaches pages from bannerListView;
        // addChildClock relies on the new holder being appended last.
        View viewOne = LayoutInflater.from(mActivity).inflate(R.layout.item_page_clock_content, null);
        ViewHolder1 holder1_1 = new ViewHolder1(viewOne);
        holder1List.add(holder1_1);
        bannerListView.add(viewOne);
    }

    private void addChildClock(int index) {
        InstrumentClockBean clockBean = instrumentModelFetch.clockBeanList.get(index);
        // Always fills the newest page, so callers must add a page first whenever index is even.
        ViewHolder1 holder1 = holder1List.get(holder1List.size() - 1);
        View itemClock1 = LayoutInflater.from(mActivity).inflate(R.layout.item_page_clock, null);

        //TextClock 需要 API 17 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ViewHolder2 holder2 = new ViewHolder2(itemClock1);
            // Only index 0 uses the self-updating TextClock, showing month, day and time in GMT
            // plus the clock's zone, e.g. "+8" gives GMT+8. Other clocks show the fetched time in
            // tvClock and give the handler and their index to the ClockView; MyHandler skips index
            // 0 to match.
            if (index == 0) {
                holder2.textClock.setVisibility(View.VISIBLE);
                holder2.tvClock.setVisibility(View.GONE);
                holder2.textClock.setTimeZone("GMT" + clockBean.getTime_zone());
                holder2.textClock.setFormat24Hour("MM月dd日 HH:mm");
                holder2.textClock.setFormat12Hour("MM月dd日 HH:mm");
                holder2.tvDestName.setText(clockBean.getDest_name());
                // The CLOCK description is what the clock thread searches for, so a ClockView
                // without it is never redrawn.
                holder2.clockView.setContentDescription("CLOCK");
            } else {
                holder2.tvDestName.setText(clockBean.getDest_name());
                holder2.textClock.setVisibility(View.GONE);
                holder2.tvClock.setVisibility(View.VISIBLE);
                holder2.tvClock.setText(clockBean.getTime());
                holder2.clockView.setHandler(mHandler);
                holder2.clockView.setContentDescription("CLOCK");
                holder2.clockView.setIndex(index);
            }
            holder2.clockView.setTimeStamp(clockBean.getTimeStamp());
            if (clockBean.isShow_del()) {
                holder2.ivClose.setVisibility(View.VISIBLE);
            } else {
                holder2.ivClose.setVisibility(View.GONE);
            }
            // index is captured at build time; delClock rebuilds every page, so each new button
            // gets its index after the deletion.
            holder2.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delClock(index);
                }
            });
        } else {
            // Below API 17 there is no TextClock, so only name, timestamp and close button are
            // set.
            ViewHolder3 holder3 = new ViewHolder3(itemClock1);
            holder3.tvDestName.setText(clockBean.getDest_name());
            holder3.clockView.setTimeStamp(clockBean.getTimeStamp());
            if (clockBean.isShow_del()) {
                holder3.ivClose.setVisibility(View.VISIBLE);
            } else {
                holder3.ivClose.setVisibility(View.GONE);
            }
            holder3.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delClock(index);
                }
            });
        }
        // MyHandler finds the item by this tag, e.g. itemClock3 on page 3 / 2 = 1.
        itemClock1.setTag("itemClock" + index);
        itemClock1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        holder1.lyClockContent.addView(itemClock1);
        isClockSizeChange = true;
    }

    private void addClock() {
        // Takes the last entry of clockBeanList as the new clock, so it must already be appended
        // when the addClock response arrives. Example: size 5 gives index 4, which is even, so a
        // new page comes first; size 4 gives index 3, which joins page 1.
        if ((instrumentModelFetch.clockBeanList.size() - 1) % 2 == 0) {
            addLyClockContent();
        }
        addChildClock(instrumentModelFetch.clockBeanList.size() - 1);
        bannerPageAdapter.notifyDataSetChanged();
        updateBannerArrows(bannerViewpager.getCurrentItem());
    }

    private void delClock(int index) {
        // Outside China index 1 is the current destination, so hasDel is set and the rebuild
        // leaves it out.
        if (index == 1 && "0".equals(instrumentModelFetch.clockBean.getIs_in_china())) {
            instrumentModelFetch.clockBean.hasDel = true;
        }
        InstrumentClockBean instrumentClockBean = instrumentModelFetch.clockBeanList.get(index);
        // Only rows saved through DataSupport are deleted; the full rebuild then re-reads storage,
        // so a deleted row drops from the banner.
        if (instrumentClockBean.isSaved()) {
            instrumentClockBean.delete();
        }
        addBannerView();
    }

    static class ViewHolder3 {
        @Bind(R.id.tvDestName)
        TextView tvDestName;
        @Bind(R.id.clockView)
        ClockView clockView;
        @Bind(R.id.ivClose)
        ImageView ivClose;

        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for API 17 and above; MyHandler also builds one on an existing item just to reach its
     * tvClock.
     */
    static class ViewHolder2 {
        @Bind(R.id.tvDestName)
        TextView tvDestName;
        @Bind(R.id.clockView)
        ClockView clockView;
        @Bind(R.id.ivClose)
        ImageView ivClose;
        @Bind(R.id.textClock)
        TextClock textClock;
        @Bind(R.id.tvClock)
        TextView tvClock;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder1 {
        @Bind(R.id.lyClockContent)
        LinearLayout lyClockContent;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 增加时区
     *
     * @param destId
     */
    public void addDestId(String destId) {
        requestGetDestTimezoneAdd(destId);
    }

    /************************************************************/
    /**************************** Clock *************************/
    /************************************************************/
    synchronized private void initClockThread() {
        // Only the thread touches clockViews, so a plain list is enough; it keeps the last
        // collected CLOCK views between passes.
        final ArrayList<View> clockViews = new ArrayList<View>();
        clockThread = new Thread() {
            @Override
            public void run() {
                while (!isInterrupted()) {
                    SystemClock.sleep(1000);
                    if (isClockSizeChange) {
                        isClockSizeChange = false;
                        clockViews.clear();
                        if (holder1List != null) {
                            for (ViewHolder1 holder : holder1List) {
                                // Flag 2 is FIND_VIEWS_WITH_CONTENT_DESCRIPTION, so matching is on
                                // the CLOCK description, not on shown text.
                                holder.lyClockContent.findViewsWithText(clockViews, "CLOCK", 2);
                            }
                        }
                    }

                    if (clockViews.size() > 0) {
                        for (View clockView : clockViews) {
                            // postInvalidate queues the redraw on the UI thread, which is why this
                            // thread uses it instead of invalidate.
                            clockView.postInvalidate();
                        }
                    }
                }
            }
        };
        clockThread.start();
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only messages whose obj equals the boxed Integer 90001 are handled; an obj of any
            // other type or value is ignored.
            if (msg.obj != null && msg.obj.equals(90001)) {
                Bundle bundle = msg.getData();
                // A missing or blank index is dropped, and index 0 is skipped because that clock
                // is a TextClock that keeps its own time.
                if (bundle == null || bundle.getString("index") == null || "".equals(bundle.getString("index").trim())) {
                    return;
                }
                Integer index = Integer.valueOf(bundle.getString("index"));
                if (index == 0) {
                    return;
                }
                String time = bundle.getString("time");
                // Two clocks per page, so index 5 lives on page 2 under tag itemClock5; a new
                // ViewHolder2 on that item reaches its tvClock.
                ViewHolder1 viewHolder = holder1List.get(index / 2);
                View itemClock1 = viewHolder.lyClockContent.findViewWithTag("itemClock" + index);
                ViewHolder2 holder2 = new ViewHolder2(itemClock1);
                holder2.tvClock.setText(time);
            }
        }
    }
}
