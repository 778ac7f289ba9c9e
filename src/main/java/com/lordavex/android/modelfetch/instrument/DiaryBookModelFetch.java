/*
 * Talks to the notepad endpoints for travel diaries: fetching the first page of entries, fetching
 * further pages, saving one entry with optional images, fetching one entry's details and deleting
 * one. Each method builds a JSON body holding the session, plus pagination or ids, sends it as the
 * json form field through AsyncHttpClientUtil.postNew, and handles the reply in an anonymous
 * JsonHttpResponseHandler. When the status has succeed equal to 1, the reply is parsed into the
 * public fields diaryBook2BeanList, notepadlist_paginated or notepadsBean and then passed to
 * OnMessageResponse. Other statuses show error_desc as a toast, and network failures toast a
 * generic message and go to OnNetWorkError. getNotepadList should run before getNotepadListMore,
 * because the next page number comes from how many entries the list already holds.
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
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PAGINATED;
import com.lordavex.android.model.PAGINATION;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.model.instrument.DiaryBook2Bean;
import com.lordavex.android.tool.ToastViewUtils;
import com.lordavex.android.tool.instrument.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiaryBookModelFetch extends BaseModelFetch {

	/**
	 * Pagination block from the latest successful list reply of either list method; it is replaced
	 * rather than merged each time, and stays null until the first such reply.
	 */
	public PAGINATED notepadlist_paginated;

	public DiaryBookModelFetch(Context context) {
		super(context);
	}

	/**
	 * Entries gathered by the list methods: getNotepadList clears and refills it,
	 * getNotepadListMore appends to it, and getNotepad also clears it on any successful HTTP
	 * reply.
	 */
	public List<DiaryBook2Bean> diaryBook2BeanList = new ArrayList<DiaryBook2Bean>();
	/**
	 * Detail entry set by getNotepad when the status succeeds; it is left as it was otherwise.
	 */
	public DiaryBook2Bean.NotepadsBean notepadsBean;

	/**
	 * Page size sent with both list requests, and also used by getNotepadListMore to turn the list
	 * length into a page number.
	 */
	private int NOTEPADLIST_COUNT = 10;

	/**
	 * 获取旅游日记列表
	 */
	public void getNotepadList(final SweetAlertDialog pDialog) {
		final String url = UrlConst.TOOLS_NOTEPAD_GET_NOTEPAD_LIST;

		RequestParams params = new RequestParams();

		JSONObject requestJsonObject = new JSONObject();
		PAGINATION pagination = new PAGINATION();
		pagination.page = 1;
		pagination.count = NOTEPADLIST_COUNT;
		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			requestJsonObject.put("pagination", pagination.toJson());

		} catch (JSONException e) {
			// A JSONException skips the remaining puts but does not stop the request, which is
			// still posted with whatever fields were added.
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(pDialog) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				JSONArray dataJA;
				try {
					// The list is cleared before the status is checked, so a reply whose status is
					// not a success leaves the list empty rather than keeping the previous page.
					diaryBook2BeanList.clear();
					STATUS response_status = STATUS.fromJson(response.optJSONObject("status"));
					if (response_status.succeed == 1) {
						dataJA = response.optJSONArray("data");
						if (dataJA != null) {
							for (int i = 0; i < dataJA.length(); i++) {
								DiaryBook2Bean diaryBook2Bean = DiaryBook2Bean.fromJson(dataJA.optJSONObject(i));
								diaryBook2BeanList.add(diaryBook2Bean);
							}
						}
						// 分页信息
						JSONObject paginated_json = response.optJSONObject("paginated");
						notepadlist_paginated = PAGINATED.fromJson(paginated_json);

						// Listeners are called only after the list and pagination fields are
						// updated, so they can read both.
						OnMessageResponse(url, response, false);

					} else {
						// 失败
						if (response_status.error_desc != null) {
							ToastViewUtils.show(response_status.error_desc);
						}
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

				super.onFailure(statusCode, headers, throwable, errorResponse);
				// The generic toast is shown before OnNetWorkError, and a JSONException thrown by
				// that call is only logged.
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
	 * 获取旅游日记更多列表
	 */
	public void getNotepadListMore() {
		final String url = UrlConst.TOOLS_NOTEPAD_GET_NOTEPAD_LIST;

		RequestParams params = new RequestParams();

		JSONObject requestJsonObject = new JSONObject();
		PAGINATION pagination = new PAGINATION();
		// The next page number comes from the current list size: 0 entries give ceil(0)+1 = 1, 10
		// give ceil(1.0)+1 = 2, and 15 give ceil(1.5)+1 = 3, so a partly filled last page counts
		// as a whole one.
		pagination.page = (int) (Math.ceil(diaryBook2BeanList.size() * 1.0 / NOTEPADLIST_COUNT) + 1);
		pagination.count = NOTEPADLIST_COUNT;
		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			requestJsonObject.put("pagination", pagination.toJson());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		// Unlike getNotepadList, no dialog is passed to this handler.
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				JSONArray dataJA;
				try {
					STATUS response_status = STATUS.fromJson(response.optJSONObject("status"));
					if (response_status.succeed == 1) {
						dataJA = response.optJSONArray("data");
						if (dataJA != null) {
							for (int i = 0; i < dataJA.length(); i++) {

								DiaryBook2Bean diaryBook2Bean = DiaryBook2Bean.fromJson(dataJA.optJSONObject(i));

								// Entries are appended without clearing, so pages accumulate in
								// the order their replies arrive.
								diaryBook2BeanList.add(diaryBook2Bean);
							}
						}
						// 分页信息
						JSONObject paginated_json = response.optJSONObject("paginated");
						notepadlist_paginated = PAGINATED.fromJson(paginated_json);

						OnMessageResponse(url, response, false);

					} else {
						// 失败
						if (response_status.error_desc != null) {
							ToastViewUtils.show(response_status.error_desc);
						}
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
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
	 * 保存旅游日记
	 */
	public void saveNotepad(String title, String note_date, String content, String cautionTime, List<String> Paths, String notepadId,
			final boolean isNoState, final SweetAlertDialog pDialog) {
		final String url = UrlConst.TOOLS_NOTEPAD_SAVE_NOTEPAD;

		// The dialog is shown only if it is not already showing and its activity is present and
		// not finishing. A null pDialog means the upload runs with no dialog and no progress
		// updates.
		if (pDialog != null && !pDialog.isShowing()) {
			if (pDialog != null) {
				if (pDialog.mActivity != null && !pDialog.mActivity.isFinishing()) {
					pDialog.show();
				}
			}
		}

		RequestParams params = new RequestParams();

		JSONArray img = new JSONArray();

		boolean is_has_img = false;

		// Each path becomes a multipart part named file1, file2 and so on, holding the file that
		// ImageUtils.scal returns. A path whose scaling throws is logged and left out, while later
		// parts keep their numbers, so a failure on the second of three paths sends file1 and
		// file3.
		if (Paths != null && Paths.size() > 0) {
			is_has_img = true;
			for (int i = 0; i < Paths.size(); i++) {
				img.put("file" + String.valueOf(i + 1));
				String path = Paths.get(i);
				try {
					File file = ImageUtils.scal(path);
					params.put("file" + String.valueOf(i + 1), file);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		}
		JSONObject requestJsonObjectFinal = new JSONObject();

		try {
			// When TextUtil.isEmpty reports notepadId as empty, the notepad_id key is left out of
			// the request entirely.
			if (!TextUtil.isEmpty(notepadId)) {
				requestJsonObjectFinal.put("notepad_id", notepadId);
			}

			requestJsonObjectFinal.put("title", title);

			requestJsonObjectFinal.put("content", content);

			requestJsonObjectFinal.put("note_date", note_date);

			// need_caution is 1 when isNoState is true and 0 otherwise, and caution_time is sent
			// in both cases.
			if (isNoState) {
				requestJsonObjectFinal.put("need_caution", 1);

			} else {
				requestJsonObjectFinal.put("need_caution", 0);
			}
			requestJsonObjectFinal.put("caution_time", cautionTime);

			requestJsonObjectFinal.put("session", SESSION.getInstance().toJson());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObjectFinal.toString());

		AsyncHttpClientUtil.postNew(url, params, 3000000, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// The dialog is dismissed before the status is read, so it closes on failing
				// statuses as well as successful ones.
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismissWithAnimation();
				}
				try {
					STATUS response_status = STATUS.fromJson(response.optJSONObject("status"));
					if (response_status.succeed == 1) {
						// 成功

						OnMessageResponse(url, response, false);
					} else {
						// 失败
						OnMessageResponse("图片上传失败", response, false);
						// In this branch, listeners were already called with a fixed text in place
						// of url, so the first argument differs from the success call. A missing
						// error_desc falls back to the generic request-failed string, whereas the
						// other methods here show nothing in that case.
						if (response_status.error_desc != null) {
							ToastViewUtils.show(response_status.error_desc);

						} else {
							ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
						}
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
				super.onProgress(bytesWritten, totalSize);
				if (pDialog != null) {
					// Percentage for the dialog's progress helper: 512 of 2048 bytes gives 0.25 *
					// 100 = 25. A totalSize of 0 makes the double quotient infinite or NaN, which
					// the int cast turns into Integer.MAX_VALUE or 0.
					int count = (int) ((bytesWritten * 1.0 / totalSize) * 100);
					pDialog.getProgressHelper().setProgress(count);
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismissWithAnimation();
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

	/**
	 * 获取旅游日记详情
	 */
	public void getNotepad(String notepad_id, final SweetAlertDialog pDialog) {
		final String url = UrlConst.TOOLS_NOTEPAD_GET_NOTEPAD;

		RequestParams params = new RequestParams();

		JSONObject requestJsonObject = new JSONObject();

		try {
			requestJsonObject.put("notepad_id", notepad_id);
			requestJsonObject.put("session", SESSION.getInstance().toJson());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(pDialog) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				try {
					// Clears the list shared with the list methods on every successful HTTP reply,
					// before the status check and whatever its result.
					diaryBook2BeanList.clear();
					STATUS response_status = STATUS.fromJson(response.optJSONObject("status"));
					if (response_status.succeed == 1) {

						// notepadsBean is replaced only here, so a failing status keeps the
						// previous value.
						notepadsBean = DiaryBook2Bean.NotepadsBean.fromJson(response.optJSONObject("data"));

						OnMessageResponse(url, response, false);

					} else {
						// 失败
						if (response_status.error_desc != null) {
							ToastViewUtils.show(response_status.error_desc);
						}
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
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
	 * 删除旅游日记
	 */
	public void delNotepad(String notepad_id) {
		final String url = UrlConst.TOOLS_NOTEPAD_DEL_NOTEPAD;

		RequestParams params = new RequestParams();

		JSONObject requestJsonObject = new JSONObject();
		try {
			requestJsonObject.put("notepad_id", notepad_id);
			requestJsonObject.put("session", SESSION.getInstance().toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());
		// Nothing is removed from diaryBook2BeanList here; a successful reply only reaches
		// OnMessageResponse.
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							STATUS response_status = STATUS.fromJson(response.optJSONObject("status"));
							if (response_status.succeed == 1) {

								OnMessageResponse(url, response, false);
							} else {
								// 失败
								if (response_status.error_desc != null) {
									ToastViewUtils.show(response_status.error_desc);
								}
							}

						} catch (JSONException e1) {
							e1.printStackTrace();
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
