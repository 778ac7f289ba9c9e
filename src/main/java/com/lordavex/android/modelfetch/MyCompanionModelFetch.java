/*
 * Builds JSON requests that wrap the current session under a "json" form field, posts them, and
 * parses the replies into the public lists on this object. getMessageLists replaces mMsgLists, and
 * getMessageLists1 repaints on-screen rows of a ScrollListviewDelete for user_ids it already holds
 * and prepends user_ids it does not. getCompanionLists loads page 1 into mCompanionLists, and
 * fetchPreSearchMore works out the next page from the list size and appends to it, so it expects
 * the list to have been filled first. Parsed successes go to OnMessageResponse, HTTP failures to
 * OnNetWorkError, and the delete and like calls change no local state.
 */
package com.lordavex.android.modelfetch;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.M_COMPANION;
import com.lordavex.android.model.M_MSG_LIST;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.tool.ToastViewUtils;
import com.lordavex.android.view.ScrollListviewDelete;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCompanionModelFetch extends BaseModelFetch {

	/**
	 * Shared loader singleton, used only to draw head pictures into visible rows in
	 * getMessageLists1.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public MyCompanionModelFetch(Context context) {
		super(context);
	}

	/**
	 * Stays null until a companion list call succeeds; after that, getCompanionLists and
	 * fetchPreSearchMore both overwrite it with the latest "paginated" object.
	 */
	public PAGINATED paginated;
	/**
	 * Sent as pagination.count and also used as the divisor in fetchPreSearchMore's page formula,
	 * so changing it between loads shifts which page is asked for next.
	 */
	public int PAGE_COUNT = 10;
	/**
	 * Holds companions across pages in server order; only getCompanionLists clears it, and
	 * fetchPreSearchMore only appends.
	 */
	public ArrayList<M_COMPANION> mCompanionLists = new ArrayList<M_COMPANION>();
	/**
	 * Indexes match the row positions of the message list view, which getMessageLists1 relies on;
	 * a LinkedList makes its addFirst cheap.
	 */
	public LinkedList<M_MSG_LIST> mMsgLists = new LinkedList<M_MSG_LIST>();

	/**
	 * Fetches the whole message list with only the session as input; the dialog is passed to the
	 * response handler along with the request text.
	 */
	public void getMessageLists(final SweetAlertDialog sweetAlertDialog) {
		final String url = UrlConst.M_MSG_LIST;

		JSONObject requestJsonObject = new JSONObject();
		RequestParams params = new RequestParams();

		try {
			// If the session cannot be added, the trace is printed and the request is still posted
			// with whatever the object holds.
			requestJsonObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());

		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(requestJsonObject.toString(), sweetAlertDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// Parsing and notification happen only when the inherited verify accepts the
				// response and the status reports succeed == 1.
				if (verify(response)) {
					try {
						STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							JSONArray mMsgJsonArray = response.optJSONArray("data");
							// Clearing first makes each call a full replacement; a JSONException
							// partway through leaves a partly filled list and skips
							// OnMessageResponse.
							mMsgLists.clear();
							for (int i = 0; i < mMsgJsonArray.length(); i++) {
								JSONObject mMsgJsonObject = mMsgJsonArray.getJSONObject(i);
								M_MSG_LIST mMsg = M_MSG_LIST.fromJson(mMsgJsonObject);
								mMsgLists.add(mMsg);
							}
							// The listener is told only after every entry is parsed, keyed by the
							// request url.
							OnMessageResponse(url, response, false);

						} else {
							if (responseStatus.error_desc != null) {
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
				try {
					OnNetWorkError(statusCode, headers, throwable, errorResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The lock covers only building and posting the request; the onSuccess callback below is not
	 * synchronized, so it runs outside this lock.
	 */
	public synchronized void getMessageLists1(final ScrollListviewDelete listviewDelete) {
		final String url = UrlConst.M_MSG_LIST;

		JSONObject requestJsonObject = new JSONObject();
		RequestParams params = new RequestParams();

		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());

		// Unlike getMessageLists, this handler gets no dialog or request text, so the refresh runs
		// without a progress dialog.
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {

							JSONArray mMsgJsonArray = response.optJSONArray("data");

							// user_id -> position in the current message list
							HashMap<String, Integer> positionByUserId = new HashMap<String, Integer>();
							// If two entries share a user_id, the later index overwrites the
							// earlier one, so only the last such row can be repainted.
							for (int i = 0; i < mMsgLists.size(); i++) {
								positionByUserId.put(mMsgLists.get(i).user_id, i);
							}
							M_MSG_LIST mMsg = null;
							for (int i = 0; i < mMsgJsonArray.length(); i++) {
								JSONObject mMsgJsonObject = mMsgJsonArray.getJSONObject(i);
								mMsg = M_MSG_LIST.fromJson(mMsgJsonObject);
								// For a known user only the row's views are rewritten; the entry
								// stored in mMsgLists stays as it was.
								if (positionByUserId.containsKey(mMsg.user_id)) {

									// The position in mMsgLists is offset by the first visible
									// position to get the child index; rows that are not on
									// screen have no child and are skipped.
									View item = listviewDelete.getChildAt(positionByUserId.get(mMsg.user_id) - listviewDelete.getFirstVisiblePosition());
									// Example: list position 12 with first visible position 10
									// gives child 2; position 3 with first visible 10 gives -7,
									// and getChildAt returns null for an index out of range, so
									// the row is skipped.
									if (item == null) {
										continue;
									}
									// These ids must exist in the row layout; findViewById returns
									// null otherwise and the setText calls below would throw.
									TextView tvUserName = (TextView) item.findViewById(R.id.tvUserName);
									TextView tvMsg = (TextView) item.findViewById(R.id.tvMsg);
									TextView tvSendTime = (TextView) item.findViewById(R.id.tvSendTime);
									TextView tvCount = (TextView) item.findViewById(R.id.tvCount);
									ImageView ivHeadPic = (ImageView) item.findViewById(R.id.ivHeadPic);

									tvUserName.setText(mMsg.user_name);
									tvMsg.setText(mMsg.msg);
									tvSendTime.setText(mMsg.send_time);
									// A count of "0" hides tvCount; only a nonzero count sets
									// the text and shows it.
									if (!mMsg.count.equals("0")) {
										tvCount.setText(mMsg.count);
										tvCount.setVisibility(View.VISIBLE);
									} else {
										tvCount.setVisibility(View.GONE);
									}
									// Loads the head picture with the app-wide options_head
									// display options.
									imageLoader.displayImage(mMsg.head_pic, ivHeadPic, LordavexApplication.options_head);

								} else {
									// The position map was built before this loop and is not
									// updated here, so later matches in the same response use
									// positions from before this insert; the listener is called
									// once for each new entry, with a fixed key instead of url.
									mMsgLists.addFirst(mMsg);
									OnMessageResponse("my7zhou/updateMsgListView", response, false);
								}
							}

						} else {
							String error_desc = responseStatus.error_desc;
							if (error_desc != null) {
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
				try {
					OnNetWorkError(statusCode, headers, throwable, errorResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Always asks for page 1 with PAGE_COUNT items, so it serves as the reset or first load.
	 */
	public void getCompanionLists(final SweetAlertDialog sweetAlertDialog) {
		final String url = UrlConst.M_COMPANION_LIST;

		RequestParams params = new RequestParams();

		PAGINATION pagination = new PAGINATION();
		pagination.page = 1;
		pagination.count = PAGE_COUNT;

		JSONObject requestJsonObject = new JSONObject();

		try {
			requestJsonObject.put("pagination", pagination.toJson());
			requestJsonObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());

		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(requestJsonObject.toString(), sweetAlertDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							// Read before the data array, so paginated is updated even if parsing
							// an entry fails later.
							paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));

							JSONArray mCompanionJsonArray = response.optJSONArray("data");
							// Clearing drops any pages appended by fetchPreSearchMore, so a
							// refresh starts again from page 1.
							mCompanionLists.clear();
							for (int i = 0; i < mCompanionJsonArray.length(); i++) {
								JSONObject mCompanionJsonObject = mCompanionJsonArray.getJSONObject(i);
								M_COMPANION mCompanion = M_COMPANION.fromJson(mCompanionJsonObject);
								// 添加到列表
								mCompanionLists.add(mCompanion);
							}
							OnMessageResponse(url, response, false);

						} else {
							if (responseStatus.error_desc != null) {
								// Only this call and fetchPreSearchMore show the server's error
								// text; the other requests ignore it.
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
				// The toast is shown before the failure is passed to OnNetWorkError, so the user
				// sees it even if that handler throws JSONException.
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
	 * 获取显示更多
	 */
	public void fetchPreSearchMore() {

		final String url = UrlConst.M_COMPANION_LIST;

		RequestParams params = new RequestParams();

		PAGINATION pagination = new PAGINATION();
		// Example with PAGE_COUNT 10: an empty list asks for page 1, 10 items ask for page 2, and
		// 20 items ask for page 3.
		pagination.page = (int) Math.ceil(mCompanionLists.size() * 1.0 / PAGE_COUNT) + 1;
		pagination.count = PAGE_COUNT;

		JSONObject requestJsonObject = new JSONObject();

		try {
			requestJsonObject.put("pagination", pagination.toJson());
			requestJsonObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());

		// No dialog is passed, so loading more runs without a progress dialog.
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(requestJsonObject.toString()) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (verify(response)) {
					try {
						STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
						if (responseStatus.succeed == 1) {
							paginated = PAGINATED.fromJson(response.optJSONObject("paginated"));

							JSONArray mCompanionJsonArray = response.optJSONArray("data");

							// Appends without clearing or checking for duplicates; the list only
							// grows until the next getCompanionLists.
							for (int i = 0; i < mCompanionJsonArray.length(); i++) {
								JSONObject mCompanionJsonObject = mCompanionJsonArray.getJSONObject(i);
								M_COMPANION mCompanion = M_COMPANION.fromJson(mCompanionJsonObject);
								mCompanionLists.add(mCompanion);
							}
							// Reported with the same url key as the first load, so the listener
							// cannot tell a first page from an appended one by key alone.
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
	 * Sends companion_id and the session; a successful reply leaves mCompanionLists unchanged, so
	 * the caller must remove the entry itself.
	 */
	public void delCompanion(final String companion_id) {
		final String url = UrlConst.M_COMPANION_DEL;

		RequestParams params = new RequestParams();

		JSONObject requestJsonObject = new JSONObject();

		try {
			requestJsonObject.put("companion_id", companion_id);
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

						} else {
							if (responseStatus.error_desc != null) {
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
				try {
					OnNetWorkError(statusCode, headers, throwable, errorResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Sends other_user_id and the session; mMsgLists is not changed here, and as in
	 * getMessageLists1 the lock covers only posting the request.
	 */
	public synchronized void delMsg(final String other_user_id) {
		final String url = UrlConst.RECEIVER_MSG_DELETE;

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

						} else {
							if (responseStatus.error_desc != null) {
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
				try {
					OnNetWorkError(statusCode, headers, throwable, errorResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Sends companion_id, tag and the session; tag goes to the server as given and is not checked
	 * or read locally.
	 */
	public void likeCompanion(final String companion_id, String tag) {
		final String url = UrlConst.TRAVELING_COMPANION_LIKE;

		RequestParams params = new RequestParams();

		JSONObject requestJsonObject = new JSONObject();

		try {
			requestJsonObject.put("companion_id", companion_id);
			requestJsonObject.put("tag", tag);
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
						// Success changes no field and calls no listener; only failures reach
						// OnNetWorkError.
						if (responseStatus.succeed == 1) {

						} else {
							if (responseStatus.error_desc != null) {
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
				try {
					OnNetWorkError(statusCode, headers, throwable, errorResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
