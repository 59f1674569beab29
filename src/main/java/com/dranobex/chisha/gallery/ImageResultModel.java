/*
 * Extends a gallery image with processing state: a filter index, a random picture name, a zoom and
 * translation or Matrix transform, a rotation and a result path. setPictureTimeAndLoc fills the
 * capture time and GPS position from the EXIF data of the file at imgPath, so imgPath must be set
 * before it is called. setServeralData copies the view transform from another instance, so a
 * second model can carry on from the state of the first.
 */
package com.dranobex.chisha.gallery;

import android.graphics.Matrix;
import android.media.ExifInterface;

import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.chisha.utils.ToastUtils;

import java.io.IOException;
import java.text.ParseException;

public class ImageResultModel extends GalleryEntity {
    /**
     * Either set directly or filled by setPictureTimeAndLoc as an ISO time; null when the EXIF
     * date is missing or fails to parse.
     */
    String pictureTime;
    /**
     * Longitude and latitude in degrees joined by ToastUtils.attachCoordinate; null unless both
     * GPS tags exist.
     */
    String coodinateLoc;
    int filterIndex;
    String resultImgPath = null;
    /**
     * Zoom starts at 1.0 with an upper limit of 2.0; nothing in this class clamps scale to that
     * limit.
     */
    float scale = 1.0f;
    float max_scale = 2.0f;
    float tranX = 0;
    float tranY = 0;
    /**
     * Null until a matrix is set or copied from another model.
     */
    Matrix matrix = null;
    //图片旋转情况
    int rotation;
    String picName;

    /**
     * Each model gets a fresh random name; the filter starts at 0 and becomes 1 when the
     * enhance-picture preference is on, so with enhancement enabled a new model reports
     * getFilterIndex() == 1.
     */
    public ImageResultModel() {
        //默认原图
        filterIndex = 0;
        picName = ToastUtils.getRandomString();
        if(AppPreferences.isEnhancePicture()){
            filterIndex = 1;
        }
    }

    public void setPictureTime(String pictureTime) {
        this.pictureTime = pictureTime;
    }

    public void setCoodinateLoc(String coodinateLoc) {
        this.coodinateLoc = coodinateLoc;
    }

    public void setPictureTimeAndLoc() {
        // With no path set nothing is read, and any earlier time and location stay as they were.
        if (imgPath != null) {
            ExifInterface exifInterface = null;
            try {
                exifInterface = new android.media.ExifInterface(imgPath);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            String pictureTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            String longitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String latitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);

            // A missing date tag and a date that fails to parse both leave pictureTime null, so
            // callers only have to check for null.
            if (pictureTime == null) {
                this.pictureTime = null;
            } else {
                try {
                    this.pictureTime = TimeUtils.parseToISOTime(pictureTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    this.pictureTime = null;
                }
            }


            // Both coordinates are required; if only one tag exists the location is cleared rather
            // than half-filled, and each raw EXIF value is converted to degrees before the two are
            // joined.
            if (latitude != null && longitude != null) {
                longitude = ToastUtils.convertToDegree(longitude);
                latitude = ToastUtils.convertToDegree(latitude);
                this.coodinateLoc = ToastUtils.attachCoordinate(longitude, latitude);
            } else {
                this.coodinateLoc = null;
            }
        }
    }

    /**
     * Copies only the transform (matrix, scale, tranX, tranY); filter, rotation, max_scale, name
     * and paths keep their values, and the matrix reference is shared, so changing it through one
     * model affects the other.
     */
    public void setServeralData(ImageResultModel entity){
        this.matrix = entity.getMatrix();
        this.scale = entity.getScale();
        this.tranX = entity.getTranX();
        this.tranY = entity.getTranY();
    }

    public String getResultImgPath() {
        return resultImgPath;
    }

    public void setResultImgPath(String resultImgPath) {
        this.resultImgPath = resultImgPath;
    }

    public String getPictureTime() {
        return pictureTime;
    }

    public String getCoodinateLoc() {
        return coodinateLoc;
    }

    public float getMax_scale() {
        return max_scale;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public float getScale() {
        return scale;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public float getTranX() {
        return tranX;
    }

    public float getTranY() {
        return tranY;
    }

    public String getPicName() {
        return picName;
    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setTranX(float tranX) {
        this.tranX = tranX;
    }

    public void setTranY(float tranY) {
        this.tranY = tranY;
    }

    public void setMax_scale(float max_scale) {
        this.max_scale = max_scale;
    }

    public void setPicName(String picName){
        this.picName = picName;
    }

    /**
     * Lists only the transform values, leaving out paths, filter and rotation.
     */
    @Override
    public String toString() {
        return "ImageResultModel{" +
                "scale=" + scale +
                ",max_scale=" + max_scale +
                ", tranX=" + tranX +
                ", tranY=" + tranY +
                ", matrix=" + matrix +
                '}';
    }
}
