// Stand-in for the JMessage client SDK class cn.jpush.im.android.api.content.MessageContent (outside service: instant
// messaging server): the base type of a message's content, which Message.getContent() returns.
package cn.jpush.im.android.api.content;

public abstract class MessageContent {
}
