/*
 * Plain holder for an image result: a result image path, a picture time and a location string,
 * each kept exactly as passed with no parsing.
 */
package com.dranobex.model.share;

/**
 * Does not implement Serializable, unlike UploadImgModel in the same package, so placing it in a
 * field of a Serializable model would make Java serialization of that model throw
 * NotSerializableException.
 */
public class ImageResultModel2 {

    String resultImgPath;
    String pictureTime;
    String coodinateLoc;

    public ImageResultModel2(){

    }

    public ImageResultModel2(String resultImgPath, String pictureTime, String coodinateLoc) {
        this.resultImgPath = resultImgPath;
        this.pictureTime = pictureTime;
        this.coodinateLoc = coodinateLoc;
    }

    public String getResultImgPath() {
        return resultImgPath;
    }

    public String getPictureTime() {
        return pictureTime;
    }

    public String getCoodinateLoc() {
        return coodinateLoc;
    }

    public void setResultImgPath(String resultImgPath) {
        this.resultImgPath = resultImgPath;
    }

    public void setPictureTime(String pictureTime) {
        this.pictureTime = pictureTime;
    }

    public void setCoodinateLoc(String coodinateLoc) {
        this.coodinateLoc = coodinateLoc;
    }
}
