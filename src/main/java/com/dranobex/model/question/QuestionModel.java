/*
 * Extends the base news-feed entry with the details of a question about a meal: price per person,
 * environment, service, meal type, party size, free text, two tag lists, time, scene, city and
 * spot. A QuestionCountModel carries the totals, and the watch and forward booleans sit beside the
 * watch and forward totals of that count. Every method is a plain accessor and nothing is computed
 * or checked, so each reference field may be null until its setter runs.
 */
package com.dranobex.model.question;

import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.newsfeed.SceneModel;
import com.dranobex.model.newsfeed.TagModel;

import java.util.List;

public class QuestionModel extends BaseNewsFeedModel {

    /**
     * Boxed, so a missing price stays null rather than turning into 0.
     */
    Integer avg_price;//人均价格
    String environment;//餐厅环境
    String service;//服务水准
    String meal_type;//用餐类型
    Integer people_count;//用餐人数
    String extra_text;
    List<TagModel> extags;//标签
    List<TagModel> tags;//分类
    /**
     * Kept as a raw string that nothing here parses, so format checks fall to whoever reads it.
     */
    String time;//用餐时间，例如：2016-06-20T22:00:00+00:00

    SceneModel scene;

    BaseAddressModel city;//所在城市
    BaseAddressModel spot;//所在地址

    QuestionCountModel count;//数字计算统计

    /**
     * These primitive flags default to false, unlike the count totals, which are unavailable while
     * no count object is set.
     */
    boolean watch;//是否关注
    boolean forward;//是否转发

    public Integer getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(Integer avg_price) {
        this.avg_price = avg_price;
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

    public String getMeal_type() {
        return meal_type;
    }

    public void setMeal_type(String meal_type) {
        this.meal_type = meal_type;
    }

    public Integer getPeople_count() {
        return people_count;
    }

    public void setPeople_count(Integer people_count) {
        this.people_count = people_count;
    }

    public String getExtra_text() {
        return extra_text;
    }

    public void setExtra_text(String extra_text) {
        this.extra_text = extra_text;
    }

    public List<TagModel> getExtags() {
        return extags;
    }

    public void setExtags(List<TagModel> extags) {
        this.extags = extags;
    }

    public List<TagModel> getTags() {
        return tags;
    }

    public void setTags(List<TagModel> tags) {
        this.tags = tags;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public SceneModel getScene() {
        return scene;
    }

    public void setScene(SceneModel scene) {
        this.scene = scene;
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

    public QuestionCountModel getCount() {
        return count;
    }

    public void setCount(QuestionCountModel count) {
        this.count = count;
    }

    public boolean isWatch() {
        return watch;
    }

    public void setWatch(boolean watch) {
        this.watch = watch;
    }

    public boolean isForward() {
        return forward;
    }

    public void setForward(boolean forward) {
        this.forward = forward;
    }
}
