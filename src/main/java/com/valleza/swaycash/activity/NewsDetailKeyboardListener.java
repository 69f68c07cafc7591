package com.valleza.swaycash.activity;

import android.view.View;

import com.valleza.swaycash.view.KeyboardLayout.onKybdsChangeListener;

class NewsDetailKeyboardListener implements onKybdsChangeListener {
    final NewsDetailActivity activity;
    NewsDetailKeyboardListener(NewsDetailActivity argActivity){
        activity = argActivity;
    }
    @Override
    public void onKeyBoardStateChange(int state) {
        switch (state) {
            case -2: // keyboard hidden
                activity.commentModelLayout.setVisibility(View.GONE);
        }
    }

}
