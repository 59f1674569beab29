/*
 * A user picked to be mentioned ("@name") in a comment.
 */
package com.dranobex.model.cherry_model.item;

import java.io.Serializable;

public class UserModel implements Serializable {

    int id;
    String display_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
}
