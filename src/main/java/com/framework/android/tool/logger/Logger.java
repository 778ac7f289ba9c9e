package com.framework.android.tool.logger;

import android.util.Log;

/**
 * App-wide logging under one tag, switched on or off by the level set at start-up.
 */
public final class Logger {

    private static final Settings settings = new Settings();

    private Logger() {
    }

    /**
     * Sets the tag used for every later message and returns the settings to change the level.
     * Until init is called the tag is "Logger" and the level FULL.
     */
    public static Settings init(String tag) {
        settings.tag = tag;
        return settings;
    }

    public static void i(String message) {
        if (settings.logLevel == LogLevel.FULL) {
            Log.i(settings.tag, String.valueOf(message));
        }
    }

    public static void e(String message) {
        if (settings.logLevel == LogLevel.FULL) {
            Log.e(settings.tag, String.valueOf(message));
        }
    }

    public static final class Settings {
        private String tag = "Logger";
        private LogLevel logLevel = LogLevel.FULL;

        private Settings() {
        }

        public Settings setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }
}
