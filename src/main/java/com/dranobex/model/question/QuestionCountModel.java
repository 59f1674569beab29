/*
 * Serializable set of four counters for a question: answers, helpful marks, watchers and forwards.
 */
package com.dranobex.model.question;

import java.io.Serializable;

public class QuestionCountModel implements Serializable {
    /**
     * These boxed Integers start at 0, but the setters accept null, so code that unboxes a
     * getter's result must guard against null.
     */
    Integer answer = 0;
    Integer helpful = 0;
    Integer watch =0;
    Integer forward =0;

    public Integer getForward() {
        return forward;
    }

    public void setForward(Integer forward) {
        this.forward = forward;
    }

    public Integer getAnswer() {
        return answer;
    }

    public void setAnswer(Integer answer) {
        this.answer = answer;
    }

    public Integer getHelpful() {
        return helpful;
    }

    public void setHelpful(Integer helpful) {
        this.helpful = helpful;
    }

    public Integer getWatch() {
        return watch;
    }

    public void setWatch(Integer watch) {
        this.watch = watch;
    }
}
