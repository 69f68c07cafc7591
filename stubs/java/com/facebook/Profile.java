package com.facebook;

/** Stand-in for the Facebook SDK's profile (not served); the app only receives it. */
public class Profile {
}
