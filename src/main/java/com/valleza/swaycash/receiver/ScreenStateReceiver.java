package com.valleza.swaycash.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleza.swaycash.ads.AppUtils;

/**
 * Registered by LockScreenService: when the screen goes off, the lock screen starts.
 */
public class ScreenStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            AppUtils.postDelayed(new LockScreenStarter(this, context), 0);
        }
    }
}
