package com.google.firebase.messaging;

import android.os.Bundle;

/** Stand-in for Firebase's push message (not served), read from the message's data bundle. */
public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    /** Null for a data-only message, one without notification keys. */
    public Notification getNotification() {
        return data.containsKey("gcm.notification.body") ? new Notification(data.getString("gcm.notification.body")) : null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
