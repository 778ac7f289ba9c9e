// Stand-in for the JMessage client SDK class cn.jpush.im.android.api.JMessageClient (outside service: instant
// messaging server). No IM server is reached here; the client keeps its setup.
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

    /** The code a request that needs the IM server gets: no IM server can be reached here. */
    public static final int ERROR_SERVER_UNREACHABLE = 871310;
    /** The message that comes with ERROR_SERVER_UNREACHABLE. */
    public static final String MESSAGE_SERVER_UNREACHABLE = "网络连接已断开，无法连接聊天服务器";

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

    /** The conversations created in this process, the one with the newest message first. */
    public static List<Conversation> getConversationList() {
        return Conversation.listInProcess();
    }

    /** Sends the message; with no IM server it goes at once into its conversation in this process. */
    public static void sendMessage(Message message) {
        message.deliverInProcess();
    }

    /** Signs the user out: the user's conversations kept in this process are dropped. */
    public static void logout() {
        Conversation.clearInProcess();
    }

    /**
     * Gives the IM server the user's new head picture. No IM server can be reached here, so the callback gets
     * ERROR_SERVER_UNREACHABLE on the main thread.
     */
    public static void updateUserAvatar(File avatar, final BasicCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_SERVER_UNREACHABLE, MESSAGE_SERVER_UNREACHABLE);
            }
        });
    }
}
