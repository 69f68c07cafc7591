/*
 * A Facebook ProfileTracker bound to GuideActivity whose change callback is empty, so profile
 * changes are ignored.
 */
package com.valleza.swaycash.activity;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

class GuideProfileTracker extends ProfileTracker {
    final GuideActivity activity;

    GuideProfileTracker(GuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {

    }
}
