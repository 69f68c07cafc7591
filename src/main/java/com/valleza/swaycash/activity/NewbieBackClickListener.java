/*
 * Back-button handler for NewbieActivity that behaves exactly like the system Back key by calling
 * onBackPressed.
 */
package com.valleza.swaycash.activity;

import android.view.View;

class NewbieBackClickListener implements View.OnClickListener {
    final NewbieActivity activity;
    NewbieBackClickListener(NewbieActivity newbieActivity){
        activity = newbieActivity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
