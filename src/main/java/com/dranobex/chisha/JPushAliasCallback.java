package com.dranobex.chisha;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * Reports the result of registering the user id as the push alias; a timeout (6002) tries again
 * a minute later.
 */
class JPushAliasCallback implements TagAliasCallback {
    static final int CODE_TIMEOUT = 6002;

    @Override
    public void gotResult(int code, final String alias, Set<String> tags) {
        Log.i("JPush", "set alias " + alias + " -> " + code);
        if (code == CODE_TIMEOUT) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    JPushInterface.setAlias(MyApp.getContext(), alias, new JPushAliasCallback());
                }
            }, 60 * 1000);
        }
    }
}
