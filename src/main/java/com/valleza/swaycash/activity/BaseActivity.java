/*
 * Base for the app's screens: each subclass reports resume and pause to PageAnalytics, and can
 * call setStatusBarColor to tint the status bar. Tinting first makes the status bar translucent
 * through setTranslucentStatusFlag, then StatusBarTinter draws the chosen color resource behind
 * it.
 */
package com.valleza.swaycash.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.valleza.swaycash.util.PageAnalytics;
import com.valleza.swaycash.ads.StatusBarTinter;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageAnalytics.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageAnalytics.onPause(this);
    }

    public void setStatusBarColor(int colorId) {
        try {
            // Only API 19 and above get the tint, and older devices keep the default bar. Any
            // exception from the window or the tinter is swallowed, so the screen still opens
            // untinted.
            if (Build.VERSION.SDK_INT >= 19) {
                setTranslucentStatusFlag(true);

                StatusBarTinter tintManager = new StatusBarTinter(this);
                tintManager.setTintEnabled(true);
                tintManager.setTintColorRes(colorId);
            }
        } catch (Exception e) {
        }
    }

    // Toggles the translucent status bar flag so the tint can show behind it.
    private void setTranslucentStatusFlag(boolean on) {
        try {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                // OR-ing sets only this flag and leaves the other window flags as they were;
                // clearing ANDs with the inverted mask for the same reason.
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        } catch (Exception e) {
        }
    }

}
