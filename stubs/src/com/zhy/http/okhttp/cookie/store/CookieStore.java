// Stand-in for com.zhy.http.okhttp.cookie.store.CookieStore (okhttputils 2.6, not served): where CookieJarImpl
// keeps the cookies of each host.
package com.zhy.http.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    void add(HttpUrl uri, List<Cookie> cookies);

    List<Cookie> get(HttpUrl uri);
}
