package com.debug.log;

import android.util.Log;

/** Stand-in for a log facade (not served): writes to android.util.Log. */
public class LogHelper {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void print(String message) {
        Log.i("LogHelper", message);
    }
}
