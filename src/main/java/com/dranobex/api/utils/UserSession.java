package com.dranobex.api.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranobex.model.person.TokenModel;

/**
 * Keeps the signed-in user's tokens and id in the "session" preference file. initApi must run
 * once (MyApp.onCreate) before any other member is used. When nobody is signed in, the tokens
 * are "" and the user id is -1.
 */
public class UserSession {
    private static SharedPreferences preferences;

    public static void initApi(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static void saveTokenMessage(TokenModel tokenModel) {
        preferences.edit()
                .putString("access_token", tokenModel.getAccess_token())
                .putString("refresh_token", tokenModel.getRefresh_token())
                .putString("expire_at", tokenModel.getExpire_at())
                .putInt("user_id", tokenModel.getUser() != null ? tokenModel.getUser().getId() : -1)
                .commit();
    }

    public static void clearTokenMessage() {
        preferences.edit().clear().commit();
    }

    public static String getAccessToken() {
        return preferences.getString("access_token", "");
    }

    public static String getRefreshToken() {
        return preferences.getString("refresh_token", "");
    }

    public static int getUserId() {
        return preferences.getInt("user_id", -1);
    }
}
