/*
 * Drives AdClickHandler.handleAdClick with a shared three-ad fixture and checks the Intent each ad
 * produces, as recorded by Robolectric's started-activity queue. It also checks whether the
 * calling activity finishes and what lands in ValidAppAdModel's Install list. The index argument
 * picks the fixture entry. The last boolean marks a click made from the lock screen instead of
 * home.
 */
package com.valleza.swaycash.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valleza.swaycash.activity.HomeActivity;
import com.valleza.swaycash.activity.OpenADActivity;
import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.model.ValidAppAdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The click rules by ad type, from home and from the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class AdClickHandlerTest {
    /**
     * Builds a new AD on every call, so tests never share list state. InstallTrackingTest reuses
     * entry 0 as its installed-app ad, so its package name must stay in step with the uri that
     * test broadcasts.
     */
    public static AD ads() {
        AD ad = new AD();
        ad.ads = new ArrayList<>();
        ad.ads.add(new AD.AdsEntity("d1", "s-d1", 500, "desc", null, null, "com.example.kasir", false, null, 2, "Kasir", 0, "http://app.example/apps/kasir.apk", false, 0));
        ad.ads.add(new AD.AdsEntity("i1", "s-i1", 1000, "desc", null, null, "invite.i1", false, null, 3, "Invite", 0, null, false, 0));
        ad.ads.add(new AD.AdsEntity("n1", "s-n1", 0, "desc", null, null, "news.n1", false, null, 1, "News", 0, "http://app.example/news/n1.html", false, 0));
        return ad;
    }

    @Test
    public void downloadIsRecordedForInstallTrackingAndOpensItsLink() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 0 is the com.example.kasir entry with an .apk link. The false flag means a click
        // from home, so the activity is expected to stay open.
        AdClickHandler.handleAdClick(home, ads(), 0, false);
        // The package name, not the ad id, is what the Install list holds; InstallTrackingTest
        // depends on this when it matches a PACKAGE_ADDED uri.
        assertTrue(ValidAppAdModel.create(ValidAppAdModel.ValidType.Install).contains("com.example.kasir"));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://app.example/apps/kasir.apk", open.getDataString());
        assertFalse(home.isFinishing());
    }

    @Test
    public void inviteAdOpensTheInviteTab() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AdClickHandler.handleAdClick(home, ads(), 1, false);
        Intent invite = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("com.valleza.swaycash.invite", invite.getAction());
    }

    @Test
    public void fromTheLockScreenALinkWaitsForTheUnlockInOpenAdActivity() {
        Activity lock = Robolectric.buildActivity(Activity.class).setup().get();
        // With the flag true, the news link is expected to go to OpenADActivity as its "url" extra
        // and the lock activity to finish, instead of a direct ACTION_VIEW as from home.
        AdClickHandler.handleAdClick(lock, ads(), 2, true);
        Intent open = shadowOf(lock).getNextStartedActivity();
        assertEquals(OpenADActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://app.example/news/n1.html", open.getStringExtra("url"));
        assertTrue(lock.isFinishing());
        // A news click records nothing for install tracking.
        assertFalse(ValidAppAdModel.create(ValidAppAdModel.ValidType.Install).contains("news.n1"));
    }
}
