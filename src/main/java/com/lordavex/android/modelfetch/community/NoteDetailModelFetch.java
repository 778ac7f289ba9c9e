/*
 * Requests one community post's detail, its like list and its comment list from the server, and
 * posts new comments, keeping the parsed results in public fields for the caller. Each request
 * serializes a JSONObject into a single "json" form parameter and posts it through
 * AsyncHttpClientUtil.postNew with an anonymous JsonHttpResponseHandler. When a reply's status has
 * succeed equal to 1, the handler stores the parsed data and then calls OnMessageResponse with the
 * request URL, so listeners can read the updated fields there. Any other status shows the server's
 * error_desc, or a fallback string, as a toast. The like and comment lists each have a first-page
 * request that clears the list and a "more" request that appends the next page, and all requests
 * share responseStatus.
 */
package com.lordavex.android.modelfetch.community;

import android.content.Context;

import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.modelfetch.BaseModelFetch;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.community.NOTE_COMMENT;
import com.lordavex.android.model.community.NOTE_DETAIL;
import com.lordavex.android.model.community.NOTE_FAVOURS;
import com.lordavex.android.tool.ToastViewUtils;
import com.lordavex.android.tool.instrument.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 	达享话题 帖子 内容详情
 */
public class NoteDetailModelFetch extends BaseModelFetch {
	
	// 响应状态
	public STATUS responseStatus;
	
	// 详情模块
	public NOTE_DETAIL note_detail;

	// 点赞列表
	public List<NOTE_FAVOURS> noteFavoursList = new ArrayList<NOTE_FAVOURS>();
	/**
	 * Pagination data of the latest like-list reply, replaced by both getFavours and
	 * getFavoursMore; it stays null until one of them succeeds.
	 */
	public PAGINATED paginatedFavours;
	/**
	 * Page size sent with both like requests, and used by getFavoursMore to derive the next page
	 * number from the size of noteFavoursList; changing it between the first and a later request
	 * shifts that derived page.
	 */
	public int PAGE_COUNT_FAVOURS = 10;// 每页数据默认为10条
	
	// 帖子详情评论列表
	public int PAGE_COUNT_COMMENTS = 10;// 每页数据默认为10条
	/**
	 * Pagination data of the latest comment-list reply, replaced by both getComments and
	 * getCommentsMore.
	 */
	public PAGINATED paginatedComments;// 分页:
	/**
	 * Cleared by getComments and extended by getCommentsMore; the size of this list decides which
	 * page getCommentsMore asks for.
	 */
	public List<NOTE_COMMENT> noteCommentList = new ArrayList<NOTE_COMMENT>();// 评论列表

	/**
	 * The handlers below use this context to look up the fallback toast strings.
	 */
	public NoteDetailModelFetch(Context context) {
		super(context);
	}

	/**
	 * 请求模块详情
	 * @param msg_id 帖子ID
	 * @param sweetAlertDialog 加载对话框
	 */
	public void getMsgDetail(int msg_id, SweetAlertDialog sweetAlertDialog) {
		// Final so the anonymous handler can pass the same URL to OnMessageResponse, which lets a
		// listener tell this reply apart from the other requests of this class.
		final String url = UrlConst.MSG_GET_MSG_DETAIL;

		RequestParams params = new RequestParams();

		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("msg_id", msg_id);
			// The session goes only into this request and into commentSave; the like and comment
			// list requests send just msg_id and pagination.
			requestJsonObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e) {
			// A failure while building the JSON is only printed, and the request is still sent
			// with whichever keys were already added.
			e.printStackTrace();
		}

		// The whole request travels as one JSON string under the form key "json", not as separate
		// form fields.
		params.put("json", requestJsonObject.toString());
		// The loading dialog is handed to the response handler here; getComments does the same,
		// while the other requests build their handler without one.
		JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler(sweetAlertDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					// Overwrites the shared responseStatus, so a reply to another request handled
					// later replaces this value.
					responseStatus = STATUS.fromJson(response
							.optJSONObject("status"));
					if (responseStatus.succeed == 1) {
						// Set before OnMessageResponse so the listener sees the new detail; on a
						// failed status note_detail keeps its previous value.
						note_detail = NOTE_DETAIL.fromJson(response.optJSONObject("data"));
						
						OnMessageResponse(url, response, false);
					} else {
						// Falls back to a generic resource string when the server sent no error
						// text.
						if (responseStatus.error_desc != null) {
							ToastViewUtils.show(responseStatus.error_desc);
						} else {
							ToastViewUtils.show(context
									.getString(R.string.request_failed_and_not_error_desc));
						}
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
				// Only the detail request and getCommentsMore forward network errors to
				// OnNetWorkError. The other requests in this class only show a toast or do nothing.
				try {
					OnNetWorkError(statusCode, headers,throwable,errorResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		// postNew returns at once; the fields of this class change only later, inside the
		// callbacks.
		AsyncHttpClientUtil.postNew(url, params, responseHandler);
	}

	// =====================================================================
	// 点赞接口

	/**
	 * 点赞列表接口
	 * @param msg_id
	 */
	public void getFavours(int msg_id) {
		final String url = UrlConst.FAVOUR_GET_FAVOURS;

		RequestParams params = new RequestParams();
		
		PAGINATION pagination = new PAGINATION();
		// The first request always asks for page 1 with PAGE_COUNT_FAVOURS items, whatever
		// noteFavoursList already holds.
		pagination.page = 1;
		pagination.count = PAGE_COUNT_FAVOURS;
		
		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("msg_id", msg_id);
			requestJsonObject.put("pagination", pagination.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		params.put("json", requestJsonObject.toString());
		JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					responseStatus = STATUS.fromJson(response
							.optJSONObject("status"));
					if (responseStatus.succeed == 1) {
						// Clearing before adding makes this request a refresh, so afterwards the
						// list holds only the first page.
						noteFavoursList.clear();
						JSONArray dataJson = response.optJSONArray("data");
						for (int i = 0; i < dataJson.length(); i++) {
							NOTE_FAVOURS homePage = NOTE_FAVOURS
									.fromJson(dataJson.optJSONObject(i));
							noteFavoursList.add(homePage);
						}
						
						JSONObject paginatedJson = response
								.optJSONObject("paginated");
						paginatedFavours = PAGINATED.fromJson(paginatedJson);
						
						OnMessageResponse(url, response, false);
					} else {
						if (responseStatus.error_desc != null) {
							ToastViewUtils.show(responseStatus.error_desc);
						} else {
							ToastViewUtils.show(context
									.getString(R.string.request_failed_and_not_error_desc));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		AsyncHttpClientUtil.postNew(url, params, responseHandler);
	}

	/**
	 * 加载点赞信息列表
	 * @param msg_id
	 */
	public void getFavoursMore(int msg_id) {
		final String url = UrlConst.FAVOUR_GET_FAVOURS;

		RequestParams params = new RequestParams();
		PAGINATION pagination = new PAGINATION();
		// The next page is one past the pages already held: with 20 likes and a page size of 10,
		// ceil(2.0) + 1 = 3; with an empty list, ceil(0) + 1 = 1.
		pagination.page = (int) (Math.ceil(noteFavoursList.size() * 1.0
				/ PAGE_COUNT_FAVOURS) + 1);
		pagination.count = PAGE_COUNT_FAVOURS;
		
		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("msg_id", msg_id);
			requestJsonObject.put("pagination", pagination.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		params.put("json", requestJsonObject.toString());
		JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					responseStatus = STATUS.fromJson(response
							.optJSONObject("status"));
					if (responseStatus.succeed == 1) {
						// There is no clear here, so the new page is appended after the likes
						// already in noteFavoursList.
						JSONArray dataJson = response.optJSONArray("data");
						for (int i = 0; i < dataJson.length(); i++) {
							NOTE_FAVOURS homePage = NOTE_FAVOURS
									.fromJson(dataJson.optJSONObject(i));
							noteFavoursList.add(homePage);
						}
						
						JSONObject paginatedJson = response
								.optJSONObject("paginated");
						paginatedFavours = PAGINATED.fromJson(paginatedJson);
						
						OnMessageResponse(url, response, false);
					} else {
						if (responseStatus.error_desc != null) {
							ToastViewUtils.show(responseStatus.error_desc);
						} else {
							ToastViewUtils.show(context
									.getString(R.string.request_failed_and_not_error_desc));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		};

		// The page number was fixed from the list size when this call was made, so two calls sent
		// before either reply arrives ask for the same page.
		AsyncHttpClientUtil.postNew(url, params, responseHandler);
	}

	// =====================================================================
	// 评论接口

	/**
	 * 回复评论
	 * @param msg_id 帖子ID
	 * @param data_type 话题所属
	 * @param content 评论内容
	 * @param parent_id 父级帖子/评论ID
	 * @param target_user 目标用户ID
	 * @param reply_comment_id 回复评论ID（回复楼层）
	 */
	public void commentSave(int msg_id,int data_type,String content,int parent_id,int target_user,int reply_comment_id) {
		// Posting a comment stores nothing in the list fields; its reply only sets responseStatus,
		// may show a toast and notifies listeners.
		final String url = UrlConst.COMMUNITY_COMMENT_SAVE;

		RequestParams params = new RequestParams();
		
		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("msg_id", msg_id);//帖子ID
			requestJsonObject.put("data_type", data_type);//话题所属
			requestJsonObject.put("content", content);//评论内容
			// A value of -1 marks an optional id as absent, so its key is left out of the request;
			// for example commentSave(5, 1, "hi", -1, 8, -1) sends msg_id, data_type, content,
			// target_user and session, but no parent_id or reply_comment_id.
			if (parent_id != -1) {
				requestJsonObject.put("parent_id", parent_id);//父级帖子／评论ID(可选)
			}
			if (target_user != -1) {
				requestJsonObject.put("target_user", target_user);//目标用户ID(可选)
			}
			if(reply_comment_id != -1){
				requestJsonObject.put("reply_comment_id", reply_comment_id);// 回复评论ID（回复楼层）
			}
			requestJsonObject.put("session", SESSION.getInstance().toJson());//登陆session
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		params.put("json", requestJsonObject.toString());
		JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					responseStatus = STATUS.fromJson(response
							.optJSONObject("status"));
					if (responseStatus.succeed == 1) {
						// On success the data field is read as text and, when not empty, shown
						// with ToastUtils instead of the ToastViewUtils used for errors.
						String dataStr = response.optString("data");
						if (!TextUtil.isEmpty(dataStr)) {
							ToastUtils.show(dataStr);
						}
						
						OnMessageResponse(url, response, false);
					} else {
						if (responseStatus.error_desc != null) {
							ToastViewUtils.show(responseStatus.error_desc);
						} else {
							ToastViewUtils.show(context
									.getString(R.string.request_failed_and_not_error_desc));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// A network failure here only shows a toast; OnMessageResponse is not called.
				ToastViewUtils.show(context
						.getString(R.string.network_on_failure));
			}
		};

		AsyncHttpClientUtil.postNew(url, params, responseHandler);
	}
	
	/**
	 * 评论列表
	 * @param msg_id 明细ID
	 * @param sweetAlertDialog 加载对话框
	 */
	public void getComments(int msg_id, SweetAlertDialog sweetAlertDialog) {
		final String url = UrlConst.COMMUNITY_COMMENT_GET_COMMENTS;

		RequestParams params = new RequestParams();

		PAGINATION pagination = new PAGINATION();
		// As in getFavours, the first request always asks for page 1 with PAGE_COUNT_COMMENTS
		// items.
		pagination.page = 1;
		pagination.count = PAGE_COUNT_COMMENTS;
		
		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("msg_id", msg_id);
			requestJsonObject.put("pagination", pagination.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		params.put("json", requestJsonObject.toString());
		JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler(sweetAlertDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					responseStatus = STATUS.fromJson(response
							.optJSONObject("status"));
					if (responseStatus.succeed == 1) {
						// Same refresh rule as getFavours: earlier comments are dropped before the
						// first page is added.
						noteCommentList.clear();
						JSONArray data = response.optJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							NOTE_COMMENT noteComment = NOTE_COMMENT.fromJson(data.optJSONObject(i));
							noteCommentList.add(noteComment);
						}

						JSONObject paginatedJson = response.optJSONObject("paginated");
						paginatedComments = PAGINATED.fromJson(paginatedJson);
						
						// noteCommentList and paginatedComments are already updated when listeners
						// are notified here.
						OnMessageResponse(url, response, false);
					} else {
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
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ToastViewUtils.show(context.getString(R.string.network_on_failure));
			}
		};

		AsyncHttpClientUtil.postNew(url, params, responseHandler);
	}

	/**
	 * 加载评论列表
	 * @param msg_id 明细ID
	 */
	public void getCommentsMore(int msg_id) {
		final String url = UrlConst.COMMUNITY_COMMENT_GET_COMMENTS;

		RequestParams params = new RequestParams();

		PAGINATION pagination = new PAGINATION();
		// Same derivation as getFavoursMore: with 30 comments and a page size of 10, the request
		// asks for page ceil(3.0) + 1 = 4.
		pagination.page = (int) (Math.ceil(noteCommentList.size() * 1.0
				/ PAGE_COUNT_COMMENTS) + 1);
		pagination.count = PAGE_COUNT_COMMENTS;
		
		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("msg_id", msg_id);
			requestJsonObject.put("pagination", pagination.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		params.put("json", requestJsonObject.toString());
		JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					responseStatus = STATUS.fromJson(response
							.optJSONObject("status"));
					if (responseStatus.succeed == 1) {
						// Appends without clearing, so the pages loaded earlier stay in
						// noteCommentList.
						JSONArray data = response.optJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							NOTE_COMMENT noteComment = NOTE_COMMENT.fromJson(data.optJSONObject(i));
							noteCommentList.add(noteComment);
						}

						JSONObject paginatedJson = response.optJSONObject("paginated");
						// Replaced with the pagination of the page just loaded, not merged with
						// the earlier value.
						paginatedComments = PAGINATED.fromJson(paginatedJson);
						
						OnMessageResponse(url, response, false);
					} else {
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
		};

		AsyncHttpClientUtil.postNew(url, params, responseHandler);
	}
}
