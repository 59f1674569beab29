/*
 * Holds the result of a sign-in: an access token, a refresh token, the expiry as text and the
 * UserInfoModel of the signed-in user. The expiry stays a string, and nothing in this class
 * compares it with the clock, so deciding when a token has lapsed happens outside this class.
 */
package com.dranobex.model.person;

public class TokenModel {
    String access_token;
    String refresh_token;
    String expire_at;
    UserInfoModel user;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public UserInfoModel getUser() {
        return user;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public void setUser(UserInfoModel user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "TokenModel{" +
                "user=" + user +
                ", expire_at='" + expire_at + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", access_token='" + access_token + '\'' +
                '}';
    }
}
