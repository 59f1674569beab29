/*
 * Extends the comment model with a flag for whether the answer is marked helpful and a separate
 * count object; helpful starts false and count stays null until it is set.
 */
package com.dranobex.model.question;

import com.dranobex.model.comment.CommentModel;

public class AnswerModel extends CommentModel {

    boolean helpful = false;

    AnswerCountModel count;

    public AnswerModel(){

    }

    public boolean isHelpful() {
        return helpful;
    }

    public AnswerCountModel getCount() {
        return count;
    }

    public void setCount(AnswerCountModel count) {
        this.count = count;
    }

    public void setHelpful(boolean helpful) {
        this.helpful = helpful;
    }
}
