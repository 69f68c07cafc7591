package com.valleza.swaycash.ads;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stored text may start with an expiry prefix, "<save time in ms>-<lifetime in s> ", for example
 * "1700000000000-3600 value". Text without the prefix never expires.
 */
class ExpiryTokens {
    private static final Pattern PREFIX = Pattern.compile("^(\\d{13})-(\\d+) ");

    static boolean isExpired(String text) {
        Matcher matcher = PREFIX.matcher(text);
        if (!matcher.find()) {
            return false;
        }
        long savedAt = Long.parseLong(matcher.group(1));
        long lifetime = Long.parseLong(matcher.group(2)) * 1000;
        return System.currentTimeMillis() > savedAt + lifetime;
    }

    static String stripPrefix(String text) {
        return PREFIX.matcher(text).replaceFirst("");
    }
}
