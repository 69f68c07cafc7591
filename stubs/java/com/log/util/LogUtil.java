package com.log.util;

import android.util.Log;

/** Stand-in for a log facade (not served): writes to android.util.Log. */
public class LogUtil {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
