package com.galmeto.qzframework.model;

/**
 * One crash log file: when it was written (formatted) and its text.
 */
public class CrashLogItem {
    public String time;
    public String content;
}
