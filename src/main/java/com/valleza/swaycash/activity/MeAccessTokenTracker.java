package com.valleza.swaycash.activity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

class MeAccessTokenTracker extends AccessTokenTracker {
    final MeActivity activity;
    MeAccessTokenTracker(MeActivity argActivity){
        activity = argActivity;
    }
    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

    }

}
