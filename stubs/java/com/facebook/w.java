package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK's initialisation (not served): remembers the app context. */
public class w {
    private static Context applicationContext;

    public static void ae(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
