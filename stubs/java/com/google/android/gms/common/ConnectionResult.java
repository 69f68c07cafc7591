package com.google.android.gms.common;

/** Stand-in for Google Play services' connection result (not served). */
public class ConnectionResult {
}
