/*
 * Runnable that opens LockScreenActivity from the context it was given.
 */
package com.valleza.swaycash.receiver;

import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.activity.LockScreenActivity;

class LockScreenStarter implements Runnable {
    final ScreenStateReceiver screenReceiver;
    final Context context;

    LockScreenStarter(ScreenStateReceiver screenReceiver, Context context) {
        this.screenReceiver = screenReceiver;
        this.context = context;
    }

    @Override
    public void run() {
        Intent intent = new Intent(context, LockScreenActivity.class);
        // NEW_TASK is needed because the context may be a service or receiver rather than an
        // Activity, and starting an activity from such a context without it throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Any launch failure is logged to Crashlytics and swallowed, so run never throws.
            Crashlytics.logException(e);
        }
    }
}
