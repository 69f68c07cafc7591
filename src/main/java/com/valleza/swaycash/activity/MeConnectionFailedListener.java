/*
 * Receives Google API client connection failures for MeActivity; the handler body is empty, so a
 * failed connection is neither reported nor retried here.
 */
package com.valleza.swaycash.activity;

import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class MeConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    final MeActivity activity;
    MeConnectionFailedListener(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    public void onConnectionFailed( @NonNull ConnectionResult connectionResult) {
    }

}
