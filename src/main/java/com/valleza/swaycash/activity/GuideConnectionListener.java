/*
 * Listens for a failed GoogleApiClient connection for GuideActivity. The callback body is empty,
 * so a failed connection causes no visible reaction.
 */
package com.valleza.swaycash.activity;

import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class GuideConnectionListener implements GoogleApiClient.OnConnectionFailedListener {
    final GuideActivity activity;

    GuideConnectionListener(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
