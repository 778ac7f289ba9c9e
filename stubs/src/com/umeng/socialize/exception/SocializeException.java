// Stand-in for the Umeng Social SDK 4.x class com.umeng.socialize.exception.SocializeException (outside service:
// third-party sign-in through Umeng): the error an authorisation listener is told of.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SocializeException(String message) {
        super(message);
    }
}
