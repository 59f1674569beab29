package com.dranobex.api.endpoints;

import com.dranobex.api.utils.UserSession;

public class ApiEndpoints {
    public static String tag = "HttpApi";

    /**
     * Every URL field below is built by concatenating baseUrl once, when the class initializes.
     * Reassigning baseUrl later changes only the methods below, which read baseUrl on each call.
     */
    protected static String testBaseUrl = "http://test.service.example:8087";
    // The system property "chisha.api.url", when set before this class loads, replaces the default.
    protected static String baseUrl = System.getProperty("chisha.api.url", "https://api.service.example/v2");
    /**
     * Collection endpoints use plural path segments. The per-id methods below use singular ones,
     * such as /person/{id} and /dish/{id}.
     */
    protected static String sessionsUrl = baseUrl + "/sessions";
    protected static String peopleUrl = baseUrl + "/people";
    protected static String vcodesUrl = baseUrl + "/vcodes";
    /**
     * This is the only public URL field, so code outside this package and its subclasses can reach
     * it.
     */
    public static String meUrl = baseUrl + "/me";
    protected static String sharesUrl = baseUrl + "/shares";
    protected static String forwardsUrl = baseUrl + "/forwards";
    protected static String passwordUrl = baseUrl + "/people/password";
    protected static String peopleListUrl = baseUrl + "/people";
    protected static String reposUrl = baseUrl + "/repos";
    protected static String repoRecUrl = baseUrl + "/repos/rec";
    protected static String itemsUrl = baseUrl + "/items";
    protected static String reportsUrl = baseUrl + "/reports";
    protected static String notificationsCountUrl = baseUrl + "/notifications/count";
    protected static String notificationsUrl = baseUrl + "/notifications";
    protected static String newsfeedUrl = baseUrl + "/me/newsfeed";
    protected static String scenesUrl = baseUrl + "/scenes";
    protected static String itemsListUrl = baseUrl + "/items";
    protected static String tagsUrl = baseUrl + "/tags";
    protected static String featuresUrl = baseUrl + "/features";
    protected static String spotsUrl = baseUrl + "/spots";
    protected static String citiesUrl = baseUrl + "/cities";
    protected static String repoSearchUrl = baseUrl + "/repos/search";
    protected static String repoFetchUrl = baseUrl + "/repos/fetch";
    protected static String questionsUrl = baseUrl + "/questions";
    protected static String eventsUrl = baseUrl + "/events";
    protected static String peopleRecUrl = baseUrl + "/people/rec";



    /**
     * The user id comes from UserSession on every call, so the URL follows whichever user is
     * signed in at that moment. Before sign-in, it holds whatever getUserId returns.
     */
    protected static String userUrl() {
        return baseUrl + "/person/" + UserSession.getUserId();
    }

    /**
     * This uses the same current-user lookup as userUrl, with an /avatar suffix.
     */
    protected static String avatarUrl() {
        return baseUrl + "/person/" + UserSession.getUserId() + "/avatar";
    }

    /**
     * This uses the same current-user lookup as userUrl, with a /banner suffix.
     */
    protected static String bannerUrl() {
        return baseUrl + "/person/" + UserSession.getUserId() + "/banner";
    }

    /**
     * Ids are plain ints concatenated as decimal text. For example, 42 gives
     * .../activity/42/feelings. Negative ids are not rejected and produce a "-" in the path.
     */
    protected static String activityFeelingsUrl(int activityId) {
        return baseUrl + "/activity/" + activityId + "/feelings";
    }

    protected static String activityAttractionsUrl(int activityId) {
        return baseUrl + "/activity/" + activityId + "/attractions";
    }

    protected static String reviewAttitudesUrl(int reviewId) {
        return baseUrl + "/review/" + reviewId + "/attitudes";
    }

    /**
     * The settings of the currently signed-in user, resolved at call time.
     */
    protected static String userSettingsUrl() {
        return baseUrl + "/person/" + UserSession.getUserId() + "/settings";
    }


    protected static String activityCommentsUrl(int activityId) {
        return baseUrl + "/activity/" + activityId + "/comments";
    }

    protected static String commentUrl(int commentId) {
        return baseUrl + "/comment/" + commentId;
    }

    protected static String repoItemsUrl(int repoId){
        return baseUrl + "/repo/" + repoId + "/items";
    }

    protected static String restaurantDishesUrl(int repoId) {
        return baseUrl + "/restaurant/" + repoId + "/dishes";
    }

    protected static String repoActivitiesUrl(int repoId) {
        return baseUrl + "/repo/" + repoId + "/activities";
    }

    protected static String dishReviewsUrl(int dishId) {
        return baseUrl + "/dish/" + dishId + "/reviews";
    }

    protected static String dishUrl(int dishId) {
        return baseUrl + "/dish/" + dishId;
    }

    /**
     * This takes an explicit user id rather than the session user, so it can target any person.
     */
    protected static String personFollowersUrl(int userId) {
        return baseUrl + "/person/" + userId + "/followers";
    }

    protected static String personFollowingsUrl(int userId) {
        return baseUrl + "/person/" + userId + "/followings";
    }

    protected static String personRelationshipsUrl(int userId) {
        return baseUrl + "/person/" + userId + "/relationships";
    }

    protected static String questionWatchesUrl(int questionId) {
        return baseUrl + "/question/" + questionId + "/watches";
    }

    protected static String questionAnswersUrl(int questionId) {
        return baseUrl + "/question/" + questionId + "/answers";
    }

    protected static String questionUrl(int questionId) {
        return baseUrl + "/question/" + questionId;
    }

    protected static String answerHelpfulUrl(int answerId) {
        return baseUrl + "/answer/" + answerId + "/helpful";
    }

    protected static String cityRestaurantsUrl(int cityId) {
        return baseUrl + "/city/" + cityId + "/restaurants";
    }

    protected static String restaurantFeaturesUrl(int restaurantId) {
        return baseUrl + "/restaurant/" + restaurantId + "/features";
    }

    /**
     * This builds exactly the same URL as restaurantContainedBucketsUrl.
     */
    protected static String restaurantBucketsUrl(int restaurantId) {
        return baseUrl + "/restaurant/" + restaurantId + "/contained_buckets";
    }

    /*-------- second share and person pages --------*/

    protected static String feedbacksUrl = baseUrl + "/feedbacks";

    protected static String personSummaryUrl(int personId) {
        return baseUrl + "/person/" + personId + "/summary";
    }

    protected static String personReviewsUrl(int personId) {
        return baseUrl + "/person/" + personId + "/reviews";
    }

    protected static String personScoresUrl(int personId) {
        return baseUrl + "/person/" + personId + "/scores";
    }

    protected static String shareReviewUrl(int shareId) {
        return baseUrl + "/share/" + shareId + "/review";
    }

    protected static String shareVotesUrl(int shareId) {
        return baseUrl + "/share/" + shareId + "/votes";
    }

    protected static String feedbackUrl(int feedbackId) {
        return baseUrl + "/feedback/" + feedbackId;
    }

    protected static String shareViewsUrl(int shareId) {
        return baseUrl + "/share/" + shareId + "/views";
    }

    protected static String reviewItemUrl(int reviewItemId) {
        return baseUrl + "/review_item/" + reviewItemId;
    }

    protected static String personReposUrl(int userId) {
        return baseUrl + "/person/" + userId + "/repos";
    }

    /**
     * Two ids are nested in one path. For example, (5, 8) gives .../restaurant/5/feature/8/agrees.
     */
    protected static String restaurantFeatureAgreesUrl(int repoId, int featureId) {
        return baseUrl + "/restaurant/" + repoId + "/feature/" + featureId + "/agrees";
    }

    protected static String questionForwardsUrl(int questionId) {
        return baseUrl + "/question/" + questionId + "/forwards";
    }

    protected static String personBucketsUrl(int personId) {
        return baseUrl + "/person/" + personId + "/buckets";
    }

    protected static String restaurantContainedBucketsUrl(int restaurantId) {
        return baseUrl + "/restaurant/" + restaurantId + "/contained_buckets";
    }

    protected static String bucketRestaurantsUrl(int bucketId) {
        return baseUrl + "/bucket/" + bucketId + "/restaurants";
    }

    protected static String bucketUrl(int bucketId) {
        return baseUrl + "/bucket/" + bucketId;
    }

    /**
     * For example, (2, 9) gives .../bucket/2/restaurant/9.
     */
    protected static String bucketRestaurantUrl(int bucketId, int restaurantId) {
        return baseUrl + "/bucket/" + bucketId + "/restaurant/" + restaurantId;
    }
    // ---- brands (the restaurant pages of the cherry generation), their branches and evaluations ----

    /**
     * A brand shares its id with the restaurant of the same name: chisha://restaurant?uid=… opens it.
     */
    protected static String brandUrl(int brandId) {
        return baseUrl + "/brand/" + brandId;
    }

    /**
     * The brand with what its info tab shows: the branch nearest to the caller, the branch count,
     * the average price, the tags and the bundles of cards.
     */
    protected static String brandInfoUrl(int brandId) {
        return baseUrl + "/brand/" + brandId + "/info";
    }

    protected static String brandEvaluationUrl(int brandId) {
        return baseUrl + "/brand/" + brandId + "/evaluation";
    }

    protected static String brandReviewsUrl(int brandId) {
        return baseUrl + "/brand/" + brandId + "/reviews";
    }

    /**
     * POST collects the brand for the signed-in user, DELETE takes the collection back.
     */
    protected static String brandCollectionsUrl(int brandId) {
        return baseUrl + "/brand/" + brandId + "/collections";
    }

    protected static String brandBranchesUrl(int brandId) {
        return baseUrl + "/brand/" + brandId + "/branches";
    }

    protected static String branchUrl(int branchId) {
        return baseUrl + "/branch/" + branchId;
    }

    /**
     * The brands that a person has collected, newest collection first unless an order is asked.
     */
    protected static String personCollectionsUrl(int personId) {
        return baseUrl + "/person/" + personId + "/collections";
    }
    // ---- lists, feedback, tags, places and search (the cherry generation's list screens) ----

    /** A card list named by a button url: chisha://lists becomes baseUrl + "/lists". */
    protected static String cardListUrl(String path) {
        return baseUrl + path;
    }

    /** The lists that a person has collected. */
    protected static String personListsUrl(int personId) {
        return baseUrl + "/person/" + personId + "/lists";
    }

    /** The brands where a person has shared the most, which are theirs. */
    protected static String personBrandsUrl(int personId) {
        return baseUrl + "/person/" + personId + "/brands";
    }

    /** A person's followers, and the people they follow, as user summaries. */
    protected static String personFansUrl(int personId) {
        return baseUrl + "/person/" + personId + "/fans";
    }

    protected static String personFollowedUrl(int personId) {
        return baseUrl + "/person/" + personId + "/followed";
    }

    protected static String tagUrl(int tagId) {
        return baseUrl + "/tag/" + tagId;
    }

    protected static String tagReviewsUrl(int tagId) {
        return baseUrl + "/tag/" + tagId + "/reviews";
    }

    /** The banner links above a channel's cards. */
    protected static String tagLinksUrl(int tagId) {
        return baseUrl + "/tag/" + tagId + "/links";
    }

    /** POST follows the tag for the signed-in user, DELETE unfollows it. */
    protected static String tagFollowsUrl(int tagId) {
        return baseUrl + "/tag/" + tagId + "/follows";
    }

    /** The dishes of a brand, as items. */
    protected static String brandItemsUrl(int brandId) {
        return baseUrl + "/brand/" + brandId + "/items";
    }

    /** What people wrote of one dish, newest first. */
    protected static String itemReviewsUrl(int itemId) {
        return baseUrl + "/item/" + itemId + "/reviews";
    }

    protected static String listsUrl() {
        return baseUrl + "/lists";
    }

    protected static String listCardsUrl(int listId) {
        return baseUrl + "/list/" + listId + "/cards";
    }

    protected static String listCollectionsUrl(int listId) {
        return baseUrl + "/list/" + listId + "/collections";
    }

    /** Who voted a share up (vote=1) or down (vote=-1). */
    protected static String shareVotersUrl(int shareId) {
        return baseUrl + "/share/" + shareId + "/voters";
    }

    /** The comments of a share by offset. */
    protected static String shareCommentsUrl(int shareId) {
        return baseUrl + "/share/" + shareId + "/comments";
    }

    /** The tag groups of the channel picker: the followed tags first, then one group a tag type. */
    protected static String tagBundlesUrl() {
        return baseUrl + "/tag_bundles";
    }

    /** The places (spots) of a city, as one tag group. */
    protected static String cityPlacesUrl(int cityId) {
        return baseUrl + "/city/" + cityId + "/places";
    }

    /** The topics (tags) of the brands at a place, as one tag group. */
    protected static String placeTopicsUrl(int placeId) {
        return baseUrl + "/place/" + placeId + "/topics";
    }

    /** The brands at a place with a topic, filtered and ordered as the rank filter asks. */
    protected static String placeBrandsUrl(int placeId) {
        return baseUrl + "/place/" + placeId + "/brands";
    }

    /** Who shared most at the brands of a place with a topic. */
    protected static String placeHeroesUrl(int placeId) {
        return baseUrl + "/place/" + placeId + "/heroes";
    }

    protected static String brandsUrl() {
        return baseUrl + "/brands";
    }

    /** People by name, as user summaries. */
    protected static String peopleSummariesUrl() {
        return baseUrl + "/people/summaries";
    }

    /** What the people I follow did (kind=follow), or what others did on my shares (kind=notify). */
    protected static String myEventsUrl() {
        return baseUrl + "/me/events";
    }

    /** The channels of the discovery screen: the recommended one (-1), then the followed tags. */
    protected static String myTagsUrl() {
        return baseUrl + "/me/tags";
    }

}
