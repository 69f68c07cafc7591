/*
 * Typed read and write helpers over the private preferences file "sway", with fixed defaults
 * instead of per-call ones.
 */
package com.valleza.swaycash.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. A missing string reads as "-1", a missing boolean as false and a missing
 * number as 0.
 */
public class PrefsStore {
    private static SharedPreferences prefs() {
        // The preferences are fetched on every call through AppUtils, so setAppContext must
        // already have run.
        return AppUtils.getAppContext().getSharedPreferences("sway", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // Callers check for "-1" to detect a missing value, so a real stored "-1" cannot be told
        // apart.
        return prefs().getString(key, "-1");
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes the file later, so a read right after sees the
        // new value.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
