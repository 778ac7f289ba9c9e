package com.galmeto.qzframework.callback;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Told by a loader of the older version when a request has been answered: the request's URL, the
 * parsed reply and the HTTP status.
 */
public interface ResponseCallback
{
	void handleOrderResponse(String requestUrl, JSONObject jsonObject, AjaxStatus status)
			throws JSONException;
}
