/*
 * Static entry points for the app's HTTP calls, all sharing one lazily created Volley queue, plus
 * a network-type check. Each request method builds one of the request classes in this package,
 * which attach the shared params and the stored bearer token, pairs it with listeners and queues
 * it. Login stores a fresh token through LoginSuccessListener. handleRainResponse re-runs login
 * when an error response carries a specific header, so later requests send the new token.
 */
package com.valleza.swaycash.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.b.a.a_2;

import java.util.Map;

public class NetworkHelper {
    /**
     * Shared by every method below and built from the application context on first use.
     */
    private static RequestQueue requestQueue = null;

    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(AppUtils.getAppContext());
        }
        return requestQueue;
    }

    /**
     * Sends ai/as; a success shows the body as a toast, and errors are
     * ignored.
     */
    public static void reportEvent(String firstParam, String secondParam, String url) {
        AuthParamsRequest request = new AuthParamsRequest(Request.Method.POST, url,
            new ToastResponseListener(),
            new IgnoreErrorListener(), firstParam, secondParam);
        getRequestQueue().add(request);
    }

    /**
     * The upload is queued only when three things hold: the stored token is not "-1", a login type
     * exists, and either isFcm forces it or no upload has yet succeeded. FcmTokenResponseListener
     * sets that flag, and errors get no listener.
     */
    public static void sendFcmToken(boolean isFcm) {
        if (!PrefsStore.getString("fcmToken").equals("-1") && ShareUtils.hasLoginType() && (isFcm || !PrefsStore.getBoolean("isSendFcmToken"))) {
            getRequestQueue().add(new FcmTokenRequest(Request.Method.POST, "https://backend.example/api/e/fcmtoken", new FcmTokenResponseListener(), null));
        }
    }

    public static void requestPage(String url, Listener<String> listener, ErrorListener errorListener) {
        requestPageWithTag(url, listener, errorListener, "page_request_tag");
    }

    /**
     * Caching is turned off so each call reaches the server, and a non-null tag lets callers
     * cancel these requests by tag through the queue.
     */
    public static void requestPageWithTag(String url, Listener<String> listener, ErrorListener errorListener, String tag) {
        StringRequest stringRequest = new AuthorizedRequest(Request.Method.POST, url, listener, errorListener);
        stringRequest.setShouldCache(false);
        if (tag != null) {
            stringRequest.setTag(tag);
        }
        getRequestQueue().add(stringRequest);
    }

    /**
     * Maps the active network to a label. No network, or a type that is neither Wi-Fi nor mobile,
     * gives "NO_NETWORK" and Wi-Fi gives "WIFI". Mobile is split by subtype; for example HSDPA
     * gives "3G" whether roaming or not.
     */
    public static String getNetworkType(Context context) {
        String type = "NO_NETWORK";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return type;
        }
        int networkTypeInt = networkInfo.getType();
        if (networkTypeInt == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (networkTypeInt != ConnectivityManager.TYPE_MOBILE) {
            return type;
        }
        int netLevel = networkInfo.getSubtype();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (netLevel == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
            return "4G";
        }
        if (netLevel == TelephonyManager.NETWORK_TYPE_UMTS
                || netLevel == TelephonyManager.NETWORK_TYPE_HSDPA
                || (netLevel == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming())) {
            return "3G";
        }
        // every other mobile subtype, and roaming LTE / EVDO_0, counts as 2G
        return "2G";
    }

    /**
     * context is not used. The response goes to the given listeners, and the tag is set even when
     * it is null.
     */
    public static void requestLogin(Context context,
        Listener<String> listener,
        ErrorListener errorListener, String tag) {
        StringRequest request = new LoginRequest(Request.Method.POST, "https://backend.example/api/login/new", listener, errorListener);
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    /**
     * Reports a like (loveState 1) or unlike (0) of the ad adId.
     */
    public static void reportLove(String adId, int loveState, String tag) {
        a_2.O("loveloveEventReport");
        // The success is handled by LoveResponseListener, and errors get no listener.
        StringRequest request = new LoveRequest(Request.Method.POST, "https://backend.example/api/p/home/love", new LoveResponseListener(), null, adId, loveState);
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    /**
     * Same flow as requestPageWithTag but through CustomParamsRequest, with caching left at
     * Volley's default.
     */
    public static void requestWithParams(String url, Listener<String> listener, ErrorListener errorListener, Map<String, String> params, Map<String, String> headers, String tag) {
        StringRequest request = new CustomParamsRequest(Request.Method.POST, url, listener, errorListener, params, headers);
        if (tag != null) {
            request.setTag(tag);
        }
        getRequestQueue().add(request);
    }

    /**
     * Logs in with the default handlers, which store the new token.
     */
    public static void login(Context context, String tag) {
        requestLogin(context, new LoginSuccessListener(), new LoginErrorListener(), tag);
    }

    /**
     * Login is repeated only when the error carries a response whose "Rain" header equals "never
     * stops". Errors without a network response, or without that header, do nothing.
     */
    public static void handleRainResponse(Context context, VolleyError volleyError, String tag) {
        if (volleyError.networkResponse != null && volleyError.networkResponse.headers != null) {
            String header = volleyError.networkResponse.headers.get("Rain");
            if (header != null && header.equals("never stops")) {
                login(context,tag);
            }
        }
    }
}
