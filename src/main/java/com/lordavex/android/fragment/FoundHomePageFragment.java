/*
 * Hosts a home page that shows a rotating banner of articles above several tab rows that open
 * other screens. onAttach keeps the Activity, onCreateView inflates and binds the layout and
 * creates a NewnessListModelFetch with this fragment as listener, and onActivityCreated asks that
 * fetch for banner articles. When the GET_XQ_ARTICLES response arrives, addBannerView turns the
 * fetch's newnessListBeanList into one poster page per article and hands them to the pager and
 * indicator. The banner auto-scrolls between onResume and onPause. Every navigation uses request
 * code 1000.
 */
package com.lordavex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.autoscrollviewpager.AutoScrollViewPager;
import com.external.sweetalert.SweetAlertDialog;
import com.external.viewpagerindicator.CirclePageIndicator;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DynamicSizeUtils;
import com.framework.android.tool.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.FundStoreActivity;
import com.lordavex.android.activity.TravelingListActivity;
import com.lordavex.android.activity.instrument.StrategyHomePageFragment;
import com.lordavex.android.activity.shequ.NewnessListActivity;
import com.lordavex.android.activity.shequ.NewnessWebActivity;
import com.lordavex.android.adapter.InteractiveAreaShareAdapter;
import com.lordavex.android.adapter.ViewPagerAdapter;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.shqu.NewnessListBean;
import com.lordavex.android.modelfetch.shequ.NewnessListModelFetch;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 *
 */
public class FoundHomePageFragment extends BaseFragment implements
        View.OnClickListener, BusinessResponse {
    /**
     * Bound fields are set in onCreateView and nulled in onDestroyView, so code that runs outside
     * that window finds them null.
     */
    @Bind(R.id.banner_viewpager)
    AutoScrollViewPager bannerViewpager;
    
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;

    @Bind(R.id.fyContent)
    FrameLayout fyContent;

    @Bind(R.id.tvTitle1)
    TextView tvTitle1;
    @Bind(R.id.tvContext1)
    TextView tvContext1;
    @Bind(R.id.viewLine1_1)
    View viewLine11;
    @Bind(R.id.viewLine1_2)
    View viewLine12;
    @Bind(R.id.ivIco1)
    ImageView ivIco1;
    @Bind(R.id.relativeTabsFragment1)
    RelativeLayout relativeTabsFragment1;
    @Bind(R.id.tvTitle2)
    TextView tvTitle2;
    @Bind(R.id.tvContext2_1)
    TextView tvContext21;
    @Bind(R.id.tvContext2)
    TextView tvContext2;
    @Bind(R.id.viewLine2_1)
    View viewLine21;
    @Bind(R.id.viewLine2_2)
    View viewLine22;
    @Bind(R.id.ivIco2)
    ImageView ivIco2;
    @Bind(R.id.relativeTabsFragment2)
    RelativeLayout relativeTabsFragment2;
    @Bind(R.id.tvTitle3)
    TextView tvTitle3;
    @Bind(R.id.tvContext3_1)
    TextView tvContext31;
    @Bind(R.id.tvContext3)
    TextView tvContext3;
    @Bind(R.id.viewLine3_1)
    View viewLine31;
    @Bind(R.id.viewLine3_2)
    View viewLine32;
    @Bind(R.id.ivIco3)
    ImageView ivIco3;
    @Bind(R.id.relativeTabsFragment3)
    RelativeLayout relativeTabsFragment3;
    @Bind(R.id.relativeTabsFragment4_title_1)
    TextView relativeTabsFragment4Title1;
    @Bind(R.id.relativeTabsFragment4_title_2)
    TextView relativeTabsFragment4Title2;
    @Bind(R.id.relativeTabsFragment4_title_3)
    TextView relativeTabsFragment4Title3;
    @Bind(R.id.galmeToActIcon)
    ImageView galmeToActIcon;
    @Bind(R.id.toAllActivities)
    ImageView toAllActivities;
    @Bind(R.id.relativeTabsFragment41)
    RelativeLayout relativeTabsFragment41;
    @Bind(R.id.viewLine4_1)
    View viewLine41;
    @Bind(R.id.viewLine4_2)
    View viewLine42;
    @Bind(R.id.tvContext)
    TextView tvContext;
    @Bind(R.id.ivToIcon)
    ImageView ivToIcon;
    @Bind(R.id.scrollView1)
    ScrollView scrollView1;
    @Bind(R.id.ivToIcon2)
    ImageView ivToIcon2;
    @Bind(R.id.ivToIcon3)
    ImageView ivToIcon3;
    @Bind(R.id.lyNewness)
    LinearLayout lyNewness;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    
    @Bind(R.id.title)
    TextView title;
    
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    private InteractiveAreaShareAdapter listAdapter;
    private View mainView;
    /**
     * Set in onAttach and used as the context for inflation, the fetch, image pages and every
     * started activity, so onAttach must run before onCreateView.
     */
    private Activity mActivity;
    private ViewPagerAdapter bannerPageAdapter;
    /**
     * The same list object is kept for the fragment's lifetime and handed to the one
     * ViewPagerAdapter; addBannerView clears and refills it in place.
     */
    private ArrayList<View> bannerListView = new ArrayList<View>();

    private NewnessListModelFetch newnessListModelFetch;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment; scrollToTop posts
     * to it.
     */
    private Handler handler = new Handler();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // With a non-null root, inflate attaches the layout to that throwaway LinearLayout and
        // returns it, so mainView is the LinearLayout wrapping found_home_page_fragment.
        mainView = inflater.inflate(
                R.layout.found_home_page_fragment, new LinearLayout(mActivity));
        // Binding must come before initModelFetch and the request so a response can reach
        // bannerViewpager.
        ButterKnife.bind(this, mainView);
        initView();
        initModelFetch();
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requested here, after onCreateView has bound the views and built the fetch; null means
        // no progress dialog is passed.
        requestGetXQArticles(null);
    }

    /**
     * 初始化View
     */
    private void initView() {
    }

    /**
     * 初始化 网络请求回调
     */
    private void initModelFetch() {
        newnessListModelFetch = new NewnessListModelFetch(mActivity);
        // Registers this fragment so OnMessageResponse and OnNetWorkError receive the fetch's
        // results.
        newnessListModelFetch.addResponseListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this bannerViewpager is null, which makes OnMessageResponse skip responses that
        // arrive late.
        ButterKnife.unbind(this);
    }

    @Override
    @OnClick({ R.id.lyNewness, R.id.relativeTabsFragment1, R.id.relativeTabsFragment2,
            R.id.relativeTabsFragment3, R.id.relativeTabsFragment41 })
    public void onClick(View v) {
        // Any id not listed falls through with no action; each listed id opens one screen with
        // request code 1000.
        switch (v.getId()) {
        case R.id.lyNewness:
            NewnessListActivity.startActivityForResult(mActivity, 1000);
            break;
        case R.id.relativeTabsFragment1:
            FundStoreActivity.startActivityForResult(mActivity,
                    1000);
            break;
        case R.id.relativeTabsFragment2:
            // The three trailing nulls leave the list's extra arguments unset.
            TravelingListActivity.startActivityForResult(mActivity,
                    1000, null, null, null);
            break;
        case R.id.relativeTabsFragment3:
            StrategyHomePageFragment.startActivityForResult(mActivity,
                    1000);
            break;
        case R.id.relativeTabsFragment41:
            TabsFragment4.startActivityForResult(mActivity,
                    1000);
            break;
        }
    }

    /**
     * 发现页 轮播
     */
    private void requestGetXQArticles(SweetAlertDialog dialog) {
        // Passes 4 and the optional dialog straight to the fetch; the response arrives later
        // through OnMessageResponse.
        newnessListModelFetch.getXQArticlesStyle(4, dialog);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
            throws JSONException {
        // The fetch can report several urls, so only GET_XQ_ARTICLES rebuilds the banner, and only
        // while views are bound.
        if (url.equals(UrlConst.GET_XQ_ARTICLES) && bannerViewpager != null) {
            addBannerView();
        }
    }

    /**
     * Network errors are ignored, so the banner keeps whatever pages it already had.
     */
    @Override
    public void OnNetWorkError(int flag, Header[] header, Throwable e,
            JSONObject arg3) throws JSONException {

    }

    /**
     * Rebuilds all banner pages from scratch on each response and restarts the pager at page 0.
     */
    public void addBannerView() {
        bannerListView.clear();
        // Despite its name, width is the height given to the pager: 0.56 of the screen width,
        // truncated, e.g. a 1080 px screen gives 604.
        int width = (int) (ScreenUtils.getWidth() * 0.56);
        DynamicSizeUtils.setHeight(mActivity,bannerViewpager,width );
        
        // Reads the list directly from the fetch, so it must already hold the response's articles
        // when this runs.
        for (int i = 0; i < newnessListModelFetch.newnessListBeanList.size(); i++) {
            final NewnessListBean newnessListBean = newnessListModelFetch.newnessListBeanList
                    .get(i);
            View viewOne = LayoutInflater.from(mActivity).inflate(
                    R.layout.found_poster_item, null);
            ImageView ivIcon = (ImageView) viewOne.findViewById(R.id.ivIcon);
            TextView tvTitle = (TextView) viewOne.findViewById(R.id.tvTitle);

            imageLoader.displayImage(newnessListBean.getFile_url(), ivIcon,
                    LordavexApplication.options);
            String title ;
            // Titles are cut to their first 15 characters: a 20-character title shows 15, one of
            // exactly 15 stays whole.
            if(newnessListBean.getTitle().length()>=15){
               title = newnessListBean.getTitle().substring(0, 15);
            }else{
               title = newnessListBean.getTitle()  ;
            }
            tvTitle.setText(title);
            bannerListView.add(viewOne);
            // newnessListBean is final per iteration, so each page opens its own article_id.
            viewOne.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NewnessWebActivity.startActivityForResult(mActivity,
                            1000, newnessListBean.getArticle_id());
                }
            });
        }
        // The adapter is created only once. Later responses refill the shared list and notify it,
        // or hand it to a newly bound pager.
        if (bannerPageAdapter == null) {
            bannerPageAdapter = new ViewPagerAdapter(bannerListView);
        }
        // A recreated view brings a new pager that does not yet hold the adapter, so it is set
        // again; otherwise the existing pager is only notified.
        if (bannerViewpager.getAdapter() != bannerPageAdapter) {
            bannerViewpager.setAdapter(bannerPageAdapter);
        } else {
            bannerPageAdapter.notifyDataSetChanged();
        }
        // Re-attaching and notifying keeps the indicator's dot count equal to the new page count.
        indicator.setViewPager(bannerViewpager);
        indicator.notifyDataSetChanged();
        bannerViewpager.startAutoScroll();
        // Always restart at the first page after a rebuild.
        bannerViewpager.setCurrentItem(0);
    }

    public void scrollToTop() {
        // Posting delays fullScroll until after work already queued on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView1.fullScroll(ScrollView.FOCUS_UP);
            }
        }); 
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so the pager is bound; it scrolls whatever pages exist, even
        // none yet.
        bannerViewpager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the banner does not advance while the fragment is paused.
        bannerViewpager.stopAutoScroll();
    }

}
