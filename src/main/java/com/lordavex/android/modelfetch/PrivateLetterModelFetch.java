/*
 * Loads, sends and polls private messages with one other user, keeping them in the shared list
 * mMsgRecordsList. getPrivateMsgLists pages through history with last_msg_id as a cursor and
 * appends each page at the back. sendMsg and receiveMsg put new records at the front. Each request
 * wraps its fields and the current SESSION in one JSON object sent as the "json" form field.
 * Replies are handled only when verify accepts them and status.succeed is 1, and callers are then
 * told through OnMessageResponse, or through OnNetWorkError after a toast when the transport
 * fails.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;
import android.text.TextUtils;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.logger.Logger;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.M_MSG_RECORD;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.USER;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.LinkedList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateLetterModelFetch extends BaseModelFetch {

	/**
	 * History pages are added with addLast, while sent and received messages use addFirst, so
	 * index 0 holds the newest record added by sendMsg or receiveMsg.
	 */
	public LinkedList<M_MSG_RECORD> mMsgRecordsList = new LinkedList<M_MSG_RECORD>();
	public String msg_title = "";
	/**
	 * This is the paging cursor. When it is empty, the next getPrivateMsgLists starts over.
	 * Otherwise it holds the cursor from the latest page that brought data, and that value is sent
	 * back to get the following page.
	 */
	public String last_msg_id = "";
	public String companion_id = "";

	public PrivateLetterModelFetch(Context context, String companion_id) {
		super(context);
		this.companion_id = companion_id;
	}

	public void getPrivateMsgLists(SweetAlertDialog progressDialog, String other_user_id) {

		final String url = UrlConst.M_MSG_RECORD;

		// An empty cursor marks a fresh load, so earlier records are dropped before the first page
		// arrives. With a cursor set, the new page is added after the records already held.
		if (TextUtils.isEmpty(last_msg_id)) {
			mMsgRecordsList.clear();
		}

		RequestParams params = new RequestParams();

		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("other_user_id", other_user_id);
			requestJsonObject.put("last_msg_id", last_msg_id);
			requestJsonObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Logger.i(requestJsonObject.toString());

		params.put("json", requestJsonObject.toString());

		AsyncHttpClientUtil.postNew(url, params,
				new JsonHttpResponseHandler(requestJsonObject.toString(), progressDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							JSONObject jsonObjectData = response.optJSONObject("data");
							
							String last_msg_idNew = jsonObjectData.optString("last_msg_id");
							// A page is taken only when the server returns a non-empty cursor that
							// differs from the one sent. For example, sending "" and getting "57"
							// stores "57" and appends msg_list. Sending "57" and getting "57" or
							// "" leaves the list unchanged, so repeated calls at the end of
							// history add no duplicates.
							if (!last_msg_idNew.equals(last_msg_id) && !last_msg_idNew.equals("")) {
								last_msg_id = last_msg_idNew;
								
								msg_title = jsonObjectData.optString("msg_title");
							
								JSONArray mMsgRecordJsonArray = jsonObjectData.optJSONArray("msg_list");
								for (int i = 0; i < mMsgRecordJsonArray.length(); ++i) {
									JSONObject mMsgRecordJsonObject = mMsgRecordJsonArray.getJSONObject(i);
									M_MSG_RECORD mMsgRecord = M_MSG_RECORD.fromJson(mMsgRecordJsonObject);
									mMsgRecordsList.addLast(mMsgRecord);
								}
							}
							// This is reached even when no page was added, so the listener hears
							// of every successful reply.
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
	 * Once the server confirms the send, a local record is inserted at the front of
	 * mMsgRecordsList instead of refetching the list. It carries the sent text, the server's
	 * data.time as send_time and the current USER's head_pic. Its other fields keep what the
	 * no-argument constructor leaves.
	 */
	public void sendMsg(final String msg, String other_user_id, String msg_type, String msg_subject) {

		final String url = UrlConst.SEND_MSG;

		RequestParams params = new RequestParams();

		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("receiver", other_user_id);
			requestJsonObject.put("msg_type", msg_type);
			requestJsonObject.put("msg_subject", msg_subject);
			requestJsonObject.put("msg", msg);
			requestJsonObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Logger.i(requestJsonObject.toString());

		params.put("json", requestJsonObject.toString());

		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(requestJsonObject.toString()) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							M_MSG_RECORD mMsgRecord = new M_MSG_RECORD();
							mMsgRecord.msg = msg;
							mMsgRecord.msg_status = "1"; //发送成功状态
							mMsgRecord.send_time = response.optJSONObject("data").optString("time");
							mMsgRecord.head_pic = USER.getInstance().head_pic;
							mMsgRecordsList.addFirst(mMsgRecord);
							
							OnMessageResponse(url, response,false);
						} else {
							if(responseStatus.error_desc != null) {
								ToastViewUtils.show(responseStatus.error_desc);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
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
	 * Polls for messages from other_user_id. Unlike the other requests here, it takes no progress
	 * dialog, and it logs the response instead of the request.
	 */
	public void receiveMsg(String other_user_id) {

		final String url = UrlConst.RECEIVE_MSG;

		RequestParams params = new RequestParams();

		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("other_user_id", other_user_id);
			requestJsonObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());

		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(requestJsonObject.toString()) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							Logger.i(response.toString());
							JSONArray mMsgRecordJsonArray = response.optJSONArray("data");							
							// An empty "data" array ends handling here, with no records added and
							// no OnMessageResponse, so a poll with nothing new stays silent.
							if (!mMsgRecordJsonArray.toString().equals("[]")) {	
								for (int i = 0; i < mMsgRecordJsonArray.length(); ++i) {
									JSONObject mMsgRecordJsonObject = mMsgRecordJsonArray.getJSONObject(i);
									M_MSG_RECORD mMsgRecord =  M_MSG_RECORD.fromJson(mMsgRecordJsonObject);
									// Each record is pushed to the front in turn. A reply [A, B]
									// on top of the list [X] gives [B, A, X], so the array's last
									// element ends up first.
									mMsgRecordsList.addFirst(mMsgRecord);
								}
								OnMessageResponse(url, response,false);
							} 
						} else {
							if(responseStatus.error_desc != null) {
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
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
