/*
 * Keeps one shared copy of the help page data: the contact channels and the FAQ lists. getFAQ
 * posts to GET_FAQ without parameters. When succeed is 1, it stores online, phone1 and phone2,
 * refills normalQuestionList from data.normalQuestion, spreads the groups of data.questionList
 * over questionList1 to questionList4, and then notifies listeners. Because the instance is a
 * process-wide singleton, its data and listeners persist across screens until clear resets them.
 * The reply goes straight to STATUS parsing without a verify check.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.FAQ;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactModelFetch extends BaseModelFetch {
	/**
	 * Created lazily by getInstance and shared by every caller; clear empties its data but keeps
	 * the instance.
	 */
	private static ContactModelFetch instance;
	public ArrayList<FAQ> normalQuestionList = new ArrayList<FAQ>();
	public ArrayList<FAQ> questionList1 = new ArrayList<FAQ>();
	public ArrayList<FAQ> questionList2 = new ArrayList<FAQ>();
	public ArrayList<FAQ> questionList3 = new ArrayList<FAQ>();
	public ArrayList<FAQ> questionList4 = new ArrayList<FAQ>();

	public String online;// 在线人工客服
	public String phone1;// 电话预定
	public String phone2;// 新版咨询

	/**
	 * The context from the first call builds the instance, and contexts passed later are ignored.
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static ContactModelFetch getInstance(Context context) {
		if (instance == null) {
			synchronized (ContactModelFetch.class) {
				if (instance == null) {
					instance = new ContactModelFetch(context);
				}
			}
		}
		return instance;
	}

	/**
	 * This drops all registered listeners as well as the data, so a screen must register again
	 * before it can receive the next getFAQ result.
	 */
	public void clear() {
		removeResponseAllListener();
		online = null;
		phone1 = null;
		phone2 = null;
		normalQuestionList.clear();
		questionList1.clear();
		questionList2.clear();
		questionList3.clear();
		questionList4.clear();
	}

	private ContactModelFetch(Context context) {
		super(context);
	}

	/**
	 * A convenience form that runs the request with no dialog.
	 */
	public void getFAQ() {
		getFAQ(null);
	}

	public void getFAQ(SweetAlertDialog sweetAlertDialog) {
		final String url = UrlConst.GET_FAQ;// URL
		AsyncHttpClientUtil.postNew(url, new JsonHttpResponseHandler(
				sweetAlertDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					STATUS responseStatus;
					int i;
					responseStatus = STATUS.fromJson(response
							.optJSONObject("status"));
					if (responseStatus.succeed == 1) {
						// optString yields an empty string when a key is absent, so after a
						// successful reply these fields are empty rather than null.
						instance.online = response.optJSONObject("data")
								.optString("online");
						instance.phone1 = response.optJSONObject("data")
								.optString("phone1");
						instance.phone2 = response.optJSONObject("data")
								.optString("phone2");

						JSONArray normalQuestionJSONArray = response
								.optJSONObject("data").optJSONArray(
										"normalQuestion");
						// Cleared just before refilling, so repeated calls replace the list rather
						// than append to it.
						normalQuestionList.clear();
						for (i = 0; i < normalQuestionJSONArray.length(); i++) {
							FAQ FAQitem = FAQ.fromJson(normalQuestionJSONArray
									.getJSONObject(i));
							normalQuestionList.add(FAQitem);
						}
						JSONArray questionListJSONArray = response
								.optJSONObject("data").optJSONArray(
										"questionList");
						// Group 0 fills questionList1 and so on up to group 3 in questionList4.
						// Groups from index 4 on are read but dropped. All four lists are cleared
						// first, so a reply with 2 groups leaves questionList3 and questionList4
						// empty.
						questionList1.clear();
						questionList2.clear();
						questionList3.clear();
						questionList4.clear();
						for (i = 0; i < questionListJSONArray.length(); i++) {
							JSONArray questionChildJSONArray = questionListJSONArray
									.getJSONObject(i).optJSONArray(
											"questionChild");
							switch (i) {
							case 0:
								questionList1.clear();
								break;
							case 1:
								questionList2.clear();
								break;
							case 2:
								questionList3.clear();
								break;
							case 3:
								questionList4.clear();
								break;
							default:
								break;
							}
							for (int j = 0; j < questionChildJSONArray.length(); j++) {
								FAQ FAQitem = FAQ
										.fromJson(questionChildJSONArray
												.getJSONObject(j));
								switch (i) {
								case 0:
									questionList1.add(FAQitem);
									break;
								case 1:
									questionList2.add(FAQitem);
									break;
								case 2:
									questionList3.add(FAQitem);
									break;
								case 3:
									questionList4.add(FAQitem);
									break;
								default:
									break;
								}
							}

						}

						OnMessageResponse(url, response, false);
					} else {
						// For any succeed value other than 1, the server's error_desc is shown and
						// listeners are not notified.
						ToastViewUtils.show(responseStatus.error_desc);
					}
				} catch (JSONException e) {
					e.printStackTrace();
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

}
