package com.lordavex.android.tool;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a text through the apps of the phone (the system share chooser).
 */
public class ShareUtil {

    /**
     * The shared text is the title, the content and the link, each on its own line; empty parts are
     * left out. imagePath is not sent, because a plain-text share carries no picture.
     */
    public static void share(Activity activity, String content, String imagePath, String title, String url) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, content, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
