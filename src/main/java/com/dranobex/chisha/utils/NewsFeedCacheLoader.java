/*
 * Fills the caller's list from a cached news feed JSON string in AppPreferences. The follow flag
 * picks the follow cache or the general cache. TokenUtils.getNewsFeedCacheList runs this on a new
 * thread, so entries arrive after that method has already returned the list.
 */
package com.dranobex.chisha.utils;

import android.util.Log;

import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.cache.AppPreferences;

import java.util.List;

import org.json.JSONException;

final class NewsFeedCacheLoader implements Runnable {
    final boolean follow;
    final List results;

    NewsFeedCacheLoader(boolean follow, List results) {
        this.follow = follow;
        this.results = results;
    }

    @Override
    public void run() {
        if (follow) {
            if (AppPreferences.getFollowNewsFeedCache() != null) {
                Log.i("getnewsfeed", AppPreferences.getFollowNewsFeedCache());
                try {
                    // A missing cache adds nothing. A JSONException is printed and also leaves the
                    // list unchanged.
                    results.addAll(JsonUtils.parseNewsFeedList(AppPreferences.getFollowNewsFeedCache()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (AppPreferences.getNewsFeedCache() != null) {
                Log.i("getnewsfeed", AppPreferences.getNewsFeedCache());
                try {
                    results.addAll(JsonUtils.parseNewsFeedList(AppPreferences.getNewsFeedCache()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
