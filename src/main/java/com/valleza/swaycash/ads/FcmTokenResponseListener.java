/*
 * Handles a successful FCM token upload by setting the "isSendFcmToken" flag, which
 * NetworkHelper.sendFcmToken checks before it queues another upload; the response body is not
 * used.
 */
package com.valleza.swaycash.ads;

import com.android.volley.Response.Listener;
import com.b.a.a_2;

final class FcmTokenResponseListener implements Listener {
    FcmTokenResponseListener() {
    }

    public void onResponse(Object response) {
        this.handleFcmResponse((String)response);
    }

    public void handleFcmResponse(String response) {
        PrefsStore.putBoolean("isSendFcmToken", true);
        a_2.d("FCMTN", "send FCM_TOKEN successful");
    }
}
