/*
 * Holds one application key string as a compile-time constant.
 */
package com.lordavex.android.consts;

/**
 * 极光推送应用标识
 *
 */

public class JiGuangConst {

    public static final String APP_KEY = "YOUR_JPUSH_APP_KEY";

}
