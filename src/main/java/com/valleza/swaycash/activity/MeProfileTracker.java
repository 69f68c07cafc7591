/*
 * Facebook profile tracker attached to MeActivity; its change callback is empty, so profile
 * updates are not reflected here.
 */
package com.valleza.swaycash.activity;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

class MeProfileTracker extends ProfileTracker {
    final MeActivity activity;
    MeProfileTracker(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {

    }

}
