/*
 * Groups the mobile number, password, verification code and token used when registering. The
 * fields are package-private so that RegisterModel can read them directly.
 */
package com.dranobex.model.person;

public class BaseRegisterModel {
    String vcode;
    String vtoken;
    String mobile;
    String password;
    /**
     * Leaves all four fields null, so their values must come from the setters.
     */
    public BaseRegisterModel(){

    }

    /**
     * Takes the code and token first, then mobile and password. All four are Strings, so swapped
     * arguments still compile.
     */
    public BaseRegisterModel(String vcode, String vtoken, String mobile, String password) {
        this.vcode = vcode;
        this.vtoken = vtoken;
        this.mobile = mobile;
        this.password = password;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getVtoken() {
        return vtoken;
    }

    public void setVtoken(String vtoken) {
        this.vtoken = vtoken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
