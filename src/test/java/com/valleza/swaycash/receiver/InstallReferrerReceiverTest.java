/*
 * Follows an invite from start to end. InstallReferrerReceiver stores the INSTALL_REFERRER extra
 * carrying the inviter's code. A new anonymous login then sends it, and the inviter's
 * /api/p/invite reply counts one friend in "tf".
 */
package com.valleza.swaycash.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.valleza.swaycash.AppTestBase;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.PrefsStore;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InstallReferrerReceiverTest extends AppTestBase {
    @Test
    public void referrerIsStoredAndSentWithTheNextLogin() throws Exception {
        loginAnonymously();
        String inviterToken = PrefsStore.getString("tn");
        String inviteCode = PrefsStore.getString("invite_code");

        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=invite&utm_content=" + inviteCode);
        RuntimeEnvironment.getApplication().sendBroadcast(referrer);
        // sendBroadcast delivers on the main looper, so the test idles before reading the stored
        // referrer.
        idleFor(100);
        assertEquals("utm_source=invite&utm_content=" + inviteCode, InstallReferrerReceiver.getReferrer());

        // a new device user logs in with that referrer: the inviter gains a friend
        PrefsStore.putString("tn", "-1");
        loginAnonymously();
        // The inviter's token is restored so the invite request below is answered for the inviter,
        // not the new friend.
        PrefsStore.putString("tn", inviterToken);
        String[] reply = new String[1];
        NetworkHelper.requestPageWithTag("https://rewards.example/api/p/invite", r -> reply[0] = r, null, null);
        await(() -> reply[0] != null);
        assertEquals(1, new JSONObject(reply[0]).getInt("tf"));
    }
}
