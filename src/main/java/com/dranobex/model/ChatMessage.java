/*
 * Mutable chat message made of a type string plus optional payloads: text, a Bitmap or Uri, and an
 * attached UserInfoModel, RepoModel, DishModel or BucketModel. Nothing here links a payload to the
 * type or limits a message to one payload. Each getter returns null until its setter runs.
 */
package com.dranobex.model;

import android.graphics.Bitmap;
import android.net.Uri;

import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.repo.RepoModel;

public class ChatMessage {

    String type;
    String text;

    /**
     * The in-memory Bitmap and the Uri are held side by side, and either may be null independently
     * of the other.
     */
    Bitmap bitmap;
    Uri uri;

    UserInfoModel user;

    RepoModel repo;

    DishModel dish;

    BucketModel bucket;

    /**
     * This constructor leaves type null until setType is called, so code that branches on getType
     * sees null for such a message.
     */
    public ChatMessage() {

    }

    public ChatMessage(String type) {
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

    public UserInfoModel getUser() {
        return user;
    }

    public RepoModel getRepo() {
        return repo;
    }

    public DishModel getDish() {
        return dish;
    }

    public Uri getUri() {
        return uri;
    }

    public BucketModel getBucket() {
        return bucket;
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

    public void setUser(UserInfoModel user) {
        this.user = user;
    }

    public void setRepo(RepoModel repo) {
        this.repo = repo;
    }

    public void setDish(DishModel dish) {
        this.dish = dish;
    }

    public void setBucket(BucketModel bucket) {
        this.bucket = bucket;
    }
}
