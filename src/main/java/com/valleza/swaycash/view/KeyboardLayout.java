/*
 * Reports soft-keyboard changes from this layout's own height, read as the keyboard showing when
 * the height shrinks and as hiding when it grows back.
 */
package com.valleza.swaycash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout that reports the soft keyboard: the window shrinking means it showed (-3), growing
 * back means it hid (-2).
 */
public class KeyboardLayout extends RelativeLayout {
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;
    private onKybdsChangeListener listener;

    public interface onKybdsChangeListener {
        void onKeyBoardStateChange(int state);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, which would otherwise count as growth, and width-only
        // changes are ignored; a height going from 1800 to 1100 reports KEYBOARD_STATE_SHOW, and
        // back to 1800 reports KEYBOARD_STATE_HIDE.
        if (listener != null && oldh != 0 && h != oldh) {
            listener.onKeyBoardStateChange(h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
        }
    }
}
