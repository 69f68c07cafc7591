/*
 * Drives the official logins through Facebook results, Google sign-in results and SMS via Digits,
 * starting from the last guide page and from the Me screen, and checks what is stored and where
 * the app goes next. A login result is injected either by answering the started intent through the
 * shadow activity or by completing or failing the Digits flow directly. Success is seen through
 * preference flags written asynchronously, so checks await isOfficialLogin before reading other
 * keys.
 */
package com.valleza.swaycash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.digits.sdk.android.DigitsSession;
import com.digits.sdk.android.Digits;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.valleza.swaycash.AppTestBase;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Facebook, Google and SMS login from the guide and from Me. */
public class LoginTest extends AppTestBase {
    private GuideActivity lastGuidePage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(3, false);
        idleFor(100);
        return guide;
    }

    private void assertOfficialLoginOpensHome(Activity guide, String loginType) {
        // The flag is awaited first because it is set only after the login reply; the other keys
        // are read once it is true.
        await(() -> PrefsStore.getBoolean("isOfficialLogin"));
        // The tests pass login_type codes "1" for Facebook, "2" for Google and "3" for SMS.
        assertEquals(loginType, PrefsStore.getString("login_type"));
        assertTrue(PrefsStore.getBoolean("IsOldUser"));
        assertEquals(HomeActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void facebookLoginFromGuide() {
        GuideActivity guide = lastGuidePage();
        guide.findViewById(R.id.iv_guide_fb).performClick();
        Intent login = nextStarted(guide);
        assertEquals("com.facebook.LOGIN", login.getAction());
        // Answers the Facebook login intent with RESULT_OK and an access_token extra.
        shadowOf(guide).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("access_token", "fb-token"));
        assertOfficialLoginOpensHome(guide, "1");
    }

    @Test
    public void googleLoginFromGuide() {
        GuideActivity guide = lastGuidePage();
        guide.findViewById(R.id.iv_guide_gg).performClick();
        Intent signIn = nextStarted(guide);
        shadowOf(guide).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("id_token", "google-account"));
        assertOfficialLoginOpensHome(guide, "2");
    }

    @Test
    public void smsLoginFromGuide() {
        GuideActivity guide = lastGuidePage();
        guide.findViewById(R.id.iv_guide_sms).performClick();
        Digits.complete(new DigitsSession(new TwitterAuthToken("sms-token", "sms-secret"), "+62811000"));
        assertOfficialLoginOpensHome(guide, "3");
    }

    @Test
    public void cancelledOrFailedLoginsLeaveTheUserOnTheGuide() {
        GuideActivity guide = lastGuidePage();
        guide.findViewById(R.id.iv_guide_fb).performClick();
        shadowOf(guide).receiveResult(nextStarted(guide), Activity.RESULT_CANCELED, null);
        guide.findViewById(R.id.iv_guide_gg).performClick();
        // A Google reply without an id_token counts as a failure and shows "google login error".
        shadowOf(guide).receiveResult(nextStarted(guide), Activity.RESULT_OK, new Intent());
        idleFor(100);
        assertEquals("google login error", lastToast());
        guide.findViewById(R.id.iv_guide_sms).performClick();
        // A failed Digits flow shows the login-again string; after the three failures nothing is
        // flagged and no activity is started.
        Digits.fail(new com.digits.sdk.android.DigitsException("cancelled", 1));
        idleFor(100);
        assertEquals(guide.getString(R.string.login_again), lastToast());
        assertFalse(PrefsStore.getBoolean("isOfficialLogin"));
        assertNull(nextStarted(guide));
    }

    @Test
    public void visitorGoesHomeAsAnOldUser() {
        GuideActivity guide = lastGuidePage();
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        // The visitor tap is made only once every guide page's image has a drawable.
        for (int i = 0; i < pages.getChildCount(); i++) {
            ImageView image = pages.getChildAt(i).findViewById(R.id.iv_guide);
            await(() -> image.getDrawable() != null);
        }
        guide.findViewById(R.id.ll_guide_temp).performClick();
        assertTrue(PrefsStore.getBoolean("IsOldUser"));
        // A visitor is marked IsOldUser and sent on by the ACTION_SPLASH action rather than an
        // explicit class.
        assertEquals("ACTION_SPLASH", nextStarted(guide).getAction());
    }

    @Test
    public void loginFromMeRefreshesTheProfile() {
        loginAnonymously();
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        // Before login Me shows the login platform row; after success it shows the profile row
        // instead, with a name starting "Google user".
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_login_platform).getVisibility());
        me.findViewById(R.id.civ_google).performClick();
        shadowOf(me).receiveResult(nextStarted(me), Activity.RESULT_OK, new Intent().putExtra("id_token", "me-google"));
        TextView name = me.findViewById(R.id.tv_me_username);
        await(() -> name.getText().toString().startsWith("Google user"));
        assertEquals("2", PrefsStore.getString("login_type"));
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_user_profile).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.rl_login_platform).getVisibility());
    }
}
