/*
 * Serializable description of a shared meal: the place, status, party size, price, scene, dish
 * reviews, a user list, tags, overall, environment and service ratings, time, meal type, share
 * type and one feature review. A second group of fields, china_loc, city, spot, q and offset, lets
 * the same object act as a search filter. No constructor takes share_type or the filter fields, so
 * they must be set through setters. UploadShareModel extends this class and reads and writes its
 * package-private fields directly.
 */
package com.dranobex.model.share;

import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.model.newsfeed.SceneModel;
import com.dranobex.model.newsfeed.TagModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.question.FeatureModel;
import com.dranobex.model.repo.RepoModel;

import java.io.Serializable;
import java.util.List;

public class ShareModel implements Serializable {


    /**
     * Package-private, which lets UploadShareModel in the same package read and assign the fields
     * without accessors.
     */
    RepoModel repo;

    String status;
    Integer people_count;//用餐人数
    /**
     * Boxed Integer, unlike the String avg_price of RepoModel.
     */
    Integer price;//人均消费
    SceneModel scene;//场合
    /**
     * This is the share package's ReviewModel; news-feed entries use a different class with the
     * same simple name, so converting between them takes the field-by-field copy that
     * createNewsFeedModel performs.
     */
    List<ReviewModel> reviews;

    List<UserInfoModel> users;
    List<TagModel> tags;//标签
    String overall;
    String environment; //餐厅环境评价
    String service; //餐厅服务评价
    String time;//分享时间
    String meal_type;//用餐类型
    String share_type;//场景: in_restaurant 外出就餐, self_made 自己做, take_away 外卖
    FeatureModel feature;// 特色评论

    /**
     * Leaves every field null; UploadShareModel's own empty constructor is the one that fills in
     * empty lists.
     */
    public ShareModel() {

    }

    /**
     * Leaves every other field null, including reviews and users, so callers must set those lists
     * before iterating them.
     */
    public ShareModel(String status){
        this.status = status;
    }

    /**
     * Sets only status, repo and reviews; users, tags and the rest stay null.
     */
    public ShareModel(String status, RepoModel repo, List<ReviewModel> reviews) {
        this.status = status;
        this.repo = repo;
        this.reviews = reviews;
    }

    /**
     * Stores every list and object reference as passed, without copying, so later changes to a
     * passed list show through this model; share_type and the search fields stay null.
     */
    public ShareModel(RepoModel repo, String status, Integer people_count, Integer price, SceneModel scene, List<ReviewModel> reviews, List<UserInfoModel> users, List<TagModel> tags, String overall, String environment, String service, String time, String meal_type, FeatureModel feature) {
        this.repo = repo;
        this.status = status;
        this.people_count = people_count;
        this.price = price;
        this.scene = scene;
        this.reviews = reviews;
        this.users = users;
        this.tags = tags;
        this.overall = overall;
        this.environment = environment;
        this.service = service;
        this.time = time;
        this.meal_type = meal_type;
        this.feature = feature;
    }


    public RepoModel getRepo() {
        return repo;
    }

    public List<ReviewModel> getReviews() {
        return reviews;
    }

    public List<UserInfoModel> getUsers() {
        return users;
    }

    public void setRepo(RepoModel repo) {
        this.repo = repo;
    }

    public void setReviews(List<ReviewModel> reviews) {
        this.reviews = reviews;
    }

    public void setUsers(List<UserInfoModel> users) {
        this.users = users;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getPeople_count() {
        return people_count;
    }

    public void setPeople_count(Integer people_count) {
        this.people_count = people_count;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public SceneModel getScene() {
        return scene;
    }

    public void setScene(SceneModel scene) {
        this.scene = scene;
    }

    public String getOverall() {
        return overall;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMeal_type() {
        return meal_type;
    }

    public void setMeal_type(String meal_type) {
        this.meal_type = meal_type;
    }

    public List<TagModel> getTags() {
        return tags;
    }

    public void setTags(List<TagModel> tags) {
        this.tags = tags;
    }

    public FeatureModel getFeature() {
        return feature;
    }

    public void setFeature(FeatureModel feature) {
        this.feature = feature;
    }

    public String getShare_type() {
        return share_type;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    /*
     * As the card search's filter (SearchRepoActivity): where from, the city or spot, the keyword
     * and how many restaurants were already shown.
     */
    String china_loc;
    BaseAddressModel city;
    BaseAddressModel spot;
    String q;
    /**
     * Boxed, so an unset offset stays null rather than 0; nothing here substitutes a default.
     */
    Integer offset;

    public String getChina_loc() {
        return china_loc;
    }

    public void setChina_loc(String china_loc) {
        this.china_loc = china_loc;
    }

    public BaseAddressModel getCity() {
        return city;
    }

    public void setCity(BaseAddressModel city) {
        this.city = city;
    }

    public BaseAddressModel getSpot() {
        return spot;
    }

    public void setSpot(BaseAddressModel spot) {
        this.spot = spot;
    }

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    /**
     * Leaves out share_type, feature and every search field, so two models that differ only in
     * those print the same string.
     */
    @Override
    public String toString() {
        return "ShareModel{" +
                "repo=" + repo +
                ", status='" + status + '\'' +
                ", people_count=" + people_count +
                ", tags=" + tags +
                ", price=" + price +
                ", scene=" + scene +
                ", reviews=" + reviews +
                ", users=" + users +
                ", overall='" + overall + '\'' +
                ", environment='" + environment + '\'' +
                ", service='" + service + '\'' +
                ", time='" + time + '\'' +
                ", meal_type='" + meal_type + '\'' +
                '}';
    }
}
