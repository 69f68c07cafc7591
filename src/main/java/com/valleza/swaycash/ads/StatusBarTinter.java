/*
 * Adds a view as tall as the status bar at the top of an activity's decor view and colours it. The
 * view starts hidden, and setTintEnabled shows or hides it.
 */
package com.valleza.swaycash.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the translucent status bar: a view of the status bar's height at the top of the window's
 * decor view, coloured with a colour resource.
 */
public class StatusBarTinter {
    private final View tintView;

    public StatusBarTinter(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Tagged with the class object, so a second tinter for the same window reuses the view
        // instead of stacking another.
        View existing = decor.findViewWithTag(StatusBarTinter.class);
        if (existing == null) {
            existing = new View(activity);
            existing.setTag(StatusBarTinter.class);
            // Looks up the platform's status_bar_height dimension; if it is absent the id is 0,
            // and the view's height is 0.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.TOP;
            // Hidden until setTintEnabled(true), so building a tinter changes nothing on screen.
            existing.setVisibility(View.GONE);
            decor.addView(existing, params);
        }
        tintView = existing;
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColorRes(int colorRes) {
        // The colour resource is resolved through the application context.
        tintView.setBackgroundColor(AppUtils.getColor(colorRes));
    }
}
