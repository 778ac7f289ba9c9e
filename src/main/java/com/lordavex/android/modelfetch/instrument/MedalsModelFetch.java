/*
 * Loads medal lists from the medals endpoint into medalBeanList, which callers read once
 * OnMessageResponse fires. Both methods post the signed JSON object with the session and an is_all
 * value as one "json" form parameter. getTripList also names a target_user and passes a dialog,
 * while getTripListNew omits both and keeps only medals of type "2". Each method replaces the
 * whole list, and only when the status reports succeed == 1.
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
import com.lordavex.android.model.instrument.MedalBean;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * バッジ
 */
public class MedalsModelFetch extends BaseModelFetch {

	public MedalsModelFetch(Context context) {
		super(context);
	}

	/**
	 * Shared by both methods and rebuilt by whichever success callback runs last; both report
	 * under the same url, so the listener cannot tell them apart by key.
	 */
	public List<MedalBean> medalBeanList = new ArrayList<MedalBean>();

	/**
	 * バッジ一覧
	 * @param target_user
	 * 			user_id
	 * @param is_all
	 * 			all or light
	 * @param dialog
	 */
	public void getTripList(String target_user, int is_all, SweetAlertDialog dialog) {
		// Requests medals for target_user with the given is_all value and keeps every medal the
		// server returns.
		final String url = UrlConst.MSG_GET_MEDALS;// 接口地址
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			requestJsonObject.put("target_user", target_user);
			requestJsonObject.put("is_all",is_all);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());

		AsyncHttpClientUtil.postNew(url, params,new JsonHttpResponseHandler(dialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// リクエストが成功した
				try {
					STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
					// Other succeed values skip the clear below, so a failed call leaves the
					// previous medals in place.
					if (responseStatus.succeed == 1) {

						// 有効なデータをラップする処理
						medalBeanList.clear();// 集ま​​るcacheデータリスト
						JSONArray dataJsonArray = response.optJSONArray("data");
						if (dataJsonArray != null) {
							for (int i = 0; i < dataJsonArray.length(); i++) {
								MedalBean medalBean = MedalBean.fromJson(dataJsonArray.optJSONObject(i));
								medalBeanList.add(medalBean);// 有効なデータをマージ
							}
						}
						OnMessageResponse(url, response, false);
					} else {
						// A failed status without error_desc shows no toast here.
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
				// Network or HTTP failures show the generic toast and then go to OnNetWorkError.
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// リクエスト履歴が失敗する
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
	 * Same request without target_user and without a dialog; the result is filtered before it is
	 * stored.
	 */
	public void getTripListNew(int is_all) {
		final String url = UrlConst.MSG_GET_MEDALS;// 接口地址
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			requestJsonObject.put("is_all",is_all);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());

		AsyncHttpClientUtil.postNew(url, params,new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// リクエストが成功した
				try {
					STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
					if (responseStatus.succeed == 1) {

						// 有効なデータをラップする処理
						medalBeanList.clear();// 集ま​​るcacheデータリスト
						JSONArray dataJsonArray = response.optJSONArray("data");
						if (dataJsonArray != null) {
							for (int i = 0; i < dataJsonArray.length(); i++) {
								MedalBean medalBean = MedalBean.fromJson(dataJsonArray.optJSONObject(i));
								// Only medals whose type is exactly the string "2" are kept, in
								// server order; if none match, the list ends up empty but the
								// listener is still notified.
								if (medalBean.type.equals("2")) {
									medalBeanList.add(medalBean);// 有効なデータをマージ
								}
							}
						}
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
				// リクエスト履歴が失敗する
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
