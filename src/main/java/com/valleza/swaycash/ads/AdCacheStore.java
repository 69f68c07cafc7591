package com.valleza.swaycash.ads;

/**
 * Cached ad texts, kept in the default FileCache so that logout's clear drops them too.
 */
public class AdCacheStore {
    public static void saveString(String key, String value) {
        FileCache.getDefault(AppUtils.getAppContext()).put(key, value);
    }

    /**
     * Null when nothing is stored under the key or the stored text has expired.
     */
    public static String loadString(String key) {
        return FileCache.getDefault(AppUtils.getAppContext()).getAsString(key);
    }
}
