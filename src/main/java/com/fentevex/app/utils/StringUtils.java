/*
 * Static checks for null or empty strings, plus the placeholder texts "null" and "0". Each returns
 * a boxed Boolean that is never null.
 */
package com.fentevex.app.utils;

public class StringUtils {

    public static Boolean isNullOrEmpty(String str) {
        boolean result = false;

        if (str == null || str.isEmpty()) {
            result = true;
        }

        return result;
    }

    public static Boolean isNullOrEmptyOrNull(String str) {
        boolean result = false;

        // Matches only the exact lowercase text "null". Whitespace is not trimmed, so " " counts
        // as non-empty.
        if (str == null || str.isEmpty() || str.equals("null")) {
            result = true;
        }

        return result;
    }

    public static Boolean isNullOrEmptyOrZero(String str) {
        boolean result = false;

        // Only the exact text "0" matches, so "00" or "0.0" do not.
        if (str == null || str.isEmpty() || str.equals("0")) {
            result = true;
        }

        return result;
    }
}
