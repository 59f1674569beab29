/*
 * Extends ReviewItemModel with a PreferenceCountModel of counts, the creating user, an image
 * string and a RepoDetailModel, each with a plain getter and setter.
 */
package com.dranobex.model.item;

import com.dranobex.model.collection.PreferenceCountModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.repo.RepoDetailModel;

public class ItemDetailModel extends ReviewItemModel {

    PreferenceCountModel count;

    /**
     * DishModel overrides the creator, image and repo accessors to use its own fields, so for a
     * DishModel these three fields stay null and only the getters return the stored values.
     */
    UserInfoModel creator;

    String image;

    RepoDetailModel repo;

    public PreferenceCountModel getCount() {
        return count;
    }

    public UserInfoModel getCreator() {
        return creator;
    }

    public String getImage() {
        return image;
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

    public RepoDetailModel getRepo() {
        return repo;
    }

    public void setRepo(RepoDetailModel repo) {
        this.repo = repo;
    }
}
