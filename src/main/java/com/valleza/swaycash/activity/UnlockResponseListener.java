/*
 * Shows the bonus text returned by the unlock request as a toast and stores when it arrived under
 * unlockPresentTime.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;

import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.PrefsStore;

class UnlockResponseListener implements Response.Listener<String> {
    final LockScreenActivity activity;

    UnlockResponseListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        handleUnlockResponse(s);
    }

    public void handleUnlockResponse(String bonus) {
        AppUtils.showBonusToast(bonus, 0);
        // Stored in whole seconds so the value fits an int; milliseconds would overflow it.
        PrefsStore.putInt("unlockPresentTime", (int) (System.currentTimeMillis() / 1000));
    }
}
