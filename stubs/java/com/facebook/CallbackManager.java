// Stand-in for the Facebook SDK's CallbackManager (not served).
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's CallbackManager (not served): holds the callbacks registered per
 * request code and hands them the login screen's result from onActivityResult. The result intent
 * carries "access_token" on success or "error" on failure, as the login screen that the run or
 * test plays returns it.
 */
public class CallbackManager {
    private final Map<Integer, FacebookCallback> callbacks = new HashMap<>();

    /** Stand-in for CallbackManager.Factory. */
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void register(int requestCode, FacebookCallback callback) {
        callbacks.put(requestCode, callback);
    }

    @SuppressWarnings("unchecked")
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == Activity.RESULT_OK && token != null) {
            AccessToken accessToken = new AccessToken(token);
            AccessToken.setCurrentAccessToken(accessToken);
            callback.onSuccess(new com.facebook.login.LoginResult(accessToken));
        } else if (resultCode == Activity.RESULT_CANCELED && (data == null || data.getStringExtra("error") == null)) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException(data == null ? "login failed" : data.getStringExtra("error")));
        }
        return true;
    }
}
