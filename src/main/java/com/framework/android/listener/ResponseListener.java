package com.framework.android.listener;

import com.framework.android.interfaces.BusinessResponse;

/**
 * Told of a finished request by a loader: the parsed reply, or a network failure. It has the
 * callbacks of BusinessResponse, so a listener can also be registered with a BaseModelFetch.
 */
public interface ResponseListener extends BusinessResponse {
}
