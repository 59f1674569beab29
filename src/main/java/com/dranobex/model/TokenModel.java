/*
 * Groups an access token, a refresh token, an expiry and the UserInfoModel they belong to. The
 * fields are camelCase, but the token and expiry accessors are snake-case, such as getAccess_token
 * and setExpire_at.
 */
package com.dranobex.model;

import com.dranobex.model.person.UserInfoModel;

public class TokenModel {

    String accessToken;

    String refreshToken;

    /**
     * The expiry is kept as a String; nothing here parses it or compares it with the clock.
     */
    String expireAt;

    UserInfoModel user;


    public String getAccess_token() {
        return accessToken;
    }

    public String getRefresh_token() {
        return refreshToken;
    }

    public String getExpire_at() {
        return expireAt;
    }

    public UserInfoModel getUser() {
        return user;
    }

    public void setAccess_token(String access_token) {
        this.accessToken = access_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refreshToken = refresh_token;
    }

    public void setExpire_at(String expire_at) {
        this.expireAt = expire_at;
    }

    public void setUser(UserInfoModel user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Fields appear in the order user, expiry, refresh token, access token, which is the
        // reverse of their declaration order; user is printed through its own toString.
        return "TokenModel{" +
                "user=" + user +
                ", expire_at='" + expireAt + '\'' +
                ", refresh_token='" + refreshToken + '\'' +
                ", access_token='" + accessToken + '\'' +
                '}';
    }
}
