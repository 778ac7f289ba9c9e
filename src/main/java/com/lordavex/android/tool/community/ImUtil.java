package com.lordavex.android.tool.community;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.lordavex.android.model.community.IM_USER;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import java.io.File;

/**
 * The user's account on the chat (IM) server: signing in to it and out of it, and giving it the
 * user's new head picture.
 */
public class ImUtil {

    /**
     * Signs IM_USER's chat name and password in to the IM server; when it answers 0, IM_USER's
     * logState becomes 1 (chat can be opened).
     */
    public static void loginImUser() {
        JMessageClient.login(IM_USER.getImUser().getCommunityUserName(), IM_USER.getImUser().getCommunityUserPwd(), new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    IM_USER.getImUser().setLogState(1);
                }
            }
        });
    }

    /**
     * Signs the current user out of the IM server.
     */
    public static void logoutImUser() {
        JMessageClient.logout();
    }

    /**
     * Sends avatar as the IM head picture. On success handler gets message 1001; showToast also
     * tells the user the outcome.
     */
    public static void uploadUserAvatar(final Context context, File avatar, final boolean showToast, final Handler handler) {
        JMessageClient.updateUserAvatar(avatar, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    handler.sendEmptyMessage(1001);
                    if (showToast) {
                        Toast.makeText(context, "头像更新成功", Toast.LENGTH_SHORT).show();
                    }
                } else if (showToast) {
                    Toast.makeText(context, responseMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
