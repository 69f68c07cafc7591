package com.facebook;

/** Stand-in for the Facebook SDK's CallbackManager.Factory (not served). */
public class o {
    public static n hv() {
        return new n();
    }
}
