package com.framework.android.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.framework.android.application.FramworkAppliaction;

/**
 * Key/value storage in the application's default shared preferences. Writes are committed at
 * once, so a value written before the process ends is read back after a restart. The variants
 * without a context use the application instance.
 */
public class PreferencesUtils {

    private PreferencesUtils() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences getPreferences() {
        return getPreferences(FramworkAppliaction.getInstance());
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    /**
     * Null when the key was never written (or was written with null).
     */
    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }

    /**
     * False when the key was never written.
     */
    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).commit();
    }

    /**
     * -1 when the key was never written.
     */
    public static long getLong(Context context, String key) {
        return getPreferences(context).getLong(key, -1);
    }

    /**
     * Deletes the key; a later getString gives null again.
     */
    public static void remove(String key) {
        getPreferences().edit().remove(key).commit();
    }
}
