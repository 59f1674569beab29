/*
 * Serializable reference to a comment recipient by its int id, which stays 0 when the no-argument
 * constructor is used.
 */
package com.dranobex.model.comment;

import java.io.Serializable;

public class Recipient implements Serializable {

    int id;

    public Recipient() {
    }

    public Recipient(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
