package com.valleza.swaycash.ads;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonParseException;
import com.valleza.swaycash.bean.AD;

/**
 * Turns cached ad JSON into an AD; null when the text does not parse.
 */
public class AdParser {
    public AD parse(String json) {
        try {
            return ShareUtils.getGson().fromJson(json, AD.class);
        } catch (JsonParseException e) {
            Crashlytics.logException(e);
            return null;
        }
    }

    public AD parseAd(String json) {
        return parse(json);
    }
}
