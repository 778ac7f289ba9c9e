// Stand-in for the JMessage client SDK enum cn.jpush.im.android.api.enums.MessageDirect (outside service: instant
// messaging server): whether a message was sent by this user or received from the other side.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send,
    receive
}
