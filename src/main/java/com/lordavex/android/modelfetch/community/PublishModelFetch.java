/*
 * Publishes a note or message: it scales each picked image, attaches it as a numbered file part,
 * and sends the text, tag names, session and either a map point or a destination id as one "json"
 * field. The caller's dialog is shown before sending, updated with upload progress, and dismissed
 * on success or failure. A successful status is reported under the api key and a failed one under
 * a fixed label.
 */
package com.lordavex.android.modelfetch.community;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.ImageUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.shqu.ChannelItem;
import com.lordavex.android.model.shqu.SiteMap;
import com.lordavex.android.tool.ToastViewUtils;
import com.lordavex.android.tool.instrument.TextUtil;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishModelFetch extends BaseModelFetch {
    public PublishModelFetch(Context context) {
        super(context);
    }

    /**
     * Overwritten by each successful HTTP response and read after the callback.
     */
    public STATUS responseStatus;

    /**
     * 发布图文或发送私信
     *
     * @param content         内容
     * @param Paths           图片文件地址集合
     * @param dest_id         目的地id
     * @param selectLableList 类型标签集合
     * @param site_map        地图点
     * @param dialog          加载框
     */
    public void publishNote(String content, ArrayList<String> Paths, String dest_id, ArrayList<ChannelItem> selectLableList, SiteMap site_map,
                            final SweetAlertDialog dialog) {
        // Shown only when it is not already showing and its activity still exists and is not
        // finishing, because showing a window for a finishing activity can fail.
        if (dialog != null && !dialog.isShowing() && dialog.mActivity != null && !dialog.mActivity.isFinishing()) {
            dialog.show();
        }
        final String api = UrlConst.MSG_SAVE;
        RequestParams params = new RequestParams();
        JSONArray img = new JSONArray();
        // Set whenever Paths is non-empty, so "img" is sent even if every scale fails and the
        // array stays empty.
        boolean is_has_img = false;
        if (Paths != null && Paths.size() > 0) {
            is_has_img = true;
            for (int i = 0; i < Paths.size(); i++) {
                // Part names are 1-based and the img array lists the same names. For example, two
                // paths give parts file1 and file2 and img ["file1","file2"]. A path that cannot be
                // scaled gets neither.
                String path = Paths.get(i);
                try {
                    File file = ImageUtils.scal(path);// 压缩图片
                    params.put("file" + (i + 1), file);
                    img.put("file" + (i + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        JSONArray tagsJA = new JSONArray();
        // selectLableList must not be null; an empty list sends an empty tag_list.
        for (ChannelItem publishLable : selectLableList) {//tagname集合
            tagsJA.put(publishLable.getTagName());
        }

        JSONObject requestJsonObjectFinal = new JSONObject();
        try {
            requestJsonObjectFinal.put("content", content);
            requestJsonObjectFinal.put("tag_list", tagsJA);
            requestJsonObjectFinal.put("session", SESSION.getInstance().toJson());
            // Either map_json or dest_id is sent, never both; a non-null site_map wins.
            if (site_map != null) {
                requestJsonObjectFinal.put("map_json", site_map.toJson());
            } else {
                requestJsonObjectFinal.put("dest_id", dest_id);
            }
            if (is_has_img)
                requestJsonObjectFinal.put("img", img);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("json", requestJsonObjectFinal.toString());

        // The dialog is not passed to the handler; the callbacks below show progress and dismiss
        // it themselves.
        AsyncHttpClientUtil.postNew(api, params, 3000000, new JsonHttpResponseHandler() {// 上传图片设置超时时间

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Dismissed before parsing, so a JSONException below still closes it.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                try {
                    responseStatus = STATUS.fromJson(response.optJSONObject("status"));
                    if (responseStatus.succeed == 1) {
                        String dataStr = response.optString("data");
                        // optString returns "" when "data" is missing, and then no toast is shown.
                        if (!TextUtil.isEmpty(dataStr)) {
                            ToastUtils.show(dataStr);
                        }
                        OnMessageResponse(api, response, false);
                    } else {
                        // A failed status is reported under this fixed label instead of api, so
                        // code reacting to api sees only successes.
                        OnMessageResponse("图片上传失败", response, false);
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
                if (dialog != null) {
                    // Truncated percentage: 512 of 2048 bytes gives 25. A totalSize of 0 gives NaN
                    // (cast to 0) or Infinity (cast to Integer.MAX_VALUE).
                    int count = (int) ((bytesWritten * 1.0 / totalSize) * 100);
                    dialog.getProgressHelper().setProgress(count);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Dismissed before the toast so that the failure message is not hidden behind the
                // dialog.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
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
