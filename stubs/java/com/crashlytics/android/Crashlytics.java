package com.crashlytics.android;

import android.util.Log;

/** Stand-in for the Crashlytics crash reporter (not served): logged exceptions go to the log. */
public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "logged exception", throwable);
    }
}
