package com.galmeto.qzframework.model;

/**
 * One logged request of the debug console: when it was sent, its address/message, what was sent,
 * what came back and the size of the answer.
 */
public class DebugMessageItem {
    public String time;
    public String message;
    public String request;
    public String response;
    public String netSize;
}
