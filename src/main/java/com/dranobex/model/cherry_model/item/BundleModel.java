/*
 * A "bundle" card: a titled row of cards with an optional button. model_type ("list" or "item")
 * says what the button opens; button_url is the address of the full list.
 */
package com.dranobex.model.cherry_model.item;

import java.util.List;

public class BundleModel extends BaseCardModel {

    String title;
    String button_title;
    String button_url;
    String model_type;
    List<BaseCardModel> models;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getButton_title() {
        return button_title;
    }

    public void setButton_title(String button_title) {
        this.button_title = button_title;
    }

    public String getButton_url() {
        return button_url;
    }

    public void setButton_url(String button_url) {
        this.button_url = button_url;
    }

    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    public List<BaseCardModel> getModels() {
        return models;
    }

    public void setModels(List<BaseCardModel> models) {
        this.models = models;
    }
}
