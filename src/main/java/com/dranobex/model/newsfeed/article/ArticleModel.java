/*
 * Holds one article entry as four text values (category, cover, url and title) on top of whatever
 * BaseNewsFeedModel carries. Each setter stores its argument as given, and each getter returns it
 * unchanged.
 */
package com.dranobex.model.newsfeed.article;

import com.dranobex.model.newsfeed.BaseNewsFeedModel;

public class ArticleModel extends BaseNewsFeedModel {
    String category;
    String cover;
    String url;
    String title;


    public String getCategory() {
        return category;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints only the four fields declared in this class, so values held in BaseNewsFeedModel do
     * not appear. A null field prints as the word null.
     */
    @Override
    public String toString() {
        return "ArticleModel{" +
                "category='" + category + '\'' +
                ", cover='" + cover + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
