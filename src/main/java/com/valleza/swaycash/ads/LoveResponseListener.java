package com.valleza.swaycash.ads;

import com.android.volley.Response.Listener;
import com.b.a.a_2;

/**
 * The reply is the ad's new like count; it is only logged, since the screen counted already.
 */
final class LoveResponseListener implements Listener {
    public void onResponse(Object response) {
        a_2.d("LOVE", "love count " + response);
    }
}
