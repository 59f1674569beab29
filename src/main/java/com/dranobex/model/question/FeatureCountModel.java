/*
 * Serializable holder for one agree counter, which is zero until the setter is called.
 */
package com.dranobex.model.question;

import java.io.Serializable;

/**
 * 特色评价的数量
 */

public class FeatureCountModel implements Serializable {

    int agree;

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }
}
