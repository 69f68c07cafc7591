/*
 * Back-button handler for MessageActivity that behaves exactly like the system Back key by calling
 * onBackPressed.
 */
package com.valleza.swaycash.activity;

import android.view.View;

class MessageBackClickListener implements View.OnClickListener {
    final MessageActivity activity;
    MessageBackClickListener(MessageActivity messageActivity){
        activity = messageActivity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
