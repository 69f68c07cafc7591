/*
 * Result callback for a Google API call made by MeActivity; onResult ignores the returned Status,
 * so success and failure look the same.
 */
package com.valleza.swaycash.activity;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class MeStatusResultCallback implements ResultCallback<Status> {
    final MeActivity activity;
    MeStatusResultCallback(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    public void onResult(Status status) {
    }

}
