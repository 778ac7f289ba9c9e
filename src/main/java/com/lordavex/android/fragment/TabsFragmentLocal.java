/*
 * Renders a home screen for the current destination: a strip of recently chosen destinations, a
 * grid of featured goods, city information, and shortcut tiles that open other screens with the
 * destination's id, name and coordinates. The destination is read from preferences when the view
 * is built and sent to TabsFragmentLocalModel as a request. Results come back through
 * OnMessageResponse, which redraws the sections and saves the returned city to preferences.
 * Confirming a recent destination in the dialog writes preferences and posts a LocationEvent on
 * EventBus. onEventMainThread receives it, swaps the destination fields and requests again, and a
 * companion count is requested on every resume.
 */
package com.lordavex.android.fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DynamicSizeUtils;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.FlowLayout;
import com.framework.android.view.ProgressLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.LocalSuggestionsActivity;
import com.lordavex.android.activity.MyTripsActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.ScenicActivity;
import com.lordavex.android.activity.SearchNearbyActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.SwitchLocationNewActivity;
import com.lordavex.android.activity.TravelingListActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.LOCAL_RECOMMEND_MAIN_CITY;
import com.lordavex.android.model.LOCAL_RECOMMEND_MAIN_GOODS;
import com.lordavex.android.model.LocationEvent;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.modelfetch.TabsFragmentLocalModel;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页fragment
 */
public class TabsFragmentLocal extends BaseFragment implements BusinessResponse, OnClickListener
{
    /**
     * Host activity captured in onAttach. It must be set before onCreateView, because initView
     * sizes images with it and initModel builds the model from it.
     */
    private Activity mActivity;
    private RelativeLayout changeLocationRootLayout, localImageViewRoot, recentlyViewedLinearLayoutRoot, lookMoreRoot,
            lightGuideRootLayout, toTravelingList;
    /**
     * Shared ImageLoader instance used for every remote image on this screen, all with the
     * application-wide display options.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private TextView locationTitle, myTrips, count, title1, lightGuideText;
    private LinearLayout phoneRoot, insuranceRoot, visaRoot, theMostCharacteristicContent, theMostCharacteristicRoot,
            attractionsRoot, hotelOnHolidayRoot, chineseTourGuideRoot, theAirportRoot, visitTheLocalRoot;
    private LinearLayout layout1, layout2;
    /**
     * Created once per fragment instance in initModel, so it outlives view recreation.
     * onCreateView draws whatever goods and city it already holds before any new response arrives.
     */
    private TabsFragmentLocalModel mTabsFragmentLocalModel;
    private FlowLayout recentlyViewedLinearLayoutContent;
    private ImageView localImageView, lightGuide, imageView1;
    private ProgressLayout progressLayout;
    /**
     * Current destination used for every request and passed to every launched screen. It is filled
     * from preferences in initLocationInfor and replaced only by a CityManualChangeEvent.
     * saveLocalCityInformation writes preferences but leaves these fields unchanged until the view
     * is rebuilt.
     */
    private String destId, destName, destLongitude, destLatitude;

    /**
     * Registering here pairs with the unregister in onDestroy, so events are delivered for the
     * whole fragment lifetime, including while the view is torn down.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Loads the stored destination and falls back to fixed defaults when nothing has been saved
     * yet. All four values stay strings because they are handed unchanged to requests and other
     * screens.
     */
    private void initLocationInfor(){
        destName = PreferencesUtils.getString("CurrentLocalDestName", "广州");
        destId = PreferencesUtils.getString("CurrentLocalDestId", "593");
        destLongitude = PreferencesUtils.getString("CurrentLocationLongitude", "113.26492309570312");
        destLatitude = PreferencesUtils.getString("CurrentLocationLatitude", "23.127731366");
    }

    /**
     * The null guard makes a recreated view reuse the existing model instead of adding this
     * fragment as a listener a second time.
     */
    private void initModel(){
        if (mTabsFragmentLocalModel == null) {
            mTabsFragmentLocalModel = new TabsFragmentLocalModel(mActivity);
            mTabsFragmentLocalModel.addResponseListener(this);
        }
    }

    /**
     * The order matters: views must be found before listeners are attached and sections drawn, and
     * the model must exist before the draw methods read its fields. These draw calls only reuse
     * data already in the model; the network request starts later, in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View mainView = inflater.inflate(R.layout.fragment_tabs_fragment_local_main, container, false);
        initView(mainView);
        initModel();

        initLocationInfor();

        initOnClickListener();
        setHotKeywordView();
        setLocalCharacteristicsGoods();
        setLocalCityInformation();
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requests destination data with the coordinates loaded in onCreateView. The progress
        // state shown by initView stays up until a response or an error arrives.
        getDataFromInternet();
    }

    /**
     * Rebuilds the featured-goods section from the model's list. When the list is empty the method
     * returns without clearing, so goods drawn earlier stay on screen.
     */
    private void setLocalCharacteristicsGoods()
    {
        if (theMostCharacteristicContent != null
                && mTabsFragmentLocalModel.simpleGoodsList.size() > 0)
        {
            theMostCharacteristicContent.removeAllViews();

            // Each cell shows two goods, using entries i and i+1. For example, four goods give two
            // cells; an odd last good gets a cell of its own with the second half hidden.
            for (int i = 0; i < mTabsFragmentLocalModel.simpleGoodsList.size(); i += 2)
            {

                View view = LayoutInflater.from(mActivity).inflate(R.layout.local_characteristics_goods_cell, null);
                ImageView imageView_1 = (ImageView) view.findViewById(R.id.imageView_1);
                TextView title_1 = (TextView) view.findViewById(R.id.title_1);
                TextView original_price_1 = (TextView) view.findViewById(R.id.original_price_1);
                TextView price_title_1 = (TextView) view.findViewById(R.id.price_title_1);
                RelativeLayout root1 = (RelativeLayout) view.findViewById(R.id.root1);

                ImageView imageView_2 = (ImageView) view.findViewById(R.id.imageView_2);
                TextView title_2 = (TextView) view.findViewById(R.id.title_2);
                TextView original_price_2 = (TextView) view.findViewById(R.id.original_price_2);
                TextView price_title_2 = (TextView) view.findViewById(R.id.price_title_2);
                RelativeLayout root2 = (RelativeLayout) view.findViewById(R.id.root2);

                final LOCAL_RECOMMEND_MAIN_GOODS item1 = mTabsFragmentLocalModel.simpleGoodsList.get(i);
                // Clamping the second index keeps the lookup in range. With three goods, the pass
                // at i = 2 reads index min(3, 2) = 2, so item2 is the same good as item1, and its
                // half is then hidden.
                final LOCAL_RECOMMEND_MAIN_GOODS item2 = mTabsFragmentLocalModel.simpleGoodsList
                        .get(Math.min(i + 1, mTabsFragmentLocalModel.simpleGoodsList.size() - 1));
                if (i + 1 == mTabsFragmentLocalModel.simpleGoodsList.size())
                {
                    // INVISIBLE rather than GONE keeps the empty half's space, so a lone good
                    // keeps the same width as goods in full rows.
                    root2.setVisibility(View.INVISIBLE);
                }


                imageLoader.displayImage(item1.img, imageView_1, LordavexApplication.options);
                title_1.setText(item1.name);
                original_price_1.setText("￥" + item1.market_price);
                original_price_1.getPaint().setAntiAlias(true);// 抗锯齿
                // setFlags replaces the paint flags rather than adding to them, leaving the market
                // price drawn struck through and anti-aliased.
                original_price_1.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                price_title_1.setText("￥" + item1.shop_price);


                imageLoader.displayImage(item2.img, imageView_2, LordavexApplication.options);
                title_2.setText(item2.name);
                original_price_2.setText("￥" + item2.market_price);
                original_price_2.getPaint().setAntiAlias(true);// 抗锯齿
                original_price_2.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                price_title_2.setText("￥" + item2.shop_price);

                root1.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // Both halves open the product detail screen with the good's id and type,
                        // plus a fixed string that is the same for every good here.
                        ProductDetailActivity.startActivity(mActivity,
                                item1.goods_id, item1.goods_type, "222");
                    }
                });

                root2.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        ProductDetailActivity.startActivity(mActivity,
                                item2.goods_id, item2.goods_type, "222");
                    }
                });

                theMostCharacteristicContent.addView(view);
            }
        }
    }

    /**
     * Refreshes the companion count each time the fragment resumes, using the current coordinates;
     * the result arrives as a COMPANION_COMPLAIN response. The null check covers a resume before
     * the view, and with it the model, has been built.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mTabsFragmentLocalModel != null){
            mTabsFragmentLocalModel.getCompanionUserCount(destLongitude, destLatitude);
        }
    }

    /**
     * Every tile routes to this fragment's onClick, which tells them apart by view id. A tile left
     * out of this list does nothing when tapped.
     */
    private void initOnClickListener()
    {
        myTrips.setOnClickListener(this);

        changeLocationRootLayout.setOnClickListener(this);

        visitTheLocalRoot.setOnClickListener(this);

        theAirportRoot.setOnClickListener(this);

        chineseTourGuideRoot.setOnClickListener(this);

        hotelOnHolidayRoot.setOnClickListener(this);

        attractionsRoot.setOnClickListener(this);

        phoneRoot.setOnClickListener(this);

        insuranceRoot.setOnClickListener(this);

        visaRoot.setOnClickListener(this);

        localImageViewRoot.setOnClickListener(this);

        lookMoreRoot.setOnClickListener(this);

        toTravelingList.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {

        // Every branch starts its screen for a result with request code 1000. The category tiles
        // share LocalSuggestionsActivity and differ only in the fixed string in the last argument;
        // the "more recommendations" tile passes an empty string there.
        switch (v.getId())
        {

            case R.id.myTrips:// 我的美行

                // Without a session, the sign-in screen opens instead of the trips screen.
                if (SESSION.getInstance().isNull())
                {//未登陆
                    SignInNewActivity.startActivityForResult(mActivity, 1000);
                } else
                {
                    MyTripsActivity.startActivityForResult(mActivity, 1000);
                }

                break;

            case R.id.changeLocationRootLayout:// 切换位置

                SwitchLocationNewActivity.startActivityForResult(mActivity, 1000, "888");
                break;

            case R.id.visitTheLocalRoot:// 玩转本地

                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000, destId, destName, destLongitude, destLatitude, "20");
                break;

            case R.id.theAirportRoot:// 接机

                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000, destId, destName, destLongitude, destLatitude, "37");
                break;

            case R.id.chineseTourGuideRoot:// 中文导游

                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000, destId, destName, destLongitude, destLatitude, "34");
                break;

            case R.id.hotelOnHolidayRoot:// 节日酒店

                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000, destId, destName, destLongitude, destLatitude, "25");
                break;

            case R.id.attractionsRoot:// 景点门票

                ScenicActivity.startActivityForResult(mActivity, 1000, destId,destName,destLongitude,destLatitude);

                break;

            case R.id.phoneRoot:// wifi电话

                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000, destId, destName, destLongitude, destLatitude, "569");
                break;

            case R.id.insuranceRoot:// 保险

                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000, destId, destName, destLongitude, destLatitude, "405");
                break;

            case R.id.visaRoot:// 签证

                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000, destId, destName, destLongitude, destLatitude, "174");
                break;

            case R.id.localImageViewRoot:// 附近美食

                SearchNearbyActivity.startActivityForResult(mActivity, 1000, destId,destName,destLongitude,destLatitude,
                "");
                break;

            case R.id.lookMoreRoot:// 更多推荐

                LocalSuggestionsActivity.startActivityForResult(mActivity, 1000, destId, destName, destLongitude, destLatitude, "");

                break;

            case R.id.toTravelingList:// 同行列表

                // Unlike the other branches, the coordinates are not passed here, and the last
                // argument is null.
                TravelingListActivity.startActivityForResult(mActivity, 1000, destId,destName,null);
                break;
        }
    }

    /**
     * Binds the views and scales the two banner images, lightGuide and localImageView, to the
     * screen width with a 200 by 640 ratio. It ends by showing the progress state, which
     * OnMessageResponse or OnNetWorkError later replaces.
     */
    private void initView(View mainView)
    {
        toTravelingList = (RelativeLayout) mainView.findViewById(R.id.toTravelingList);

        lightGuideRootLayout = (RelativeLayout) mainView.findViewById(R.id.lightGuideRootLayout);
        lightGuideText = (TextView) mainView.findViewById(R.id.lightGuideText);

        progressLayout = (ProgressLayout) mainView.findViewById(R.id.progressLayout);
        theMostCharacteristicRoot = (LinearLayout) mainView.findViewById(R.id.theMostCharacteristicRoot);
        lookMoreRoot = (RelativeLayout) mainView.findViewById(R.id.lookMoreRoot);
        theMostCharacteristicContent = (LinearLayout) mainView.findViewById(R.id.theMostCharacteristicContent);
        title1 = (TextView) mainView.findViewById(R.id.title1);
        lightGuide = (ImageView) mainView.findViewById(R.id.lightGuide);
        DynamicSizeUtils.adaptiveImageByScreenWidth(mActivity, lightGuide, 200, 640);

        localImageViewRoot = (RelativeLayout) mainView.findViewById(R.id.localImageViewRoot);
        localImageView = (ImageView) mainView.findViewById(R.id.localImageView);
        DynamicSizeUtils.adaptiveImageByScreenWidth(mActivity, localImageView, 200, 640);

        layout1 = (LinearLayout) mainView.findViewById(R.id.layout1);
        layout2 = (LinearLayout) mainView.findViewById(R.id.layout2);

        visaRoot = (LinearLayout) mainView.findViewById(R.id.visaRoot);//签证
        insuranceRoot = (LinearLayout) mainView.findViewById(R.id.insuranceRoot);//保险
        phoneRoot = (LinearLayout) mainView.findViewById(R.id.phoneRoot);//wifi电话

        attractionsRoot = (LinearLayout) mainView.findViewById(R.id.attractionsRoot);//景点门票
        hotelOnHolidayRoot = (LinearLayout) mainView.findViewById(R.id.hotelOnHolidayRoot);//节日酒店
        chineseTourGuideRoot = (LinearLayout) mainView.findViewById(R.id.chineseTourGuideRoot);//中文导游
        theAirportRoot = (LinearLayout) mainView.findViewById(R.id.theAirportRoot);//接机
        visitTheLocalRoot = (LinearLayout) mainView.findViewById(R.id.visitTheLocalRoot);//玩转本地
        recentlyViewedLinearLayoutRoot = (RelativeLayout) mainView.findViewById(R.id.recentlyViewedLinearLayoutRoot);// 最近浏览的目的地
        recentlyViewedLinearLayoutContent = (FlowLayout) mainView.findViewById(R.id.recentlyViewedLinearLayoutContent);// 最近浏览的目的地

        myTrips = (TextView) mainView.findViewById(R.id.myTrips);//我的美行

        changeLocationRootLayout = (RelativeLayout) mainView.findViewById(R.id.changeLocationRootLayout);
        locationTitle = (TextView) mainView.findViewById(R.id.locationTitle);//位置信息
        imageView1 = (ImageView) mainView.findViewById(R.id.ivImgURL);

        // The retry button re-sends the destination request without a dialog.
        mainView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromInternet();
            }
        });

        count = (TextView) mainView.findViewById(R.id.count);

        progressLayout.showProgress();
    }

    /**
     * Builds the recent-destinations strip from a comma-separated list of names stored under
     * "SwitchLocationStringSaveDestName". Each name is also a preference key whose value holds
     * "longitude,latitude,id". For example, "A,B" gives two tags; tapping B with the stored value
     * "x,y,9" opens the dialog with destId "9", longitude "x" and latitude "y".
     */
    private void setHotKeywordView()
    {

        if (recentlyViewedLinearLayoutContent != null)
        {
            recentlyViewedLinearLayoutContent.removeAllViews();

            final String mSwitchLocationStringSaveDestName = PreferencesUtils
                    .getString("SwitchLocationStringSaveDestName");

            if (StringUtils.isBlank(mSwitchLocationStringSaveDestName))
            {
                recentlyViewedLinearLayoutRoot.setVisibility(View.GONE);
            } else
            {

                final String[] mSwitchLocationStringSaveDestNameArray = mSwitchLocationStringSaveDestName
                        .split(",");

                // split drops trailing empty strings, so a value made only of commas, such as
                // ",,", gives an empty array and the strip is hidden.
                if (mSwitchLocationStringSaveDestNameArray.length <= 0)
                {
                    recentlyViewedLinearLayoutRoot.setVisibility(View.GONE);
                } else
                {

                    LayoutInflater layoutInflater = mActivity.getLayoutInflater();

                    for (int i = 0; i < mSwitchLocationStringSaveDestNameArray.length; i++)
                    {

                        final SuperTextView mTextView = (SuperTextView) layoutInflater
                                .inflate(R.layout.recently_viewed_tag, null);

                        mTextView
                                .setCenterString(mSwitchLocationStringSaveDestNameArray[i]);
                        // The index is copied to a final local so the anonymous listener can read
                        // it.
                        final int finalI = i;
                        mTextView.setOnClickListener(new OnClickListener()
                        {

                            @Override
                            public void onClick(View v)
                            {
                                String mLongitudeAndLatitude = PreferencesUtils
                                        .getString(mSwitchLocationStringSaveDestNameArray[finalI]);

                                // A name with no stored coordinates clears every recent name's
                                // entry and the list itself, then hides the strip. The tags
                                // already drawn stay inside the hidden layout until the next
                                // rebuild.
                                if (StringUtils.isBlank(mLongitudeAndLatitude))
                                {// 为空

                                    for (int i = 0; i < mSwitchLocationStringSaveDestNameArray.length; i++)
                                    {
                                        PreferencesUtils
                                                .remove(mSwitchLocationStringSaveDestNameArray[i]);
                                    }

                                    PreferencesUtils
                                            .remove("SwitchLocationStringSaveDestName");
                                    recentlyViewedLinearLayoutRoot
                                            .setVisibility(View.GONE);

                                } else
                                {

                                    String[] mLongitudeAndLatitudeArray = mLongitudeAndLatitude
                                            .split(",");

                                    // Values with fewer than three parts are ignored, so the tap
                                    // does nothing.
                                    if (mLongitudeAndLatitudeArray.length >= 3)
                                    {// 经度纬度
                                        // cid

                                        showDialog(
                                                mSwitchLocationStringSaveDestNameArray[finalI],
                                                mLongitudeAndLatitudeArray[2],
                                                mLongitudeAndLatitudeArray[0],
                                                mLongitudeAndLatitudeArray[1]);
                                    }
                                }
                            }
                        });

                        recentlyViewedLinearLayoutContent.addView(mTextView);
                    }

                    // The strip is shown after the loop, since an earlier blank list may have left
                    // it GONE.
                    recentlyViewedLinearLayoutRoot.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Reload entry used by onActivityCreated, the retry button and location change events. It
     * passes no dialog to the model.
     */
    private void getDataFromInternet() {
        getDataFromInternet(null);
    }

    /**
     * Passes the current coordinates and an optional dialog to the model, which reports back
     * through OnMessageResponse or OnNetWorkError.
     */
    private void getDataFromInternet(SweetAlertDialog sweetAlertDialog){
        mTabsFragmentLocalModel.getCurrentDestData(destLongitude, destLatitude, sweetAlertDialog);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Responses that arrive while the fragment is not visible are dropped, so nothing is drawn and
     * the progress layout keeps its state. The request URL decides which section is updated.
     */
    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache)
            throws JSONException
    {
        if (!this.isVisible())
        {
            return;
        }

        if (url.equals(UrlConst.LOCAL_RECOMMEND_MAIN)) {
            setData();

        } else if (url.equals(UrlConst.COMPANION_COMPLAIN)) {
            // The count text is shown even when it is zero. The check below compares strings, so
            // only exactly "0" counts as zero; for example, "3" or "00" leaves the entry visible.
            count.setText(mTabsFragmentLocalModel.count);
            // A zero count hides the companion entry. A later non-zero count shows it again.
            if (mTabsFragmentLocalModel.count.equals("0")) {
                toTravelingList.setVisibility(View.GONE);
            } else {
                toTravelingList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Redraws every section from the new response, including re-reading the recent list from
     * preferences. It then stores the returned city as the current destination for the next view
     * and switches the progress layout to the content.
     */
    private void setData() {
        setHotKeywordView();
        setLocalCharacteristicsGoods();
        setLocalCityInformation();
        saveLocalCityInformation();
        progressLayout.showContent();
    }

    /**
     * Writes the city from the last response under the same keys that initLocationInfor reads and
     * the dialog writes, so the next view that is built starts from this city.
     */
    private void saveLocalCityInformation(){
        LOCAL_RECOMMEND_MAIN_CITY city = mTabsFragmentLocalModel.city;
        PreferencesUtils.putString("CurrentLocalDestName", city.cn_name);
        PreferencesUtils.putString("CurrentLocalDestId", city.cid);
        PreferencesUtils.putString("CurrentLocationLongitude", city.longitude);
        PreferencesUtils.putString("CurrentLocationLatitude", city.latitude);
    }

    /**
     * Shows the city name, the light-guide banner and the map image. The banner is hidden when the
     * city has no banner image. Its click reads light_travel_url at tap time, so it follows the
     * latest city the model holds.
     */
    private void setLocalCityInformation(){
        if (mTabsFragmentLocalModel != null && mTabsFragmentLocalModel.city != null) {
            locationTitle.setText(mTabsFragmentLocalModel.city.cn_name);

            if (StringUtils.isBlank(mTabsFragmentLocalModel.city.light_travel_img)) {
                lightGuideRootLayout.setVisibility(View.GONE);
            } else {
                lightGuideRootLayout.setVisibility(View.VISIBLE);
                imageLoader.displayImage(mTabsFragmentLocalModel.city.light_travel_img, lightGuide, LordavexApplication.options);
                lightGuide.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.startActivityForResult(mActivity, 1000, mTabsFragmentLocalModel.city.light_travel_url, true);
                    }
                });

                // The label uses the destName field, not the returned city name, and falls back to
                // fixed text when that field is blank.
                if (StringUtils.isBlank(destName)) {
                    lightGuideText.setText("玩转七洲");
                } else {
                    lightGuideText.setText("玩转" + destName);
                }
            }

            imageLoader.displayImage(mTabsFragmentLocalModel.city.google_map_url, localImageView, LordavexApplication.options);
        }
    }

    /**
     * A failure shows the error view only while no content is displayed. When a refresh fails
     * after content has loaded, the old content stays on screen.
     */
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable,
            JSONObject error) throws JSONException {
        if (!this.isVisible()) {
            return;
        }

        if (progressLayout.getState() != ProgressLayout.State.CONTENT){
            progressLayout.showNetError();
        }
    }

    /**
     * Asks before switching to a recent destination; cancel only closes the dialog. Confirm saves
     * the destination under the same preference keys and posts a CityManualChangeEvent, which
     * onEventMainThread handles. Preferences and fields are therefore both updated before the new
     * request goes out.
     */
    private void showDialog(final String destName, final String destId, final String longitude, final String latitude) {

        final SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(mActivity, 5)
                .setCustomImage(R.drawable.beer1)
                .setTitleText("小七提示")
                .setContentText("是否穿越到" + destName + "？")
                .setCancelText("不要")
                .setConfirmText("是的")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        PreferencesUtils
                                .putString("CurrentLocalDestName", destName);
                        PreferencesUtils.putString("CurrentLocalDestId",
                                destId);
                        PreferencesUtils.putString("CurrentLocationLongitude", longitude);
                        PreferencesUtils.putString("CurrentLocationLatitude", latitude);

                        // The unused event fields are passed as null. onEventMainThread below
                        // reads only the type, name, id and coordinates.
                        LocationEvent event = new LocationEvent("CityManualChangeEvent", destName, null, destId, null, longitude, latitude, null);
                        EventBus.getDefault().post(event);

                        sDialog.dismiss();

                    }
                });

        mSweetAlertDialog.show();
    }

    /**
     * EventBus calls this on the main thread for each posted LocationEvent, and only
     * CityManualChangeEvent is acted on. The fields change before the reload, so the request and
     * any screen launched afterwards use the new destination.
     */
    public void onEventMainThread(LocationEvent event) {
        if (event == null) {
            return;
        }
        if(StringUtils.equals(event.getType(),"CityManualChangeEvent")){
            destName = event.getCnName();
            destId = event.getCurrentId();
            destLatitude = event.getLatitude();
            destLongitude = event.getLongitude();
            getDataFromInternet();
        }
    }

    /**
     * Because unregistering happens in onDestroy rather than when the view is destroyed, an event
     * can still arrive while the view is gone. The handler then only updates fields and sends a
     * request, and OnMessageResponse drops the reply when the fragment is not visible.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
