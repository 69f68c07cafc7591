/*
 * Volley listener for the install report: it treats the response as text and shows it as a bonus
 * toast.
 */
package com.valleza.swaycash.receiver;

import com.android.volley.Response;
import com.valleza.swaycash.ads.AppUtils;

class InstallAdListener implements Response.Listener {
    final InstallAppReceiver receiver;

    InstallAdListener(InstallAppReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a String; any other response type throws
        // ClassCastException.
        showMessage((String) response);
    }

    public void showMessage(String message) {
        AppUtils.showBonusToast(message, 10000);
    }
}
