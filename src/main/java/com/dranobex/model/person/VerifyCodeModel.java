/*
 * Holds a verification code, its token and its expiry as text. Unlike the other models here, its
 * fields are private, so all access goes through the getters and setters.
 */
package com.dranobex.model.person;

public class VerifyCodeModel {
    private String expire_at;
    private String vtoken;
    private String vcode;

    public String getExpire_at() {
        return expire_at;
    }

    public String getVtoken() {
        return vtoken;
    }

    public String getVcode() {
        return vcode;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public void setVtoken(String vtoken) {
        this.vtoken = vtoken;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
