/*
 * Holds a type string alongside optional text, an Android Bitmap and a Uri. Nothing here ties
 * which of the three is filled to the type, so callers decide. The one-argument constructor sets
 * only the type and leaves the other three null until set.
 */
package com.dranobex.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class ShareDataModel {

    String type;
    String text;
    Bitmap bitmap;
    Uri uri;

    public ShareDataModel() {
    }

    public ShareDataModel(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Uri getUri() {
        return uri;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

}
