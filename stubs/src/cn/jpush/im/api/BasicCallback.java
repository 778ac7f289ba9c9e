// Stand-in for the JMessage client SDK class cn.jpush.im.api.BasicCallback (outside service: instant messaging
// server): how a request to the IM server ended.
package cn.jpush.im.api;

public abstract class BasicCallback {

    /**
     * responseCode 0 means the request went through; any other code names the failure that responseMessage
     * describes.
     */
    public abstract void gotResult(int responseCode, String responseMessage);
}
