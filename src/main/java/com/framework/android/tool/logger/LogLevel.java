package com.framework.android.tool.logger;

/**
 * FULL writes every message to the log; NONE writes nothing.
 */
public enum LogLevel {
    FULL,
    NONE
}
