/*
 * Wraps the server calls for charge records: a paged list of charge groups, loading one charge,
 * saving a charge with receipt images, deleting and merging. Each method builds a JSON body that
 * starts with the session and adds its own fields, then posts it as the single "json" form
 * parameter through AsyncHttpClientUtil. When the response status has succeed equal to 1, the
 * parsed data goes into a public field before OnMessageResponse is called with the endpoint url.
 * getChargeList replaces chargeListBeanList and stores the id used to filter out duplicates.
 * getChargeListMore appends to that same list and filters with that stored id, so a first-page
 * call should come before any load-more call. A failed status shows error_desc as a toast, and a
 * network failure shows a generic toast and then calls OnNetWorkError.
 */
package com.lordavex.android.modelfetch.instrument;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.ImageUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.SigMd5Const;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.AddBiaryBook1Bean;
import com.lordavex.android.model.instrument.ChargeListBean;
import com.lordavex.android.tool.ToastViewUtils;
import com.lordavex.android.tool.instrument.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加消费流水
 */
public class AddDiaryBook1ModelFetch extends BaseModelFetch {

    /**
     * Page size sent with every list request; getChargeListMore also divides the current list size
     * by it to work out the next page number.
     */
    private int CHARGE_COUNT = 10;

    /**
     * Charge groups gathered so far: a successful getChargeList clears and refills it,
     * getChargeListMore appends to it, and a failed request leaves it unchanged.
     */
    public List<ChargeListBean> chargeListBeanList = new ArrayList<>();

    /**
     * Charge id to leave out of results, saved by getChargeList so later load-more calls filter
     * with the same value; null or empty turns the filter off.
     */
    private String hasChargeId;

    /**
     * Pagination info from the latest successful list or load-more response, replaced each time.
     */
    public PAGINATED charge_paginated;

    /**
     * Charge loaded by getCharge; it stays null until that request succeeds.
     */
    public AddBiaryBook1Bean addBiaryBook1Bean;

    public AddDiaryBook1ModelFetch(Context context) {
        super(context);
    }


    /**
     * 获取消费列表数据（不带筛选条件）
     */
    public void getChargeList() {
        // With all filters null, no time range, destinations or excluded id go into the request or
        // the filtering.
        getChargeList(null, null, null, null);
    }


    /**
     * @param start_time   查询开始时间
     * @param end_time     查询结束时间
     * @param dest_ids     目的地ID列表
     * @param hasCharge_id 已经存在的收支ID，用于查重
     */
    public void getChargeList(String start_time, String end_time, List<String> dest_ids, final String hasCharge_id) {
        final String url = UrlConst.TOOLS_CHARGE_GET_CHARGE_LIST;
        // Stored before the request is sent, so later load-more calls use this filter even if this
        // response fails.
        hasChargeId = hasCharge_id;

        RequestParams params = new RequestParams();

        JSONObject requestJsonObject = new JSONObject();

        PAGINATION pagination = new PAGINATION();
        // A fresh list always asks for the first page.
        pagination.page = 1;
        pagination.count = CHARGE_COUNT;

        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("pagination", pagination.toJson());
            // Each bound is optional and is added on its own; a null or empty value is left out of
            // the body.
            if (!TextUtil.isEmpty(start_time))
                requestJsonObject.put("start_time", start_time);
            if (!TextUtil.isEmpty(end_time))
                requestJsonObject.put("end_time", end_time);

            // Destination ids go as a JSON array only when at least one is given; null and empty
            // lists both leave the key out.
            if (dest_ids != null && dest_ids.size() > 0) {
                JSONArray destIdsJA = new JSONArray();
                for (int i = 0; i < dest_ids.size(); i++) {
                    destIdsJA.put(dest_ids.get(i));
                }
                requestJsonObject.put("dest_ids", destIdsJA);
            }
        } catch (JSONException e) {
            // A failed put is only logged; the request still goes out with whatever keys were
            // added before it.
            e.printStackTrace();
        }
        // The whole body travels as one form field named json.
        params.put("json", requestJsonObject.toString());
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        // The list is cleared only after a successful status, so a failed refresh
                        // keeps the previous rows.
                        chargeListBeanList.clear();

                        JSONArray dataJA = response.optJSONArray("data");
                        if (dataJA != null) {
                            for (int i = 0; i < dataJA.length(); i++) {
                                ChargeListBean chargeListBean = ChargeListBean.fromJson(dataJA.optJSONObject(i));
                                //过滤已经存在的Id 用于查重
                                if (!TextUtil.isEmpty(hasCharge_id)) {
                                    // Only a group holding exactly one charge is checked. Such a
                                    // group is dropped when its charge id equals hasCharge_id,
                                    // while a group of two charges that includes that id is kept.
                                    if (chargeListBean.charges.size() == 1) {
                                        if (!chargeListBean.charges.get(0).charge_id.equals(hasCharge_id))
                                            chargeListBeanList.add(chargeListBean);
                                    } else {
                                        chargeListBeanList.add(chargeListBean);
                                    }
                                } else {
                                    chargeListBeanList.add(chargeListBean);
                                }
                            }
                        }

                        JSONObject paginatedJson = response.optJSONObject("paginated");
                        // Pagination is stored after the list is filled, so both are up to date
                        // when OnMessageResponse runs.
                        charge_paginated = PAGINATED.fromJson(paginatedJson);

                        // Callers are told only on success; a failed status just shows the
                        // server's error_desc when there is one.
                        OnMessageResponse(url, response, false);
                    } else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The generic toast comes first, then OnNetWorkError receives the raw failure
                // details.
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
     * 加载更多
     */
    public void getChargeListMore() {
        // Same as the filtered version with no time range or destinations; the stored hasChargeId
        // still applies.
        getChargeListMore(null, null, null);
    }


    /**
     * 加载更多
     */
    public void getChargeListMore(String start_time, String end_time, List<String> dest_ids) {
        final String url = UrlConst.TOOLS_CHARGE_GET_CHARGE_LIST;

        RequestParams params = new RequestParams();

        JSONObject requestJsonObject = new JSONObject();

        PAGINATION pagination = new PAGINATION();

        // The next page comes from the rows already held. For example, 10 rows with page size 10
        // give ceil(1.0) + 1 = 2, and 23 rows give ceil(2.3) + 1 = 4. Rows dropped by the
        // duplicate filter lower the count, so 9 rows left after filtering give ceil(0.9) + 1 = 2.
        pagination.page = (int) Math.ceil(chargeListBeanList.size() * 1.0 / CHARGE_COUNT) + 1; //根据当前总数、每页大小计算出下一页的页码
        // The page size must match the one used by getChargeList, or the page number above would
        // not line up with the server's pages.
        pagination.count = CHARGE_COUNT;

        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("pagination", pagination.toJson());
            if (!TextUtil.isEmpty(start_time))
                requestJsonObject.put("start_time", start_time);
            if (!TextUtil.isEmpty(end_time))
                requestJsonObject.put("end_time", end_time);

            if (dest_ids != null && dest_ids.size() > 0) {
                JSONArray destIdsJA = new JSONArray();
                for (int i = 0; i < dest_ids.size(); i++) {
                    destIdsJA.put(dest_ids.get(i));
                }
                requestJsonObject.put("dest_ids", destIdsJA);
            }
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

                        // Unlike getChargeList, nothing is cleared here; new groups are added
                        // after the existing ones.
                        JSONArray dataJA = response.optJSONArray("data");
                        if (dataJA != null) {
                            for (int i = 0; i < dataJA.length(); i++) {
                                ChargeListBean chargeListBean = ChargeListBean.fromJson(dataJA.optJSONObject(i));
                                // Same rule as the first page, but using the stored hasChargeId: a
                                // group is skipped only when it has exactly one charge and that
                                // charge's id matches.
                                if (!TextUtil.isEmpty(hasChargeId) && chargeListBean.charges.size() == 1
                                        && chargeListBean.charges.get(0).charge_id.equals(hasChargeId))
                                    continue;
                                chargeListBeanList.add(chargeListBean);

                            }
                        }

                        JSONObject paginatedJson = response.optJSONObject("paginated");
                        // After this, the pagination describes the page just loaded, not the first
                        // page.
                        charge_paginated = PAGINATED.fromJson(paginatedJson);

                        OnMessageResponse(url, response, false);
                    } else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        }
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
     * 保存记账流水
     *
     * @param addBiaryBook1Bean 保存流水bean
     * @param Paths             凭证位置路径
     */
    public void saveCharge(AddBiaryBook1Bean addBiaryBook1Bean, ArrayList<String> Paths, final SweetAlertDialog sweetAlertDialog) {
        // The dialog is shown only if it is not already showing and its activity exists and is not
        // finishing, which avoids opening a window for an activity that is closing.
        if (sweetAlertDialog != null && !sweetAlertDialog.isShowing())
            if (sweetAlertDialog.mActivity != null && !sweetAlertDialog.mActivity.isFinishing())
                sweetAlertDialog.show();

        final String url = UrlConst.TOOLS_CHARGE_SAVE_CHARGE;

        RequestParams params = new RequestParams();

        //附加凭证图片
        JSONArray img = new JSONArray();
        boolean is_has_img = false;
        // Each path at index i becomes a multipart file part named file(i+1), so two paths give
        // the parts file1 and file2.
        if (Paths != null && Paths.size() > 0) {
            is_has_img = true;
            for (int i = 0; i < Paths.size(); i++) {
                img.put("file" + String.valueOf(i + 1));
                String path = Paths.get(i);
                try {
                    // Each image first goes through ImageUtils.scal. If that throws, the error is
                    // logged and only that part is left out, while the other images are still
                    // attached.
                    File file = ImageUtils.scal(path);
                    params.put("file" + String.valueOf(i + 1), file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        JSONObject requestJsonObjectFinal = new JSONObject();
        try {
            requestJsonObjectFinal.put("session", SESSION.getInstance().toJson());
            // charge_id is added only when it is non-empty; the remaining bean fields are put
            // without any check.
            if (!TextUtil.isEmpty(addBiaryBook1Bean.charge_id))
                requestJsonObjectFinal.put("charge_id", addBiaryBook1Bean.charge_id);
            requestJsonObjectFinal.put("amount", addBiaryBook1Bean.amount);
            requestJsonObjectFinal.put("charge_type", addBiaryBook1Bean.charge_type);
            requestJsonObjectFinal.put("currency_type", addBiaryBook1Bean.currency_type);
            requestJsonObjectFinal.put("remark", addBiaryBook1Bean.remark);
            requestJsonObjectFinal.put("charge_date_str", addBiaryBook1Bean.charge_date_str);
            requestJsonObjectFinal.put("dest_id", addBiaryBook1Bean.dest_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The image parts and this json field are sent together in one multipart request.
        params.put("json", requestJsonObjectFinal.toString());

        AsyncHttpClientUtil.postNew(url, params, 3000000, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The dialog is dismissed before the status is checked, so it closes both on
                // success and on a failed status.
                if (sweetAlertDialog != null && sweetAlertDialog.isShowing())
                    sweetAlertDialog.dismissWithAnimation();

                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        OnMessageResponse(url, response, false);
                    } else {
                        // Unlike the other methods, a failed status still calls OnMessageResponse,
                        // but with a fixed text in place of the url, so listeners can tell a
                        // failed save from a successful one.
                        OnMessageResponse("图片上传失败", response, false);
                        // Falls back to a generic message string when the server gives no
                        // error_desc.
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

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                if (sweetAlertDialog != null) {
                    // Upload progress as a whole percent: 512 of 2048 bytes gives 0.25 * 100 = 25,
                    // and the cast drops any fraction.
                    int count = (int) (bytesWritten * 1.0 / totalSize * 100);
                    sweetAlertDialog.getProgressHelper().setProgress(count);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Dismissed here as well, so the dialog does not stay open after a network
                // failure.
                if (sweetAlertDialog != null && sweetAlertDialog.isShowing())
                    sweetAlertDialog.dismissWithAnimation();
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
     * 根据Id获取现有流水数据
     */
    public void getCharge(String charge_id, SweetAlertDialog sweetAlertDialog) {
        // Loads one charge by its id into addBiaryBook1Bean.
        final String url = UrlConst.TOOLS_CHARGE_GET_CHARGE;

        RequestParams params = new RequestParams();

        JSONObject requestJsonObject = new JSONObject();

        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("charge_id", charge_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("json", requestJsonObject.toString());
        // The dialog is passed to the handler's constructor; this method itself neither shows nor
        // dismisses it.
        AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(sweetAlertDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        JSONObject dataJO = response.optJSONObject("data");
                        // addBiaryBook1Bean is replaced before listeners are called, so they can
                        // read the loaded charge.
                        addBiaryBook1Bean = AddBiaryBook1Bean.fromJson(dataJO);
                        OnMessageResponse(url, response, false);
                    } else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        }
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
     * 删除消费流水
     */
    public void delCharge(String charge_id) {
        // Deletion changes no local state: chargeListBeanList keeps any deleted group until it is
        // loaded again.
        final String url = UrlConst.TOOLS_CHARGE_DEL_CHARGE;

        RequestParams params = new RequestParams();

        JSONObject requestJsonObject = new JSONObject();

        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("charge_id", charge_id);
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
                        OnMessageResponse(url, response, false);
                    } else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        }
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
     * 合并记账流水
     */
    public void mergeCharge(String charge_id, String charge_group) {
        final String url = UrlConst.TOOLS_CHARGE_MERGE_CHARGE;

        RequestParams params = new RequestParams();

        // The body starts from the object returned by SigMd5Const instead of an empty one, and
        // session, charge_id and charge_group are added to it.
        JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();

        try {
            requestJsonObject.put("session", SESSION.getInstance().toJson());
            requestJsonObject.put("charge_id", charge_id);
            requestJsonObject.put("charge_group", charge_group);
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
                        // As with deletion, a merge sets no field here and only tells listeners on
                        // success.
                        OnMessageResponse(url, response, false);
                    } else {
                        if (responseStatus.error_desc != null) {
                            ToastViewUtils.show(responseStatus.error_desc);
                        }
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
