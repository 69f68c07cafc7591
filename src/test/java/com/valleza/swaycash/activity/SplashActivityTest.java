package com.valleza.swaycash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valleza.swaycash.AppTestBase;
import com.valleza.swaycash.ads.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppTestBase {
    @Test
    public void newUserLogsInAnonymouslyAndOpensGuide() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerPermission(splash, true);
        answerPermission(splash, true);
        await(() -> !PrefsStore.getString("tn").equals("-1"));
        assertNotEquals("-1", PrefsStore.getString("invite_code"));
        assertEquals("0", PrefsStore.getString("login_type"));
        idleFor(800);
        Intent next = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
