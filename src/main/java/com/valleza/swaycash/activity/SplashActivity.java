/*
 * Runs the startup sequence: delete files older than an hour from the sway folder, send the push
 * token, then ask for phone state and storage permissions in turn. After the storage answer it
 * opens the next screen at once when a login is stored, or starts a login first. The login request
 * carries splashRequestTag so onStop can cancel it and onRestart can repeat it, with loginPending
 * marking that it is still open.
 */
package com.valleza.swaycash.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.b.a.a_2;
import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.ads.ShareUtils;
import com.valleza.swaycash.service.UpdateService;

import java.io.File;

public class SplashActivity extends BaseActivity {

    /**
     * Request codes matched in onRequestPermissionsResult to tell the two requests apart.
     */
    private final int readPhoneStateRequestCode = 1;
    private final int storageRequestCode = 2;
    private String splashRequestTag = "splash_request_tag";
    private Handler mHandler;
    // True from the login request until its reply or error arrives.
    boolean loginPending = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setStatusBarColor(R.color.color_default_money);
        cleanOldFiles();
        NetworkHelper.sendFcmToken(false);
        checkPhonePermission();
    }

    private void cleanOldFiles() {
        // Skipped while the update service runs or when external storage is not mounted.
        if (!UpdateService.isRunning() && TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            try {
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sway";
                File localDir = new File(filePath);
                if (localDir.exists()) {
                    File[] files = localDir.listFiles();
                    if (files != null && files.length > 0) {
                        for (File f : files) {
                            a_2.O((System.currentTimeMillis() - f.lastModified()));
                            // Deletes files last modified over an hour ago (3,600,000 ms): one
                            // touched 90 minutes ago goes, one touched 30 minutes ago stays.
                            if ((System.currentTimeMillis() - f.lastModified()) > (1000 * 60 * 60)) {
                                f.delete();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure is only logged, and startup continues.
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case readPhoneStateRequestCode: {
                // Denial, or an empty result from a cancelled dialog, stops the sequence with a
                // hint toast; storage is not asked and no screen opens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkStoragePermission();
                } else {
                    AppUtils.showToastRes(R.string.permission_hint);
                }
                break;
            }
            case storageRequestCode:
                // Storage denial only warns; the sequence goes on either way.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AppUtils.showToast("Need SD card permission...");
                }
                proceedAfterPermissions();
                break;
        }
    }

    private void checkPhonePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, readPhoneStateRequestCode);
        } else {
            //检查SD存储权限
            checkStoragePermission();
        }
    }

    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
        } else {
            proceedAfterPermissions();
        }
    }

    private void proceedAfterPermissions() {
        if (isTokenAndSimSaved()) {
            startNextScreen();
        } else {
            requestLogin();
        }
    }

    private void requestLogin() {
        // Set before the request, so a stop before the reply leaves it true for onRestart.
        loginPending = true;
        NetworkHelper.requestLogin(this, new SplashLoginListener(this), new SplashErrorListener(this), splashRequestTag);
    }


    final void logLoginError(String msg, VolleyError error) {
        String exceptionMsg = "";
        // networkResponse is null when no HTTP reply came, as on a timeout, so status and body are
        // appended only when the server answered; the body is decoded with the default charset.
        if (error.networkResponse != null) {
            exceptionMsg = "\ncode:" + error.networkResponse.statusCode + "\n" +
                    new String(error.networkResponse.data);
        }

        AppUtils.showToast(getString(R.string.login_error) + " (" + msg + ", t:" + System.currentTimeMillis() + ")" + exceptionMsg);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop cancelled a login still waiting for its reply: ask again.
        if (loginPending) {
            requestLogin();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the login request if it is still queued or running, leaving loginPending as it
        // was.
        NetworkHelper.getRequestQueue().cancelAll(splashRequestTag);
    }

    final void startNextScreen() {
        Intent next;
        // When IsOldUser reads false the guide screen comes first; otherwise home opens.
        if (!PrefsStore.getBoolean("IsOldUser")) {
            next = new Intent(this, GuideActivity.class);
        } else {
            next = new Intent(this, HomeActivity.class);
        }
        mHandler = new Handler();
        // The screen switches 800 ms later; onDestroy removes this pending launch if the activity
        // is destroyed first.
        mHandler.postDelayed(new SplashLaunchRunnable(this, next), 800);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no launch was ever scheduled.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    final void saveToken(String token) {
        PrefsStore.putString("tn", token);
    }

    private boolean isTokenAndSimSaved() {
        boolean result;
        // Only the login check decides the result.
        if (ShareUtils.isLoggedIn()) {
            result = true;
            a_2.O("============isSaveTokenAndSim true");
        } else {
            a_2.O("============isSaveTokenAndSim false");
            result = false;
        }
        return result;
    }
}
