/*
 * Serializable comment record that also carries send status through SendState. Besides the text,
 * creator and recipient, a comment may hold an image with a thumbnail, an mt string, and attached
 * person, RepoModel, dish or bucket models next to a modelType string. Accessors use snake_case
 * names such as getCreated_at and getModel_type, while the fields are camelCase.
 */
package com.dranobex.model.comment;

import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.repo.RepoModel;

import java.io.Serializable;

public class CommentModel extends SendState implements Serializable {

    /**
     * Integer, so a comment without an id can hold null. activityId is a primitive and defaults to
     * 0.
     */
    Integer id;
    int activityId;
    /**
     * Timestamps are kept as the raw strings received, with no parsing or ordering here.
     */
    String createdAt;
    String updatedAt;
    String text;
    UserInfoModel creator;
    /**
     * anim and deleted both start false. anim changes only through setIsAnim.
     */
    boolean anim = false;
    boolean deleted = false;
    UserInfoModel recipient;
    /**
     * mt is stored and passed through untouched, and its values are not interpreted in this class.
     */
    String mt;
    String image;
    String thumbnail;
    UserInfoModel person;
    RepoModel restaurant;
    DishModel dish;
    /**
     * modelType is an independent string. Nothing here checks it against which of person,
     * restaurant, dish or bucket is actually set.
     */
    String modelType;
    BucketModel bucket;

    public Integer getId() {
        return id;
    }

    public int getActivity_id() {
        return activityId;
    }

    public String getCreated_at() {
        return createdAt;
    }

    public String getUpdated_at() {
        return updatedAt;
    }

    public UserInfoModel getCreator() {
        return creator;
    }

    public UserInfoModel getRecipient() {
        return recipient;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getText() {
        return text;
    }

    public boolean isAnim() {
        return anim;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public UserInfoModel getPerson() {
        return person;
    }

    public RepoModel getRestaurant() {
        return restaurant;
    }

    public DishModel getDish() {
        return dish;
    }

    public String getModel_type() {
        return modelType;
    }

    public void setActivity_id(int activityId) {
        this.activityId = activityId;
    }

    public void setCreated_at(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdated_at(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreator(UserInfoModel creator) {
        this.creator = creator;
    }

    public void setRecipient(UserInfoModel recipient) {
        this.recipient = recipient;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setIsAnim(boolean anim) {
        this.anim = anim;
    }

    public String getMt() {
        return mt;
    }

    public String getImage() {
        return image;
    }

    public BucketModel getBucket() {
        return bucket;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setPerson(UserInfoModel person) {
        this.person = person;
    }

    public void setRestaurant(RepoModel restaurant) {
        this.restaurant = restaurant;
    }

    public void setDish(DishModel dish) {
        this.dish = dish;
    }

    public void setModel_type(String model_type) {
        this.modelType = model_type;
    }

    public void setBucket(BucketModel bucket) {
        this.bucket = bucket;
    }

    @Override
    public String toString() {
        // toString leaves out person, restaurant, dish, modelType, bucket and the inherited send
        // state, so logs that need those values must call their getters.
        return "CommentModel{" +
                "isAnim=" + anim +
                ", id=" + id +
                ", activity_id=" + activityId +
                ", created_at='" + createdAt + '\'' +
                ", updated_at='" + updatedAt + '\'' +
                ", mt='" + mt + '\'' +
                ", creator=" + creator +
                ", recipient=" + recipient +
                ", deleted=" + deleted +
                ", text='" + text + '\'' +
                ", image='" + image + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                '}';
    }
}
