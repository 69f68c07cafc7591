package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK's initialisation (not served): remembers the app context. */
public class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
