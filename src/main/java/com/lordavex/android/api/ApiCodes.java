package com.lordavex.android.api;

import com.lordavex.android.consts.UrlConst;

/**
 * Paths of the requests that loaders make; a loader's answer carries the url that ends with one.
 */
public class ApiCodes {

    /** The user's medals (the same request as UrlConst.MY_MEDAL_INFO). */
    public static String MEDAL_LIST = UrlConst.MY_MEDAL_INFO;
}
