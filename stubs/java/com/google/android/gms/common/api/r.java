// Stand-in for GoogleApiClient.Builder (not served).
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for GoogleApiClient.Builder (not served). */
public class r {
    private final Context context;
    private final Map<Api, Object> apis = new HashMap<>();
    private boolean autoManaged;

    public r(Context context) {
        this.context = context;
    }

    public r a(FragmentActivity activity, GoogleApiClient.OnConnectionFailedListener listener) {
        autoManaged = true;
        return this;
    }

    public r a(Api api, Object options) {
        apis.put(api, options);
        return this;
    }

    public q pa() {
        return new q(context, apis, autoManaged);
    }
}
