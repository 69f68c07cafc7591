/*
 * Covers the Me screen: profile and page list after login, menu actions, the update check, and
 * logout for each login type. loggedInMe logs in through Facebook from Me and waits for both the
 * ID text and two page rows, which later checks rely on. Dialog actions click a menu item, take
 * the latest AlertDialog from the shadow, then click its confirm button. Logout checks cover
 * preferences, the ad cache, SDK sessions and the restart intent.
 */
package com.valleza.swaycash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.valleza.swaycash.AppTestBase;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AdCacheStore;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.PrefsStore;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MeTest extends AppTestBase {
    /** Me after a Facebook login made from it, with the profile loaded. */
    private MeActivity loggedInMe() {
        loginAnonymously();
        // Every Me launch in these tests uses the HOME_ACTIVITY_ACTION intent action.
        MeActivity me = Robolectric.buildActivity(MeActivity.class, new Intent("HOME_ACTIVITY_ACTION")).setup().get();
        me.findViewById(R.id.civ_facebook).performClick();
        shadowOf(me).receiveResult(nextStarted(me), Activity.RESULT_OK, new Intent().putExtra("access_token", "me-fb"));
        ViewGroup pages = me.findViewById(R.id.ll_me_pages);
        // Both the ID text and exactly two page rows must be present, since the profile and page
        // list arrive asynchronously.
        await(() -> ((TextView) me.findViewById(R.id.tv_me_id)).length() > 0 && pages.getChildCount() == 2);
        return me;
    }

    private static AlertDialog clickForDialog(Activity me, int id) {
        me.findViewById(id).performClick();
        // Returns the most recently shown AlertDialog, so it must be called right after the click
        // that opens it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void profileIdAndPagesShowAfterLoginAndAPageOpensItsUrl() {
        MeActivity me = loggedInMe();
        String id = ((TextView) me.findViewById(R.id.tv_me_id)).getText().toString();
        assertTrue(id.startsWith("ID:"));
        // The shown ID is "ID:" followed by the user id, and the name is built from the same id:
        // "ID:42" would give "Facebook user 42".
        assertEquals("Facebook user " + id.substring(3), ((TextView) me.findViewById(R.id.tv_me_username)).getText());
        ((ViewGroup) me.findViewById(R.id.ll_me_pages)).getChildAt(1).performClick();
        Intent page = nextStarted(me);
        assertEquals(MessageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://app.example/pages/faq.html", page.getStringExtra("URL"));
        assertEquals("FAQ", page.getStringExtra("TITLE"));
    }

    @Test
    public void aStoreLinkInAPageWithoutAStoreShowsAToast() {
        Intent open = new Intent().putExtra("URL", "http://app.example/pages/faq.html").putExtra("TITLE", "FAQ");
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // a market link has no handler here and the client must show the toast instead.
        shadowOf(page.getApplication()).checkActivities(true);
        // shouldOverrideUrlLoading is called directly with a market URL, without loading any page.
        new MessageWebViewClient(page).shouldOverrideUrlLoading(page.findViewById(R.id.webview_message), "market://details?id=com.whatsapp");
        awaitToast(page.getString(R.string.not_have_app_market));
    }

    @Test
    public void menuItemsDoWhatTheySay() {
        loginAnonymously();
        MeActivity me = Robolectric.buildActivity(MeActivity.class, new Intent("HOME_ACTIVITY_ACTION")).setup().get();
        me.findViewById(R.id.more_order).performClick();
        assertEquals(HistoryActivity.class.getName(), nextStarted(me).getComponent().getClassName());
        AlertDialog about = clickForDialog(me, R.id.more_about);
        // The about dialog title joins the version name and code.
        assertEquals("MyApp 1.5.2r38", ((TextView) about.findViewById(R.id.tv_dialog_title)).getText());
        about.findViewById(R.id.tv_dialog_confirm).performClick();
        clickForDialog(me, R.id.more_feedback).findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(nextStarted(me).getDataString().startsWith("mailto:"));
        me.findViewById(R.id.more_rate_us).performClick();
        assertEquals("market://details?id=com.valleza.swaycash", nextStarted(me).getDataString());
        clickForDialog(me, R.id.more_screen_lock).findViewById(R.id.tv_dialog_confirm).performClick();
        // Confirming the screen-lock dialog opens the system set-password screen.
        assertEquals("android.app.action.SET_NEW_PASSWORD", nextStarted(me).getAction());
    }

    @Test
    public void updateOffersTheDialogOnlyForANewerVersion() throws Exception {
        loginAnonymously();
        MeActivity me = Robolectric.buildActivity(MeActivity.class, new Intent("HOME_ACTIVITY_ACTION")).setup().get();
        // Waits for the user-info reply to set updateVersionCode to 38; with that value the first
        // click toasts that the app is the latest and opens no new dialog.
        await(() -> me.updateVersionCode == 38);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        me.findViewById(R.id.more_update).performClick();
        idleFor(100);
        assertEquals(me.getString(R.string.update_latest_version), lastToast());
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        String[] reply = new String[1];
        // Fetches the real user-info reply, raises update.vc to 39 and feeds it back through the
        // listener, so the next click offers the update dialog.
        NetworkHelper.requestPageWithTag("http://rewards.example/api/p/saya", r -> reply[0] = r, null, null);
        await(() -> reply[0] != null);
        JSONObject newer = new JSONObject(reply[0]);
        newer.getJSONObject("update").put("vc", 39).put("vn", "1.6.0");
        new MeUserInfoResponseListener(me).handleUserInfo(newer.toString());
        AlertDialog offer = clickForDialog(me, R.id.more_update);
        assertEquals(me.getString(R.string.more_update), ((TextView) offer.findViewById(R.id.tv_dialog_title)).getText());
    }

    @Test
    public void logoutClearsTheLoginAndTheCacheAndRestartsAtSplash() {
        MeActivity me = loggedInMe();
        assertTrue(AccessToken.getCurrentAccessToken() != null);
        AdCacheStore.saveString("adCache", "{}");
        clickForDialog(me, R.id.tv_me_logout).findViewById(R.id.tv_dialog_confirm).performClick();
        assertNull(AccessToken.getCurrentAccessToken());
        // Logout resets tn and login_type to "-1", clears isOfficialLogin and the adCache entry,
        // and restarts at splash with FLAG_ACTIVITY_CLEAR_TASK.
        assertEquals("-1", PrefsStore.getString("tn"));
        assertEquals("-1", PrefsStore.getString("login_type"));
        assertFalse(PrefsStore.getBoolean("isOfficialLogin"));
        assertNull(AdCacheStore.loadString("adCache"));
        Intent splash = nextStarted(me);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(me.isFinishing());
    }

    @Test
    public void logoutSignsOutOfGoogleAndSmsToo() {
        loginAnonymously();
        // Signs in to Google first so logout has a token to clear; login_type "2" is set directly
        // to pick the Google branch.
        com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(new Intent().putExtra("id_token", "google-account"));
        PrefsStore.putString("login_type", "2");
        MeActivity google = Robolectric.buildActivity(MeActivity.class, new Intent("HOME_ACTIVITY_ACTION")).setup().get();
        clickForDialog(google, R.id.tv_me_logout).findViewById(R.id.tv_dialog_confirm).performClick();
        assertNull(com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignedInToken());

        // For SMS the login goes through Me's SMS button and Digits, and logout must then clear
        // the Digits session.
        PrefsStore.putString("login_type", "3");
        MeActivity sms = Robolectric.buildActivity(MeActivity.class, new Intent("HOME_ACTIVITY_ACTION")).setup().get();
        sms.findViewById(R.id.civ_sms).performClick();
        com.digits.sdk.android.Digits.complete(new com.digits.sdk.android.DigitsSession(
                new com.twitter.sdk.android.core.TwitterAuthToken("t", "s"), "+62811"));
        await(() -> PrefsStore.getBoolean("isOfficialLogin"));
        clickForDialog(sms, R.id.tv_me_logout).findViewById(R.id.tv_dialog_confirm).performClick();
        assertNull(com.digits.sdk.android.Digits.getActiveSession());
        assertEquals("-1", PrefsStore.getString("login_type"));
    }
}
