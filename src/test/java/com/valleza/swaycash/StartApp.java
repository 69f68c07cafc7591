/*
 * Drives the app's start-up screens under Robolectric. After allowing the first screen's
 * permission prompts, it waits up to five times for the current screen to start another activity,
 * builds that one from the started Intent and prints it. Each printout gives the screen's class
 * name and the non-empty texts of its shown TextViews, after paging any ViewPager to its last
 * page. The run ends quietly once a screen starts nothing within fifteen seconds.
 */
package com.valleza.swaycash;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleza.swaycash.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric, its host here: launches SplashActivity against the backend
 * stand-in, allows its two permission prompts as a user would, and follows the screens it opens,
 * printing each screen's activity name and visible texts. Run it with the README's start command.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        answerPermission(screen, true);
        answerPermission(screen, true);
        for (int screens = 0; screens < 5; screens++) {
            Intent next = null;
            // Each round sleeps 100 real milliseconds so network replies can reach the main
            // looper, and moves Robolectric's clock 100 ms for delayed posts; 150 rounds make the
            // 15-second limit.
            for (long waited = 0; next == null && waited < 15000; waited += 100) {
                Thread.sleep(100);
                idleFor(100);
                next = nextStarted(screen);
            }
            if (next == null) {
                return;
            }
            // The next screen is built from the class named in the Intent's component and receives
            // the Intent itself, so its extras reach it; the previous screen is left as it is.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            print(screen);
        }
    }

    private static void print(Activity screen) {
        View root = screen.getWindow().getDecorView();
        ViewPager pager = find(root, ViewPager.class);
        if (pager != null && pager.getAdapter() != null) {
            // pages through to the last page, as a user swipes
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            idleFor(100);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Searches depth-first and returns the first match in child order, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
