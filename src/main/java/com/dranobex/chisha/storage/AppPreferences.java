/*
 * Saves and reads small settings and caches in two SharedPreferences files. "phone" holds
 * device-level values such as the last location, screen width, city and the news feed cache;
 * "user" holds account data such as profile fields, screen height, picture options and the follow
 * feed cache. Each setter writes one key with commit and returns whether the write reached
 * storage, and each getter supplies its own default. clearUserMessage wipes only the "user" file,
 * so the "phone" values survive it.
 */
package com.dranobex.chisha.storage;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.MyApp;
import com.dranobex.model.person.UserInfoModel;

public class AppPreferences {
    /**
     * Read once when the class loads; if that happens before MyApp.onCreate stores the context,
     * this stays null and every method here fails.
     */
    private static Context context = MyApp.getContext();


    public static boolean saveLastLoc(String location) {
        return context.getSharedPreferences("phone",Context.MODE_PRIVATE)
                .edit().putString("loc",location).commit();
    }

    /**
     * Defaults to "0,0", the same value MyApp.lastLocation starts with, so a first run reads as no
     * saved location.
     */
    public static String getLastLoc(){
        return context.getSharedPreferences("phone",Context.MODE_PRIVATE)
                .getString("loc","0,0");
    }

    public static boolean saveScreenWidth(int width) {
        return context.getSharedPreferences("phone",Context.MODE_PRIVATE)
                .edit().putInt("width",width).commit();
    }

    public static int getScreenWidth(){
        return context.getSharedPreferences("phone",Context.MODE_PRIVATE)
                .getInt("width",0);
    }

    public static boolean saveRepoCity(String city) {
        return context.getSharedPreferences("phone",Context.MODE_PRIVATE)
                .edit().putString("repo_city",city).commit();
    }

    public static String getRepoCity(){
        return context.getSharedPreferences("phone",Context.MODE_PRIVATE)
                .getString("repo_city","");
    }

    public static boolean saveIsFirstIn(boolean isFirstIn) {
        return context.getSharedPreferences("phone",Context.MODE_PRIVATE)
                .edit().putBoolean("is_first_in",isFirstIn).commit();
    }

    /**
     * Returns true until saveIsFirstIn(false) has been stored, so a fresh install or cleared data
     * counts as a first launch.
     */
    public static boolean getIsFirstIn(){
        return context.getSharedPreferences("phone",Context.MODE_PRIVATE)
                .getBoolean("is_first_in",true);
    }

    public static boolean saveNewsFeedCache(String value) {
        return context.getSharedPreferences("phone",Context.MODE_PRIVATE)
                .edit().putString("newsFeedCache",value).commit();
    }

    /**
     * Defaults to null rather than "" so callers can tell a missing cache from an empty one.
     */
    public static String getNewsFeedCache(){
        return context.getSharedPreferences("phone",Context.MODE_PRIVATE)
                .getString("newsFeedCache",null);
    }

    public static boolean saveFollowNewsFeedCache(String value){
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .edit().putString("followNewsFeedCache",value).commit();
    }

    public static String getFollowNewsFeedCache(){
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .getString("followNewsFeedCache",null);
    }

    public static boolean saveIsFirstShare(boolean value) {
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstShare",value).commit();
    }

    /**
     * Returns true until saveIsFirstShare(false) is stored; because the flag sits in "user",
     * clearUserMessage makes it true again.
     */
    public static boolean isFirstShare() {
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .getBoolean("isFirstShare",true);
    }

    /**
     * Height lives in the "user" file while width lives in "phone", so clearUserMessage resets
     * getScreenHeight to 0 but keeps the width.
     */
    public static boolean saveScreenHeight(int height) {
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .edit().putInt("height",height).commit();
    }

    public static int getScreenHeight(){
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .getInt("height",0);
    }

    public static boolean saveUserName(String display_name) {
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .edit().putString("display_name",display_name).commit();
    }

    public static String getUserName(){
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .getString("display_name","");
    }

    public static boolean saveUserAvatar(String avatar) {
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .edit().putString("avatar",avatar).commit();
    }

    public static String getUserAvatar(){
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .getString("avatar","");
    }

    public static boolean saveUserBanner(String banner) {
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .edit().putString("banner",banner).commit();
    }

    public static String getUserBanner(){
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .getString("banner","");
    }

    public static boolean saveUserInfo(String userInfoModel) {
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .edit().putString("user_info",userInfoModel).commit();
    }

    /**
     * Returns the fastjson text written by saveUserMessage, or "" if none was saved.
     */
    public static String getUserInfo(){
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .getString("user_info","");
    }

    public static boolean saveIsSavePicture(boolean isSavePicture) {
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .edit().putBoolean("is_save_picture",isSavePicture).commit();
    }

    /**
     * Both picture options are off until they are set.
     */
    public static boolean getIsSavePicture(){
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .getBoolean("is_save_picture",false);
    }

    public static boolean saveEnhancePicture(boolean isEnhancePicture) {
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .edit().putBoolean("is_enhance_picture",isEnhancePicture).commit();
    }

    public static boolean isEnhancePicture(){
        return context.getSharedPreferences("user",Context.MODE_PRIVATE)
                .getBoolean("is_enhance_picture",false);
    }

    /**
     * A null model writes nothing. Otherwise four separate commits store the name, avatar, banner
     * and the whole model as JSON, so a failure partway through can leave some keys updated and
     * others not.
     */
    public static void saveUserMessage(UserInfoModel userInfoModel) {
        if (userInfoModel != null){
            saveUserName(userInfoModel.getDisplay_name());
            saveUserAvatar(userInfoModel.getAvatar());
            saveUserBanner(userInfoModel.getBanner());
            saveUserInfo(JSON.toJSONString(userInfoModel));
        }
    }

    public static void clearUserMessage() {
        // Removes every key in "user", including height and the follow feed cache. It uses apply,
        // so the disk write happens asynchronously while later reads already see the cleared
        // values.
        context.getSharedPreferences("user",Context.MODE_PRIVATE).edit().clear().apply();
    }
}
