// Stand-in for com.zhy.http.okhttp.cookie.store.PersistentCookieStore (okhttputils 2.6, not served): cookies kept
// per host in SharedPreferences, so they outlive the process; expired ones are dropped.
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;

public class PersistentCookieStore implements CookieStore {

    private static final String COOKIE_PREFS = "CookiePrefsFile";

    private final SharedPreferences cookiePrefs;
    /** host -> (name|domain|path -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        // This stub keeps each host's cookies as one JSON array of cookie strings under the host's
        // name, which is not the format okhttputils writes, so it cannot read what the library's
        // store saved.
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            String host = entry.getKey();
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            if (url == null || !(entry.getValue() instanceof String)) {
                continue;
            }
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            try {
                JSONArray array = new JSONArray((String) entry.getValue());
                for (int i = 0; i < array.length(); i++) {
                    Cookie cookie = Cookie.parse(url, array.getString(i));
                    if (cookie != null) {
                        hostCookies.put(key(cookie), cookie);
                    }
                }
            } catch (JSONException e) {
                continue;
            }
            cookies.put(host, hostCookies);
        }
    }

    @Override
    public synchronized void add(HttpUrl uri, List<Cookie> newCookies) {
        String host = uri.host();
        Map<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(host, hostCookies);
        }
        for (Cookie cookie : newCookies) {
            if (isExpired(cookie)) {
                hostCookies.remove(key(cookie));
            } else {
                hostCookies.put(key(cookie), cookie);
            }
        }
        save(host, hostCookies);
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl uri) {
        List<Cookie> result = new ArrayList<>();
        boolean changed = false;
        // Unlike okhttputils, which returns only the cookies kept under the request's host, this
        // stub searches every host and keeps each cookie that matches the URL.
        for (Map.Entry<String, Map<String, Cookie>> entry : cookies.entrySet()) {
            Iterator<Cookie> iterator = entry.getValue().values().iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                if (isExpired(cookie)) {
                    iterator.remove();
                    changed = true;
                } else if (cookie.matches(uri)) {
                    result.add(cookie);
                }
            }
            if (changed) {
                save(entry.getKey(), entry.getValue());
                changed = false;
            }
        }
        return result;
    }

    private void save(String host, Map<String, Cookie> hostCookies) {
        JSONArray array = new JSONArray();
        for (Cookie cookie : hostCookies.values()) {
            // only cookies that outlive the session are written down
            if (cookie.persistent()) {
                array.put(cookie.toString());
            }
        }
        cookiePrefs.edit().putString(host, array.toString()).apply();
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }
}
