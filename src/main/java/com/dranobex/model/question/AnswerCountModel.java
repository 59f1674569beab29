/*
 * Holds one helpful counter for an answer, which starts at zero until a setter replaces it.
 */
package com.dranobex.model.question;

import java.io.Serializable;

public class AnswerCountModel implements Serializable {
    int helpful = 0;

    public int getHelpful() {
        return helpful;
    }

    public void setHelpful(int helpful) {
        this.helpful = helpful;
    }
}
