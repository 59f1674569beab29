/*
 * Plain stand-in for LeanCloud analytics: records nothing.
 */
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class AVAnalytics {
    /**
     * Crash reporting stays off whatever the flag says.
     */
    public static void enableCrashReport(Context context, boolean bl) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onFragmentStart(String string) {
    }

    public static void onFragmentEnd(String string) {
    }
}
