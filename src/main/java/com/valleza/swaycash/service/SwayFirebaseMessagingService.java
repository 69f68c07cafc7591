package com.valleza.swaycash.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valleza.swaycash.ads.AppUtils;

/**
 * Shows the body text of an incoming FCM message's notification part through
 * AppUtils.showNotification; data fields and the title are ignored.
 */
public class SwayFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data-only message has no notification to show.
        if (remoteMessage.getNotification() != null) {
            AppUtils.showNotification(remoteMessage.getNotification().getBody());
        }
    }
}
