// Stand-in for Google Play services' GoogleApiClient (not served).
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' GoogleApiClient (not served). Auto-managed clients connect
 * once built, as Play services does for a client bound to its activity.
 */
public class GoogleApiClient {
    final Context context;
    final Map<Api, Object> apis;
    private boolean connected;

    GoogleApiClient(Context context, Map<Api, Object> apis, boolean autoManaged) {
        this.context = context;
        this.apis = apis;
        this.connected = autoManaged;
    }

    public boolean isConnected() {
        return connected;
    }

    public Object getOptions(Api api) {
        return apis.get(api);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    /** Stand-in for GoogleApiClient.Builder. */
    public static class Builder {
        private final Context context;
        private final Map<Api, Object> apis = new HashMap<>();
        private boolean autoManaged;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            autoManaged = true;
            return this;
        }

        public Builder addApi(Api api, Object options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, apis, autoManaged);
        }
    }
}
