package com.base.log;

import android.util.Log;

/** Stand-in for a log facade (not served): writes to android.util.Log. */
public class Logger {
    public static void log(String message) {
        Log.d("Logger", message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
