// Stand-in for the JMessage client SDK class cn.jpush.im.android.api.model.Conversation (outside service: instant
// messaging server). No IM server is reached here: the conversations created and the messages sent in them are kept
// in memory for the life of the process, until the user signs out (JMessageClient.logout).
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;

public class Conversation {

    /** Every conversation created in this process, in order of creation. */
    private static final List<Conversation> CONVERSATIONS = new ArrayList<>();

    private final String targetId;
    private final String targetAppKey;
    private final List<Message> messages = new ArrayList<>();
    private int unreadCount;

    private Conversation(String targetId, String targetAppKey) {
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
    }

    /**
     * The single (one-to-one) conversation with the user targetId of the app targetAppKey: the existing one, or a new
     * one that from then on is in the conversation list.
     */
    public static synchronized Conversation createSingleConversation(String targetId, String targetAppKey) {
        for (Conversation conversation : CONVERSATIONS) {
            if (same(conversation.targetId, targetId) && same(conversation.targetAppKey, targetAppKey)) {
                return conversation;
            }
        }
        Conversation conversation = new Conversation(targetId, targetAppKey);
        CONVERSATIONS.add(conversation);
        return conversation;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The stand-in's own list behind JMessageClient.getConversationList: all conversations created, the one with the
     * newest message first (conversations without messages keep their order of creation after those).
     */
    public static synchronized List<Conversation> listInProcess() {
        List<Conversation> list = new ArrayList<>(CONVERSATIONS);
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                long da = a.getLastMsgDate();
                long db = b.getLastMsgDate();
                return da < db ? 1 : (da > db ? -1 : 0);
            }
        });
        return list;
    }

    /** The stand-in's own step behind JMessageClient.logout: the conversations of the signed-out user are dropped. */
    public static synchronized void clearInProcess() {
        CONVERSATIONS.clear();
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    /** The user's name; no user details are fetched from a server here, so it is the target's IM user name. */
    public String getTitle() {
        return targetId;
    }

    /** Messages received and not yet read; with no IM server none are received here. */
    public synchronized int getUnReadMsgCnt() {
        return unreadCount;
    }

    /** Time of the latest message in milliseconds, 0 when there is none. */
    public synchronized long getLastMsgDate() {
        Message latest = getLatestMessage();
        return latest == null ? 0 : latest.getCreateTime();
    }

    public synchronized boolean resetUnreadCount() {
        unreadCount = 0;
        return true;
    }

    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** All messages of the conversation, oldest first. */
    public synchronized List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    /** A text message from this user to the target, to be sent with JMessageClient.sendMessage. */
    public Message createSendTextMessage(String text) {
        return new Message(this, new TextContent(text), MessageDirect.send);
    }

    synchronized void add(Message message) {
        messages.add(message);
    }
}
