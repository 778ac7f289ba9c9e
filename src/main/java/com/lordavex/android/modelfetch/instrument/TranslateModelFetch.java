/*
 * Talks to the translation endpoints: one call loads the languages, one searches languages by name
 * and one translates a piece of text. The two language calls rebuild their own public lists on
 * success. translate writes each returned source/target pair to a local TranslateBeanCache record
 * before notifying. All three build a signed JSON object, post it as the "json" form field, and
 * route success to OnMessageResponse, server errors to a toast, and network failures to a generic
 * toast plus OnNetWorkError. Only getLanguage adds the session.
 */
package com.lordavex.android.modelfetch.instrument;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.LanguageBean;
import com.lordavex.android.model.instrument.TranslateBean;
import com.lordavex.android.model.instrument.TranslateBeanCache;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 翻译
 */
public class TranslateModelFetch extends BaseModelFetch {
    /**
     * Filled by getbls. It is cleared and refilled only when a call succeeds, so a failed call
     * leaves the previous languages in place.
     */
    public List<LanguageBean> languageBeanList = new ArrayList<LanguageBean>();
    /**
     * Filled by getLanguage and kept separate from languageBeanList, so a name search leaves the
     * full list untouched.
     */
    public List<LanguageBean> languageBeanListByName = new ArrayList<LanguageBean>();

    public TranslateModelFetch(Context context) {
        super(context);
    }

    /**
     * Sends only the signature object, with no session and no other field.
     */
    public void getbls(SweetAlertDialog sweetAlertDialog) {
        final String url = UrlConst.TOOLS_TRANSLATE_GETBLS;
        RequestParams params = new RequestParams();
        params.put("json", SigMd5Const.getInstance().getSigMd5Jo().toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // Cleared before parsing, so a missing "data" array leaves the list empty
                        // rather than holding stale entries.
                        languageBeanList.clear();
                        JSONArray dataJA = response.optJSONArray("data");
                        LanguageBean bean;
                        if (dataJA != null) {
                            for (int i = 0; i < dataJA.length(); i++) {
                                bean = LanguageBean.fromJson(dataJA.optJSONObject(i));
                                languageBeanList.add(bean);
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
                // The generic message is shown first, then the raw failure details go to
                // OnNetWorkError. A JSONException from that call is only printed.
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
     * @param sl source language
     * @param tl target language
     * @param q  source text
     */
    public void translate(String sl, String tl, String q) {
        // No session is added, so the server gets only the signature fields plus sl, tl and q. The
        // translation reaches callers through OnMessageResponse and the local cache, not through a
        // return value.
        final String url = UrlConst.TOOLS_TRANSLATE_TRANSLATE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("sl", sl);
            requestJsonObject.put("tl", tl);
            requestJsonObject.put("q", q);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        JSONObject dataJO = response.optJSONObject("data");
                        // The cache rows take their languages from the response's own tl and sl
                        // rather than from the method arguments, so they record what the server
                        // reports.
                        TranslateBean translateBean = TranslateBean.fromJson(dataJO);
                        if (translateBean != null) {
                            // One cache record is saved per result before the listener is
                            // notified, so every pair from this response is already written when
                            // OnMessageResponse runs. For example, a response with two results
                            // writes two records that share the same sl and tl.
                            for (int i = 0; i < translateBean.results.size(); i++) {
                                TranslateBean.ResultsBean resultsBean = translateBean.results.get(i);
                                // 缓存到数据库
                                TranslateBeanCache cache = new TranslateBeanCache();
                                cache.setSrc(resultsBean.src);
                                cache.setDst(resultsBean.dst);
                                cache.setTl(translateBean.tl);
                                cache.setSl(translateBean.sl);
                                cache.save();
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
     * Same pattern as getbls, plus the session and a "name" field. A successful response replaces
     * languageBeanListByName, and the response that arrives last wins when searches overlap.
     */
    public void getLanguage(String name) {
        final String url = UrlConst.TOOLS_TRANSLATE_GET_LANGUAGE;
        RequestParams params = new RequestParams();
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("name", name);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        languageBeanListByName.clear();
                        JSONArray jsonArrayData = response.optJSONArray("data");
                        LanguageBean bean;
                        if (jsonArrayData != null) {
                            for (int i = 0; i < jsonArrayData.length(); i++) {
                                bean = LanguageBean.fromJson(jsonArrayData.optJSONObject(i));
                                languageBeanListByName.add(bean);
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
