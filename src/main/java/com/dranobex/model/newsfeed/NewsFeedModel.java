/*
 * Extends BaseNewsFeedModel with the details of one post: reviews, tags, scene, price, rating
 * strings, city, a CountModel and a repo, plus a draft flag with its local object id. Equality
 * comes from the base class by id, and hashCode here is derived from the same id. Equal feeds
 * therefore always hash alike, so instances can serve in hash sets or as map keys.
 */
package com.dranobex.model.newsfeed;

import com.dranobex.model.repo.RepoModel;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedModel extends BaseNewsFeedModel {
	List<ReviewModel> reviews;
	Integer peopleCount;
	/**
	 * Five separate string fields; each has its own getter and setter and is stored as given, with
	 * no validation.
	 */
	String status, overall, environment, service, city;
	String feeling;
	String attraction;// 推荐菜
	/**
	 * Starts as an empty list, so getTags is non-null until setTags replaces it, and setTags may
	 * pass null.
	 */
	List<TagModel> tags = new ArrayList<TagModel>();
	Integer price;
	String mealType;
	SceneModel scene;

	/**
	 * Created eagerly because toString calls count.toString() directly; setting it to null makes
	 * toString throw a NullPointerException.
	 */
	CountModel count = new CountModel();
	RepoModel repo;

	/**
	 * Defaults to false; its setter is setIsDraft and its getter isDraft.
	 */
	boolean draft = false;
	String objectId; // 草稿对应的本地Object Id

	public String getCity() {
		return city;
	}

	/**
	 * @return the count
	 */
	public CountModel getCount() {
		return count;
	}

	/**
	 * @return the repo
	 */
	public RepoModel getRepo() {
		return repo;
	}

	public List<ReviewModel> getReviews() {
		return reviews;
	}

	public String getStatus() {
		return status;
	}

	public Integer getPeople_count() {
		return peopleCount;
	}

	public String getAttraction() {
		return attraction;
	}

	public Integer getPrice() {
		return price;
	}

	public SceneModel getScene() {
		return scene;
	}

	public String getFeeling() {
		return feeling;
	}

	public String getMeal_type() {
		return mealType;
	}

	public List<TagModel> getTags() {
		return tags;
	}

	public String getObjectId() {
		return objectId;
	}

	public boolean isDraft() {
		return draft;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(CountModel count) {
		this.count = count;
	}

	/**
	 * @param repo
	 *            the repo to set
	 */
	public void setRepo(RepoModel repo) {
		this.repo = repo;
	}

	public void setReviews(List<ReviewModel> reviews) {
		this.reviews = reviews;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setPeople_count(Integer people_count) {
		this.peopleCount = people_count;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public void setScene(SceneModel scene) {
		this.scene = scene;
	}

	public void setAttraction(String attraction) {
		this.attraction = attraction;
	}

	public void setFeeling(String feeling) {
		this.feeling = feeling;
	}

	public void setMeal_type(String meal_type) {
		this.mealType = meal_type;
	}

	public void setTags(List<TagModel> tags) {
		this.tags = tags;
	}

	public void setIsDraft(boolean isDraft) {
		this.draft = isDraft;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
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

	/**
	 * Returns the id itself, so id 42 hashes to 42; this agrees with the inherited equals, which
	 * compares only ids.
	 */
	@Override
	public int hashCode() {
		// An unset id, as on a new NewsFeedModel or a local draft, hashes to 0.
		return this.id == null ? 0 : this.id;
	}

	@Override
	public String toString() {
		// Prints city, id, counts, repo and reviews, but not tags, meal type, overall,
		// environment, service or the draft fields.
		return "NewsFeedModel{" +
				"city='" + city + '\'' +
				", id=" + id +
				", people_count=" + peopleCount +
				", price=" + price +
				", scene=" + scene +
				", type='" + type + '\'' +
				", score='" + score + '\'' +
				", status='" + status + '\'' +
				", created_at='" + createdAt + '\'' +
				", feeling='" + feeling + '\'' +
				", attraction='" + attraction + '\'' +
				", creator=" + creator +
				", count=" + count.toString() +
				", repo=" + repo +
				", reviews=" + reviews +
				'}';
	}
}
