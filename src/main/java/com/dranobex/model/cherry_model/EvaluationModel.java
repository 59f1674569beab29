/*
 * A brand's rating summary: how many people rated it, and for each star count ("1" to "5") the
 * share of ratings that gave it.
 */
package com.dranobex.model.cherry_model;

import java.util.HashMap;

public class EvaluationModel {

    Integer evaluated_people_count;
    HashMap<String, Float> star_count_percentages;

    public Integer getEvaluated_people_count() {
        return evaluated_people_count;
    }

    public void setEvaluated_people_count(Integer evaluated_people_count) {
        this.evaluated_people_count = evaluated_people_count;
    }

    public HashMap<String, Float> getStar_count_percentages() {
        return star_count_percentages;
    }

    public void setStar_count_percentages(HashMap<String, Float> star_count_percentages) {
        this.star_count_percentages = star_count_percentages;
    }
}
