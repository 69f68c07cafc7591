/*
 * Facebook access-token tracker tied to MeActivity; its change callback is empty, so token changes
 * have no effect on that screen.
 */
package com.valleza.swaycash.activity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

class MeAccessTokenTracker extends AccessTokenTracker {
    final MeActivity activity;
    MeAccessTokenTracker(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

    }

}
