package com.valleza.swaycash.service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.PrefsStore;

/**
 * When Firebase issues a new token, logs it, saves it under fcmToken in PrefsStore and asks
 * NetworkHelper to send it to the server.
 */
public class SwayFirebaseInstanceIdService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {

        String firToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("FCMTN", firToken);
        PrefsStore.putString("fcmToken", firToken);

        NetworkHelper.sendFcmToken(true);
    }
}
