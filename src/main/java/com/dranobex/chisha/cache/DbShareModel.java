/*
 * Holds one row of the share_info table: its id, its creation time as text, the upload model, the
 * list of image results and an optional average location. ShareDao builds it from a cursor through
 * the three-argument constructor followed by the two setters. When storing, ShareDao reads it back
 * through the getters. getCreate_time and setCreate_time map to the createTime field.
 */
package com.dranobex.chisha.cache;

import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.model.share.UploadShareModel;

import java.util.List;

public class DbShareModel {
    String objectId;
    String createTime;

    /**
     * ShareDao iterates this list when inserting or updating without checking it, so it must be
     * non-null before those calls.
     */
    List<ImageResultModel> allResultModeList;
    UploadShareModel uploadShareModel;

    /**
     * May stay null. It maps to averageLoc, the only nullable column of share_info.
     */
    String averageLoc = null;

    public String getObjectId() {
        return objectId;
    }

    public UploadShareModel getUploadShareModel() {
        return uploadShareModel;
    }

    public String getCreate_time() {
        return createTime;
    }

    public List<ImageResultModel> getAllResultModeList() {
        return allResultModeList;
    }

    public String getAverageLoc() {
        return averageLoc;
    }

    public void setUploadShareModel(UploadShareModel uploadShareModel) {
        this.uploadShareModel = uploadShareModel;
    }

    public void setAllResultModeList(List<ImageResultModel> allResultModeList) {
        this.allResultModeList = allResultModeList;
    }

    public void setAverageLoc(String averageLoc) {
        this.averageLoc = averageLoc;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setCreate_time(String createTime) {
        this.createTime = createTime;
    }

    public DbShareModel(){}
    /**
     * Leaves uploadShareModel and the result list null. createShareModelByCursor fills them in
     * right after construction.
     */
    public DbShareModel(String objectId,String createTime, String averageLoc){
        this.objectId = objectId;
        this.createTime = createTime;
        this.averageLoc = averageLoc;
    }
    @Override
    public String toString() {
        // Used by ShareDao's debug log after each row is rebuilt from the database.
        return "DBShareModel{" +
                "objectId='" + objectId + '\'' +
                ", create_time='" + createTime + '\'' +
                ", uploadShareModel=" + uploadShareModel +
                ", allResultModeList=" + allResultModeList +
                ", averageLoc='" + averageLoc + '\'' +
                '}';
    }
}
