// Stand-in for the JMessage client SDK class cn.jpush.im.android.api.content.TextContent (outside service: instant
// messaging server): the text of a text message.
package cn.jpush.im.android.api.content;

public class TextContent extends MessageContent {

    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
