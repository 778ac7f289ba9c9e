/*
 * Loads and adds the contact entries used while shopping. getTopContactList posts only the session
 * and, on success, replaces the contents of mContactInformationList with the parsed data array.
 * addContactInformation posts the new contact's fields and reports success without changing the
 * list, so a caller that wants a refreshed list must call getTopContactList again. Both methods
 * put the JSON object itself under the form key json and keep the last parsed STATUS in
 * responseStatus. They notify listeners through OnMessageResponse with the url only when succeed
 * is 1; server errors appear as a toast of error_desc, and network failures as a generic toast
 * followed by OnNetWorkError.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.ContactInformationModel;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactInformationInShoppingModelFetch extends BaseModelFetch {
	/**
	 * Created once and reused: each successful load clears and refills this same list, so any
	 * adapter holding the reference sees the new contents.
	 */
	public ArrayList<ContactInformationModel> mContactInformationList = new ArrayList<ContactInformationModel>();
	/**
	 * Overwritten by every reply that passes verify, whether it succeeded or not, so after a
	 * failed call it describes the failure.
	 */
	public STATUS responseStatus;

	public ContactInformationInShoppingModelFetch(Context context) {
		super(context);
	}

	/**
	 * 取得所选用户的联系人
	 */
	public void getTopContactList(SweetAlertDialog sweetAlertDialog) {
		final String url = UrlConst.CONTACT_INFORMATION;
		RequestParams params = new RequestParams();
		JSONObject localItemObject = new JSONObject();
		try {
			// 提供参数
			localItemObject.put("session", SESSION.getInstance().toJson());// session
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", localItemObject);
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(
				sweetAlertDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						responseStatus = STATUS.fromJson(response
								.optJSONObject("status"));
						// 数据处理
						if (responseStatus.succeed == 1) {
							// The list is cleared before parsing, so a reply with 3 entries leaves
							// exactly 3 items instead of appending to the last load. On a failed
							// status the old list is kept. If parsing throws partway through, the
							// list holds only the entries parsed so far and listeners are not
							// notified.
							mContactInformationList.clear();
							JSONArray item = response.optJSONArray("data");
							for (int i = 0; i < item.length(); i++) {
								ContactInformationModel contactInformation = ContactInformationModel
										.fromJson(item.getJSONObject(i));
								mContactInformationList.add(contactInformation);
							}
							// 处理结束
							OnMessageResponse(url, response, false);
						} else {
							String error_desc = responseStatus.error_desc;
							// When error_desc is blank, no toast appears, so the user sees no
							// message for that failure.
							if (!StringUtils.isBlank(error_desc))
								ToastUtils.show(error_desc);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ToastViewUtils.show(context
						.getString(R.string.network_on_failure));
				try {
					OnNetWorkError(statusCode, headers, throwable, errorResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 
	 * @param cnName
	 *            (real_name), 姓名(联系人必填)
	 * @param phone
	 *            (phone_number,联系人必填)电话号码
	 * @param email
	 *            (email,联系人必填)email
	 * @param isDefault
	 *            (1),用户默认0,-1设置为非默认1,设置为默认，该参数非必要
	 * @param sweetAlertDialog
	 */
	public void addContactInformation(String cnName, String phone,
			String email, String isDefault, SweetAlertDialog sweetAlertDialog) {
		final String url = UrlConst.CONTACT_INFORMATION_ADD;
		final RequestParams params = new RequestParams();
		JSONObject localItemObject = new JSONObject();
		try {
			localItemObject.put("session", SESSION.getInstance().toJson());
			localItemObject.put("cnName", cnName);
			localItemObject.put("phone", phone);
			localItemObject.put("email", email);
			// The org.json put removes a key when given null, so any argument passed as null is
			// left out of the request rather than sent empty.
			localItemObject.put("isDefault", isDefault);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", localItemObject);
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(
				sweetAlertDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						responseStatus = STATUS.fromJson(response
								.optJSONObject("status"));
						// A successful add has no data to store here; listeners get the raw
						// response and decide what to refresh.
						if (responseStatus.succeed == 1) {
							// 数据处理
							OnMessageResponse(url, response, false);
						} else {
							String error_desc = responseStatus.error_desc;
							if (!StringUtils.isBlank(error_desc))
								ToastUtils.show(error_desc);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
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
