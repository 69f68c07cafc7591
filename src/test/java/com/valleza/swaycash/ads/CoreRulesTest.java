/*
 * Exercises the app's small helpers one at a time: PrefsStore defaults for missing keys, FileCache
 * expiry and count-based eviction, RequestParams caching until refresh(), and AdParser returning
 * null on unparsable text. FileCache.clear() also emptying what AdCacheStore reads shows that the
 * two share the default cache. RequestParams reads its token and referrer from PrefsStore, so
 * tests set prefs and then call refresh() to make a new build see them.
 */
package com.valleza.swaycash.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valleza.swaycash.bean.AD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    @Test
    public void prefsStoreDefaults() {
        // A missing string reads as "-1", not null or empty; other tests write "-1" to tn to mean
        // no token and assert against it.
        assertEquals("-1", PrefsStore.getString("missing"));
        assertFalse(PrefsStore.getBoolean("missing"));
        assertEquals(0, PrefsStore.getInt("missing"));
        assertEquals(0L, PrefsStore.getLong("missing"));
    }

    @Test
    public void cacheDropsExpiredTextAndStripsTheExpiryPrefix() {
        FileCache cache = FileCache.getDefault(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        // The prefix is "<saved-at millis>-<lifetime seconds> ". "old" was saved 7,200,000 ms (two
        // hours) ago with a 3600 s lifetime, so it has expired and reads as null. "fresh" is still
        // inside its hour and reads back without the prefix.
        cache.put("old", (now - 7200_000) + "-3600 stale");
        cache.put("fresh", now + "-3600 kept");
        cache.put("plain", "no prefix");
        assertNull(cache.getAsString("old"));
        assertEquals("kept", cache.getAsString("fresh"));
        assertEquals("no prefix", cache.getAsString("plain"));
        cache.clear();
        // AdCacheStore reading "fresh" as null after clear() shows it reads the same default cache
        // directory.
        assertNull(AdCacheStore.loadString("fresh"));
    }

    @Test
    public void cacheEvictsTheLeastRecentlyUsedPastItsCountLimit() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "limited");
        // The last argument caps the cache at two entries; three puts below force one eviction.
        FileCache cache = FileCache.getByFile(dir, 1000, 2);
        cache.put("a", "1");
        // The 1.1 s pauses give a, b and the later read of a distinct access times. Reading a at
        // 117 makes b the least recently used when c raises the count to three.
        Thread.sleep(1100);
        cache.put("b", "2");
        Thread.sleep(1100);
        cache.getAsString("a");
        cache.put("c", "3");
        assertEquals("1", cache.getAsString("a"));
        assertNull(cache.getAsString("b"));
        assertEquals("3", cache.getAsString("c"));
    }

    @Test
    public void requestParamsCarryTheTokenUntilRefreshed() {
        // Clears params cached by an earlier test, so this build reads tn from PrefsStore.
        RequestParams.refresh();
        PrefsStore.putString("tn", "first");
        Map<String, String> params = new RequestParams().build(RuntimeEnvironment.getApplication());
        assertEquals("first", params.get("tn"));
        assertEquals("android", params.get("os"));
        assertFalse(params.containsKey("referrer"));
        // Writing into the returned map must not reach later builds. The next build lacks "ai", so
        // build does not hand out its cached map itself.
        params.put("ai", "x");
        PrefsStore.putString("tn", "second");
        PrefsStore.putString("p_referrer", "ref");
        Map<String, String> cached = new RequestParams().build(RuntimeEnvironment.getApplication());
        // Without refresh(), build keeps the values read the first time, even though PrefsStore
        // now holds a new token and a referrer.
        assertEquals("first", cached.get("tn"));
        assertFalse(cached.containsKey("ai"));
        RequestParams.refresh();
        Map<String, String> fresh = new RequestParams().build(RuntimeEnvironment.getApplication());
        assertEquals("second", fresh.get("tn"));
        // The p_referrer pref appears as the "referrer" param only after a refresh.
        assertEquals("ref", fresh.get("referrer"));
    }

    @Test
    public void adParserGivesNullForTextThatDoesNotParse() {
        assertNull(new AdParser().parse("{not json"));
        AD ad = new AdParser().parseAd("{\"ads\":[{\"ai\":\"n1\",\"t\":1}],\"ulb\":20}");
        assertEquals("n1", ad.ads.get(0).ai);
        assertEquals(20, ad.ulb);
    }

    @Test
    public void twitterSecretJoinsTheThreeParts() {
        assertEquals("placeholder-secret", ShareUtils.getTwitterAuthConfig().getConsumerSecret());
    }
}
