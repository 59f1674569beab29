package com.dranobex.chisha.utils;

/**
 * Helpers for log messages.
 */
public class DebugUtils {
    /** The source line where the given exception was created. */
    public static int getLineNumber(Exception e) {
        StackTraceElement[] trace = e.getStackTrace();
        return trace.length > 0 ? trace[0].getLineNumber() : -1;
    }
}
