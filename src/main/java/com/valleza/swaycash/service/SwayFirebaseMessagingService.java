package com.valleza.swaycash.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valleza.swaycash.ads.AppUtils;

public class SwayFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppUtils.showNotification(remoteMessage.getNotification().getBody());
    }
}
