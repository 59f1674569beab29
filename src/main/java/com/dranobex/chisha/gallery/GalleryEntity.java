/*
 * Describes one gallery image as a file path plus a selection flag, and is Serializable. It can be
 * built empty or with both values.
 */
package com.dranobex.chisha.gallery;

import java.io.Serializable;

public class GalleryEntity implements Serializable {
    String imgPath;
    boolean selected = false;

    public GalleryEntity() {

    }

    public GalleryEntity(String imgPath, boolean selected) {
        this.imgPath = imgPath;
        this.selected = selected;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Compares by image path alone and ignores the selection flag, so two entries for the same
     * file match even when only one is selected.
     */
    public boolean equals(GalleryEntity entity) {
        if (this.imgPath.equals(entity.imgPath))
            return true;
        return false;
    }

}
