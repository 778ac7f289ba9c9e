// Stand-in for the Umeng Social SDK 4.x class com.umeng.socialize.sso.SinaSsoHandler (outside service: Sina Weibo).
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
