/*
 * Builds named events with ordered string params and writes each one to the Android log under the
 * tag "Analytics". The duration helpers derive the event name and add the time as "ms". param and
 * report only forward to put and send.
 */
package com.valleza.swaycash.ads;

import android.app.Activity;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named events with params, durations and page times, written to the log.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static Event event(String name) {
        return new Event(name);
    }

    public static void logEvent(String name, Activity activity) {
        event(name).send(activity);
    }

    /**
     * For example, name "login" and 120 gives the event "login_duration" with ms=120.
     */
    public static void logDuration(Activity activity, String name, long millis) {
        event(name + "_duration").put("ms", String.valueOf(millis)).send(activity);
    }

    public static void logPageDuration(Activity activity, String page, long millis) {
        event("page_" + page).put("ms", String.valueOf(millis)).send(activity);
    }

    public static void reportDuration(Activity activity, String name, long millis) {
        logDuration(activity, name, millis);
    }

    /**
     * Saves the code under "invite_code" in PrefsStore as well as logging it.
     */
    public static void setInviteCode(String inviteCode) {
        PrefsStore.putString("invite_code", inviteCode);
        Log.i(TAG, "invite code " + inviteCode);
    }

    public static class Event {
        private final String name;
        /**
         * Insertion order is kept, so params print in the order they were added.
         */
        private final Map<String, String> params = new LinkedHashMap<>();

        Event(String name) {
            this.name = name;
        }

        public Event put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Event param(String key, String value) {
            return put(key, value);
        }

        public void send(Activity activity) {
            // Example output: "login_duration {ms=120} @HomeActivity"; a null activity leaves out
            // the suffix.
            Log.i(TAG, name + " " + params + (activity == null ? "" : " @" + activity.getClass().getSimpleName()));
        }

        public void report(Activity activity) {
            send(activity);
        }
    }
}
