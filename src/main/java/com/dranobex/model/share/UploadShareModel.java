/*
 * Extends a share with an upload-image list that lines up with the reviews by index. It can be
 * built empty with ready lists, from the full share values, from a status, repo and reviews, from
 * the images alone, or by copying core fields out of an existing ShareModel. createShareModel
 * turns it back into a plain ShareModel, and createNewsFeedModel builds a news-feed entry whose
 * review images are the upload file paths.
 */
package com.dranobex.model.share;

import com.dranobex.model.dish.DishModel;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.newsfeed.SceneModel;
import com.dranobex.model.newsfeed.TagModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.question.FeatureModel;
import com.dranobex.model.repo.RepoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link ShareModel} together with the images to upload, one per review.
 */
public class UploadShareModel extends ShareModel {

    List<UploadImgModel> uploadImgModels;

    /**
     * Starts the images, reviews and users as empty ArrayLists so callers can add to them
     * directly; tags and the other lists stay null.
     */
    public UploadShareModel(){
        this.uploadImgModels = new ArrayList<UploadImgModel>();
        this.reviews = new ArrayList<ReviewModel>();
        this.users = new ArrayList<UserInfoModel>();
    }

    public UploadShareModel(RepoModel repo, String status, Integer people_count, Integer price, SceneModel scene, List<ReviewModel> reviews, List<UserInfoModel> users, List<TagModel> tags, String overall, String environment, String service, String time, String meal_type, List<UploadImgModel> uploadImgModels,FeatureModel feature) {
        super(repo, status, people_count, price, scene, reviews, users, tags, overall, environment, service, time, meal_type,feature);
        this.uploadImgModels = uploadImgModels;
    }

    /**
     * Leaves uploadImgModels null, so createNewsFeedModel throws NullPointerException on any
     * non-empty reviews list unless the images are set first.
     */
    public UploadShareModel(String status, RepoModel repo, List<ReviewModel> reviews) {
        super(status, repo, reviews);
    }

    public UploadShareModel(String status, RepoModel repo, List<ReviewModel> reviews, List<UploadImgModel> uploadImgModels) {
        super(status, repo, reviews);
        this.uploadImgModels = uploadImgModels;
    }

    /**
     * Copies status, people_count, scene, price, repo, reviews, users and feature by reference.
     * Tags, ratings, time, meal_type, share_type, the search fields and uploadImgModels stay null.
     */
    public UploadShareModel(ShareModel shareModel){
        this.status = shareModel.status;
        this.people_count = shareModel.people_count;
        this.scene = shareModel.scene;
        this.price = shareModel.price;
        this.repo = shareModel.repo;
        this.reviews = shareModel.reviews;
        this.users = shareModel.users;
        this.feature = shareModel.feature;
    }

    /**
     * Sets only the images and leaves reviews null, so createNewsFeedModel throws
     * NullPointerException at reviews.size() until reviews is set.
     */
    public UploadShareModel(List<UploadImgModel> uploadImgModels) {
        this.uploadImgModels = uploadImgModels;
    }

    public List<UploadImgModel> getUploadImgModels() {
        return uploadImgModels;
    }

    public void setUploadImgModels(List<UploadImgModel> uploadImgModels) {
        this.uploadImgModels = uploadImgModels;
    }

    public ShareModel createShareModel() {
        // The fourteen-value constructor has no share_type parameter, so share_type is copied onto
        // the new object afterwards. The search fields and images are not carried over, and the
        // lists are shared rather than copied.
        ShareModel shareModel = new ShareModel(repo, status, people_count, price, scene, reviews, users, tags, overall, environment, service, time, meal_type, feature);
        shareModel.share_type = share_type;
        return shareModel;
    }
    public NewsFeedModel createNewsFeedModel(){
        NewsFeedModel newsFeedModel = new NewsFeedModel();
        List<com.dranobex.model.newsfeed.ReviewModel> reviewModels = new ArrayList<>();

        newsFeedModel.setStatus(status);
        newsFeedModel.setPrice(price);
        newsFeedModel.setRepo(repo);
        newsFeedModel.setPeople_count(people_count);
        newsFeedModel.setMeal_type(meal_type);
        newsFeedModel.setScene(scene);
        newsFeedModel.setOverall(overall);
        newsFeedModel.setEnvironment(environment);
        newsFeedModel.setService(service);
        newsFeedModel.setTags(tags);

        // Walks the reviews by index and takes the image at the same index, so uploadImgModels
        // needs at least as many entries as reviews. For example, three reviews and two images
        // throw IndexOutOfBoundsException when i reaches 2.
        for (int i = 0; i < reviews.size(); i++) {
            ReviewModel review = reviews.get(i);
            UploadImgModel uploadImgModel = uploadImgModels.get(i);

            com.dranobex.model.newsfeed.ReviewModel reviewModel = new com.dranobex.model.newsfeed.ReviewModel();

            // A fresh DishModel carries only the item's display name and type, and getItem() must
            // be non-null or this throws NullPointerException.
            DishModel dishModel = new DishModel();
            dishModel.setDisplay_name(review.getItem().getDisplay_name());
            dishModel.setType(review.getItem().getType());

            reviewModel.setEvaluation(review.getEvaluation());
            reviewModel.setText(review.getText());
            // Takes the upload file path rather than the review's own image field.
            reviewModel.setImage(uploadImgModel.getFilepath());
            reviewModel.setItem(dishModel);
            reviewModels.add(reviewModel);
        }
        newsFeedModel.setReviews(reviewModels);

        newsFeedModel.setFeature(feature);
        return newsFeedModel;
    }

    @Override
    public String toString() {
        return "UploadShareModel{" +
                "uploadImgModels=" + uploadImgModels +
                '}';
    }
}
