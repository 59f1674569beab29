/*
 * Plain stand-in for the JPush push service: no server, lets the app's calls run.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    public void gotResult(int var1, String var2, Set<String> var3);
}
