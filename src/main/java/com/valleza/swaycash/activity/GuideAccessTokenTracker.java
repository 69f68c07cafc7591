/*
 * Watches Facebook access-token changes for GuideActivity; the change callback has an empty body,
 * so a token change causes no action there.
 */
package com.valleza.swaycash.activity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

class GuideAccessTokenTracker extends AccessTokenTracker {
    final GuideActivity activity;
    GuideAccessTokenTracker(GuideActivity guideActivity){
        activity = guideActivity;
    }
    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

    }

}
