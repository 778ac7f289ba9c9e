// Stand-in for the JMessage client SDK class cn.jpush.im.android.api.model.Message (outside service: instant messaging
// server). No IM server is reached here: a message lives in this process, in its conversation once it is sent, and a
// received copy in the target's conversation with the sender.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageDirect;

public class Message {

    private final Conversation conversation;
    private final MessageContent content;
    private final MessageDirect direct;
    private long createTime;

    Message(Conversation conversation, MessageContent content, MessageDirect direct) {
        this.conversation = conversation;
        this.content = content;
        this.direct = direct;
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    long getCreateTime() {
        return createTime;
    }

    /**
     * The stand-in's own step behind JMessageClient.sendMessage: the message is stamped with the current time and
     * added to its conversation's messages, and a received copy to the target's conversation with the sender (none
     * when the message was sent with no user signed in).
     */
    public void deliverInProcess() {
        createTime = System.currentTimeMillis();
        conversation.add(this);
        Conversation receiving = conversation.receivingSide();
        if (receiving != null) {
            Message copy = new Message(receiving, content, MessageDirect.receive);
            copy.createTime = createTime;
            receiving.receive(copy);
        }
    }
}
