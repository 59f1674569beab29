/*
 * Describes one selectable option by numeric id, type string and display name. It is built either
 * empty and filled by setters, or all at once through the three-argument constructor.
 */
package com.dranobex.model.question;

public class QuestionOptionModel {

    /**
     * Primitive int, so an option built with the empty constructor has id 0 rather than null.
     */
    int id;
    String type;
    String display_name;

    public QuestionOptionModel(){

    }

    public QuestionOptionModel(int id, String type, String display_name) {
        this.id = id;
        this.type = type;
        this.display_name = display_name;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDisplay_name() {

        return display_name;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
}
