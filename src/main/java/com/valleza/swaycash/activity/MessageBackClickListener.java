package com.valleza.swaycash.activity;

import android.view.View;

class MessageBackClickListener implements View.OnClickListener {
    final MessageActivity activity;
    MessageBackClickListener(MessageActivity argActivity){
        activity = argActivity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
