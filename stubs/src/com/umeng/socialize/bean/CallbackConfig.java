// Stand-in for the Umeng Social SDK 4.x class com.umeng.socialize.bean.CallbackConfig (outside share service).
package com.umeng.socialize.bean;

public class CallbackConfig {

    /**
     * Marker type of every share callback.
     */
    public interface ICallbackListener {
    }
}
