// Stand-in for the JMessage client SDK class cn.jpush.im.android.api.model.Conversation (outside service: instant
// messaging server). No IM server is reached here: each chat user's conversations and the messages sent in them are
// kept apart in memory for the life of the process, those of the signed-in user (JMessageClient.login) being the
// ones the app sees; a user who signs out (JMessageClient.logout) finds them again at the next sign-in, as on the chat
// server. With no user signed in they are kept under no user. A chat user that the app's backend makes
// (registerUserInProcess) carries its nickname, the title of conversations with it. clearForTest gives a test a fresh
// chat server.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;

public class Conversation {

    /** Each chat user's conversations (key null: no user signed in), in order of creation. */
    private static final Map<String, List<Conversation>> CONVERSATIONS = new HashMap<>();
    /** The chat user signed in, null when none is. */
    private static String currentUser;
    /** Each chat user's nickname, as the app's backend set it when it made the user. */
    private static final Map<String, String> NICKNAMES = new HashMap<>();

    private final String owner;
    private final String targetId;
    private final String targetAppKey;
    private final List<Message> messages = new ArrayList<>();
    private int unreadCount;

    private Conversation(String owner, String targetId, String targetAppKey) {
        this.owner = owner;
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
    }

    /**
     * The signed-in user's single (one-to-one) conversation with the user targetId of the app targetAppKey: the
     * existing one, or a new one that from then on is in the user's conversation list.
     */
    public static synchronized Conversation createSingleConversation(String targetId, String targetAppKey) {
        return conversationOf(currentUser, targetId, targetAppKey);
    }

    /** The owner's conversation with the target, made when there is none. */
    static synchronized Conversation conversationOf(String owner, String targetId, String targetAppKey) {
        List<Conversation> list = CONVERSATIONS.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            CONVERSATIONS.put(owner, list);
        }
        for (Conversation conversation : list) {
            if (same(conversation.targetId, targetId) && same(conversation.targetAppKey, targetAppKey)) {
                return conversation;
            }
        }
        Conversation conversation = new Conversation(owner, targetId, targetAppKey);
        list.add(conversation);
        return conversation;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The stand-in's own list behind JMessageClient.getConversationList: the signed-in user's conversations, the one
     * with the newest message first (conversations without messages keep their order of creation after those).
     */
    public static synchronized List<Conversation> listInProcess() {
        List<Conversation> list = CONVERSATIONS.containsKey(currentUser)
                ? new ArrayList<>(CONVERSATIONS.get(currentUser)) : new ArrayList<Conversation>();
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

    /**
     * The stand-in's own step behind a JMessageClient.login that went through (userName is the signed-in user) and
     * behind JMessageClient.logout (null: no user is signed in).
     */
    public static synchronized void signInInProcess(String userName) {
        currentUser = userName;
    }

    /**
     * The stand-in's own step behind the app's backend making a chat user with a nickname on the IM server: the
     * nickname that conversations with that user take as their title.
     */
    public static synchronized void registerUserInProcess(String userName, String nickname) {
        NICKNAMES.put(userName, nickname);
    }

    private static synchronized String nicknameOf(String userName) {
        return NICKNAMES.get(userName);
    }

    /** The stand-in's own check behind JMessageClient.updateUserAvatar: whether a chat user is signed in. */
    public static synchronized boolean signedInInProcess() {
        return currentUser != null;
    }

    /** A fresh chat server for a test: every user's conversations are dropped and no user is signed in. */
    public static synchronized void clearForTest() {
        CONVERSATIONS.clear();
        currentUser = null;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    /** The target's nickname, or its IM user name when it has none, as the IM service gives them. */
    public String getTitle() {
        String nickname = nicknameOf(targetId);
        return nickname == null || nickname.isEmpty() ? targetId : nickname;
    }

    /** Messages received from the target and not yet read. */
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

    /** The target's conversation with this one's owner, where a sent message is received; null with no owner. */
    Conversation receivingSide() {
        return owner == null ? null : conversationOf(targetId, owner, targetAppKey);
    }

    /** A message received from the target: one more unread. */
    synchronized void receive(Message message) {
        messages.add(message);
        unreadCount++;
    }
}
