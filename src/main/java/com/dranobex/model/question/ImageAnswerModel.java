/*
 * Adds one uploaded-image description to an answer, so the image data travels with the answer's
 * helpful flag and count.
 */
package com.dranobex.model.question;

import com.dranobex.model.share.UploadImgModel;

public class ImageAnswerModel extends AnswerModel {

    UploadImgModel uploadImgModel ;

    public UploadImgModel getUploadImgModel() {
        return uploadImgModel;
    }

    public void setUploadImgModel(UploadImgModel uploadImgModel) {
        this.uploadImgModel = uploadImgModel;
    }
}
