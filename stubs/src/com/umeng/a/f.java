// Stand-in for com.umeng.a.f, the ProGuard-renamed form of Umeng analytics' MobclickAgent page and session calls
// (outside service: analytics). Hands on to the served MobclickAgent (analytics 6.0.1).
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class f {

    /** A page comes into view. */
    public static void a(String page) {
        MobclickAgent.onPageStart(page);
    }

    /** A page leaves the view. */
    public static void b(String page) {
        MobclickAgent.onPageEnd(page);
    }

    /** The screen pauses. */
    public static void a(Context context) {
        MobclickAgent.onPause(context);
    }

    /** The screen resumes. */
    public static void b(Context context) {
        MobclickAgent.onResume(context);
    }
}
