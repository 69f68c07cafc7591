/*
 * Parses the user-info reply into MeActivity: code and profile only for an official login, then
 * the page list, then update details that MeUpdateClickListener compares with this build.
 */
package com.valleza.swaycash.activity;

import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.valleza.swaycash.ads.ShareUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MeUserInfoResponseListener implements  Response.Listener{
    final MeActivity activity;
    MeUserInfoResponseListener(MeActivity meActivity){
        activity = meActivity;
    }
    @Override
    public void onResponse(Object o) {
        handleUserInfo((String)o);
    }

    public void handleUserInfo(String response) {
        try {
            JSONObject res = new JSONObject(response);
            // For any other login, the profile is skipped and userId and userInfo keep their
            // earlier values.
            if (ShareUtils.isOfficialLogin()) {
                activity.userId = res.getString("code");
                activity.userInfo = res.getJSONObject("profile");
                activity.showUserInfo();
            }
            // Pages are shown before "update" is read, so a reply without it still shows pages;
            // the exception then only skips the update fields.
            activity.pageItems = res.getJSONArray("pages");
            activity.showPages();

            JSONObject updateInfo = res.getJSONObject("update");
            if (updateInfo != null) {
                activity.updateVersionCode = updateInfo.getInt("vc");
                activity.updateVersionName = updateInfo.getString("vn");
                activity.updateUrl = updateInfo.getString("url");
                activity.updateLog = updateInfo.getString("log");
            }
        } catch (JSONException e) {
            Crashlytics.logException(new RuntimeException(response, e));
        }
    }
}
