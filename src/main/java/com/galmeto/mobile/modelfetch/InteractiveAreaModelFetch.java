/*
 * Fetches three kinds of activity lists from one endpoint, ProtocolConst.INTERACTIVE_AREA, and
 * keeps the parsed items in public lists that callers read once a response arrives. The three
 * fetch methods differ only in the "type" value they post and in the lists they refill. Each
 * builds a callback that first forwards to the base class callback. On a non-null response whose
 * status has succeed == 1, it rebuilds its lists from data.being and data.end, then calls
 * OnMessageResponse, so listeners see the updated lists. A fetch of one type leaves the other
 * types' lists untouched.
 */
package com.galmeto.mobile.modelfetch;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;

import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.modelfetch.BaseModel;
import com.galmeto.QzFramework.net.QzCallback;
import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.model.INTERACTIVE_GREEN_ITEM;
import com.galmeto.mobile.model.INTERACTIVE_SHARE_ITEM;
import com.galmeto.mobile.model.STATUS;
import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InteractiveAreaModelFetch extends BaseModel{
	
	/**
	 * Only fetchInteractiveAreaShare fills the two seven-gift lists. All of these lists are
	 * emptied and refilled in place, never reassigned, so a caller holding a reference sees each
	 * new response's contents.
	 */
	public ArrayList<INTERACTIVE_SHARE_ITEM> SevenGiftBeing = new ArrayList<INTERACTIVE_SHARE_ITEM>(); //正在进行中的7周年礼
	public ArrayList<INTERACTIVE_SHARE_ITEM> SevenGiftEnd = new ArrayList<INTERACTIVE_SHARE_ITEM>(); //结束的7周年礼
	public ArrayList<INTERACTIVE_SHARE_ITEM> OnlineShareBeing = new ArrayList<INTERACTIVE_SHARE_ITEM>(); //正在进行中的线上同享
	public ArrayList<INTERACTIVE_SHARE_ITEM> OnlineShareEnd = new ArrayList<INTERACTIVE_SHARE_ITEM>(); //结束的线上同享
	public ArrayList<INTERACTIVE_GREEN_ITEM> GreenPartyBeing = new ArrayList<INTERACTIVE_GREEN_ITEM>(); //正在进行中的城市派对
	public ArrayList<INTERACTIVE_GREEN_ITEM> GreenPartyEnd = new ArrayList<INTERACTIVE_GREEN_ITEM>(); //结束的城市派对
	/**
	 * Holds the same item objects as GreenPartyBeing and GreenPartyEnd, ongoing ones first. Each
	 * item's ongoing flag tells which part it came from.
	 */
	public ArrayList<INTERACTIVE_GREEN_ITEM> GreenParty = new ArrayList<INTERACTIVE_GREEN_ITEM>(); //全部城市派对
	
	/**
	 * The context is used later for the network-error toast, the progress dialog and the hold-on
	 * string resource.
	 */
	public InteractiveAreaModelFetch(Context mContext) {
		super(mContext);
	}
	
	/**
	 * 获取七周年礼活动
	 */
	public void fetchInteractiveAreaShare() {

        // All three fetch methods post to this same URL, and only the posted "type" tells the
        // server which list to return.
        final String url = ProtocolConst.INTERACTIVE_AREA;

        QzCallback<JSONObject> cb = new QzCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {

                // The base class callback runs before any parsing, so it sees every response,
                // including null and failed ones.
                InteractiveAreaModelFetch.this.callback(url, jo, status);

                try {
                    if (jo != null) {
                        JSONObject statusJsonObject = jo.optJSONObject("status");
                        // Only succeed == 1 touches the lists. Any other status leaves the
                        // previous contents as they were, though listeners are still notified
                        // below.
                        STATUS retStatus = STATUS.fromJson(statusJsonObject);

                        if (retStatus.succeed == 1) {
                        	
                        	JSONObject joData = jo.optJSONObject("data");
							
                        	// Ongoing items come from data.being and ended items from data.end.
                        	// The two arrays are handled separately, so either one may be missing.
                        	JSONArray SevenGiftBeingJsonArray = joData.optJSONArray("being");
                            // The list is cleared on every successful response, so an absent or
                            // empty "being" array leaves it empty.
                            SevenGiftBeing.clear();
                            if (SevenGiftBeingJsonArray != null && SevenGiftBeingJsonArray.length() > 0) {

                            	SevenGiftBeing.clear();

                                for (int i = 0; i < SevenGiftBeingJsonArray.length(); i++) {
                                    
                                	// getJSONObject throws JSONException if an element is not an
                                	// object. The catch below then leaves this list holding only
                                	// the items parsed so far, and OnMessageResponse is not
                                	// called.
                                	JSONObject SevenGiftJsonObject = SevenGiftBeingJsonArray.getJSONObject(i);
                                    INTERACTIVE_SHARE_ITEM SevenGiftItem = INTERACTIVE_SHARE_ITEM.fromJson(SevenGiftJsonObject);

                                    SevenGiftBeing.add(SevenGiftItem);
                                }
                            }
                            
                            JSONArray SevenGiftEndJsonArray = joData.optJSONArray("end");
                            SevenGiftEnd.clear();
                            if (SevenGiftEndJsonArray != null && SevenGiftEndJsonArray.length() > 0) {

                            	SevenGiftEnd.clear();

                                for (int i = 0; i < SevenGiftEndJsonArray.length(); i++) {
                                    
                                	JSONObject SevenGiftJsonObject = SevenGiftEndJsonArray.getJSONObject(i);
                                    INTERACTIVE_SHARE_ITEM SevenGiftItem = INTERACTIVE_SHARE_ITEM.fromJson(SevenGiftJsonObject);
                                    
                                    SevenGiftEnd.add(SevenGiftItem);
                                }
                            }
                            
                        }
                    } else {

                        // Only a network error produces user feedback. A null response with any
                        // other code passes on to OnMessageResponse without a toast.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            ToastView toast = new ToastView(mContext, "网络连接超时");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }

                    // This runs after the lists have been rebuilt, so a listener reading them here
                    // gets this response's data. It runs for both null and non-null responses, but
                    // not when a JSONException was thrown.
                    OnMessageResponse(url, jo, status);

                } catch (JSONException e) {

                }
            }
        };

        // The request body is built as {"post_data":{"type":"seven_gift"}} and sent as a single
        // form parameter named "json".
        JSONObject requestJsonObject = new JSONObject();
        JSONObject requestJsonObject1 = new JSONObject();
        Map<String, String> params = new HashMap<String, String>();
        try {
        	requestJsonObject1.put("type", "seven_gift");
        	requestJsonObject.put("post_data", requestJsonObject1);
        	
        } catch (JSONException e) {
        }
        
        params.put("json", requestJsonObject.toString());
        cb.url(url).type(JSONObject.class).params(params);
        ProgressDialog pd = new ProgressDialog(mContext);
        String holdToast = mContext.getResources().getString(R.string.hold_on);
        pd.setMessage(holdToast);

        // Appending the serialized body to the URL gives each request type its own cache key,
        // because the URL alone is the same for all three. fileCache(false) keeps the response
        // from being written to the file cache.
        String fileCacheUrl = url + requestJsonObject.toString();
        cb.type(JSONObject.class).url(url).fileCacheUrl(fileCacheUrl).fileCache(false);

        // AQuery shows the progress dialog while the request is in flight and dismisses it when
        // the callback fires.
        aq.progress(pd).ajax(cb);
    }
	
	/**
	 * 获取线上同享活动
	 */
	public void fetchInteractiveAreaOnlineShare() {

        final String url = ProtocolConst.INTERACTIVE_AREA;

        QzCallback<JSONObject> cb = new QzCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {

                // This method follows the same steps as the seven-gift fetch but refills only the
                // two online-share lists.
                InteractiveAreaModelFetch.this.callback(url, jo, status);

                try {
                    if (jo != null) {
                        JSONObject statusJsonObject = jo.optJSONObject("status");
                        // As in the other methods, a status other than succeed == 1 keeps the
                        // online-share lists from the previous response.
                        STATUS retStatus = STATUS.fromJson(statusJsonObject);

                        if (retStatus.succeed == 1) {
                        	
                        	JSONObject joData = jo.optJSONObject("data");
							
                        	// An absent or empty "being" array leaves OnlineShareBeing empty after
                        	// the clear below. Stale items from an earlier response therefore
                        	// never remain.
                        	JSONArray OnlineShareBeingJsonArray = joData.optJSONArray("being");
                            OnlineShareBeing.clear();
                            if (OnlineShareBeingJsonArray != null && OnlineShareBeingJsonArray.length() > 0) {

                            	OnlineShareBeing.clear();

                                for (int i = 0; i < OnlineShareBeingJsonArray.length(); i++) {
                                    
                                	// A non-object element here stops the loop through
                                	// JSONException, leaving the list partly filled and skipping
                                	// OnMessageResponse.
                                	JSONObject OnlineShareJsonObject = OnlineShareBeingJsonArray.getJSONObject(i);
                                    INTERACTIVE_SHARE_ITEM OnlineShareItem = INTERACTIVE_SHARE_ITEM.fromJson(OnlineShareJsonObject);

                                    OnlineShareBeing.add(OnlineShareItem);
                                }
                            }
                            
                            JSONArray OnlineShareEndJsonArray = joData.optJSONArray("end");
                            OnlineShareEnd.clear();
                            if (OnlineShareEndJsonArray != null && OnlineShareEndJsonArray.length() > 0) {

                            	OnlineShareEnd.clear();

                                for (int i = 0; i < OnlineShareEndJsonArray.length(); i++) {
                                    
                                	JSONObject OnlineShareJsonObject = OnlineShareEndJsonArray.getJSONObject(i);
                                    INTERACTIVE_SHARE_ITEM OnlineShareItem = INTERACTIVE_SHARE_ITEM.fromJson(OnlineShareJsonObject);
                                    
                                    OnlineShareEnd.add(OnlineShareItem);
                                }
                            }
                            
                        }
                    } else {

                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            ToastView toast = new ToastView(mContext, "网络连接超时");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }

                    // Listeners are told after both online-share lists are rebuilt, or after a
                    // null response has been handled.
                    OnMessageResponse(url, jo, status);

                } catch (JSONException e) {

                }
            }
        };

        JSONObject requestJsonObject = new JSONObject();
        JSONObject requestJsonObject1 = new JSONObject();
        Map<String, String> params = new HashMap<String, String>();
        try {
        	// The "interaction" type asks for the online-share activities, using the same request
        	// shape as the other two methods.
        	requestJsonObject1.put("type", "interaction");
        	requestJsonObject.put("post_data", requestJsonObject1);
        	
        } catch (JSONException e) {
        }
        
        params.put("json", requestJsonObject.toString());
        cb.url(url).type(JSONObject.class).params(params);
        ProgressDialog pd = new ProgressDialog(mContext);
        String holdToast = mContext.getResources().getString(R.string.hold_on);
        pd.setMessage(holdToast);

        String fileCacheUrl = url + requestJsonObject.toString();
        cb.type(JSONObject.class).url(url).fileCacheUrl(fileCacheUrl).fileCache(false);

        aq.progress(pd).ajax(cb);
    }

	/**
     * 获取绿派对活动列表
     */
	public void fetchInteractiveAreaGreenParty() {

        final String url = ProtocolConst.INTERACTIVE_AREA;

        QzCallback<JSONObject> cb = new QzCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
            	
            	// This method differs from the other two in one way: it also builds the merged
            	// GreenParty list alongside the two split lists.
            	InteractiveAreaModelFetch.this.callback(url,jo, status);

            	try {
                	if (jo != null) {
                		JSONObject statusJsonObject = jo.optJSONObject("status");
                        STATUS retStatus = STATUS.fromJson(statusJsonObject);

                        if (retStatus.succeed == 1) {
                        	
                        	// Like the split lists, the merged list is cleared on every
                        	// successful response, so it always holds exactly this response's
                        	// items. Ongoing items come first, then ended ones. With 2 "being" and
                        	// 3 "end" items, it holds 5, and indices 0 to 1 are ongoing.
                        	GreenParty.clear(); //先清空绿派对的全部活动
                            
                        	// The merged list was cleared above, before these arrays were read. A
                        	// response with neither array therefore leaves all three green-party
                        	// lists empty.
                        	JSONObject joData = jo.optJSONObject("data");
                            JSONArray GreenPartyBeingJsonArray = joData.optJSONArray("being");
                            GreenPartyBeing.clear();
                            if (GreenPartyBeingJsonArray != null && GreenPartyBeingJsonArray.length() > 0) {

                            	GreenPartyBeing.clear();

                                for (int i = 0; i < GreenPartyBeingJsonArray.length(); i++) {
                                    JSONObject GreenPartyJsonObject = GreenPartyBeingJsonArray.getJSONObject(i);
                                    INTERACTIVE_GREEN_ITEM GreenPartyItem = INTERACTIVE_GREEN_ITEM.fromJson(GreenPartyJsonObject);
                                    // The flag is set on the shared object, so it reads the same
                                    // whether the item is reached through GreenPartyBeing or
                                    // through GreenParty.
                                    GreenPartyItem.ongoing = true;

                                    GreenPartyBeing.add(GreenPartyItem);
                                    // The same instance goes into both lists, so a change made to
                                    // an item through one list shows in the other.
                                    GreenParty.add(GreenPartyItem);
                                }
                            }
                            
                            JSONArray GreenPartyEndJsonArray = joData.optJSONArray("end");
                            GreenPartyEnd.clear();
                            if (GreenPartyEndJsonArray != null && GreenPartyEndJsonArray.length() > 0) {

                            	GreenPartyEnd.clear();

                                for (int i = 0; i < GreenPartyEndJsonArray.length(); i++) {
                                    JSONObject GreenPartyJsonObject = GreenPartyEndJsonArray.getJSONObject(i);
                                    INTERACTIVE_GREEN_ITEM GreenPartyItem = INTERACTIVE_GREEN_ITEM.fromJson(GreenPartyJsonObject);
                                    // Ended items are added after all ongoing ones, so in
                                    // GreenParty they always follow the ongoing items.
                                    GreenPartyItem.ongoing = false;
                                    
                                    GreenPartyEnd.add(GreenPartyItem);
                                    GreenParty.add(GreenPartyItem);
                                }
                            }
                            
                        }
                	} else {
                		
                        // As in the other fetches, only a null response with a network error code
                        // shows the centered timeout toast.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            ToastView toast = new ToastView(mContext, "网络连接超时");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                    
                	// Listeners reading GreenParty here get the merged order built above: ongoing
                	// items first, then ended ones.
                	OnMessageResponse(url, jo, status);
                    
                } catch (JSONException e) {
                    
                }
            }
        };
        
        JSONObject requestJsonObject = new JSONObject();
        JSONObject requestJsonObject1 = new JSONObject();
        Map<String, String> params = new HashMap<String, String>();
        try {
        	// The "city_party" type selects the green-party activities. Its cache key differs from
        	// the other two methods only through this value.
        	requestJsonObject1.put("type", "city_party");
        	requestJsonObject.put("post_data", requestJsonObject1);
        	
        } catch (JSONException e) {
        }
        params.put("json", requestJsonObject.toString());
        cb.url(url).type(JSONObject.class).params(params);
        ProgressDialog pd = new ProgressDialog(mContext);
        String holdToast = mContext.getResources().getString(R.string.hold_on);
        pd.setMessage(holdToast);

        String fileCacheUrl = url + requestJsonObject.toString();
        cb.type(JSONObject.class).url(url).fileCacheUrl(fileCacheUrl).fileCache(false);

        // Each call creates a fresh progress dialog and callback, so repeated calls send
        // independent requests. Each response rebuilds these shared lists as it arrives.
        aq.progress(pd).ajax(cb);
	}
}
