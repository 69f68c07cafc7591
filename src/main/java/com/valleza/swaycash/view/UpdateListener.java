package com.valleza.swaycash.view;

import android.animation.ValueAnimator;

/**
 * Redraws the unlock view on each animation frame.
 */
class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlidingUnLockView view;

    UpdateListener(SlidingUnLockView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }
}
