// Stand-in for com.zhy.http.okhttp.callback.Callback (okhttputils 2.6, not served): the result of one request,
// read on okhttp's thread by parseNetworkResponse and handed to onResponse or onError on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Reads the 2xx answer, on okhttp's thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** No answer, a non-2xx answer or a parse error; call is null when the URL could not be used. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
