/*
 * Holds one notification: when it was made, whether it is marked deleted, who sent it, and its id
 * and type. It also has slots for a review, repo, comment, answer and news-feed activity that it
 * may point to. Accessors read and write single fields without checks, and nothing here ensures
 * that only one slot is filled or that the filled slot matches type.
 */
package com.dranobex.model.notification;

import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.newsfeed.ReviewModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.question.AnswerModel;
import com.dranobex.model.repo.RepoModel;

import java.io.Serializable;

public class BaseNotificationModel implements Serializable {
    /**
     * The creation time is kept as the text received; this class does no parsing or time-zone
     * handling.
     */
    String created_at;
    /**
     * Stays false unless setDeleted is called with true.
     */
    boolean deleted;
    UserInfoModel from_user;
    ReviewModel review;
    RepoModel repo;
    CommentModel comment;
    AnswerModel answer;
    NewsFeedModel activity;
    int id;
    String type;

    public String getCreated_at() {
        return created_at;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public UserInfoModel getFrom_user() {
        return from_user;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }


    public ReviewModel getReview() {
        return review;
    }

    public RepoModel getRepo() {
        return repo;
    }

    public NewsFeedModel getActivity() {
        return activity;
    }

    public CommentModel getComment() {
        return comment;
    }

    public AnswerModel getAnswer() {
        return answer;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setFrom_user(UserInfoModel from_user) {
        this.from_user = from_user;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }


    public void setReview(ReviewModel review) {
        this.review = review;
    }

    public void setRepo(RepoModel repo) {
        this.repo = repo;
    }

    public void setActivity(NewsFeedModel activity) {
        this.activity = activity;
    }

    public void setComment(CommentModel comment) {
        this.comment = comment;
    }

    public void setAnswer(AnswerModel answer) {
        this.answer = answer;
    }

    /**
     * Includes review and repo but not comment, answer or activity, so those three slots never
     * appear in the text this method returns.
     */
    @Override
    public String toString() {
        return "BaseNotificationModel{" +
                "created_at='" + created_at + '\'' +
                ", deleted=" + deleted +
                ", from_user=" + from_user +
                ", review=" + review +
                ", repo=" + repo +
                ", id=" + id +
                ", type='" + type + '\'' +
                '}';
    }
}
