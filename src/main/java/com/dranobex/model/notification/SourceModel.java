/*
 * Identifies a referenced item by an int id and a type string. Both are stored as given, with id
 * zero and type null until set.
 */
package com.dranobex.model.notification;

import java.io.Serializable;

public class SourceModel implements Serializable {

    int id;
    String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
