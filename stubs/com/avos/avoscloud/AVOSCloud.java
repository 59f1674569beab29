/*
 * Plain stand-in for LeanCloud analytics: records nothing.
 */
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    public static void initialize(Context context, String string, String string2) {
    }
}
