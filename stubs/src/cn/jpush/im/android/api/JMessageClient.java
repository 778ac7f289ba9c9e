// Stand-in for the JMessage client SDK class cn.jpush.im.android.api.JMessageClient (outside service: instant
// messaging server). No IM server is reached here; the client keeps its setup and, in this process, which chat user is
// signed in and each chat user's conversations.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.List;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    /** The code a sign-in without a user name or password gets. */
    public static final int ERROR_INVALID_PARAMETERS = 871301;
    /** The message that comes with ERROR_INVALID_PARAMETERS. */
    public static final String MESSAGE_INVALID_PARAMETERS = "参数不合法";
    /** The code a request that needs a signed-in chat user gets when none is. */
    public static final int ERROR_NOT_LOGGED_IN = 871300;
    /** The message that comes with ERROR_NOT_LOGGED_IN. */
    public static final String MESSAGE_NOT_LOGGED_IN = "用户未登录";

    private static Context appContext;
    private static int notificationMode;

    /** Sets the client up for the application. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** How incoming messages notify: 0 is the default mode (sound, vibration and lights). */
    public static void setNotificationMode(int mode) {
        notificationMode = mode;
    }

    /** The signed-in user's conversations, the one with the newest message first. */
    public static List<Conversation> getConversationList() {
        return Conversation.listInProcess();
    }

    /**
     * Sends the message; with no IM server it goes at once into its conversation in this process, and a received
     * copy into the target's conversation with the sender.
     */
    public static void sendMessage(Message message) {
        message.deliverInProcess();
    }

    /**
     * Signs the chat user in: with no IM server, any user name with a password goes through, and from then on the
     * conversations are that user's. The callback gets 0 on the main thread, or ERROR_INVALID_PARAMETERS when the
     * name or the password is empty.
     */
    public static void login(final String userName, final String password, final BasicCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
                    callback.gotResult(ERROR_INVALID_PARAMETERS, MESSAGE_INVALID_PARAMETERS);
                } else {
                    Conversation.signInInProcess(userName);
                    callback.gotResult(0, "Success");
                }
            }
        });
    }

    /** Signs the user out: no user is signed in; the user's conversations stay with that user for the next sign-in. */
    public static void logout() {
        Conversation.signInInProcess(null);
    }

    /**
     * Gives the IM server the user's new head picture. No IM server is reached here: the callback gets 0 on the main
     * thread when a chat user is signed in, ERROR_NOT_LOGGED_IN when none is.
     */
    public static void updateUserAvatar(File avatar, final BasicCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (Conversation.signedInInProcess()) {
                    callback.gotResult(0, "Success");
                } else {
                    callback.gotResult(ERROR_NOT_LOGGED_IN, MESSAGE_NOT_LOGGED_IN);
                }
            }
        });
    }
}
