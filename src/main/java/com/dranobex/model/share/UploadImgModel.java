/*
 * Serializable description of one image to upload: a name, a file name, a MIME type and a file
 * path. UploadShareModel.createNewsFeedModel uses filepath as the image of the review at the
 * matching position.
 */
package com.dranobex.model.share;

import java.io.Serializable;

public class UploadImgModel implements Serializable {

    String name;
    String filename;
    String mime_type;
    String filepath;

    /**
     * Leaves all four strings null, so they must be filled through setters before the path is
     * read.
     */
    public UploadImgModel(){}
    public UploadImgModel(String name, String filename, String mime_type, String filepath) {
        this.name = name;
        this.filename = filename;
        this.mime_type = mime_type;
        this.filepath = filepath;
    }

    public String getName() {
        return name;
    }

    public String getFilename() {
        return filename;
    }

    public String getMime_type() {
        return mime_type;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
