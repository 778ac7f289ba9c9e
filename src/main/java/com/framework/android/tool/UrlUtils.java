package com.framework.android.tool;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    private UrlUtils() {
    }

    /**
     * Splits the query of url into name/value pairs, values left URL-encoded as they stand:
     * "http://h/p?id=12&keywords=%E4%B8%AD" gives {id=12, keywords=%E4%B8%AD}. A name without "="
     * maps to "". A url without "?" gives an empty map; a fragment after "#" is left out.
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> params = new HashMap<String, String>();
        int queryStart = url.indexOf('?');
        if (queryStart < 0) {
            return params;
        }
        String query = url.substring(queryStart + 1);
        int fragmentStart = query.indexOf('#');
        if (fragmentStart >= 0) {
            query = query.substring(0, fragmentStart);
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /**
     * Whether otherUrl is on url's host, ignoring case: "https://h.example/a" and
     * "https://H.example/b?x" are. False when either is null or url has no host.
     */
    public static boolean isSameHost(String url, String otherUrl) {
        if (url == null || otherUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(otherUrl).getHost());
    }
}
