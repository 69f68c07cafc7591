/*
 * Confirms logout. It signs out of the provider named by the stored login_type, resets session
 * preferences and the file cache, then restarts at SplashActivity in a fresh task.
 */
package com.valleza.swaycash.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.digits.sdk.android.Digits;
import com.facebook.login.LoginManager;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.CommonDialog;
import com.valleza.swaycash.ads.FileCache;
import com.valleza.swaycash.ads.PrefsStore;

class MeLogoutClickListener implements View.OnClickListener {
    final MeActivity activity;
    final CommonDialog dialog;
    MeLogoutClickListener(MeActivity meActivity, CommonDialog commonDialog){
        activity = meActivity;
        dialog = commonDialog;
    }
    @Override
    public void onClick(View v) {
        String loginType = PrefsStore.getString("login_type");
        if(TextUtils.equals(loginType, "1")){//facebook
            LoginManager.getInstance().logOut();
        }else if(TextUtils.equals(loginType, "2")){//google
            // The Google client is initialised first; sign-out runs only if it is already
            // connected, and otherwise that step is skipped.
            activity.initGoogleClient();
            if(activity.googleApiClient.isConnected()) {
                activity.signOutGoogle();
            }
        } else if(TextUtils.equals(loginType, "3")){//digits
            Digits.getSessionManager().clearActiveSession();
        }
        // The reset runs for every login type, even unrecognised ones.
        PrefsStore.putString("login_type", "-1");
        PrefsStore.putString("tn", "-1");
        PrefsStore.putBoolean("isOfficialLogin", false);
        FileCache.getDefault(AppUtils.getAppContext()).clear();

        PrefsStore.putBoolean("isSendFcmToken", false);

        dialog.dismiss();
        Intent intent = new Intent(activity, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK drops every activity in the task, so Back cannot reach
        // screens of the old session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

}
