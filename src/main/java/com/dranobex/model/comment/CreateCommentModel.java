/*
 * Serializable request body for creating a comment: text, a Recipient holding the target id,
 * optional mt and image strings, and a BucketReference model. The fields are protected so
 * ImageCommentModel can read them when copying. The constructors fill more fields step by step,
 * and model is set only through setModel.
 */
package com.dranobex.model.comment;

import java.io.Serializable;

public class CreateCommentModel implements Serializable {

    protected String text;
    protected Recipient recipient;
    protected String mt;
    protected String image;
    protected BucketReference model;

    public CreateCommentModel() {
    }

    /**
     * Leaves mt, image and model null.
     */
    public CreateCommentModel(String text, Recipient recipient) {
        this.text = text;
        this.recipient = recipient;
    }

    /**
     * Fills every field except model.
     */
    public CreateCommentModel(String text, Recipient recipient, String mt, String image) {
        this.text = text;
        this.recipient = recipient;
        this.mt = mt;
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    public String getMt() {
        return mt;
    }

    public BucketReference getModel() {
        return model;
    }

    public String getImage() {
        return image;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setModel(BucketReference model) {
        this.model = model;
    }
}
