package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 他人主页: another user's page, opened from a note's favour avatar. It is the personal homepage
 * of that user id (follow and private letter included).
 */
public class OtherDetailActivity extends PersonalHomepageActivity {

    public static void startOtherDetailActivity(Activity activity, int requestCode, String uid) {
        Intent intent = new Intent(activity, OtherDetailActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivityForResult(intent, requestCode);
    }
}
