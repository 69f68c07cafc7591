/*
 * Started service that holds a ScreenStateReceiver registered for screen on and off for as long as
 * the service lives. start launches it only when the stored "tn" token is not "-1". onDestroy
 * unregisters the receiver and immediately asks for the service to be started again.
 */
package com.valleza.swaycash.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.receiver.ScreenStateReceiver;

public class LockScreenService extends Service {
    public static void start(Context context) {
        String token = PrefsStore.getString("tn");
        // "-1" marks no token; a null token is not equal to "-1", so start still proceeds in that
        // case.
        if (!TextUtils.equals(token, "-1")) {
            context.startService(new Intent(AppUtils.getAppContext(), LockScreenService.class));
        }
    }

    private ScreenStateReceiver screenReceiver;
    private KeyguardManager keyguardManager = null;
    private KeyguardManager.KeyguardLock keyguardLock = null;

    public LockScreenService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Screen on and off broadcasts reach only receivers registered at runtime, which is why
        // registration happens here rather than in the manifest.
        registerScreenReceiver();

        // get the keyguard handle
        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock("");
    }

    private void registerScreenReceiver() {
        screenReceiver = new ScreenStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered before the restart request so the old instance's receiver is not leaked.
        unregisterScreenReceiver();
        // 服务被系统杀死之后重新启动服务
        getApplicationContext().startService(new Intent(getApplicationContext(), LockScreenService.class));
    }

    private void unregisterScreenReceiver() {
        // The null check and reset make unregistering safe to call twice; unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }
}
