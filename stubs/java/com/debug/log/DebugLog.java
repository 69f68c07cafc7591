package com.debug.log;

import android.util.Log;

/** Stand-in for a log facade (not served): writes to android.util.Log. */
public class DebugLog {
    public static void log(Object message) {
        Log.d("DebugLog", String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
