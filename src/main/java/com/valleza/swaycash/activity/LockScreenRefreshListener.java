/*
 * On a pull to refresh it logs the event and requests the lock screen ad page under the activity's
 * tag, handing itself to the reply and error listeners so they can reach the activity.
 */
package com.valleza.swaycash.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.valleza.swaycash.ads.Analytics;
import com.valleza.swaycash.ads.NetworkHelper;

class LockScreenRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LockScreenActivity activity;

    LockScreenRefreshListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Analytics.event("screen_refresh").send(activity);

        NetworkHelper.requestPageWithTag("http://service.example/api/p/lockscreen", new AdResponseListener(this),
            new AdErrorListener(this), activity.TAG);
    }
}
