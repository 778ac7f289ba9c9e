package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 我的主页: the viewer's own page, opened from a note's favour avatar that is the viewer's.
 * It is the personal homepage of that user id.
 */
public class MeDetailActivity extends PersonalHomepageActivity {

    public static void startMeDetailActivity(Activity activity, int requestCode, String uid) {
        Intent intent = new Intent(activity, MeDetailActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivityForResult(intent, requestCode);
    }
}
