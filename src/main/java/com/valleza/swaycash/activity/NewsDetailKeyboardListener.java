/*
 * Reacts to keyboard visibility changes reported by KeyboardLayout for NewsDetailActivity: when
 * the keyboard hides, the comment input layout is hidden too.
 */
package com.valleza.swaycash.activity;

import android.view.View;

import com.valleza.swaycash.view.KeyboardLayout;
import com.valleza.swaycash.view.KeyboardLayout.onKybdsChangeListener;

class NewsDetailKeyboardListener implements onKybdsChangeListener {
    final NewsDetailActivity activity;
    NewsDetailKeyboardListener(NewsDetailActivity newsDetailActivity){
        activity = newsDetailActivity;
    }
    @Override
    public void onKeyBoardStateChange(int state) {
        // Other states pass through the switch untouched; showing the keyboard does not make the
        // layout visible.
        switch (state) {
            case KeyboardLayout.KEYBOARD_STATE_HIDE:
                activity.commentModelLayout.setVisibility(View.GONE);
        }
    }

}
