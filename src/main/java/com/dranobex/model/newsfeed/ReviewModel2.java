/*
 * Represents one review attached to a feed entry: its id, evaluation, attitude, text, image, the
 * reviewed ReviewItemModel and an AgreeCount. NewsFeedModel keeps a list of these, and
 * BaseNotificationModel can refer to one.
 */
package com.dranobex.model.newsfeed;

import com.dranobex.model.item.ReviewItemModel;

public class ReviewModel2 {
    int id;
    /**
     * Created eagerly so getCount().getAgree() gives 0 before setCount is ever called.
     */
    AgreeCount count = new AgreeCount();
    String evaluation;
    String image;
    ReviewItemModel item;
    String attitude;
    String text;

    public int getId() {
        return id;
    }

    public AgreeCount getCount() {
        return count;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getImage() {
        return image;
    }

    public ReviewItemModel getItem() {
        return item;
    }

    public String getText() {
        return text;
    }

    public String getAttitude() {
        return attitude;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setCount(AgreeCount count) {
        this.count = count;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItem(ReviewItemModel item) {
        this.item = item;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAttitude(String attitude) {
        this.attitude = attitude;
    }

    /**
     * Labels the output ReviewModel, not ReviewModel2. count prints through AgreeCount's inherited
     * Object toString, and item prints through its own toString, or as null if it was never set.
     */
    @Override
    public String toString() {
        return "ReviewModel{" +
                "id=" + id +
                ", count=" + count +
                ", evaluation='" + evaluation + '\'' +
                ", image='" + image + '\'' +
                ", item=" + item +
                ", attitude='" + attitude + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

}
