/*
 * Tests the invite tab, page 1 of HomeActivity's pager, and InviteDetailActivity. It checks the
 * stats shown for the logged-in user, where the copy button leads depending on isOfficialLogin,
 * and how the detail list renders with and without friends. inviteTab and openDetail wait for data
 * before any view is read. inviteTab waits until tv_invite_ratio has text, and openDetail until
 * the list's adapter is set.
 */
package com.valleza.swaycash.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valleza.swaycash.AppTestBase;
import com.valleza.swaycash.R;
import com.valleza.swaycash.activity.HomeActivity;
import com.valleza.swaycash.activity.InviteDetailActivity;
import com.valleza.swaycash.activity.MeActivity;
import com.valleza.swaycash.ads.NetworkHelper;
import com.valleza.swaycash.ads.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InviteTest extends AppTestBase {
    private HomeActivity inviteTab() {
        HomeActivity home = HomeTest.startHome();
        home.viewPager.setCurrentItem(1);
        idleFor(100);
        TextView ratio = home.findViewById(R.id.tv_invite_ratio);
        // The ratio text is filled only when the invite reply arrives, so its length marks the tab
        // as loaded.
        await(() -> ratio.length() > 0);
        return home;
    }

    @Test
    public void inviteTabShowsTheStatsAndSendsVisitorsToMe() {
        HomeActivity home = inviteTab();
        assertEquals("x10%", ((TextView) home.findViewById(R.id.tv_invite_ratio)).getText());
        assertEquals("xRp1000", ((TextView) home.findViewById(R.id.tv_invite_good_friends_bonus)).getText());
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_invite_friends)).getText());
        // Without an official login, copy does not share but sends the user to MeActivity.
        home.findViewById(R.id.invite_share_copy).performClick();
        assertEquals(MeActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.ll_into_invite_detail).performClick();
        assertEquals(InviteDetailActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void officialUserSharesTheInviteLink() {
        // Set before the tab is built, so the share buttons act for an official user.
        PrefsStore.putBoolean("isOfficialLogin", true);
        HomeActivity home = inviteTab();
        home.findViewById(R.id.invite_share_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must end with the invite URL built from the user's invite_code.
        assertTrue(clipboard.getText().toString().endsWith("http://app.example/i/" + PrefsStore.getString("invite_code")));
        home.findViewById(R.id.invite_share_whatsapp).performClick();
        assertEquals("com.whatsapp", nextStarted(home).getPackage());
    }

    private InviteDetailActivity openDetail() {
        InviteDetailActivity detail = Robolectric.buildActivity(InviteDetailActivity.class).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        return detail;
    }

    @Test
    public void detailScreenWithoutFriendsShowsThePlaceholder() {
        loginAnonymously();
        InviteDetailActivity detail = openDetail();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Five rows even with no friends: position 4 holds the invite_no_friends text where friend
        // rows would go.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(detail.getString(R.string.invite_no_friends), ((TextView) list.findViewHolderForAdapterPosition(4).itemView).getText());
    }

    @Test
    public void activeFriendIsCountedAndListed() {
        loginAnonymously();
        String inviter = PrefsStore.getString("tn");
        // a friend installs with the inviter's code as referrer, then earns an unlock bonus
        PrefsStore.putString("p_referrer", PrefsStore.getString("invite_code"));
        PrefsStore.putString("tn", "-1");
        com.valleza.swaycash.ads.RequestParams.refresh();
        loginAnonymously();
        String[] bonus = new String[1];
        // The friend claims an unlock bonus, which gives them an earning; the inviter's tab then
        // counts them as succeeded as well as joined.
        NetworkHelper.requestWithParams("http://rewards.example/api/e/ulb", r -> bonus[0] = r, null, null, null, null);
        await(() -> bonus[0] != null);
        // The inviter's token is restored before the tab is built, so the stats shown are the
        // inviter's.
        PrefsStore.putString("tn", inviter);
        HomeActivity home = inviteTab();
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_invite_friends)).getText());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_invite_succeed_friends)).getText());
        RecyclerView list = openDetail().findViewById(R.id.recyclerView);
        // Still five rows. Position 0 is a tip, 3 is the section header, and 4 is the friend,
        // shown under the default name Visitor in place of the placeholder.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Share your link", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_item_invite_detail_tip_title)).getText());
        assertEquals("Friends who joined with your link", ((TextView) list.findViewHolderForAdapterPosition(3).itemView).getText());
        assertEquals("Visitor", ((TextView) list.findViewHolderForAdapterPosition(4).itemView
                .findViewById(R.id.tv_item_invite_detail_friend_name)).getText());
    }
}
