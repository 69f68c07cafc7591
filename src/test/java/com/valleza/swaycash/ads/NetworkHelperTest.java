/*
 * Checks that a request sent with an unknown token fails with HTTP 401, and that
 * handleRainResponse, called from the error listener, replaces the stored token with one from a
 * new login.
 */
package com.valleza.swaycash.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.android.volley.VolleyError;
import com.valleza.swaycash.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NetworkHelperTest extends AppTestBase {
    @Test
    public void unknownTokenMakesTheAppLogInAgain() {
        PrefsStore.putString("tn", "stale-token");
        VolleyError[] error = new VolleyError[1];
        NetworkHelper.requestPage("https://rewards.example/api/p/home", r -> { }, e -> {
            error[0] = e;
            NetworkHelper.handleRainResponse(RuntimeEnvironment.getApplication(), e, "test");
        });
        await(() -> error[0] != null);
        assertEquals(401, error[0].networkResponse.statusCode);
        // The new token arrives asynchronously, so the test waits for tn to change and then checks
        // it is not the "-1" missing value.
        await(() -> !PrefsStore.getString("tn").equals("stale-token"));
        assertNotEquals("-1", PrefsStore.getString("tn"));
    }
}
