/*
 * Wraps the server's trip endpoints: paging through the trip list, renaming a trip, replacing its
 * cover image, deleting it and setting its privacy. Every method builds its request the same way.
 * It takes the signed JSON object from SigMd5Const, adds the current SESSION and the call's own
 * fields, serializes the result into one "json" form parameter and posts it asynchronously. Each
 * success handler treats only status.succeed == 1 as success and passes the raw response to
 * OnMessageResponse keyed by the url. The two list methods share tripListBeanList and
 * TRIP_LIST_PAGINATED, so getTripList must run before getTripListMore, which works out its next
 * page from the list size.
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
import com.lordavex.android.model.instrument.TripListBean;
import com.lordavex.android.tool.ToastViewUtils;
import com.lordavex.android.tool.instrument.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JourneyModelFetch extends BaseModelFetch {

	public JourneyModelFetch(Context context) {
		super(context);
	}

	/**
	 * Trips loaded so far, in server order. getTripList replaces the contents and getTripListMore
	 * appends to them, in both cases only inside a succeeded response callback and before
	 * OnMessageResponse is called.
	 */
	public List<TripListBean> tripListBeanList = new ArrayList<TripListBean>();
	/**
	 * Paging block from the latest succeeded response of either list call; it stays null until one
	 * arrives.
	 */
	public PAGINATED TRIP_LIST_PAGINATED;
	/**
	 * Page size that getTripListMore requests and also divides by to compute the next page number.
	 */
	private int TRIP_LIST_COUNT = 10;

	/**
	 * トリップ取得
	 * 
	 * @param dialog
	 * @param count
	 *            初期請求
	 */
	public void getTripList(SweetAlertDialog dialog, int count) {
		// Fetches page 1 of the trip list with count entries, resetting the cached list; the
		// dialog goes to the response handler, which no other call in this class does.
		final String url = UrlConst.TOOLS_TRIP_GET_TRIP_LIST;// 接口地址

		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
		PAGINATION pagination = new PAGINATION();
		pagination.page = 1;
		pagination.count = count;
		// A JSONException here is only printed, so the request is still sent with whatever fields
		// were put before the failure.
		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			requestJsonObject.put("pagination", pagination.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());

		// The response arrives later on a callback, so this method returns before tripListBeanList
		// changes.
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler(dialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				// リクエストが成功した
				try {
					STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
					// Any other succeed value leaves the cached list and paging untouched, and
					// clearing only on this branch means a failed reload keeps the old trips while
					// a succeeded one replaces them instead of appending.
					if (responseStatus.succeed == 1) {

						// 有効なデータをラップする処理
						tripListBeanList.clear();// 集ま​​るcacheデータリスト
						JSONArray dataJsonArray = response.optJSONArray("data");
						// A response without a "data" array leaves the list empty, and the
						// listener is still notified.
						if (dataJsonArray != null) {
							for (int i = 0; i < dataJsonArray.length(); i++) {
								TripListBean tripListBean = TripListBean.fromJson(dataJsonArray.optJSONObject(i));
								tripListBeanList.add(tripListBean);
							}
						}

						// ページング処理?
						JSONObject paginatedJson = response.optJSONObject("paginated");
						// optJSONObject returns null when "paginated" is absent, and that null is
						// what PAGINATED.fromJson receives.
						TRIP_LIST_PAGINATED = PAGINATED.fromJson(paginatedJson);

						// Listeners are told only after the list and paging fields are updated, so
						// they can read those fields directly.
						OnMessageResponse(url, response, false);
					} else {
						// When there is no error_desc, a failed status produces no toast here,
						// whereas delTrip and setPrivate show a generic message.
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
				// Transport or HTTP failures first show the generic network toast and then go to
				// OnNetWorkError.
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

	// 累積読み込み
	public void getTripListMore() {
		// Appends the next page of trips to the list filled by getTripList.
		String url = UrlConst.TOOLS_TRIP_GET_TRIP_LIST;

		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
		PAGINATION pagination = new PAGINATION();
		// Next page is the number of pages already held, rounding a partial page up, plus one: 0
		// trips gives ceil(0)+1 = 1, 10 gives ceil(1.0)+1 = 2, 15 gives ceil(1.5)+1 = 3. The 1.0
		// factor forces floating division; integer division would floor 15/10 to 1.
		pagination.page = (int) Math.ceil(tripListBeanList.size() * 1.0 / TRIP_LIST_COUNT) + 1;
		pagination.count = TRIP_LIST_COUNT;
		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			requestJsonObject.put("pagination", pagination.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObject.toString());

		// This handler is built without a dialog.
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);

				// リクエストが成功した
				try {
					STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
					if (responseStatus.succeed == 1) {

						// 有効なデータをラップする処理
						JSONArray dataJsonArray = response.optJSONArray("data");
						if (dataJsonArray != null) {
							for (int i = 0; i < dataJsonArray.length(); i++) {
								TripListBean tripListBean = TripListBean.fromJson(dataJsonArray.optJSONObject(i));
								// There is no clear before adding, so each call grows the list,
								// and entries are not checked for duplicates.
								tripListBeanList.add(tripListBean);
							}
						}

						// ページング処理?
						JSONObject paginatedJson = response.optJSONObject("paginated");
						TRIP_LIST_PAGINATED = PAGINATED.fromJson(paginatedJson);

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

	/**
	 * トリップTitle変更
	 * 
	 * @param trip_id
	 */
	public void updateTripTitle(String trip_id, String title) {
		// Sends the new title for trip_id; on success only the listener is notified and no cached
		// list entry is changed.
		final String url = UrlConst.TOOLS_TRIP_UPDATE_TRIP_TITLE;// 接口地址
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = SigMd5Const.getInstance().getSigMd5Jo();
		try {
			requestJsonObject.put("session", SESSION.getInstance().toJson());
			requestJsonObject.put("title", title);
			requestJsonObject.put("trip_id", trip_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		params.put("json", requestJsonObject.toString());

		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// リクエストが成功した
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
	 * トリップカバー変更
	 * 
	 * @param trip_id
	 *            trip_id
	 * @param imgPath
	 *            画像のパス
	 */
	public void updateTripCover(String trip_id, String imgPath) {
		// Uploads a new cover image for trip_id as a multipart post, with the JSON fields sent
		// beside the file.
		File mFile = null;
		String url = UrlConst.TOOLS_TRIP_UPDATE_TRIP_COVER;// 接口地址
		RequestParams params = new RequestParams();
		int image_sort = 1;// 画像番号1からのシーケンス番号
		// With an empty path, or if scaling throws, no file part is attached and the request still
		// goes out with only session and trip_id.
		if (!TextUtil.isEmpty(imgPath)) {
			try {
				// The file returned by ImageUtils.scal is uploaded, not the file at imgPath
				// itself.
				mFile = ImageUtils.scal(imgPath);
				// The part name is "file" plus the sequence number, here "file1".
				params.put("file" + String.valueOf(image_sort), mFile);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		JSONObject requestJsonObjectFinal = SigMd5Const.getInstance().getSigMd5Jo();
		try {
			requestJsonObjectFinal.put("session", SESSION.getInstance().toJson());
			requestJsonObjectFinal.put("trip_id", trip_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObjectFinal.toString());

		// This post passes an extra 3 * 1000 * 1000 argument to postNew that the other calls here
		// omit.
		AsyncHttpClientUtil.postNew(url, params, 3 * 1000 * 1000, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// リクエストが成功した
				try {
					STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
					if (responseStatus.succeed == 1) {
						OnMessageResponse(url, response, false);

					} else {
						// A failed status still notifies the listener, but with this fixed message
						// string in place of the url, so the listener sees a different key than on
						// success.
						OnMessageResponse("图片上传失败", response, false); // 特殊の場合
						if (responseStatus.error_desc != null) {
							ToastViewUtils.show(responseStatus.error_desc);
						} else {
							// Falls back to a generic request-failed string when the server gives
							// no error_desc.
							ToastViewUtils.show(context.getString(R.string.request_failed_and_not_error_desc));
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

	/**
	 * トリップ删除
	 * 
	 * @param trip_id
	 *            trip_id
	 */
	public void delTrip(String trip_id) {
		// Deletes trip_id on the server; tripListBeanList is not touched, so the caller must
		// reload the list or remove the entry itself.
		final String url = UrlConst.TOOLS_TRIP_DEL_TRIP;// 接口地址
		RequestParams params = new RequestParams();
		JSONObject requestJsonObjectFinal = SigMd5Const.getInstance().getSigMd5Jo();
		try {
			requestJsonObjectFinal.put("session", SESSION.getInstance().toJson());
			requestJsonObjectFinal.put("trip_id", trip_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObjectFinal.toString());

		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// リクエストが成功した
				try {
					STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
					if (responseStatus.succeed == 1) {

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

	/**
	 * トリップ 設置公開
	 * 
	 * @param trip_id
	 *            trip_id
	 * @param is_private
	 *            (1 プライベート , 0 public)
	 */
	public void setPrivate(String trip_id, String is_private) {
		// Sets the trip's privacy; is_private is sent as the string given, "1" for private or "0"
		// for public per the parameter doc.
		final String url = UrlConst.TOOLS_TRIP_SET_PRIVATE;// 接口地址
		RequestParams params = new RequestParams();
		JSONObject requestJsonObjectFinal = SigMd5Const.getInstance().getSigMd5Jo();
		try {
			requestJsonObjectFinal.put("session", SESSION.getInstance().toJson());
			requestJsonObjectFinal.put("trip_id", trip_id);
			requestJsonObjectFinal.put("is_private", is_private);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("json", requestJsonObjectFinal.toString());

		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// リクエストが成功した
				try {
					STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
					if (responseStatus.succeed == 1) {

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
