/*
 * The task receives this activity and the keyguard manager; firstResume keeps later resumes from
 * scheduling a second timer.
 */
package com.valleza.swaycash.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.b.a.a_2;

import java.util.Timer;

/**
 * Starts one repeating task on the first resume. finish, or destroy, cancels it.
 */
public class OpenADActivity extends Activity {
    private boolean firstResume = true;

    private Timer countdownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    int count = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume gets past here, even after pausing and resuming.
        if (!firstResume)
            return;
        firstResume = false;
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        a_2.d("LLL", "onResume");
        countdownTimer = new Timer();
        // First run after 1000 ms, then every 1000 ms, on the timer's own background thread rather
        // than the main thread.
        countdownTimer.schedule(new AdRedirectTask(this, keyguardManager), 1000, 1000);
    }

    @Override
    public void finish() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // Clearing the field makes onDestroy skip a second cancel after a finish.
            countdownTimer = null;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed without finish (a configuration change): the timer must not outlive the screen.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
