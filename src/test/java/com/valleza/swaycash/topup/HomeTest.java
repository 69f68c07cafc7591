/*
 * Checks HomeActivity against the server's data. The tests cover the ad list with its two header
 * rows, love toggling, news clicks, reloads from the network with a fallback to cached ads, and
 * the operator list on the third tab. startHome logs in, launches with ACTION_SPLASH and waits for
 * the static AdAdapter.adData to be set. adList finds the ad RecyclerView. InstallTrackingTest and
 * InviteTest reuse both helpers, so changes to them affect those tests too.
 */
package com.valleza.swaycash.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valleza.swaycash.AppTestBase;
import com.valleza.swaycash.R;
import com.valleza.swaycash.activity.HomeActivity;
import com.valleza.swaycash.activity.NewsDetailActivity;
import com.valleza.swaycash.adapter.AdAdapter;
import com.valleza.swaycash.bean.AD;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class HomeTest extends AppTestBase {
    public static HomeActivity startHome() {
        loginAnonymously();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().setAction("ACTION_SPLASH")).setup().get();
        // Ads load asynchronously, so tests read the list only after adData is set.
        await(() -> AdAdapter.adData != null);
        return home;
    }

    public static RecyclerView adList(HomeActivity home) {
        return home.findViewById(R.id.rv_ad);
    }

    @Test
    public void homeShowsTheFedAdsUnderTheNewbieBanner() {
        HomeActivity home = startHome();
        RecyclerView list = adList(home);
        // two headers (newbie banner, awaiting-open panel), then the four home ads
        assertEquals(6, list.getAdapter().getItemCount());
        await(() -> home.findViewById(R.id.snackbar_text) != null);
        assertEquals("Selamat datang! Baca berita dan dapatkan Rp.", ((TextView) home.findViewById(R.id.snackbar_text)).getText().toString());
        assertTrue(home.findViewById(R.id.iv_newbie).hasOnClickListeners());
        // Adapter position 2 is the first ad, index 0 of adData.ads, because the two header rows
        // come first.
        RecyclerView.ViewHolder firstAd = list.findViewHolderForAdapterPosition(2);
        assertEquals("Harga pulsa turun minggu ini", ((TextView) firstAd.itemView.findViewById(R.id.tv_item_title)).getText());
        assertEquals("12", ((TextView) firstAd.itemView.findViewById(R.id.tv_item_like)).getText());
        // A tap raises the shown count from 12 to 13 and sets loved in adData at once, without
        // waiting for a server reply.
        firstAd.itemView.findViewById(R.id.ll_item_love).performClick();
        assertEquals("13", ((TextView) firstAd.itemView.findViewById(R.id.tv_item_like)).getText());
        assertTrue(AdAdapter.adData.ads.get(0).loved);
        home.findViewById(R.id.iv_newbie).performClick();
        assertEquals("com.valleza.swaycash.activity.NewbieActivity", nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void newsRowClickOpensTheArticle() {
        HomeActivity home = startHome();
        adList(home).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent article = nextStarted(home);
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("h_a_n", article.getAction());
        assertEquals("n1", ((AD.AdsEntity) article.getSerializableExtra("AD")).ai);
        // position is the ad's index in adData.ads, 0, not its adapter position 2; the two header
        // rows are not counted.
        assertEquals(0, article.getIntExtra("position", -1));
    }

    @Test
    public void pullToRefreshAndBackToTopReloadFromTheNetwork() throws Exception {
        HomeActivity home = startHome();
        AD first = AdAdapter.adData;
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_fragment);
        // SwipeRefreshLayout gives no public way to fire its listener, so the test reads the
        // private mListener field by reflection and calls onRefresh directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Each load replaces adData with a new object, so comparing identities detects each
        // finished reload.
        await(() -> AdAdapter.adData != first);
        AD refreshed = AdAdapter.adData;
        home.findViewById(R.id.iv_home_fly_top).performClick();
        await(() -> AdAdapter.adData != refreshed);
        // After the fly-to-top reload, the refresh spinner must be off.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void failedLoadFallsBackToTheCachedAds() {
        HomeActivity home = startHome();
        AD loaded = AdAdapter.adData;
        // Stopping the backend makes the next load fail. The adapter is then expected to show the
        // cached ads as a new AD object, still 4 ads in 6 rows.
        backend.stop();
        home.findViewById(R.id.iv_home_fly_top).performClick();
        await(() -> "Network error".equals(lastToast()));
        assertNotSame(loaded, AdAdapter.adData);
        assertEquals(4, AdAdapter.adData.ads.size());
        assertEquals(6, adList(home).getAdapter().getItemCount());
    }

    @Test
    public void thirdTabListsTheOperators() {
        HomeActivity home = startHome();
        // Tab index 2. The operator list loads after the page is shown, hence the idle and the
        // wait for 3 rows.
        home.viewPager.setCurrentItem(2);
        idleFor(100);
        RecyclerView operators = home.findViewById(R.id.rv_operator);
        await(() -> operators.getAdapter().getItemCount() == 3);
        RecyclerView.ViewHolder first = operators.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        assertEquals("Telkomsel", ((TextView) first.itemView.findViewById(R.id.tv_item_operator_name)).getText());
        assertEquals("Rp 5000", ((TextView) first.itemView.findViewById(R.id.tv_item_operator_min_price)).getText());
    }
}
