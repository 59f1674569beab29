/*
 * Describes one dish as a ReviewItemModel plus a repo, an image, a creator and preference counts.
 * The constructors write the inherited package-private fields directly, since both classes share a
 * package.
 */
package com.dranobex.model.dish;

import com.dranobex.model.collection.PreferenceCountModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.repo.RepoModel;

import java.io.Serializable;

public class DishModel extends ReviewItemModel implements Serializable {
	RepoModel repo;
	String image;
	UserInfoModel creator;
	PreferenceCountModel count;

	public DishModel() {
	}

	/**
	 * Leaves repo, image, creator and count null.
	 */
	public DishModel(String displayName, String type, Integer id) {
		this.displayName = displayName;
		this.type = type;
		this.id = id;
	}

	public DishModel(PreferenceCountModel count, UserInfoModel creator, String displayName, Integer id, String image,
                     String type) {
		this.count = count;
		this.creator = creator;
		this.displayName = displayName;
		this.id = id;
		this.image = image;
		this.type = type;
	}

	public PreferenceCountModel getCount() {
		return count;
	}

	public UserInfoModel getCreator() {
		return creator;
	}

	public String getImage() {
		return image;
	}

	public RepoModel getRepo() {
		return repo;
	}

	public void setCount(PreferenceCountModel count) {
		this.count = count;
	}

	public void setCreator(UserInfoModel creator) {
		this.creator = creator;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setRepo(RepoModel repo) {
		this.repo = repo;
	}

	/**
	 * Builds a shallow copy through the six-argument constructor, so count and creator are shared
	 * with this object. Repo is not passed, so the copy's repo is null.
	 */
	public DishModel newInstance() {
		return new DishModel(count, creator, displayName, id, image, type);
	}

	@Override
	public String toString() {
		// Labels the name display_name to match the accessor names.
		return "DishModel{" + "repo=" + repo + ", type='" + type + '\'' + ", image='" + image + '\'' + ", id=" + id
				+ ", display_name='" + displayName + '\'' + ", creator=" + creator + ", count=" + count + '}';
	}
}
