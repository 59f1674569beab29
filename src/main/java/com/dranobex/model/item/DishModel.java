/*
 * Overrides the creator, image and repo accessors of ItemDetailModel to read and write its own
 * fields creator2, image2 and repo2. When those values are set through a DishModel, the inherited
 * fields of the same names stay null; count is still inherited unchanged.
 */
package com.dranobex.model.item;

import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.repo.RepoDetailModel;

public class DishModel extends ItemDetailModel {

    UserInfoModel creator2;

    String image2;

    RepoDetailModel repo2;


    @Override
    public UserInfoModel getCreator() {
        return creator2;
    }

    @Override
    public void setCreator(UserInfoModel creator) {
        this.creator2 = creator;
    }

    @Override
    public String getImage() {
        return image2;
    }

    @Override
    public void setImage(String image) {
        this.image2 = image;
    }

    @Override
    public RepoDetailModel getRepo() {
        return repo2;
    }

    @Override
    public void setRepo(RepoDetailModel repo) {
        this.repo2 = repo;
    }

}
