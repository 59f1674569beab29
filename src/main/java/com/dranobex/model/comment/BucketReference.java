/*
 * Minimal reference to a model by an Integer id and a type string, used as the model field of a
 * comment creation request. Both stay null when the no-argument constructor is used.
 */
package com.dranobex.model.comment;

public class BucketReference implements java.io.Serializable {

    Integer id;
    String type;

    public BucketReference(){}

    public BucketReference(Integer id, String type){
        this.id = id;
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
