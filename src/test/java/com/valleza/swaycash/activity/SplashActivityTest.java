/*
 * Checks the splash screen's first-run decisions: the two permission prompts, anonymous login for
 * new users, routing to guide or home, the error toast when login fails, and removal of old update
 * files. Each permission request is answered in order with answerPermission; denying the first
 * alone stops at the permission hint. tn starts as "-1" and becomes a token once login succeeds,
 * and the 800 ms idle lets the delayed navigation run.
 */
package com.valleza.swaycash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.valleza.swaycash.AppTestBase;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AppUtils;
import com.valleza.swaycash.ads.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

public class SplashActivityTest extends AppTestBase {
    @Test
    public void newUserLogsInAnonymouslyAndOpensGuide() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Both prompts are answered in turn, and both are granted.
        answerPermission(splash, true);
        answerPermission(splash, true);
        // A new user ends up with a token, an invite code and login_type "0".
        await(() -> !PrefsStore.getString("tn").equals("-1"));
        assertNotEquals("-1", PrefsStore.getString("invite_code"));
        assertEquals("0", PrefsStore.getString("login_type"));
        idleFor(800);
        Intent next = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginCancelledByLeavingIsAskedAgainOnReturn() throws Exception {
        org.robolectric.android.controller.ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        leftBeforeTheReplyAndReturned(controller, () -> {
            answerPermission(splash, true);
            answerPermission(splash, true);
        });
        await(() -> !PrefsStore.getString("tn").equals("-1"));
        idleFor(800);
        assertEquals(GuideActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void knownOldUserGoesHomeWithoutLoggingIn() throws Exception {
        // A saved token together with IsOldUser skips login: the token stays unchanged and home
        // opens even with the second permission denied.
        PrefsStore.putString("tn", "known-token");
        PrefsStore.putBoolean("IsOldUser", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerPermission(splash, true);
        answerPermission(splash, false);
        idleFor(800);
        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals("known-token", PrefsStore.getString("tn"));
    }

    @Test
    public void deniedPhoneStateStopsAtTheToast() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerPermission(splash, false);
        idleFor(2000);
        assertEquals(AppUtils.getString(R.string.permission_hint), lastToast());
        assertNull(nextStarted(splash));
        assertEquals("-1", PrefsStore.getString("tn"));
    }

    @Test
    public void loginFailureShowsTheErrorLabel() throws Exception {
        // With the backend stopped the login request fails; the toast starts with the login_error
        // text and contains "(no connection, t:".
        backend.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerPermission(splash, true);
        answerPermission(splash, true);
        await(() -> lastToast() != null && lastToast().startsWith(AppUtils.getString(R.string.login_error)));
        assertTrue(lastToast(), lastToast().contains("(no connection, t:"));
        assertNull(nextStarted(splash));
    }

    @Test
    public void launchRemovesUpdateFilesOlderThanAnHour() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "sway");
        assertTrue(dir.mkdirs());
        File old = new File(dir, "novapay1.apk");
        File recent = new File(dir, "novapay2.apk");
        assertTrue(old.createNewFile() && recent.createNewFile());
        // Only the file modified two hours ago is removed; the other, just created, is kept, so
        // the cutoff lies between the two.
        old.setLastModified(System.currentTimeMillis() - 2 * 3600 * 1000L);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(old.exists());
        assertTrue(recent.exists());
    }
}
