/*
 * Exercises the lock screen activity under Robolectric: how the screen-off broadcast reaches it
 * through the service, which ads it shows from the cache or a default page, and what each slider
 * gesture, pull-to-refresh and page button does. Most tests build the activity through lockScreen,
 * which logs in anonymously and may seed the ad cache before setup, so any cache must be written
 * before the activity is created. Gestures are touch events built here and sent straight to views.
 * Asynchronous results are waited for with await from the shared test base.
 */
package com.valleza.swaycash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valleza.swaycash.AppTestBase;
import com.valleza.swaycash.R;
import com.valleza.swaycash.ads.AdCacheStore;
import com.valleza.swaycash.ads.PrefsStore;
import com.valleza.swaycash.bean.AD;
import com.valleza.swaycash.service.LockScreenService;
import com.valleza.swaycash.view.SwaySwipe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;

public class LockScreenTest extends AppTestBase {
    /**
     * One cached news ad flagged with "sil", plus the unlock-bonus fields ule and ulb, so the
     * pager holds exactly one page.
     */
    private static final String ONE_NEWS_AD = "{\"ads\":[{\"ai\":\"n1\",\"as\":\"s-n1\",\"t\":1,\"b\":0,\"title\":\"News\","
            + "\"url\":\"http://app.example/news/n1.html\",\"pkg\":\"news.n1\",\"sil\":true}],\"ule\":true,\"ulb\":20}";

    /**
     * The cache is saved before buildActivity because setup runs onCreate, which reads it; passing
     * null leaves the cache empty, and the activity then shows its default page.
     */
    private LockScreenActivity lockScreen(String cachedAds) {
        loginAnonymously();
        if (cachedAds != null) {
            AdCacheStore.saveString("adCache", cachedAds);
        }
        return Robolectric.buildActivity(LockScreenActivity.class).setup().get();
    }

    /**
     * Builds a single-pointer event at view-local coordinates and dispatches it to the view
     * directly, not through the window; the event is recycled afterwards because
     * MotionEvent.obtain draws from a pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the slider from the ring's centre to the given offset and lets go. */
    private static void drag(LockScreenActivity lock, float dx, float dy) {
        View slider = lock.findViewById(R.id.slide_lock_view);
        // Falls back to 240 px when layout left the view unsized, so the start point is then (120,
        // 120).
        float cx = Math.max(slider.getWidth(), 240) / 2f;
        float cy = Math.max(slider.getHeight(), 240) / 2f;
        touch(slider, MotionEvent.ACTION_DOWN, cx, cy);
        touch(slider, MotionEvent.ACTION_MOVE, cx + dx, cy + dy);
        touch(slider, MotionEvent.ACTION_UP, cx + dx, cy + dy);
    }

    /**
     * Integer arithmetic runs left to right: a 240-wide slider gives 240/2=120, times 3 is 360,
     * divided by 4 is 90. A width of 0 gives 0, so drag distances depend on the laid-out size.
     */
    private static float ringRadius(LockScreenActivity lock) {
        return lock.findViewById(R.id.slide_lock_view).getWidth() / 2 * 3 / 4;
    }

    @Test
    public void screenOffOpensTheLockScreenFromTheService() {
        loginAnonymously();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Setting up HomeActivity is expected to start the lock screen service, and its recorded
        // start intent is reused to create that service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LockScreenService.class, service).create();
        // The broadcast is sent after the service's create so its receiver exists; idleFor lets
        // the main looper deliver it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleFor(100);
        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
    }

    @Test
    public void lockScreenShowsTheCachedAdsOrTheDefaultAndTheClock() {
        LockScreenActivity withoutCache = lockScreen(null);
        // With no cache the activity substitutes one default entry whose type t is 3.
        assertEquals(1, withoutCache.ad.ads.size());
        assertEquals(3, withoutCache.ad.ads.get(0).t);
        // Only the HH:MM shape is checked, because the time depends on when the test runs.
        assertTrue(((TextView) withoutCache.findViewById(R.id.txt_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(((TextView) withoutCache.findViewById(R.id.txt_date)).length() > 0);
        LockScreenActivity withCache = lockScreen(ONE_NEWS_AD);
        assertEquals("n1", withCache.ad.ads.get(0).ai);
        assertEquals(1, withCache.adPager.getAdapter().getCount());
    }

    @Test
    public void rightSlideUnlocksWithTheBonusWhenDue() {
        LockScreenActivity lock = lockScreen(ONE_NEWS_AD);
        // Whether the bonus is due depends on the clock and saved state, so it is read before the
        // drag, and the stored time is awaited only when due.
        boolean due = lock.shouldShowBonus(lock.ad, 0);
        // A right drag by one ring radius reaches the unlock target.
        drag(lock, ringRadius(lock), 0);
        assertTrue(lock.isFinishing());
        if (due) {
            await(() -> PrefsStore.getInt("unlockPresentTime") != 0);
        }
    }

    @Test
    public void leftSlideOpensTheAdThroughOpenAdActivity() {
        LockScreenActivity lock = lockScreen(ONE_NEWS_AD);
        // A left drag by the same distance reaches the open-ad target.
        drag(lock, -ringRadius(lock), 0);
        Intent open = nextStarted(lock);
        assertEquals(OpenADActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(lock.isFinishing());
        // The started intent is fed into a real OpenADActivity, which finishes and then starts a
        // view intent carrying the ad's url.
        OpenADActivity waiting = Robolectric.buildActivity(OpenADActivity.class, open).setup().get();
        await(waiting::isFinishing);
        assertEquals("http://app.example/news/n1.html", nextStarted(waiting).getDataString());
    }

    @Test
    public void releaseAwayFromTheTargetsReturnsTheSlider() {
        LockScreenActivity lock = lockScreen(ONE_NEWS_AD);
        // Moving up by 0.8 of the radius lands between targets, so release must leave the activity
        // open and start nothing.
        drag(lock, 0, -ringRadius(lock) * 0.8f);
        assertFalse(lock.isFinishing());
        assertEquals(null, nextStarted(lock));
    }

    @Test
    public void pullToRefreshLoadsNewLockAds() throws Exception {
        LockScreenActivity lock = lockScreen(ONE_NEWS_AD);
        SwaySwipe swipe = lock.findViewById(R.id.srl_screen);
        // The refresh listener is read reflectively from SwipeRefreshLayout's private mListener
        // field, so onRefresh can fire without a real pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // the server's lock screen ads: the three with "sil"
        await(() -> lock.adPager.getAdapter().getCount() == 3);
        // A completed load records a nonzero lastGetADTime.
        assertNotEquals(0, PrefsStore.getLong("lastGetADTime"));
    }

    @Test
    public void aRefreshLeftBeforeItsReplyRunsAgainOnReturn() throws Exception {
        loginAnonymously();
        AdCacheStore.saveString("adCache", ONE_NEWS_AD);
        org.robolectric.android.controller.ActivityController<LockScreenActivity> controller =
                Robolectric.buildActivity(LockScreenActivity.class).setup();
        LockScreenActivity lock = controller.get();
        // The spinner is set before onRefresh is called inside the helper's callback; the await
        // below then expects the three server ads once the activity is back.
        leftBeforeTheReplyAndReturned(controller, () -> {
            lock.swipeLayout.setRefreshing(true);
            new LockScreenRefreshListener(lock).onRefresh();
        });
        await(() -> lock.adPager.getAdapter().getCount() == 3);
    }

    @Test
    public void slideUpOpensTheApp() {
        LockScreenActivity lock = lockScreen(ONE_NEWS_AD);
        View swipe = lock.findViewById(R.id.srl_screen);
        // from just above the unlock slider up past a third of the screen
        float start = lock.findViewById(R.id.slide_lock_view).getTop() - 10;
        touch(swipe, MotionEvent.ACTION_DOWN, 100, start);
        touch(swipe, MotionEvent.ACTION_MOVE, 100, start - 40);
        // A drag of 0.35 of the height passes the one-third mark; on an 800 px tall layout that is
        // 280 px.
        touch(swipe, MotionEvent.ACTION_MOVE, 100, start - swipe.getHeight() * 0.35f);
        touch(swipe, MotionEvent.ACTION_UP, 100, start - swipe.getHeight() * 0.35f);
        assertEquals(SplashActivity.class.getName(), nextStarted(lock).getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void pageButtonsMoveThePagerAndStopAtEachEnd() {
        LockScreenActivity lock = lockScreen(null);
        AD.AdsEntity page = lock.ad.ads.get(0);
        // Adding the same entry twice gives three pages, and setupAdPager must run again so the
        // adapter sees the longer list.
        lock.ad.ads.add(page);
        lock.ad.ads.add(page);
        lock.setupAdPager();
        ViewPager pager = lock.adPager;
        View next = lock.findViewById(R.id.iv_lockscreen_next_page);
        View last = lock.findViewById(R.id.iv_lockscreen_last_page);
        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        // At index 2, the last page, another next click leaves the pager there; three back clicks
        // from 2 reach 0 and stop without wrapping.
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        last.performClick();
        last.performClick();
        last.performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void unlockBonusIsDueAfterThreeHoursFromEightOClock() {
        LockScreenActivity lock = lockScreen(null);
        AD ad = new AD();
        int now = (int) (System.currentTimeMillis() / 1000);
        // With ule false the bonus is not due, whatever the last time.
        assertFalse(lock.shouldShowBonus(ad, 0));
        ad.ule = true;
        // Exactly 10800 seconds (three hours) since the last bonus is not enough; 10900 passes,
        // and the result then also needs the local hour to be 8 or later, matching the hour > 7
        // check.
        assertFalse(lock.shouldShowBonus(ad, now - 10800));
        boolean daytime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 7;
        assertEquals(daytime, lock.shouldShowBonus(ad, now - 10900));
    }

    @Test
    public void aRefreshWithoutLockScreenAdsShowsTheDefaultPage() {
        LockScreenActivity lock = lockScreen(ONE_NEWS_AD);
        // The reply holds only a non-lock-screen entry (sil false), so the pager falls back to the
        // single default page of type 3, and the slider still unlocks.
        new AdResponseListener(new LockScreenRefreshListener(lock))
                .handleAdResponse("{\"ads\":[{\"ai\":\"h1\",\"t\":1,\"sil\":false}],\"ule\":true,\"ulb\":20}");
        assertEquals(1, lock.adPager.getAdapter().getCount());
        assertEquals(3, lock.ad.ads.get(0).t);
        drag(lock, ringRadius(lock), 0);
        assertTrue(lock.isFinishing());
    }
}
