/*
 * Adds a display name to the registration fields of BaseRegisterModel.
 */
package com.dranobex.model.person;

public class RegisterModel extends BaseRegisterModel {
    String display_name;

    public RegisterModel() {
        super();
    }

    /**
     * The parameter order differs from the parent constructor's. Mobile and password come first
     * here but are passed to the parent after vcode and vtoken, so callers must follow this
     * signature, not the parent's.
     */
    public RegisterModel(String mobile, String password, String display_name, String vcode, String vtoken) {
        super(vcode, vtoken,mobile, password);
        this.display_name = display_name;
    }


    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    @Override
    public String toString() {
        return "RegisterModel{" +
                "mobile='" + mobile + '\'' +
                ", password='" + password + '\'' +
                ", display_name='" + display_name + '\'' +
                ", vcode='" + vcode + '\'' +
                ", vtoken='" + vtoken + '\'' +
                '}';
    }
}
