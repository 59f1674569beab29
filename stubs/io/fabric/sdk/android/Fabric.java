/*
 * Plain stand-in for the Fabric kit loader: reports nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;
import io.fabric.sdk.android.Kit;

public class Fabric {
    private static final Fabric SINGLETON = new Fabric();

    public static Fabric with(Context context, Kit ... kitArray) {
        return SINGLETON;
    }
}
