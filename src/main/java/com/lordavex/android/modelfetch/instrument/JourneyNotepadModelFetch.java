/*
 * Loads the notepad entries for one date in pages of NOTEPADLIST_COUNT, using the same list url
 * for every page. getNotepadList asks for page 1 and replaces diaryBook2BeanList with the answer.
 * getNotepadListMore works out the next page number from how many entries are already held and
 * appends to the list, so its page number depends on the list's earlier contents. Both replace
 * notepadlist_paginated on success and then notify through OnMessageResponse with the same url, so
 * the url alone does not tell a first page from a later one.
 */
package com.lordavex.android.modelfetch.instrument;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.DiaryBook2Bean;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The notepad entries (记事本) of one trip date, page by page; the list is filled in place.
 */
public class JourneyNotepadModelFetch extends BaseModelFetch {

    /**
     * Filled in place by both requests: cleared on a first-page success, appended to on a
     * next-page success, and left untouched on any failure.
     */
    public List<DiaryBook2Bean> diaryBook2BeanList = new ArrayList<DiaryBook2Bean>();
    /**
     * Null until the first answer.
     */
    public PAGINATED notepadlist_paginated;
    /**
     * Page size of both requests; the next page number is derived from it.
     */
    private int NOTEPADLIST_COUNT = 10;

    public JourneyNotepadModelFetch(Context context) {
        super(context);
    }

    /**
     * 某天的记事本, 第一页
     */
    public void getNotepadList(String date) {
        final String url = UrlConst.TOOLS_NOTEPAD_GET_NOTEPAD_LIST;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("date", date);
            // A new PAGINATION is built on each call, and page stays 1 however many entries the
            // list already holds.
            PAGINATION pagination = new PAGINATION();
            pagination.page = 1;
            pagination.count = NOTEPADLIST_COUNT;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Replaced on every success, with whatever PAGINATED.fromJson makes of the
                        // object, even when paginated is missing.
                        notepadlist_paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                        JSONArray dataJsonArray = response.optJSONArray("data");
                        // Cleared only after a successful status, so a failed reload keeps the
                        // earlier pages in the list.
                        diaryBook2BeanList.clear();
                        if (dataJsonArray != null) {
                            for (int i = 0; i < dataJsonArray.length(); i++) {
                                diaryBook2BeanList.add(DiaryBook2Bean.fromJson(dataJsonArray.getJSONObject(i)));
                            }
                        }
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

    /**
     * 某天的记事本, 下一页
     */
    public void getNotepadListMore(String date) {
        final String url = UrlConst.TOOLS_NOTEPAD_GET_NOTEPAD_LIST;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("date", date);
            // The multiply by 1.0 makes the division floating point; integer division would turn
            // 15 / 10 into 1, while ceil(1.5) gives 2, so 15 held notes ask for page 3 and an
            // empty list asks for page 1.
            PAGINATION pagination = new PAGINATION();
            // The page after the ones held, e.g. 20 notes give page 3.
            pagination.page = (int) Math.ceil(diaryBook2BeanList.size() * 1.0 / NOTEPADLIST_COUNT) + 1;
            pagination.count = NOTEPADLIST_COUNT;
            requestJsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());

        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        notepadlist_paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));
                        JSONArray dataJsonArray = response.optJSONArray("data");
                        // Nothing is cleared here: new entries go after those already held, and
                        // the next call's page number grows with them.
                        if (dataJsonArray != null) {
                            for (int i = 0; i < dataJsonArray.length(); i++) {
                                // A parse error partway through the array ends the loop through
                                // the catch, leaving part of a page appended and OnMessageResponse
                                // not called.
                                diaryBook2BeanList.add(DiaryBook2Bean.fromJson(dataJsonArray.getJSONObject(i)));
                            }
                        }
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
