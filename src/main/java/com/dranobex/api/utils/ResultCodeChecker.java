package com.dranobex.api.utils;

/**
 * Tells a successful HTTP status (2xx) from a failed one.
 */
public class ResultCodeChecker {
    public static boolean checkCodeEffect(int code) {
        return code >= 200 && code < 300;
    }
}
