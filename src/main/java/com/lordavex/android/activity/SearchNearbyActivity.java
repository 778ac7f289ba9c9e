/*
 * Shows a map page in a WebView, centred on a destination and filtered by service category, and
 * shows a detail card for the spot the user taps. Location comes from stored preferences, with the
 * coordinates from the launching intent passed as the fallback argument. Taps on map links are
 * caught in shouldOverrideUrlLoading, which reads the spot id and starts a goods request. The
 * reply arrives in OnMessageResponse, which fills the card only if it is still for the selected
 * spot. The category popup changes category_id and reloads the page. The arrow buttons and swipes
 * on the card call the page's moveGoodsInfoWindow script to step between spots.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.UrlUtils;
import com.framework.android.tool.logger.Logger;
import com.framework.android.view.AdvancedWebView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.modelfetch.ScenicMapModelFetch;
import com.lordavex.android.modelfetch.SearchNearbyModelFetch;
import com.lordavex.android.tool.GestureListener;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own WebView listener and as the response listener for both model fetchers, so
 * network results and page events all come back to this one instance.
 */
public class SearchNearbyActivity extends BaseActivity implements AdvancedWebView.Listener, BusinessResponse
{
    // 界面控件
    private AdvancedWebView mWebView;
    private RelativeLayout logoLayout, GoodsRoot;
    private TextView type;
    
    /**
     * Set once from the intent extras in initIntent and sent as dest_id with every map and goods
     * request.
     */
    private String destId;
    private String destName;
    private String longitude;
    private String latitude;
    /**
     * Id of the spot last tapped on the map. OnMessageResponse compares the fetched goods_id with
     * it, so a slower reply for a spot tapped earlier does not overwrite the card.
     */
    private String selectedSpotId;
    private ImageView map, nextStep, lastStep, mClose, imageView;
    private TextView distance, name, price, content;
    
    // 类别选择
    private ListPopupWindow mListPop1;
    /**
     * Popup labels. Their order must match the positions handled in setCategoryId and the icon
     * array in ListPopupWindowAdapter.
     */
    private ArrayList<String> lists1 = new ArrayList<String>();
    private SearchNearbyModelFetch mSearchNearbyModelFetch;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    
    /**
     * Replaced by the intent extra in initIntent, then by setCategoryId whenever a popup item is
     * picked. It is sent as category_id on each reload.
     */
    private String category_id = " ";
    
    /**
     * Position of the last category picked in the popup; 0 until the user picks one.
     */
    private int index = 0;
    
    private ScenicMapModelFetch mScenicMapModelFetch;
    
    /**
     * The extra keys written here must match the ones read in initIntent. category_id is passed on
     * but is not required to be non-blank there.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String destId, String destName,
                                              String longitude, String latitude, String category_id)
    {
        Intent intent = new Intent(activity, SearchNearbyActivity.class);
        intent.putExtra("destId", destId);
        intent.putExtra("destName", destName);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("category_id", category_id);
        activity.startActivityForResult(intent, requestCode);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The order of the init calls matters: the intent fields must be read before any URL is
        // built, the views must exist before listeners are attached, and getData comes last
        // because it needs mWebView from initView.
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_search_nearby);
        // If this calls toFinish, finish() only schedules the close, so the rest of onCreate still
        // runs.
        initIntent();
        initModelFetch();
        initView();
        initPopData();
        initListener();
        getData();
    }
    
    /**
     * The null checks let this run more than once without registering a second listener. Both
     * fetchers report back through OnMessageResponse.
     */
    private void initModelFetch()
    {
        if (mSearchNearbyModelFetch == null)
        {
            mSearchNearbyModelFetch = new SearchNearbyModelFetch(this);
            mSearchNearbyModelFetch.addResponseListener(this);
        }
        if (mScenicMapModelFetch == null)
        {
            mScenicMapModelFetch = new ScenicMapModelFetch(this);
            mScenicMapModelFetch.addResponseListener(this);
        }
    }
    
    private void getData()
    {
        String mapUrl = UrlConst.getNewAbsoluteUrl(UrlConst.LOCAL_RECOMMEND_MAP);
        // The query is appended in this order: category_id, longitude, latitude, then dest_id.
        // Coordinates are read from preferences, with the intent values as the second argument.
        mapUrl =
                mapUrl + "&category_id=" + category_id + "&longitude="
                        + PreferencesUtils.getString("CurrentLocationLongitudeReality", longitude) + "&latitude="
                        + PreferencesUtils.getString("CurrentLocationLatitudeReality", latitude) + "&dest_id=" + destId;
        // The timestamp gives every load a distinct URL, so the page is always refetched. This
        // works together with LOAD_NO_CACHE. Example:
        // "...&dest_id=12&currentTimeMillis=1700000000000".
        mWebView.loadUrl(mapUrl + "&currentTimeMillis=" + System.currentTimeMillis());
    }
    
    private void getScenicData()
    {
        String mapUrl = UrlConst.getNewAbsoluteUrl(UrlConst.GET_SPOT_MAP);
        mapUrl =
                mapUrl + "&longitude=" + PreferencesUtils.getString("CurrentLocationLongitudeReality", longitude)
                        + "&latitude=" + PreferencesUtils.getString("CurrentLocationLatitudeReality", latitude)
                        + "&dest_id=" + destId;
        mWebView.loadUrl(mapUrl + "&currentTimeMillis=" + System.currentTimeMillis());
    }
    
    private void initIntent()
    {
        Intent intent = getIntent();
        if (intent == null)
        {
            toFinish();
        }
        else
        {
            destId = intent.getStringExtra("destId");
            destName = intent.getStringExtra("destName");
            longitude = intent.getStringExtra("longitude");
            latitude = intent.getStringExtra("latitude");
            category_id = intent.getStringExtra("category_id");
            // All four values are required to build the map URL. If any is blank the activity
            // closes, but category_id is not checked.
            if (StringUtils.isBlank(destId) || StringUtils.isBlank(destName) || StringUtils.isBlank(longitude)
                    || StringUtils.isBlank(latitude))
            {
                toFinish();
            }
        }
    }
    
    private void initListener()
    {
        
        // Long-clickable so the card keeps receiving touch events and MyGestureListener can detect
        // swipes, while a plain tap still opens the product detail.
        GoodsRoot.setLongClickable(true);
        GoodsRoot.setOnTouchListener(new MyGestureListener(this, mWebView));
        GoodsRoot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Uses goods_id and goods_type from the last response held by
                // mSearchNearbyModelFetch, not selectedSpotId.
                ProductDetailActivity.startActivity(SearchNearbyActivity.this, mSearchNearbyModelFetch.goods_id, mSearchNearbyModelFetch.goods_type, "222");
            }
        });
        
        mClose.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                GoodsRoot.setVisibility(View.GONE);
            }
        });
        
        logoLayout.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                toFinish();
            }
        });
        type.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showOrderStatusPopup();
            }
        });
        // Previous spot is -1 and next spot is +1. The swipe handlers in MyGestureListener send
        // the same values.
        lastStep.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mWebView.loadUrl("javascript:moveGoodsInfoWindow(-1)");
            }
        });
        nextStep.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mWebView.loadUrl("javascript:moveGoodsInfoWindow(1)");
            }
        });
        
    }
    
    /**
     * Builds the popup once, on first use, and anchors it under the category label. Later calls
     * only toggle it: open if closed, closed if open.
     */
    private void showOrderStatusPopup()
    {
        if (mListPop1 == null)
        {
            mListPop1 = new ListPopupWindow(this);
            ListPopupWindowAdapter mListPopupWindowAdapter = new ListPopupWindowAdapter(lists1, this);
            mListPop1.setAdapter(mListPopupWindowAdapter);
            mListPop1.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mListPop1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mListPop1.setBackgroundDrawable(null);
            mListPop1.setAnchorView(type);
            mListPop1.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id)
                {
                    // A pick updates the label text, closes the popup, maps the position to a
                    // category id, then reloads the map. setCategoryId must run before getData so
                    // the new id goes into the URL.
                    index = position;
                    type.setText(lists1.get(position));
                    mListPop1.dismiss();
                    setCategoryId(position);
                    getData();
                }
            });
            
            mListPop1.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                }
            });
        }
        
        if (mListPop1.isShowing())
        {
            mListPop1.dismiss();
        }
        else
        {
            mListPop1.show();
        }
    }
    
    /**
     * Maps a popup position to the category id sent to the server. Example: picking "酒店度假" at
     * position 2 gives category_id "25". Position 0 gives an empty value, which sends
     * "&category_id=" with nothing after it.
     */
    private void setCategoryId(int position)
    {
        
        switch (position)
        {
            case 0:
                category_id = "";
                break;
            case 1:
                category_id = "20";
                break;
            case 2:
                category_id = "25";
                break;
            case 3:
                category_id = "34";
                break;
            
            // Any other position leaves category_id unchanged.
            default:
                break;
        }
        
    }
    
    /**
     * 初始化界面控件
     */
    private void initView()
    {
        lastStep = (ImageView)findViewById(R.id.lastStep);
        nextStep = (ImageView)findViewById(R.id.nextStep);
        logoLayout = (RelativeLayout)findViewById(R.id.logoLayout);
        map = (ImageView)findViewById(R.id.map);
        type = (TextView)findViewById(R.id.type);
        GoodsRoot = (RelativeLayout)findViewById(R.id.GoodsRoot);
        imageView = (ImageView)findViewById(R.id.ivHeadPic);
        name = (TextView)findViewById(R.id.name);
        price = (TextView)findViewById(R.id.price);
        distance = (TextView)findViewById(R.id.distance);
        content = (TextView)findViewById(R.id.content);
        mClose = (ImageView)findViewById(R.id.mClose);
        // 初始化webview
        mWebView = (AdvancedWebView)findViewById(R.id.webView);
        // Cookies, geolocation and mixed content are enabled because the map page is loaded from
        // the server and uses the device location.
        mWebView.setListener(this, this);
        mWebView.setThirdPartyCookiesEnabled(true);
        mWebView.setCookiesEnabled(true);
        mWebView.setGeolocationEnabled(true);
        mWebView.setMixedContentAllowed(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setBlockNetworkImage(false);
        
        // Adds the app's versionCode to the WebView user agent. Example: with versionCode 57 the
        // agent ends with " From:TravelAndroid Version:57". If the package lookup fails, the
        // default agent is kept.
        try
        {
            PackageManager pm = LordavexApplication.getContext().getPackageManager();
            PackageInfo pi =
                    pm.getPackageInfo(LordavexApplication.getContext().getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null)
            {
                String versionCode = pi.versionCode + "";
                mWebView.getSettings().setUserAgentString(
                        String.format(mWebView.getSettings().getUserAgentString() + " From:TravelAndroid Version:%s",
                                      versionCode));
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        /* 设置支持Javascript */
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches this object as "galmeto", so the name must match the web page.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "galmeto");
        /* 不使用缓存 */
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Logs each link the page tries to open and lets dealWithUrl decide whether the app
        // handles it.
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url)
            {
                Logger.i(url);
                // Returning true stops the WebView from navigating. Otherwise the default handling
                // loads the URL in place.
                return dealWithUrl(url) ? true : super.shouldOverrideUrlLoading(view, url);
            }
        });
        // 加载webview结束
    }
    
    /**
     * Only URLs containing "map.travel.example" are handled. For those, the query parameters
     * decide what happens: with no id the card is just shown, and with an id the spot is selected
     * and its goods are requested. Example: a link ending "?id=12" sets selectedSpotId to "12",
     * sends the request, and returns true.
     */
    private boolean dealWithUrl(String url)
    {
        boolean isOverride;
        if (url.contains("map.travel.example"))
        {
            Map<String, String> urlParameter = UrlUtils.URLRequest(url);
            // 判断条件(是详情还是筛选)
            if (StringUtils.isBlank(urlParameter.get("id")))
            {
                // A blank id does not start a request, so the card keeps whatever content it
                // showed before.
                GoodsRoot.setVisibility(View.VISIBLE);
                isOverride = true;
            }
            else
            {
                try
                {
                    // The id is URL-decoded as UTF-8 before it is stored, so it can match goods_id
                    // in the response.
                    String id = URLDecoder.decode(urlParameter.get("id"), "utf-8");
                    selectedSpotId = id;
                    if(index == 3){
                        getGoodsInformation();
                    }else{
                        getGoodsInformation();
                    }
                    isOverride = true;
                }
                catch (Exception e)
                {
                    // If decoding or the request throws, false is returned and the WebView loads
                    // the link itself.
                    e.printStackTrace();
                    isOverride = false;
                }
            }
        }
        else
        {
            isOverride = false;
        }
        return isOverride;
    }
    
    /**
     * Clears the list first so a second call does not duplicate the four labels. The lazily built
     * popup adapter holds this same list.
     */
    private void initPopData()
    {
        lists1.clear();
        lists1.add("全部服务");
        lists1.add("当地玩乐");
        lists1.add("酒店度假");
        lists1.add("门票");
    }
    
    /**
     * Each row pairs a label with the icon at the same position. There are exactly four icons, so
     * the list must not grow beyond four items or getView will throw an
     * ArrayIndexOutOfBoundsException.
     */
    class ListPopupWindowAdapter extends BaseAdapter
    {
        private ArrayList<String> mArrayList;
        
        private Context mContext;
        
        // 图片
        private int[] mArrayImageList =
        { R.drawable.appicon20160119_1, R.drawable.appicon20160119_2, R.drawable.appicon20160119_4,
         R.drawable.appicon20160119_3 };
        
        public ListPopupWindowAdapter(ArrayList<String> list, Context context)
        {
            mArrayList = list;
            mContext = context;
        }
        
        @Override
        public int getCount()
        {
            // A null list gives zero rows instead of throwing.
            return mArrayList == null ? 0 : mArrayList.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return mArrayList == null ? null : mArrayList.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final ViewHolder holder;
            // Rows are inflated only when no recycled view is given. Reused rows get their holder
            // back from the view tag.
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.show_order_status_popup, null, false);
                holder.mType = (TextView)convertView.findViewById(R.id.mType);
                holder.mTypeImageView = (ImageView)convertView.findViewById(R.id.mTypeImageView);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }
            
            // Each row is set again on every call because a recycled view may still show another
            // row's text and icon.
            holder.mType.setText(mArrayList.get(position));
            // 根据位置设置不同的图片
            holder.mTypeImageView.setImageResource(mArrayImageList[position]);
            return convertView;
        }
        
        private class ViewHolder
        {
            TextView mType;
            
            ImageView mTypeImageView;
            
        }
    }
    
    /**
     * Requests are told apart by comparing the request URL to the constant for each request type.
     * Spot replies hide the price and goods replies show it, but both fill the same card and make
     * it visible.
     */
    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException
    {
        if (requestUrl.equals(UrlConst.GET_GOODS_INFORMATION))
        {
            // Stale replies are dropped: the card is filled only when the reply's goods_id equals
            // the spot selected most recently.
            if (mSearchNearbyModelFetch.goods_id.equals(selectedSpotId))
            {
                imageLoader.displayImage(mSearchNearbyModelFetch.img_url, imageView, LordavexApplication.options);
                name.setText(mSearchNearbyModelFetch.name);
                content.setText(mSearchNearbyModelFetch.summary);
                price.setText(mSearchNearbyModelFetch.shop_price);
                price.setVisibility(View.VISIBLE);
                distance.setText(mSearchNearbyModelFetch.distance);
                GoodsRoot.setVisibility(View.VISIBLE);
            }
        }
        else if(requestUrl.equals(UrlConst.GET_SPOT_INFORMATION))
        {
            if(mScenicMapModelFetch.goods_id.equals(selectedSpotId)){
                imageLoader.displayImage(mScenicMapModelFetch.img_url, imageView, LordavexApplication.options);
                name.setText(mScenicMapModelFetch.name);
                content.setText(mScenicMapModelFetch.summary);
                price.setVisibility(View.GONE);
                distance.setText(mScenicMapModelFetch.distance);
                GoodsRoot.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException
    {
        
    }
    
    private void getSpotInformation()
    {
        mScenicMapModelFetch.getData(selectedSpotId, PreferencesUtils.getString("CurrentLocationLongitudeReality", longitude), PreferencesUtils.getString("CurrentLocationLatitudeReality", latitude), null);
    }
    
    /**
     * Requests the selected spot with the current coordinates. The result comes back through
     * OnMessageResponse.
     */
    private void getGoodsInformation()
    {
        mSearchNearbyModelFetch.getData(selectedSpotId, PreferencesUtils.getString("CurrentLocationLongitudeReality", longitude),
        		PreferencesUtils.getString("CurrentLocationLatitudeReality", latitude), null);
    }
    
    // #########################WEB VIEW监听#########################
    @Override
    public void onPageStarted(String url, Bitmap favicon)
    {
    }
    
    @Override
    public void onPageFinished(String url)
    {
    }
    
    @Override
    public void onPageError(int errorCode, String description, String failingUrl)
    {
    }
    
    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength)
    {
    }
    
    @Override
    public void onExternalPageRequest(String url)
    {
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first steps back in the WebView history and closes the activity through toFinish
        // when there is none. Other keys go to the default handling.
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                if (mWebView.onBackPressed())
                {
                    toFinish();
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    
    /**
     * Clears the WebView cache, including disk files, before closing, so the next visit cannot
     * show stale map data.
     */
    private void toFinish()
    {
        // 可能在initView之前调用
        if (mWebView != null)
        {
            mWebView.clearCache(true);
        }
        this.finish();
    }
    
    // #########################WEB VIEW监听#########################
    
    class JavaScriptInterface
    {
        /**
         * Callable from page JavaScript as galmeto.d(n). It shows the given count as a toast.
         */
        @JavascriptInterface
        public void d(int index)
        {
            ToastUtils.show("GoodsCounts = " + index);
        }
    }
    
    @Override
    protected void onDestroy()
    {
        // The WebView is released before super.onDestroy so it is torn down while the activity is
        // still valid.
        mWebView.onDestroy();
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed()
    {
        // AdvancedWebView.onBackPressed returns true when there is no page history left, and only
        // then does the activity close. Otherwise the WebView goes back one page.
        if (mWebView.onBackPressed())
        {
            super.onBackPressed();
        }
    }
    
    /**
     * Turns horizontal swipes on the detail card into page script calls, so swiping works like the
     * arrow buttons.
     */
    private class MyGestureListener extends GestureListener
    {
        private Context context;
        
        private AdvancedWebView mWebView;
        
        public MyGestureListener(Context context, AdvancedWebView mWebView)
        {
            super(context);
            this.context = context;
            this.mWebView = mWebView;
        }
        
        /**
         * A left swipe moves to the next spot, like nextStep. The result still comes from the base
         * GestureListener, so its return value is kept.
         */
        @Override
        public boolean left()
        {
            mWebView.loadUrl("javascript:moveGoodsInfoWindow(1)");
            return super.left();
        }
        
        @Override
        public boolean right()
        {
            mWebView.loadUrl("javascript:moveGoodsInfoWindow(-1)");
            return super.right();
        }
    }
}
