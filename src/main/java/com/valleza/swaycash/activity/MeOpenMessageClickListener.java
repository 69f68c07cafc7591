/*
 * Opens MessageActivity for one entry of MeActivity.pageItems, chosen by the position fixed at
 * construction, passing that entry's url and title as extras.
 */
package com.valleza.swaycash.activity;

import android.content.Intent;
import android.view.View;

import com.crashlytics.android.Crashlytics;

import org.json.JSONException;

class MeOpenMessageClickListener implements View.OnClickListener {
    final MeActivity activity;
    final int position;
    MeOpenMessageClickListener(MeActivity meActivity, int position){
        activity = meActivity;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MessageActivity.class);
        // A missing url or title, or a position outside the array, throws JSONException; it is
        // logged and no screen opens.
        try {
            intent.putExtra("URL", activity.pageItems.getJSONObject(position).getString("url"));
            intent.putExtra("TITLE", activity.pageItems.getJSONObject(position).getString("title"));
            activity.startActivity(intent);
        } catch (JSONException e) {
            Crashlytics.logException(e);
        }
    }

}
