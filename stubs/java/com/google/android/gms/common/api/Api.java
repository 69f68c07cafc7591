package com.google.android.gms.common.api;

/** Stand-in for Google Play services' API key (not served). */
public class Api {
    public final String name;

    public Api(String name) {
        this.name = name;
    }
}
