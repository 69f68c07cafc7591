// Stand-in for a built GoogleApiClient (not served).
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for a built GoogleApiClient (not served). Auto-managed clients connect once built, as
 * Play services does for a client bound to its activity.
 */
public class q extends GoogleApiClient {
    final Context context;
    final Map<Api, Object> apis;
    private boolean connected;

    q(Context context, Map<Api, Object> apis, boolean autoManaged) {
        this.context = context;
        this.apis = apis;
        this.connected = autoManaged;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    public Object getOptions(Api api) {
        return apis.get(api);
    }
}
