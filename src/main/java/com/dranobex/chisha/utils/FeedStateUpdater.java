/*
 * Applies a StateRefreshModel change event to in-memory feed, question and user lists so they
 * match an action taken elsewhere. The list methods find items whose id matches the event and let
 * updateState or updateQuestion mutate them. They then remove the item afterwards, but only for
 * delete events. The two update methods change counters and flags in place and return the model
 * only for delete events, which is how the list methods learn what to remove. The relationship
 * methods copy one user's relationship value onto matching users or feed creators.
 */
package com.dranobex.chisha.utils;

import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.newsfeed.StateRefreshModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.question.QuestionModel;

import java.util.List;

//更新数据
public class FeedStateUpdater {
    /**
     * Removal happens after the loop because removing inside the for-each would throw
     * ConcurrentModificationException. If several items share the id, all are updated, but only
     * the last match is removed.
     */
    public static void updateStateData(StateRefreshModel state, List<NewsFeedModel> feedModels) {

        NewsFeedModel feeds = null;

        for (NewsFeedModel model : feedModels) {

            if (model.getId().equals(state.getId())) {

                feeds = updateState(model, state);

            }
        }

        if (feeds != null && state.getType().equals(Preference.DELETE)) {

            feedModels.remove(feeds);
        }
    }

    public static void updateDelicacyStateData(StateRefreshModel state, List<BaseNewsFeedModel> feedModels) {

        BaseNewsFeedModel feeds = null;

        for (BaseNewsFeedModel model : feedModels) {

            if (model.getId().equals(state.getId())) {

                // Items typed "share" are handled as news feeds, and any other type is cast to
                // QuestionModel, so the list must hold only those two kinds.
                if (model.getType().equals("share")) {

                    feeds = updateState((NewsFeedModel) model, state);
                } else {
                    feeds = updateQuestion((QuestionModel) model, state);
                }
            }
        }

        if (feeds != null && state.getType().equals(Preference.DELETE)) {

            feedModels.remove(feeds);
        }
    }

    public static void updateQuestionData(StateRefreshModel state, List<QuestionModel> questions) {

        QuestionModel feeds = null;

        for (QuestionModel model : questions) {

            if (model.getId().equals(state.getId())) {

                feeds = updateQuestion(model, state);
            }
        }

        if (feeds != null && state.getType().equals(Preference.DELETE)) {

            questions.remove(feeds);
        }
    }

    /**
     * Returns the model only for DELETE and null otherwise; unknown types change nothing. WATCH
     * and FORWARD set both the user's own flag, read from isWatch, and the total. COMMENT and
     * COMMENT_DELETE both write the answer count straight from the event, so the event carries the
     * new total rather than a delta.
     */
    public static QuestionModel updateQuestion(QuestionModel model, StateRefreshModel state) {

        QuestionModel feeds = null;

        // 更新关注人数
        if (state.getType().equals(Preference.WATCH)) {
            model.setWatch(state.isWatch());
            model.getCount().setWatch(state.getNum());

        } else if (state.getType().equals(Preference.COMMENT)) {// 更新回答人数

            model.getCount().setAnswer(state.getNum());

        } else if (state.getType().equals(Preference.DELETE)) {// 删除问题

            feeds = model;

        } else if (state.getType().equals(Preference.FORWARD)) {// 更新转发人数

            model.setForward(state.isWatch());
            model.getCount().setForward(state.getNum());

        } else if (state.getType().equals(Preference.COMMENT_DELETE)) {

            model.getCount().setAnswer(state.getNum());
        }

        return feeds;
    }

    /**
     * LIKE and WANT set a counter plus the user's own choice from the event's preference. AGREE
     * targets one review by getReviewPos, which must be a valid index into getReviews. Counts are
     * overwritten with state.getNum(), never incremented.
     */
    public static NewsFeedModel updateState(NewsFeedModel model, StateRefreshModel state) {
        NewsFeedModel feeds = null;

        if (state.getType().equals(Preference.LIKE)) {

            model.getCount().setLike(state.getNum());
            model.setFeeling(state.getPreference().getValue());

        } else if (state.getType().equals(Preference.AGREE)) {

            model.getReviews().get(state.getReviewPos()).getCount().setAgree(state.getNum());
            model.getReviews().get(state.getReviewPos()).setAttitude(state.getPreference().getValue());

        } else if (state.getType().equals(Preference.WANT)) {

            model.getCount().setWant(state.getNum());
            model.setAttraction(state.getPreference().getValue());

        } else if (state.getType().equals(Preference.DELETE)) {

            feeds = model;

        } else if (state.getType().equals(Preference.COMMENT)) {

            model.getCount().setComment(state.getNum());

        } else if (state.getType().equals(Preference.COMMENT_DELETE)) {

            model.getCount().setComment(state.getNum());
        }
        return feeds;
    }

    // 同步关系状态
    public static void syncRelationship(UserInfoModel userInfoModel, List<UserInfoModel> userInfoModels) {

        for (UserInfoModel model : userInfoModels) {

            if (model.getId() == userInfoModel.getId()) {

                model.setRelationship(userInfoModel.getRelationship());
            }
        }
    }

    /**
     * Every feed must have a non-null creator. Each feed created by the given user receives that
     * user's current relationship.
     */
    public static void syncDelicacyRelationship(UserInfoModel userInfoModel, List<NewsFeedModel> newsFeedModels) {

        for (NewsFeedModel model : newsFeedModels) {

            if (model.getCreator().getId() == userInfoModel.getId()) {

                model.getCreator().setRelationship(userInfoModel.getRelationship());
            }
        }
    }

    /**
     * Does the same as syncDelicacyRelationship for a mixed list of shares and questions; every
     * item must have a non-null creator.
     */
    public static void updateDelicacyRelationship(UserInfoModel userInfoModel, List<BaseNewsFeedModel> newsFeedModels) {

        for (BaseNewsFeedModel model : newsFeedModels) {

            if (model.getCreator().getId() == userInfoModel.getId()) {

                model.getCreator().setRelationship(userInfoModel.getRelationship());
            }
        }
    }

}
