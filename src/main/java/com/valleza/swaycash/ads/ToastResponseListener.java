/*
 * Volley success listener that shows the raw response body through AppUtils.showBonusToast,
 * passing 10000 as its second argument; reportEvent uses it.
 */
package com.valleza.swaycash.ads;

import com.android.volley.Response.Listener;

final class ToastResponseListener implements Listener {
    ToastResponseListener() {

    }

    public void onResponse(Object response) {
        showMessage((String)response);
    }

    public void showMessage(String message) {
        AppUtils.showBonusToast(message, 10000);
    }
}
