/*
 * Keeps small settings and user-profile values in two private SharedPreferences files, "phone" and
 * "user", through paired static save and get methods. Each save writes one key with commit(),
 * which is synchronous, and returns whether the write reached storage. Each get returns a fixed
 * default when the key was never written. saveUserMessage spreads one UserInfoModel over four
 * "user" keys. clearUserMessage empties the whole "user" file, including screen height, feed
 * caches and picture flags, while the "phone" file keeps its values.
 */
package com.dranobex.chisha.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.MyApp;
import com.dranobex.model.person.UserInfoModel;

public class AppPreferences {
    /**
     * Resolved once, when the class is first loaded, so MyApp must already hold a context before
     * any method here is called.
     */
    private static Context appContext = MyApp.getContext();

    /**
     * The location is stored as a single string. commit() blocks until the write is done and
     * returns false if it fails.
     */
    public static boolean saveLastLoc(String loc) {
        return appContext.getSharedPreferences("phone", Context.MODE_PRIVATE).edit().putString("loc", loc).commit();
    }

    public static String getLastLoc() {
        // Returns "0,0" until a location has been saved.
        return appContext.getSharedPreferences("phone", Context.MODE_PRIVATE).getString("loc", "0,0");
    }

    public static boolean saveScreenWidth(int width) {
        return appContext.getSharedPreferences("phone", Context.MODE_PRIVATE).edit().putInt("width", width).commit();
    }

    public static int getScreenWidth() {
        // A result of 0 means no width has been saved yet.
        return appContext.getSharedPreferences("phone", Context.MODE_PRIVATE).getInt("width", 0);
    }

    public static boolean saveRepoCity(String repoCity) {
        return appContext.getSharedPreferences("phone", Context.MODE_PRIVATE).edit().putString("repo_city", repoCity).commit();
    }

    public static String getRepoCity() {
        // Returns "" rather than null when no city has been saved.
        return appContext.getSharedPreferences("phone", Context.MODE_PRIVATE).getString("repo_city", "");
    }

    public static boolean saveIsFirstIn(boolean isFirstIn) {
        return appContext.getSharedPreferences("phone", Context.MODE_PRIVATE).edit().putBoolean("is_first_in", isFirstIn).commit();
    }

    public static boolean getIsFirstIn() {
        // Defaults to true, so a fresh install counts as a first entry until saveIsFirstIn(false)
        // is committed.
        return appContext.getSharedPreferences("phone", Context.MODE_PRIVATE).getBoolean("is_first_in", true);
    }

    public static boolean saveNewsFeedCache(String string) {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("newsFeedCache", string).commit();
    }

    public static String getNewsFeedCache() {
        // Unlike most string getters here, this one defaults to null, so callers must null-check
        // before parsing the cache.
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("newsFeedCache", null);
    }

    public static boolean saveFollowNewsFeedCache(String string) {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("followNewsFeedCache", string).commit();
    }

    public static String getFollowNewsFeedCache() {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("followNewsFeedCache", null);
    }

    public static boolean saveIsFirstShare(boolean isFirstShare) {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("isFirstShare", isFirstShare).commit();
    }

    public static boolean isFirstShare() {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("isFirstShare", true);
    }

    public static boolean saveScreenHeight(int height) {
        // Height lives in the "user" file while width lives in "phone", so clearUserMessage resets
        // height to 0 but keeps the width.
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putInt("height", height).commit();
    }

    public static int getScreenHeight() {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("height", 0);
    }

    public static boolean saveUserName(String user_name) {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("display_name", user_name).commit();
    }

    public static String getUserName() {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("display_name", "");
    }

    public static boolean saveUserAvatar(String user_avatar) {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("avatar", user_avatar).commit();
    }

    public static String getUserAvatar() {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("avatar", "");
    }

    public static boolean saveUserBanner(String user_banner) {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("banner", user_banner).commit();
    }

    public static String getUserBanner() {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("banner", "");
    }

    public static boolean saveUserInfo(String userInfo) {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("user_info", userInfo).commit();
    }

    public static String getUserInfo() {
        // Holds the JSON written by saveUserMessage, or "" if none was stored.
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_info", "");
    }

    public static boolean saveIsSavePicture(boolean isSavePicture) {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("is_save_picture", isSavePicture).commit();
    }

    public static boolean getIsSavePicture() {
        // Defaults to false until explicitly enabled.
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("is_save_picture", false);
    }

    public static boolean saveEnhancePicture(boolean isEnhancePicture) {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("is_enhance_picture", isEnhancePicture).commit();
    }

    public static boolean isEnhancePicture() {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("is_enhance_picture", false);
    }

    public static boolean saveAtMessage(String at_message) {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("at_message", at_message).commit();
    }

    public static String getAtMessage() {
        return appContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("at_message", "");
    }

    /**
     * A null model writes nothing. The four writes are separate commits, not one atomic edit, so a
     * failure partway leaves the earlier keys updated. Name, avatar and banner are also repeated
     * inside the stored JSON.
     */
    public static void saveUserMessage(UserInfoModel userInfoModel) {
        if (userInfoModel != null) {
            saveUserName(userInfoModel.getDisplay_name());
            saveUserAvatar(userInfoModel.getAvatar());
            saveUserBanner(userInfoModel.getBanner());
            saveUserInfo(JSON.toJSONString(userInfoModel));
        }
    }

    public static void clearUserMessage() {
        // apply() writes asynchronously and reports no result. It removes every key in "user", not
        // only the profile keys.
        appContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().apply();
    }

}
