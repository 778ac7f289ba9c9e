// Stand-in for the Umeng Social SDK 4.x class com.umeng.socialize.bean.SocializeEntity (outside share service).
package com.umeng.socialize.bean;

/**
 * The share entity of one service, handed to the share listeners with each result.
 */
public class SocializeEntity {
    /** The descriptor the service was created with. */
    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
