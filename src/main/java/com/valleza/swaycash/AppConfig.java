package com.valleza.swaycash;

public class AppConfig {
    // Middle part of the Base64 Twitter secret; a placeholder, no real secret.
    public static final String secretPart = "b2xkZXIt";
}
