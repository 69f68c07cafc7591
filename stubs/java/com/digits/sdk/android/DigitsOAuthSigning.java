// Stand-in for Digits' OAuth echo signing (not served).
package com.digits.sdk.android;

import android.util.Base64;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for Digits' OAuth echo signing (not served): builds the two OAuth echo headers that let
 * a server verify the session, signed with HMAC-SHA1 from the consumer secret and token secret.
 */
public class DigitsOAuthSigning {
    static final String VERIFY_CREDENTIALS_URL = "https://api.digits.com/1.1/sdk/account.json";
    private final TwitterAuthConfig config;
    private final TwitterAuthToken token;

    public DigitsOAuthSigning(TwitterAuthConfig config, TwitterAuthToken token) {
        this.config = config;
        this.token = token;
    }

    public Map<String, String> getOAuthEchoHeadersForVerifyCredentials() {
        TreeMap<String, String> oauth = new TreeMap<>();
        oauth.put("oauth_consumer_key", config.getConsumerKey());
        oauth.put("oauth_nonce", Long.toHexString(new SecureRandom().nextLong()));
        oauth.put("oauth_signature_method", "HMAC-SHA1");
        oauth.put("oauth_timestamp", Long.toString(System.currentTimeMillis() / 1000));
        oauth.put("oauth_token", token.token);
        oauth.put("oauth_version", "1.0");
        StringBuilder params = new StringBuilder();
        for (Map.Entry<String, String> entry : oauth.entrySet()) {
            params.append(params.length() == 0 ? "" : "&").append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        String base = "GET&" + encode(VERIFY_CREDENTIALS_URL) + "&" + encode(params.toString());
        oauth.put("oauth_signature", sign(base, encode(config.getConsumerSecret()) + "&" + encode(token.secret)));
        StringBuilder header = new StringBuilder("OAuth ");
        for (Map.Entry<String, String> entry : oauth.entrySet()) {
            header.append(header.length() == 6 ? "" : ", ").append(entry.getKey()).append("=\"").append(encode(entry.getValue())).append('"');
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Auth-Service-Provider", VERIFY_CREDENTIALS_URL);
        headers.put("X-Verify-Credentials-Authorization", header.toString());
        return headers;
    }

    private static String sign(String base, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(base.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
