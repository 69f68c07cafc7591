/*
 * Builds and starts an ObjectAnimator at once from alternating key and value arguments, and
 * returns it wrapped in a Tweener whose animator field the caller can reach. Property keys animate
 * from the property's current value to the given float, or through each step of a float[]. The
 * four reserved keys set the start delay, repeat count and listeners instead of adding a property.
 */
package com.valleza.swaycash.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates a target's float properties: to(target, duration, key, value, ...). Keys are property
 * names (a float, or a float[] of steps), or "delay", "repeatCount", "onUpdate" and "onComplete".
 */
class Tweener {
    final ObjectAnimator animator;

    private Tweener(ObjectAnimator animator) {
        this.animator = animator;
    }

    static Tweener to(Object target, long duration, Object... vars) {
        List<PropertyValuesHolder> properties = new ArrayList<>();
        long delay = 0;
        int repeatCount = 0;
        ValueAnimator.AnimatorUpdateListener updateListener = null;
        Animator.AnimatorListener completeListener = null;
        // The i + 1 < vars.length test drops a trailing key with no value, so ("alpha", 0f,
        // "delay") animates alpha only. Keys must be Strings and values of the expected type, or
        // the casts throw ClassCastException.
        for (int i = 0; i + 1 < vars.length; i += 2) {
            String key = (String) vars[i];
            Object value = vars[i + 1];
            if ("delay".equals(key)) {
                delay = ((Number) value).longValue();
            } else if ("repeatCount".equals(key)) {
                repeatCount = ((Number) value).intValue();
            } else if ("onUpdate".equals(key)) {
                updateListener = (ValueAnimator.AnimatorUpdateListener) value;
            } else if ("onComplete".equals(key)) {
                completeListener = (Animator.AnimatorListener) value;
            } else if (value instanceof float[]) {
                properties.add(PropertyValuesHolder.ofFloat(key, (float[]) value));
            } else {
                // A single float gives ObjectAnimator one keyframe, so the start value is read
                // from the target's getter when the animation starts.
                properties.add(PropertyValuesHolder.ofFloat(key, ((Number) value).floatValue()));
            }
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target,
                properties.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setRepeatCount(repeatCount);
        if (updateListener != null) {
            animator.addUpdateListener(updateListener);
        }
        if (completeListener != null) {
            animator.addListener(completeListener);
        }
        animator.start();
        return new Tweener(animator);
    }
}
