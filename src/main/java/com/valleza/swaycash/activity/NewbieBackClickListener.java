package com.valleza.swaycash.activity;

import android.view.View;

class NewbieBackClickListener implements View.OnClickListener {
    final NewbieActivity activity;
    NewbieBackClickListener(NewbieActivity argActivity){
        activity = argActivity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
