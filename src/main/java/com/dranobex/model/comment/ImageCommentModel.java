/*
 * Comment creation request that also holds an UploadImgModel alongside the inherited fields.
 */
package com.dranobex.model.comment;

import com.dranobex.model.share.UploadImgModel;

public class ImageCommentModel extends CreateCommentModel {
    private UploadImgModel uploadImgModel;

    public UploadImgModel getUploadImgModel() {
        return uploadImgModel;
    }

    public void setUploadImgModel(UploadImgModel uploadImgModel) {
        this.uploadImgModel = uploadImgModel;
    }

    public ImageCommentModel() {
    }

    public ImageCommentModel(String text, Recipient recipient, String mt, String image) {
        super(text, recipient, mt, image);
    }

    /**
     * Builds a new CreateCommentModel from text, recipient, mt and image only. The result drops
     * uploadImgModel and the model reference.
     */
    public CreateCommentModel getCreateCommentModel(){
           return new CreateCommentModel(text,recipient,mt,image);
    }
}
