/*
 * Wraps each backend endpoint as one blocking call that returns the server reply already parsed
 * into an ApiResponse. Each method follows the same path: it builds a URL from the inherited
 * ApiEndpoints fields and helpers or by appending ids to baseUrl, and builds parameters with the
 * statically imported ApiParams builders. It then sends the request through the static get, post,
 * delete or getHtml helpers of ApiHttpClient and hands the raw result to the single
 * HttpResponseParser held in parser. The boolean passed last to each HTTP helper is fixed per
 * endpoint, taken from a caller argument, or computed from whether UserSession holds a non-empty
 * access token. No state is kept beyond parser, and no IOException is caught here.
 */
package com.dranobex.api.endpoints;

import static com.dranobex.api.net.ApiHttpClient.*;
import static com.dranobex.api.net.ApiParams.*;

import com.dranobex.api.net.ApiParams;
import com.dranobex.api.utils.HttpResponseParser;
import com.dranobex.api.utils.UserSession;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.comment.CreateCommentModel;
import com.dranobex.model.comment.ImageCommentModel;
import com.dranobex.model.map.MapParamsModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.person.BaseRegisterModel;
import com.dranobex.model.person.RegisterModel;
import com.dranobex.model.person.UpdateUserInfoModel;
import com.dranobex.model.question.QuestionModel;
import com.dranobex.model.share.ShareModel;
import com.dranobex.model.share.UploadShareModel;

import java.io.IOException;
import java.util.List;

public class ApiClient extends ApiEndpoints {
    /**
     * One parser instance is shared by every call on this client, and each method passes its raw
     * HTTP result straight to parse, so any change to parsing affects all endpoints at once.
     */
    HttpResponseParser parser = new HttpResponseParser();

    public ApiResponse login(String login, String psw) throws IOException {
        // Sends false as the last argument, like the vcode, register and password calls below,
        // with loginParams building the POST body from login and psw.
        return parser.parse(post(sessionsUrl, loginParams(login, psw), false));
    }

    public ApiResponse deleteSession() throws IOException {
        // Ends the session with a DELETE on meUrl whose params come from refreshTokenParams rather
        // than blank params, with the flag set to true.
        return parser.parse(delete(meUrl, refreshTokenParams(), true));
    }

    public ApiResponse fetchUserInfo(int persion_id) throws IOException {
        // The flag is true only when UserSession.getAccessToken() returns a non-empty string, so
        // the request can be made with or without a session; getAccessToken() must not return null
        // here, since isEmpty() is called on it directly. Example: persion_id 42 gives baseUrl +
        // "/person/42".
        return parser.parse(get(baseUrl + "/person/" + persion_id, !UserSession.getAccessToken().isEmpty()));
    }

    public ApiResponse fecthVcode(String phone) throws IOException {
        // Requests a code for the given phone; this call, register and updatePassword all pass
        // false.
        return parser.parse(post(vcodesUrl, createVcodesParams(phone), false));
    }

    public ApiResponse register(RegisterModel model) throws IOException {
        return parser.parse(post(peopleUrl, registerParams(model), false));
    }

    public ApiResponse updatePassword(BaseRegisterModel model) throws IOException {
        return parser.parse(post(passwordUrl, updatePasswordParams(model), false));
    }

    public ApiResponse updateUserInfo(UpdateUserInfoModel model) throws IOException {
        // From here on, calls that change the current user's data pass true; userUrl() is called
        // on each request rather than read from a field.
        return parser.parse(post(userUrl(), updateUserInfoParams(model), true));
    }

    public ApiResponse updateAvatar(String image) throws IOException {
        // Avatar and banner uploads differ only in URL and params builder; the image arrives as a
        // String and goes unchanged into uploadAvatarParams or uploadBannerParams.
        return parser.parse(post(avatarUrl(), uploadAvatarParams(image), true));
    }

    public ApiResponse updateBanner(String image) throws IOException {
        return parser.parse(post(bannerUrl(), uploadBannerParams(image), true));
    }

    public ApiResponse searchPerson(int type, boolean fuzzy, String person_ids) throws IOException {
        // person_ids is one String passed as-is to getSearchPersonParams together with type and
        // fuzzy; attachHttpGetParams then joins those parameters onto peopleListUrl for the GET.
        return parser.parse(get(attachHttpGetParams(peopleListUrl, getSearchPersonParams(type, fuzzy, person_ids)), true));
    }

    public ApiResponse fetchSettings() throws IOException {
        // Settings are read with GET and written with POST on the same userSettingsUrl();
        // setPushSetting sends only the push flag through setPushSettingParams.
        return parser.parse(get(userSettingsUrl(), true));
    }

    public ApiResponse setPushSetting(boolean flag) throws IOException {
        return parser.parse(post(userSettingsUrl(), setPushSettingParams(flag), true));
    }

    public ApiResponse fetchTimeline(int id, String type, String update_time) throws IOException {
        // Same as fetchTimelineWithType with sub_type null: both hit baseUrl + "/person/" + id +
        // "/timeline", so id 7 gives .../person/7/timeline, with type and update_time handed to
        // fetchTimelineParams.
        return parser.parse(get(attachHttpGetParams(baseUrl + "/person/" + id + "/timeline",
                fetchTimelineParams(type, update_time, null)), true));
    }

    public ApiResponse fetchTimelineWithType(int id, String type, String update_time, String sub_type) throws IOException {
        return parser.parse(get(attachHttpGetParams(baseUrl + "/person/" + id + "/timeline",
                fetchTimelineParams(type, update_time, sub_type)), true));
    }

    public ApiResponse fetchFollowers(int person_id, int offset) throws IOException {
        // The int offset is turned into a string with String.valueOf, so offset 20 adds the single
        // parameter offset=20 to personFollowersUrl(person_id); fetchFollowings does the same on
        // personFollowingsUrl.
        return parser.parse(get(attachHttpGetParam(personFollowersUrl(person_id), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchFollowings(int person_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(personFollowingsUrl(person_id), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse updateRelationShip(int person_id, ApiParams.RelationShip follow) throws IOException {
        // The RelationShip value is turned into the POST body by updateRelationShipParams; which
        // relation is set depends on that value, since the HTTP method is always POST.
        return parser.parse(post(personRelationshipsUrl(person_id), updateRelationShipParams(follow), true));
    }

    /*-------- second share and person pages: user summaries, scores, reviews, votes, feedback --------*/

    public ApiResponse fetchUserSummary(int person_id) throws IOException {
        // Summary, person reviews, scores and share review all choose the flag from whether an
        // access token is present, unlike most calls here that hard-code true; the same non-null
        // requirement on getAccessToken() applies.
        return parser.parse(get(personSummaryUrl(person_id), !UserSession.getAccessToken().isEmpty()));
    }

    public ApiResponse fetchPersonReviews(int person_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(personReviewsUrl(person_id), "offset", String.valueOf(offset)),
                !UserSession.getAccessToken().isEmpty()));
    }

    public ApiResponse fetchScores(int person_id) throws IOException {
        return parser.parse(get(personScoresUrl(person_id), !UserSession.getAccessToken().isEmpty()));
    }

    public ApiResponse fetchShareReview(int share_id) throws IOException {
        return parser.parse(get(shareReviewUrl(share_id), !UserSession.getAccessToken().isEmpty()));
    }

    public ApiResponse voteShare(int share_id, int vote) throws IOException {
        // Voting is a POST with the vote int in the body, while cancelVote sends DELETE to the
        // same shareVotesUrl with getBlankParams(), so a vote is removed without resending its
        // value.
        return parser.parse(post(shareVotesUrl(share_id), shareVoteParams(vote), true));
    }

    public ApiResponse cancelShareVote(int share_id) throws IOException {
        return parser.parse(delete(shareVotesUrl(share_id), getBlankParams(), true));
    }

    public ApiResponse postFeedback(String text, Integer brand_id) throws IOException {
        // brand_id is an Integer rather than int, so null can reach createFeedbackParams together
        // with the text.
        return parser.parse(post(feedbacksUrl, createFeedbackParams(text, brand_id), true));
    }

    public ApiResponse deleteFeedback(int feedback_id) throws IOException {
        return parser.parse(delete(feedbackUrl(feedback_id), getBlankParams(), true));
    }

    public ApiResponse postShareView(int share_id) throws IOException {
        // A POST with blank params whose flag follows the access-token check, so the flag is false
        // when no token is stored.
        return parser.parse(post(shareViewsUrl(share_id), getBlankParams(), !UserSession.getAccessToken().isEmpty()));
    }

    public ApiResponse updateReviewItem(int review_item_id, String display_name, Integer evaluation, String text) throws IOException {
        // evaluation is an Integer, so null can reach updateReviewItemParams along with
        // display_name and text.
        return parser.parse(post(reviewItemUrl(review_item_id), updateReviewItemParams(display_name, evaluation, text), true));
    }

    public ApiResponse fetchRecPeople(int size, String recommend) throws IOException {
        return parser.parse(get(attachHttpGetParams(peopleRecUrl, recUserParams(size, recommend)), true));
    }

    public ApiResponse fetchNotifications(String id, String update_time) throws IOException {
        // id and update_time go to fetchNotifyParams; fetchCommentList and fetchQuestionAnswers
        // reuse the same builder for their own type or pin and time.
        return parser.parse(get(attachHttpGetParams(notificationsUrl, fetchNotifyParams(id, update_time)), true));
    }

    public ApiResponse fetchNotificationCount() throws IOException {
        return parser.parse(get(notificationsCountUrl, true));
    }

    public ApiResponse updateNotifications(List<Integer> ids) throws IOException {
        // Posts to notificationsUrl, the same URL read above with GET, with a body built from the
        // list of ids by updateNotifyParams.
        return parser.parse(post(notificationsUrl, updateNotifyParams(ids), true));
    }

    public ApiResponse share(UploadShareModel model) throws IOException {
        // Creates a share from the upload model; fetchShareDetail and deleteShare then address a
        // share as baseUrl + "/share/" + id, e.g. id 5 gives .../share/5.
        return parser.parse(post(sharesUrl, createShareParams(model), true));
    }

    public ApiResponse fetchShareDetail(int share_id) throws IOException {
        return parser.parse(get(baseUrl + "/share/" + share_id, true));
    }

    public ApiResponse deleteShare(int share_id) throws IOException {
        return parser.parse(delete(baseUrl + "/share/" + share_id, getBlankParams(), true));
    }

    public ApiResponse searchItemInRepo(int repo_id,String type, String query) throws IOException {
        return parser.parse(get(attachHttpGetParams(repoItemsUrl(repo_id), searchItemsParams(type, query)), true));
    }

    public ApiResponse searchRepo(String type, String part, String query) throws IOException {
        // Uses the WithoutNull variant of the query builder, as the brand, collection and place
        // calls below do; type, part and query are plain Strings and any of them can be null.
        return parser.parse(get(attachHttpGetParamsWithoutNull(reposUrl, searchRepoParams(type, part, query)), true));
    }

    public ApiResponse searchRepoById(int city_id, String keyword) throws IOException {
        // Takes city_id and a keyword, builds cityRestaurantsUrl(city_id) with the keyword as q,
        // and sends false.
        return parser.parse(get(attachHttpGetParam(cityRestaurantsUrl(city_id),"q" ,keyword), false));
    }

    public ApiResponse fetchActivities(int repo_id) throws IOException {
        return parser.parse(get(repoActivitiesUrl(repo_id), true));
    }

    public ApiResponse fetchRepoMarkers(MapParamsModel model, boolean isSelf) throws IOException {
        // The caller's isSelf becomes the flag, while fetchOtherRepoMarkers always sends false;
        // both build their body from a MapParamsModel through fetchRepoMarkersParams.
        return parser.parse(post(repoSearchUrl, fetchRepoMarkersParams(model), isSelf));
    }

    public ApiResponse fetchOtherRepoMarkers(int other_id, MapParamsModel model) throws IOException {
        return parser.parse(post(personReposUrl(other_id), fetchRepoMarkersParams(model), false));
    }

    public ApiResponse fetchRepos(List<Integer> ids) throws IOException {
        // ids are turned into query parameters by fetchReposParams and sent with GET and false.
        return parser.parse(get(attachHttpGetParams(repoFetchUrl, fetchReposParams(ids)), false));
    }

    public ApiResponse fetchDishes(int repo_id) throws IOException {
        return parser.parse(get(restaurantDishesUrl(repo_id), false));
    }

    public ApiResponse fetchFeatures(int repo_id) throws IOException {
        // Dishes are fetched with false and features with true, though both are keyed by repo_id.
        return parser.parse(get(restaurantFeaturesUrl(repo_id), true));
    }

    public ApiResponse fetchRepoBuckets(int other_id, int offset) throws IOException {
        // other_id is passed as the restaurant id to restaurantBucketsUrl, and offset is added as
        // a string parameter.
        return parser.parse(get(attachHttpGetParam(restaurantBucketsUrl(other_id), "offset",
                String.valueOf(offset)), false));
    }

    public ApiResponse fetchResDetail(int id) throws IOException {
        return parser.parse(get(baseUrl + "/restaurant/" + id, true));
    }

    public ApiResponse updateFeelings(Preference feelings, int feeds_id) throws IOException {
        // Feelings, attractions and attitudes share createPreferenceParams and differ only in URL:
        // the first two use activity URLs and the third reviewAttitudesUrl, all keyed by feeds_id.
        return parser.parse(post(activityFeelingsUrl(feeds_id), createPreferenceParams(feelings), true));
    }

    public ApiResponse updateAttractions(Preference model, int feeds_id) throws IOException {
        return parser.parse(post(activityAttractionsUrl(feeds_id), createPreferenceParams(model), true));
    }

    public ApiResponse updateAttitudes(Preference model, int feeds_id) throws IOException {
        return parser.parse(post(reviewAttitudesUrl(feeds_id), createPreferenceParams(model), true));
    }

    public ApiResponse fetchNewsFeeds(double longitude, double latitude, String feed_type, String update_time) throws IOException {
        // The general feed passes feed_type to newsFeedsParams, while fetchNewsFeedsFollow uses
        // newsFeedsFollowParams without it; both GET newsfeedUrl with the coordinates and
        // update_time.
        return parser.parse(get(attachHttpGetParams(newsfeedUrl, newsFeedsParams(longitude, latitude, feed_type, update_time)), true));
    }

    public ApiResponse fetchNewsFeedsFollow(double longitude, double latitude, String update_time) throws IOException {
        return parser.parse(get(attachHttpGetParams(newsfeedUrl, newsFeedsFollowParams(longitude, latitude, update_time)), true));
    }

    public ApiResponse reportActivity(int activity_id, String content) throws IOException {
        // activity_id and content go into the body built by createReportsParams and are posted to
        // the shared reportsUrl, not to a per-activity URL.
        return parser.parse(post(reportsUrl, createReportsParams(activity_id, content), true));
    }

    public ApiResponse createComment(CreateCommentModel model, int feed_id) throws IOException {
        // Text and image comments post to the same activityCommentsUrl(feed_id); only the params
        // builder differs.
        return parser.parse(post(activityCommentsUrl(feed_id), createCommentParams(model), true));
    }

    public ApiResponse createCommentImage(ImageCommentModel model, int feed_id) throws IOException {
        return parser.parse(post(activityCommentsUrl(feed_id), createImageCommentParams(model), true));
    }

    public ApiResponse fetchCommentList(int feed_id, String type, String update_time) throws IOException {
        return parser.parse(get(attachHttpGetParams(activityCommentsUrl(feed_id), fetchNotifyParams(type, update_time)), true));
    }

    public ApiResponse deleteComment(int feed_id) throws IOException {
        // The argument named feed_id is passed to commentUrl, not activityCommentsUrl, so this
        // DELETE addresses a single comment URL.
        return parser.parse(delete(commentUrl(feed_id), getBlankParams(), true));
    }

    public ApiResponse fetchScenes(String lat, String lng) throws IOException {
        // lat and lng arrive as Strings and are passed unchanged to searchSceneParams; no number
        // formatting happens here.
        return parser.parse(get(attachHttpGetParams(scenesUrl, searchSceneParams(lat, lng)), false));
    }

    public ApiResponse fetchReviews(int other_id) throws IOException {
        return parser.parse(get(dishReviewsUrl(other_id), false));
    }

    public ApiResponse fetchDishDetail(int other_id) throws IOException {
        return parser.parse(get(dishUrl(other_id), false));
    }

    public ApiResponse fetchTags(String query) throws IOException {
        return parser.parse(get(attachHttpGetParam(tagsUrl, "q", query), false));
    }

    public ApiResponse fetchFeatures(String query) throws IOException {
        // Overloads fetchFeatures(int): this one searches featuresUrl with q and false, the other
        // reads one restaurant's features with true.
        return parser.parse(get(attachHttpGetParam(featuresUrl, "q", query), false));
    }

    public ApiResponse updateFeatureAgrees(int restaurant_id, int feature_id, boolean isAgree) throws IOException {
        // true sends DELETE and false sends POST, both on restaurantFeatureAgreesUrl with blank
        // params, so pass the state from before the toggle; e.g. isAgree false for restaurant 3,
        // feature 9 posts to that pair's URL.
        return isAgree ? parser.parse(delete(restaurantFeatureAgreesUrl(restaurant_id, feature_id),
                getBlankParams(), true)) : parser.parse(post(restaurantFeatureAgreesUrl(restaurant_id, feature_id),
                getBlankParams(), true));
    }

    public ApiResponse searchCities(String name) throws IOException {
        return parser.parse(get(attachHttpGetParam(citiesUrl, "q", name), false));
    }

    public ApiResponse searchSpots(int city_id, String q) throws IOException {
        // createSpotsParams takes q first and city_id second, the reverse of this method's
        // argument order.
        return parser.parse(get(attachHttpGetParams(spotsUrl, createSpotsParams(q, city_id)), false));
    }

    public ApiResponse searchCityByLoc(String loc) throws IOException {
        // searchCities and this call hit the same citiesUrl, the first with parameter q and this
        // one with china_loc.
        return parser.parse(get(attachHttpGetParam(citiesUrl, "china_loc", loc), false));
    }

    public ApiResponse postQuestion(QuestionModel model) throws IOException {
        return parser.parse(post(questionsUrl, createQuestionParams(model), true));
    }

    public ApiResponse updateQuestionWatchState(int questionId, boolean watching) throws IOException {
        // Same toggle rule as feature agrees: watching true sends DELETE and false sends POST on
        // questionWatchesUrl.
        return watching ? parser.parse(delete(questionWatchesUrl(questionId), getBlankParams(), true))
                : parser.parse(post(questionWatchesUrl(questionId), getBlankParams(), true));
    }

    public ApiResponse fetchQuestionAnswers(int questionId, String pin, String updateTime) throws IOException {
        // pin and updateTime travel through fetchNotifyParams, the same builder used for
        // notifications and comment lists.
        return parser.parse(get(attachHttpGetParams(questionAnswersUrl(questionId), fetchNotifyParams(pin, updateTime)), true));
    }

    public ApiResponse fetchQuestionDetail(int questionId) throws IOException {
        return parser.parse(get(baseUrl + "/question/" + questionId, true));
    }

    public ApiResponse deleteQuestion(int questionId) throws IOException {
        // Detail is read from baseUrl + "/question/" + questionId, while deletion goes through
        // questionUrl(questionId).
        return parser.parse(delete(questionUrl(questionId), getBlankParams(), true));
    }

    public ApiResponse answerQuestion(int questionId, CreateCommentModel model) throws IOException {
        // getMt() must not be null, since equals is called on it; only the exact, case-sensitive
        // value "image" takes this branch.
        if (model.getMt().equals("image")) {
            // Any model whose mt is "image" must be an ImageCommentModel instance, or this cast
            // throws ClassCastException.
            ImageCommentModel ms = (ImageCommentModel) model;
            return parser.parse(post(questionAnswersUrl(questionId), createImageCommentParams(ms), true));
        }

        // Every other mt value is posted to the same answers URL with createCommentParams.
        return parser.parse(post(questionAnswersUrl(questionId), createCommentParams(model), true));
    }

    public ApiResponse deleteAnswer(int answerId) throws IOException {
        // Answers are deleted through a URL built directly from baseUrl, e.g. answerId 12 gives
        // .../answer/12.
        return parser.parse(delete(baseUrl + "/answer/" + answerId, getBlankParams(), true));
    }

    public ApiResponse updateAnswerHelpful(int answerId, boolean isHelpful) throws IOException {
        // Helpful follows the same toggle rule: true sends DELETE and false sends POST on
        // answerHelpfulUrl.
        return isHelpful ? parser.parse(delete(answerHelpfulUrl(answerId), getBlankParams(), true))
                : parser.parse(post(answerHelpfulUrl(answerId), getBlankParams(), true));
    }

    public ApiResponse updateQuestionForward(int questionId, boolean isForward) throws IOException {
        // Forward also sends DELETE when true and POST when false, on questionForwardsUrl.
        return isForward ? parser.parse(delete(questionForwardsUrl(questionId), getBlankParams(), true))
                : parser.parse(post(questionForwardsUrl(questionId), getBlankParams(), true));
    }

    public ApiResponse fetchEvents(String eventType) throws IOException {
        return parser.parse(get(attachHttpGetParams(eventsUrl, eventsParam(eventType)), true));
    }

    public ApiResponse fetchHtml(String url) throws IOException {
        // Uses getHtml instead of get, with any caller-supplied URL and false; the result still
        // goes through the same parser as the API calls.
        return parser.parse(getHtml(url, false));
    }

    public ApiResponse fetchBuckets(int person_id) throws IOException {
        return parser.parse(get(personBucketsUrl(person_id), true));
    }

    public ApiResponse fetchBuckets(int person_id, int repo_id) throws IOException {
        // This overload adds a single restaurant parameter to the same personBucketsUrl, e.g.
        // repo_id 15 gives restaurant=15.
        return parser.parse(get(attachHttpGetParam(personBucketsUrl(person_id), "restaurant", String.valueOf(repo_id)), true));
    }

    public ApiResponse createBuckets(int repo_id, List<BucketModel> models, boolean isPublic, String desc) throws IOException {
        // Sends the whole list of BucketModel entries, the visibility flag and the description
        // together in one POST.
        return parser.parse(post(restaurantContainedBucketsUrl(repo_id), createBucketsParams(models, isPublic, desc), true));
    }

    public ApiResponse fetchBucketRestaurant(int bucket_id, int offset) throws IOException {
        // offset is sent as a string and the flag is false.
        return parser.parse(get(attachHttpGetParam(bucketRestaurantsUrl(bucket_id), "offset", String.valueOf(offset)), false));
    }

    public ApiResponse modifyBucketMessage(int bucketId, String message) throws IOException {
        // Editing posts the new message to bucketUrl(bucketId), deleting sends DELETE to that same
        // URL, and removing one restaurant uses bucketRestaurantUrl with both ids.
        return parser.parse(post(bucketUrl(bucketId), modifyBucketParams(message), true));
    }

    public ApiResponse deleteBucket(int bucketId) throws IOException {
        return parser.parse(delete(bucketUrl(bucketId), getBlankParams(), true));
    }

    public ApiResponse deleteRepoFromBucket(int bucketId, int repoId) throws IOException {
        return parser.parse(delete(bucketRestaurantUrl(bucketId, repoId), getBlankParams(), true));
    }

    // ---- coupons and cash, an article's participants and winners, topics, tags ----

    public ApiResponse fetchCoupons(int person_id, int offset) throws IOException {
        // The coupon, cash, article and topic URLs below are built by appending ids to baseUrl
        // rather than through ApiEndpoints helpers; e.g. person 8 with offset 0 gives
        // .../person/8/coupons with offset=0.
        return parser.parse(get(attachHttpGetParam(baseUrl + "/person/" + person_id + "/coupons", "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchCoupon(int coupon_id) throws IOException {
        return parser.parse(get(baseUrl + "/coupon/" + coupon_id, true));
    }

    public ApiResponse fetchCouponPeople(int coupon_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(baseUrl + "/coupon/" + coupon_id + "/people", "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchCouponRepos(int coupon_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(baseUrl + "/coupon/" + coupon_id + "/restaurants", "offset", String.valueOf(offset)), true));
    }

    public ApiResponse useCoupon(int coupon_id, String restaurant_id) throws IOException {
        // restaurant_id is a String here, unlike the int ids elsewhere, and goes into the body
        // through useCouponParams.
        return parser.parse(post(baseUrl + "/coupon/" + coupon_id + "/uses", useCouponParams(restaurant_id), true));
    }

    public ApiResponse fetchCashHistory(int person_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(baseUrl + "/person/" + person_id + "/cash_records", "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchAvailableRepos(int page) throws IOException {
        // Pages with a page parameter instead of offset, appended to userUrl() +
        // "/available_repos".
        return parser.parse(get(attachHttpGetParam(userUrl() + "/available_repos", "page", String.valueOf(page)), true));
    }

    public ApiResponse fetchParticipants(int article_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(baseUrl + "/article/" + article_id + "/participants", "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchWinners(int article_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(baseUrl + "/article/" + article_id + "/winners", "offset", String.valueOf(offset)), true));
    }

    public ApiResponse searchTopics(String keyword) throws IOException {
        return parser.parse(get(attachHttpGetParam(baseUrl + "/topics", "q", keyword), true));
    }

    public ApiResponse fetchTopicShares(double min_score, double max_score) throws IOException {
        // min_score and max_score become parameters through scoreParams; fetchSharesByTopic uses
        // the same builder under a topic-specific path.
        return parser.parse(get(attachHttpGetParams(baseUrl + "/topics/shares", scoreParams(min_score, max_score)), true));
    }

    public ApiResponse fetchSharesByTopic(int topic_id, double min_score, double max_score) throws IOException {
        return parser.parse(get(attachHttpGetParams(baseUrl + "/topic/" + topic_id + "/shares", scoreParams(min_score, max_score)), true));
    }

    public ApiResponse searchRepoCards(ShareModel filter) throws IOException {
        // The ShareModel acts as a filter and is turned into the POST body by
        // searchRepoCardsParams.
        return parser.parse(post(baseUrl + "/repos/cards", searchRepoCardsParams(filter), true));
    }

    public ApiResponse dislikeRepo(int repo_id) throws IOException {
        return parser.parse(post(baseUrl + "/restaurant/" + repo_id + "/dislikes", getBlankParams(), true));
    }

    public ApiResponse preorder(String pay_method) throws IOException {
        // pay_method goes into the order body through preorderParams; checkLatestOrder reads
        // .../me/orders/latest.
        return parser.parse(post(baseUrl + "/orders", preorderParams(pay_method), true));
    }

    public ApiResponse checkLatestOrder() throws IOException {
        return parser.parse(get(baseUrl + "/me/orders/latest", true));
    }

    public ApiResponse removeTag(int tag_id) throws IOException {
        // Removes the tag from the current user with DELETE on userUrl() + "/tag/" + tag_id.
        return parser.parse(delete(userUrl() + "/tag/" + tag_id, getBlankParams(), true));
    }

    // ---- brands, brand collections, branches and evaluations ----

    public ApiResponse fetchBrand(int brand_id) throws IOException {
        // The brand calls build URLs through ApiEndpoints helpers and always send true.
        return parser.parse(get(brandUrl(brand_id), true));
    }

    public ApiResponse fetchBrandInfo(int brand_id, String china_loc) throws IOException {
        // china_loc is a plain String that may be null, and the parameters go through the
        // WithoutNull builder.
        return parser.parse(get(attachHttpGetParamsWithoutNull(brandInfoUrl(brand_id), brandInfoParams(china_loc)), true));
    }

    public ApiResponse fetchBrandEvaluation(int brand_id) throws IOException {
        return parser.parse(get(brandEvaluationUrl(brand_id), true));
    }

    public ApiResponse fetchBrandReviews(int brand_id, String order_by, int offset) throws IOException {
        // order_by may be null and is combined with offset by brandReviewsParams.
        return parser.parse(get(attachHttpGetParamsWithoutNull(brandReviewsUrl(brand_id), brandReviewsParams(order_by, offset)), true));
    }

    public ApiResponse postBrandCollection(int brand_id, Object through) throws IOException {
        // through is an untyped Object passed to brandCollectionParams; posting and deleting a
        // collection share brandCollectionsUrl(brand_id).
        return parser.parse(post(brandCollectionsUrl(brand_id), brandCollectionParams(through), true));
    }

    public ApiResponse deleteBrandCollection(int brand_id) throws IOException {
        return parser.parse(delete(brandCollectionsUrl(brand_id), getBlankParams(), true));
    }

    public ApiResponse fetchCollectedBrands(int person_id, String order_by, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParamsWithoutNull(personCollectionsUrl(person_id), collectionsParams(order_by, offset)), true));
    }

    public ApiResponse fetchBrandBranches(int brand_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(brandBranchesUrl(brand_id), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse createBranch(int brand_id, Object branch) throws IOException {
        // Creating and updating a branch both POST an untyped Object through branchParams; create
        // targets the brand's branches URL, update the branch's own URL.
        return parser.parse(post(brandBranchesUrl(brand_id), branchParams(branch), true));
    }

    public ApiResponse fetchBranch(int branch_id) throws IOException {
        return parser.parse(get(branchUrl(branch_id), true));
    }

    public ApiResponse updateBranch(int branch_id, Object branch) throws IOException {
        return parser.parse(post(branchUrl(branch_id), branchParams(branch), true));
    }

    // ---- lists, feedback, tags, places and search (the cherry generation's list screens) ----

    public ApiResponse fetchCardList(String path, int offset) throws IOException {
        // The list is chosen by the caller's path String passed to cardListUrl rather than by a
        // numeric id.
        return parser.parse(get(attachHttpGetParam(cardListUrl(path), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchFeedbacks(int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(feedbacksUrl, "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchCollectedLists(int person_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(personListsUrl(person_id), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchOwnedBrands(int person_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(personBrandsUrl(person_id), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchFans(int person_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(personFansUrl(person_id), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchFollowed(int person_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(personFollowedUrl(person_id), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchTag(int tag_id) throws IOException {
        return parser.parse(get(tagUrl(tag_id), true));
    }

    public ApiResponse fetchTagReviews(int tag_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(tagReviewsUrl(tag_id), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchTagLinks(int tag_id) throws IOException {
        return parser.parse(get(tagLinksUrl(tag_id), true));
    }

    public ApiResponse updateTagFollow(int tag_id, boolean follow) throws IOException {
        // The sense here is the reverse of the other toggles in this class: follow true sends POST
        // and false sends DELETE on tagFollowsUrl.
        return follow ? parser.parse(post(tagFollowsUrl(tag_id), getBlankParams(), true))
                : parser.parse(delete(tagFollowsUrl(tag_id), getBlankParams(), true));
    }

    public ApiResponse fetchBrandItems(int brand_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(brandItemsUrl(brand_id), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchItemReviews(int item_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(itemReviewsUrl(item_id), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchLists(int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(listsUrl(), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchListCards(int list_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(listCardsUrl(list_id), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse collectList(int list_id) throws IOException {
        return parser.parse(post(listCollectionsUrl(list_id), getBlankParams(), true));
    }

    public ApiResponse fetchShareVoters(int share_id, int vote, int offset) throws IOException {
        // Two nested attachHttpGetParam calls add vote first and then offset, so vote 1 with
        // offset 20 yields vote=1 and offset=20.
        return parser.parse(get(attachHttpGetParam(attachHttpGetParam(shareVotersUrl(share_id), "vote", String.valueOf(vote)),
                "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchShareComments(int share_id, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(shareCommentsUrl(share_id), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchTagBundles() throws IOException {
        return parser.parse(get(tagBundlesUrl(), true));
    }

    public ApiResponse fetchPlaces(int city_id, String query) throws IOException {
        return parser.parse(get(attachHttpGetParam(cityPlacesUrl(city_id), "q", query), true));
    }

    public ApiResponse fetchPlaceTopics(int place_id) throws IOException {
        return parser.parse(get(placeTopicsUrl(place_id), true));
    }

    public ApiResponse fetchPlaceBrands(int place_id, int topic_id, String avg_price, String order_by, int offset) throws IOException {
        // topic_id, avg_price, order_by and offset go to placeBrandsParams, and avg_price and
        // order_by are Strings that may be null.
        return parser.parse(get(attachHttpGetParamsWithoutNull(placeBrandsUrl(place_id),
                placeBrandsParams(topic_id, avg_price, order_by, offset)), true));
    }

    public ApiResponse fetchPlaceHeroes(int place_id, int topic_id, int offset) throws IOException {
        // Reuses placeBrandsParams with avg_price and order_by both null, through the same
        // WithoutNull builder.
        return parser.parse(get(attachHttpGetParamsWithoutNull(placeHeroesUrl(place_id),
                placeBrandsParams(topic_id, null, null, offset)), true));
    }

    public ApiResponse searchBrands(String query, int offset) throws IOException {
        // Brand, list and people searches each chain two attachHttpGetParam calls, q first and
        // then offset.
        return parser.parse(get(attachHttpGetParam(attachHttpGetParam(brandsUrl(), "q", query), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse searchLists(String query, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(attachHttpGetParam(listsUrl(), "q", query), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse searchUserSummaries(String query, int offset) throws IOException {
        return parser.parse(get(attachHttpGetParam(attachHttpGetParam(peopleSummariesUrl(), "q", query), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchMyEvents(String kind, int offset) throws IOException {
        // kind and offset are chained onto myEventsUrl() in the same way.
        return parser.parse(get(attachHttpGetParam(attachHttpGetParam(myEventsUrl(), "kind", kind), "offset", String.valueOf(offset)), true));
    }

    public ApiResponse fetchMyTags() throws IOException {
        // Like the profile reads earlier, the flag depends on a non-empty access token.
        return parser.parse(get(myTagsUrl(), !UserSession.getAccessToken().isEmpty()));
    }
}
