/*
 * A level of a user or a brand: its number (id) and the score needed to reach the next one.
 */
package com.dranobex.model.cherry_model;

import java.io.Serializable;

public class LevelModel implements Serializable {

    int id;
    int upgrade_score;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUpgrade_score() {
        return upgrade_score;
    }

    public void setUpgrade_score(int upgrade_score) {
        this.upgrade_score = upgrade_score;
    }
}
