/*
 * Pairs a caption string with a list of option models. Neither field has a default, so both are
 * null until set, and the setter stores the list reference as given.
 */
package com.dranobex.model.question;

import java.util.List;

/**
 * 带文字的选项列表
 */
public class ModelGroupModel{

    String text;
    List<QuestionOptionModel> models;

    public String getText() {
        return text;
    }

    public List<QuestionOptionModel> getModels() {
        return models;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setModels(List<QuestionOptionModel> models) {
        this.models = models;
    }
}
