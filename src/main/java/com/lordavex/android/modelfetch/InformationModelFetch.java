/*
 * Fetches the user's message lists, or sends message update actions, through the MY_NEWS endpoint,
 * using an integer type constant that chooses a server action name. For user and system messages
 * it pages through results, PAGE_COUNT at a time, and appends each page to its own list or
 * replaces the list on a fresh load. The page number for a "get more" call is derived from how
 * many items the matching list already holds. Other types send a request without paging and only
 * notify listeners. Parsed pagination info is kept in paginated for the two list types.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.INFORMATION;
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

public class InformationModelFetch extends BaseModelFetch {

    /**
     * Action names sent to the server, indexed by the int constants below. Each constant's value
     * must match its position here.
     */
    private static final String[] types = {"all_msg_total", "user_msg", "sys_msg", "update_all", "update_all_user", "update_all_sys", "update"};
    /**
     * A type must be one of these constants, 0 to 6, because it is used directly as an index into
     * types.
     */
    public static final int all_msg_total = 0;
    public static final int user_msg = 1;
    public static final int sys_msg = 2;
    public static final int update_all = 3;
    public static final int update_all_user = 4;
    public static final int update_all_sys = 5;
    public static final int update = 6;
    /**
     * Page size used both in requests and when working out the next page number.
     */
    public static final int PAGE_COUNT = 10;
    /**
     * The user and system lists are kept separately so that each one pages on its own.
     */
    public ArrayList<INFORMATION> UserInformationList = new ArrayList<>();
    public ArrayList<INFORMATION> SystemInformationList = new ArrayList<>();
    /**
     * Updated only by user_msg and sys_msg responses; other types leave the last value.
     */
    public PAGINATED paginated;

    public InformationModelFetch(Context context) {
        super(context);
    }


    /**
     * msg_id is sent as given with every type. isGetMore switches between a fresh first page and
     * the next page appended to the existing list.
     */
    public void getInformationList(final int type, String msg_id, final boolean isGetMore, SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.MY_NEWS;
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        PAGINATION pagination = new PAGINATION();
        if (!isGetMore) {
            // The count-style and update types send a PAGINATION exactly as its constructor leaves
            // it, without setting page or count.
            if (type == all_msg_total || type == update || type == update_all || type == update_all_sys || type == update_all_user) {

            } else {
                pagination.page = 1;
                pagination.count = PAGE_COUNT;
            }

        } else {
            // For a "get more" call with any type other than sys_msg or user_msg, pagination is
            // also left at its defaults.
            if (type == sys_msg) {
                // Next page = ceil(list size / PAGE_COUNT) + 1. For example, with 20 system
                // messages: ceil(20 / 10) = 2, so page 3 is requested. An empty list gives page 1.
                pagination.page = (int) Math.ceil(SystemInformationList.size() * 1.0 / PAGE_COUNT) + 1;
                pagination.count = PAGE_COUNT;
            } else if (type == user_msg) {
                pagination.page = (int) Math.ceil(UserInformationList.size() * 1.0 / PAGE_COUNT) + 1;
                pagination.count = PAGE_COUNT;
            }
        }
        try {
            JSONObject post_data = new JSONObject();
            // The action name is looked up by type, for example sys_msg (2) sends "sys_msg".
            post_data.put("type", types[type]);
            post_data.put("msg_id", msg_id);
            jsonObject.put("pagination", pagination.toJson());
            jsonObject.put("data", post_data);
            jsonObject.put("session", SESSION.getInstance().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", jsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Only the two paged list types read pagination info from the response.
                        if (type == user_msg || type == sys_msg) {
                            paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                        }
                        if (type == user_msg) {
                            JSONArray subItemArray = response.optJSONObject("data").optJSONArray("msg");
                            if (subItemArray != null) {
                                // On a fresh load the list is replaced. On "get more" the new page
                                // is appended after the existing items.
                                if (!isGetMore) {
                                    UserInformationList.clear();
                                }
                                for (int i = 0; i < subItemArray.length(); i++) {
                                    JSONObject data = subItemArray.getJSONObject(i);
                                    INFORMATION subItem = INFORMATION.fromJson(data);
                                    UserInformationList.add(subItem);
                                }

                            }
                        } else if (type == sys_msg) {
                            JSONArray subItemArray = response.optJSONObject("data").optJSONArray("msg");
                            if (subItemArray != null) {
                                if (!isGetMore) {
                                    SystemInformationList.clear();
                                }
                                for (int i = 0; i < subItemArray.length(); i++) {
                                    JSONObject data = subItemArray.getJSONObject(i);
                                    INFORMATION subItem = INFORMATION.fromJson(data);
                                    SystemInformationList.add(subItem);
                                }
                            }
                        }
                        // Listeners are notified for every type once the status succeeds,
                        // including the update types that change no fields.
                        OnMessageResponse(url, response, false);
                    } else if (responseStatus.error_desc != null) {
                        ToastViewUtils.show(responseStatus.error_desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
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
