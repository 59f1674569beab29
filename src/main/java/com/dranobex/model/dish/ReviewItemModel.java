/*
 * Base holding the id, display name and type of a reviewable item; DishModel extends it and fills
 * these package-private fields itself.
 */
package com.dranobex.model.dish;

import java.io.Serializable;

public class ReviewItemModel  implements Serializable{
    String type;
    String displayName;
    /**
     * Starts null, the same as Java's default for an Integer field.
     */
    Integer id=null;

    public ReviewItemModel() {
    }

    /**
     * Takes its arguments in id, displayName, type order, unlike DishModel's three-argument
     * constructor, which takes displayName, type, id.
     */
    public ReviewItemModel(Integer id,String displayName,String type){
        this.id = id;
        this.displayName=displayName;
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public String getDisplay_name() {
        return displayName;
    }

    public String getType() {
        return type;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setDisplay_name(String display_name) {
        this.displayName = display_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ReviewItemModel{" +
                "type='" + type + '\'' +
                ", display_name='" + displayName + '\'' +
                ", id=" + id +
                '}';
    }
}
