/*
 * Fetches the interactive-area lists from the single UrlConst.INTERACTIVE_AREA endpoint and keeps
 * the results in public lists that callers read once OnMessageResponse is called. The three typed
 * fetch methods differ in two ways: the post_data type they send (seven_gift, interaction,
 * city_party) and the resolve method that parses the reply's data.being and data.end arrays into
 * its pair of lists. Each typed fetch also accepts a cached body through onCache. getData and
 * getDataMore instead send a pagination block and fill mList and paginated; call them in that
 * order, because the next page number is derived from mList's size. Failed requests show a toast
 * and are forwarded to OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.DISCOVERY;
import com.lordavex.android.model.INTERACTIVE_GREEN_ITEM;
import com.lordavex.android.model.INTERACTIVE_SHARE_ITEM;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动专区分享获取数据
 */
public class InteractiveAreaModelFetch extends BaseModelFetch {
    @SuppressWarnings("unused")
    private static final String TAG = "InteractiveAreaModelFetch";
    /**
     * Set from the reply's paginated object by getData and getDataMore; null until one of them
     * succeeds.
     */
    public PAGINATED paginated;

    /**
     * Filled from data.being and data.end of the seven_gift reply by resolveInteractiveAreaShare;
     * each parse replaces the contents rather than appending.
     */
    public ArrayList<INTERACTIVE_SHARE_ITEM> SevenGiftBeing = new ArrayList<INTERACTIVE_SHARE_ITEM>();
    public ArrayList<INTERACTIVE_SHARE_ITEM> SevenGiftEnd = new ArrayList<INTERACTIVE_SHARE_ITEM>();

    /**
     * Filled by resolveInteractiveAreaOnlineShare from the interaction reply, using the same
     * replace-not-append rule as the seven_gift lists.
     */
    public ArrayList<DISCOVERY> OnlineShareBeing = new ArrayList<DISCOVERY>();
    public ArrayList<DISCOVERY> OnlineShareEnd = new ArrayList<DISCOVERY>();

    /**
     * Ongoing and ended items of the city_party reply; each item is also added to GreenParty
     * below.
     */
    public ArrayList<INTERACTIVE_GREEN_ITEM> GreenPartyBeing = new ArrayList<INTERACTIVE_GREEN_ITEM>();
    public ArrayList<INTERACTIVE_GREEN_ITEM> GreenPartyEnd = new ArrayList<INTERACTIVE_GREEN_ITEM>();
    /**
     * Holds the being items first, then the end items, as the same instances stored in the two
     * lists above; their ongoing flag tells them apart.
     */
    public ArrayList<INTERACTIVE_GREEN_ITEM> GreenParty = new ArrayList<INTERACTIVE_GREEN_ITEM>();

    /**
     * Page size sent by getData and getDataMore, and the divisor getDataMore uses to work out the
     * next page; changing it between the two calls shifts that page number.
     */
    public int PAGE_COUNT = 10;

    /**
     * Feed list: getData replaces its contents with page 1, and getDataMore appends later pages to
     * it.
     */
    public ArrayList<DISCOVERY> mList = new ArrayList<DISCOVERY>();

    public InteractiveAreaModelFetch(Context context) {
        super(context);
    }

    /**
     * 获取七夕互动专区列表1
     */

    public void fetchInteractiveAreaShare() {

        // The request body is the form field json holding {session,
        // post_data:{type:"seven_gift"}}; if building it throws, the error is only printed and the
        // partial body is still sent.
        final String url = UrlConst.INTERACTIVE_AREA;
        RequestParams params = new RequestParams();

        JSONObject requestJsonObject = new JSONObject();
        JSONObject postData = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            postData.put("type", "seven_gift");
            requestJsonObject.put("post_data", postData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // All three typed requests share one url, so the handler is built with the url plus a
        // suffix that differs per request type.
        AsyncHttpClientUtil.post(url, params, new JsonHttpResponseHandler(url + "AreaShare") {

            @Override
            public void onCache(boolean isHas, boolean hasNew, String cache) {
                super.onCache(isHas, hasNew, cache);
                // A cached body is used only when isHas is true and hasNew is false. Unlike
                // onSuccess, it is resolved without verify or a status check, and it is handed on
                // with the flag true.
                if (isHas && !hasNew) {
                    try {
                        if (!cache.isEmpty()) {

                            JSONObject response = new JSONObject(cache);

                            resolveInteractiveAreaShare(response);

                            OnMessageResponse(url, response, true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode , Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // The lists change only when verify passes and status.succeed is exactly 1. Any
                // other value keeps the old lists and toasts the server's error_desc, or a generic
                // message when that is null.
                if (verify(response)) {
                    try {
                        final STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {

                            resolveInteractiveAreaShare(response);

                            // Passes false here, where the cache path passes true for the same
                            // url.
                            OnMessageResponse(url, response, false);
                        } else {
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            } else {
                                ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Shows the network toast first, then forwards every argument to OnNetWorkError; a
            // JSONException thrown from that call is only printed.
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A missing or empty data.being or data.end array clears its list. A missing data object
     * leaves both lists as they were.
     */
    private void resolveInteractiveAreaShare(JSONObject response) {

        try {

            JSONObject joData = response.optJSONObject("data");

            if (joData != null) {

                JSONArray SevenGiftBeingJsonArray = joData.optJSONArray("being");

                if (SevenGiftBeingJsonArray != null && SevenGiftBeingJsonArray.length() > 0) {

                    SevenGiftBeing.clear();

                    // If an element is not a JSON object, getJSONObject throws and the catch below
                    // prints it. The list then keeps only the items parsed before that index, and
                    // the end array is not processed.
                    for (int i = 0; i < SevenGiftBeingJsonArray.length(); i++) {

                        JSONObject SevenGiftJsonObject = SevenGiftBeingJsonArray.getJSONObject(i);

                        INTERACTIVE_SHARE_ITEM SevenGiftItem = INTERACTIVE_SHARE_ITEM.fromJson(SevenGiftJsonObject);

                        SevenGiftBeing.add(SevenGiftItem);
                    }
                }else{
                    SevenGiftBeing.clear();
                }

                JSONArray SevenGiftEndJsonArray = joData.optJSONArray("end");

                if (SevenGiftEndJsonArray != null && SevenGiftEndJsonArray.length() > 0) {

                    SevenGiftEnd.clear();

                    for (int i = 0; i < SevenGiftEndJsonArray.length(); i++) {

                        JSONObject SevenGiftJsonObject = SevenGiftEndJsonArray.getJSONObject(i);

                        INTERACTIVE_SHARE_ITEM SevenGiftItem = INTERACTIVE_SHARE_ITEM.fromJson(SevenGiftJsonObject);

                        SevenGiftEnd.add(SevenGiftItem);
                    }

                }else{
                    SevenGiftEnd.clear();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取线上互动列表2
     */

    public void fetchInteractiveAreaOnlineShare() {

        // Same body shape as the seven_gift request, but with type "interaction".
        final String url = UrlConst.INTERACTIVE_AREA;
        RequestParams params = new RequestParams();

        JSONObject requestJsonObject = new JSONObject();
        JSONObject postData = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            postData.put("type", "interaction");
            requestJsonObject.put("post_data", postData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // Its own suffix, distinct from the seven_gift and city_party handlers.
        AsyncHttpClientUtil.post(url, params, new JsonHttpResponseHandler(url + "AreaOnlineShare") {

            @Override
            public void onCache(boolean isHas, boolean hasNew, String cache) {
                super.onCache(isHas, hasNew, cache);
                // Same cache rule as the seven_gift request: only isHas true with hasNew false is
                // used, and no status check is made.
                if (isHas && !hasNew) {
                    try {
                        if (!cache.isEmpty()) {

                            JSONObject response = new JSONObject(cache);

                            resolveInteractiveAreaOnlineShare(response);

                            OnMessageResponse(url, response, true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode , Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // Status handling matches the seven_gift request: only succeed == 1 updates the
                // OnlineShare lists.
                if (verify(response)) {
                    try {
                        final STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {

                            resolveInteractiveAreaOnlineShare(response);

                            OnMessageResponse(url, response, false);
                        } else {

                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            } else {
                                ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same parsing rules as resolveInteractiveAreaShare, but items are built as DISCOVERY objects
     * into OnlineShareBeing and OnlineShareEnd.
     */
    private void resolveInteractiveAreaOnlineShare(JSONObject response) {

        try {

            JSONObject joData = response.optJSONObject("data");

            if (joData != null) {

                JSONArray OnlineShareBeingJsonArray = joData.optJSONArray("being");

                if (OnlineShareBeingJsonArray != null && OnlineShareBeingJsonArray.length() > 0) {

                    OnlineShareBeing.clear();

                    for (int i = 0; i < OnlineShareBeingJsonArray.length(); i++) {

                        JSONObject OnlineShareJsonObject = OnlineShareBeingJsonArray.getJSONObject(i);

                        DISCOVERY OnlineShareItem = DISCOVERY.fromJson(OnlineShareJsonObject);

                        OnlineShareBeing.add(OnlineShareItem);
                    }
                }else{
                    OnlineShareBeing.clear();
                }

                // The end array is read even when being was missing, so one empty side does not
                // block the other.
                JSONArray OnlineShareEndJsonArray = joData.optJSONArray("end");

                if (OnlineShareEndJsonArray != null && OnlineShareEndJsonArray.length() > 0) {

                    OnlineShareEnd.clear();

                    for (int i = 0; i < OnlineShareEndJsonArray.length(); i++) {

                        JSONObject OnlineShareJsonObject = OnlineShareEndJsonArray.getJSONObject(i);

                        DISCOVERY OnlineShareItem = DISCOVERY.fromJson(OnlineShareJsonObject);

                        OnlineShareEnd.add(OnlineShareItem);
                    }
                }else{
                    OnlineShareEnd.clear();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取绿色聚会互动专区列表3
     */

    public void fetchInteractiveAreaGreenParty() {

        // Same body shape again, with type "city_party".
        final String url = UrlConst.INTERACTIVE_AREA;
        RequestParams params = new RequestParams();

        JSONObject requestJsonObject = new JSONObject();
        JSONObject postData = new JSONObject();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            postData.put("type", "city_party");
            requestJsonObject.put("post_data", postData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.post(url, params, new JsonHttpResponseHandler(url + "AreaGreenParty") {

            @Override
            public void onCache(boolean isHas, boolean hasNew, String cache) {
                super.onCache(isHas, hasNew, cache);
                // A cached city_party body rebuilds all three GreenParty lists without a status
                // check.
                if (isHas && !hasNew) {
                    try {
                        if (!cache.isEmpty()) {

                            JSONObject response = new JSONObject(cache);

                            resolveInteractiveAreaGreenParty(response);

                            OnMessageResponse(url, response, true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode , Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // Only succeed == 1 rebuilds the GreenParty lists; otherwise they keep their
                // previous items.
                if (verify(response)) {
                    try {
                        final STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {

                            resolveInteractiveAreaGreenParty(response);

                            OnMessageResponse(url, response, false);
                        } else {

                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            } else {
                                ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the two split lists plus the combined GreenParty list, marking each item's ongoing
     * flag by the array it came from.
     */
    private void resolveInteractiveAreaGreenParty(JSONObject response) {

        // Only JSONException is caught here, so any other exception thrown while parsing reaches
        // onCache or onSuccess. The other two resolve methods catch Exception instead.
        try {

            JSONObject joData = response.optJSONObject("data");

            if (joData != null) {

                // Cleared once up front because both arrays append to it. For example, 2 being and
                // 3 end items give a GreenParty of 5: indexes 0–1 ongoing and 2–4 ended.
                GreenParty.clear();

                JSONArray GreenPartyBeingJsonArray = joData.optJSONArray("being");

                if (GreenPartyBeingJsonArray != null && GreenPartyBeingJsonArray.length() > 0) {

                    GreenPartyBeing.clear();

                    for (int i = 0; i < GreenPartyBeingJsonArray.length(); i++) {

                        JSONObject GreenPartyJsonObject = GreenPartyBeingJsonArray.getJSONObject(i);

                        INTERACTIVE_GREEN_ITEM GreenPartyItem = INTERACTIVE_GREEN_ITEM.fromJson(GreenPartyJsonObject);

                        // The flag is the only marker left once items from both arrays sit
                        // together in GreenParty.
                        GreenPartyItem.ongoing=true;

                        GreenPartyBeing.add(GreenPartyItem);

                        GreenParty.add(GreenPartyItem);
                    }
                }else{
                    // An empty being array still lets the end loop below refill GreenParty, since
                    // both clears happen before that loop.
                    GreenParty.clear();
                    GreenPartyBeing.clear();
                }

                JSONArray GreenPartyEndJsonArray = joData.optJSONArray("end");

                if (GreenPartyEndJsonArray != null && GreenPartyEndJsonArray.length() > 0) {

                    GreenPartyEnd.clear();

                    for (int i = 0; i < GreenPartyEndJsonArray.length(); i++) {

                        JSONObject GreenPartyJsonObject = GreenPartyEndJsonArray.getJSONObject(i);

                        INTERACTIVE_GREEN_ITEM GreenPartyItem = INTERACTIVE_GREEN_ITEM.fromJson(GreenPartyJsonObject);

                        // End items get false, so the combined list can be split again by this
                        // flag alone.
                        GreenPartyItem.ongoing=false;

                        GreenPartyEnd.add(GreenPartyItem);

                        GreenParty.add(GreenPartyItem);

                    }

                }else{
                    GreenPartyEnd.clear();
                }


            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 获取听听大家怎么说
     */
    public void getData() {

        // No post_data type is sent: this request carries only pagination and session.
        final String url = UrlConst.INTERACTIVE_AREA;
        RequestParams params = new RequestParams();

        // Always page 1 with PAGE_COUNT items, which is count 10 unless PAGE_COUNT was changed.
        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        pagination.count = PAGE_COUNT;

        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("pagination", pagination.toJson());
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        // Uses postNew with a handler built without a suffix and with no onCache override, so
        // mList only changes from live responses.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode , Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (verify(response)) {
                    try {

                        final STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {

                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));

                            // Cleared before parsing, so a refresh replaces rather than appends; a
                            // reply with no data array therefore leaves mList empty.
                            mList.clear();
                            JSONArray dataJSONArray = response.optJSONArray("data");
                            // The null check sits in the loop condition, so a missing array simply
                            // skips the loop instead of throwing.
                            for (int i = 0; dataJSONArray != null && i < dataJSONArray.length(); i++) {
                                DISCOVERY item = DISCOVERY.fromJson(dataJSONArray.getJSONObject(i));
                                mList.add(item);
                            }

                            OnMessageResponse(url, response, false);
                        } else {

                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            } else {
                                ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the next page and appends it to mList. Call it after getData, so that mList's size
     * reflects the pages already loaded.
     */
    public void getDataMore() {

        final String url = UrlConst.INTERACTIVE_AREA;
        RequestParams params = new RequestParams();

        // The page number comes from mList's current size with PAGE_COUNT 10: 0 items gives
        // ceil(0)+1 = 1, 20 gives 3, and 15 gives ceil(1.5)+1 = 3.
        PAGINATION pagination = new PAGINATION();
        pagination.page = 1;
        // next page after the items already loaded
        pagination.page = (int) Math.ceil(mList.size() * 1.0 / PAGE_COUNT) + 1;
        pagination.count = PAGE_COUNT;

        JSONObject requestJsonObject = new JSONObject();
        try {
            requestJsonObject.put("pagination", pagination.toJson());
            requestJsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode , Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                if (verify(response)) {
                    try {

                        final STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                        if (responseStatus.succeed == 1) {

                            // Items are appended, not replaced, so the next call computes its page
                            // from the size after this append.
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));

                            JSONArray dataJSONArray = response.optJSONArray("data");
                            for (int i = 0; dataJSONArray != null && i < dataJSONArray.length(); i++) {
                                DISCOVERY item = DISCOVERY.fromJson(dataJSONArray.getJSONObject(i));
                                mList.add(item);
                            }

                            // Called after the append, so listeners see mList already holding the
                            // new page.
                            OnMessageResponse(url, response, false);
                        } else {
                            if (responseStatus.error_desc != null) {
                                ToastViewUtils.show(responseStatus.error_desc);
                            } else {
                                ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // mList and paginated are left untouched on failure, so a later getDataMore requests
            // the same page again.
            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastViewUtils.show(context.getString(R.string.network_on_failure));
                try {
                    OnNetWorkError(statusCode, headers, throwable, errorResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
