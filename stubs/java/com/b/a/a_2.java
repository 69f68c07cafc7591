package com.b.a;

import android.util.Log;

/** Stand-in for an obfuscated log facade (not served): writes to android.util.Log. */
public class a_2 {
    public static void O(Object message) {
        Log.d("a_2", String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
