/*
 * Turns app data into what the HTTP calls send. There are JSON request bodies serialized with
 * fastjson from an ArrayMap or a model object, multipart form bodies that pair a "json" part with
 * JPEG file parts, and plain ArrayMap query parameters that the caller sends as it chooses. Every
 * JSON body goes through createJsonBody, so all of them share one UTF-8 JSON media type. The only
 * shared state is the two parsed media types, and the refresh-token body reads UserSession when it
 * is built.
 */
package com.dranobex.api.net;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.UserSession;
import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.comment.CreateCommentModel;
import com.dranobex.model.comment.ImageCommentModel;
import com.dranobex.model.map.MapParamsModel;
import com.dranobex.model.newsfeed.Preference;
import com.dranobex.model.person.BaseRegisterModel;
import com.dranobex.model.person.RegisterModel;
import com.dranobex.model.person.UpdateUserInfoModel;
import com.dranobex.model.question.QuestionModel;
import com.dranobex.model.share.UploadImgModel;
import com.dranobex.model.share.ShareModel;
import com.dranobex.model.share.UploadShareModel;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiParams {
    /**
     * Both media types are parsed once and reused by every body built in this class.
     */
    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType imageMediaType = MediaType.parse("image/jpeg");

    /**
     * The single place that labels a JSON string as application/json with UTF-8, so no builder
     * here picks its own content type.
     */
    private static RequestBody createJsonBody(String json) {
        return RequestBody.create(jsonMediaType, json);
    }

    /**
     * Each constant carries the lowercase string the server expects; callers send getValue(), not
     * the constant name.
     */
    public enum Repo {
        RES("restaurant"),
        KIT("kitchen"),
        VEN("vendor");

        private final String value;

        Repo(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * updateRelationShipParams sends getValue() as "state", e.g. BAN becomes {"state":"ban"}.
     */
    public enum RelationShip {
        FOLLOW("follow"),
        BAN("ban"),
        NONE("none");

        private final String value;

        RelationShip(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * A zero-length body with the JSON content type; brandCollectionParams sends "{}" instead when
     * it needs an empty object.
     */
    public static RequestBody getBlankParams() {
        return createJsonBody("");
    }

    /**
     * The token is read from UserSession at call time, so building the body after the session
     * changes picks up the current token.
     */
    public static RequestBody refreshTokenParams() {
        ArrayMap refreshMap = new ArrayMap();
        refreshMap.put("refresh_token", UserSession.getRefreshToken());
        return createJsonBody(JSON.toJSONString(refreshMap));
    }

    public static RequestBody loginParams(String phone, String password) {
        ArrayMap loginMap = new ArrayMap();
        loginMap.put("username", phone);
        loginMap.put("password", password);
        return createJsonBody(JSON.toJSONString(loginMap));
    }

    public static RequestBody createVcodesParams(String phone) {
        ArrayMap vcodesMap = new ArrayMap();
        vcodesMap.put("mobile", phone);
        return createJsonBody(JSON.toJSONString(vcodesMap));
    }

    public static RequestBody registerParams(RegisterModel registerModel) {
        return createJsonBody(JSON.toJSONString(registerModel));
    }

    public static RequestBody updatePasswordParams(BaseRegisterModel registerModel) {
        return createJsonBody(JSON.toJSONString(registerModel));
    }

    public static RequestBody updateUserInfoParams(UpdateUserInfoModel updateUserInfoModel) {
        return createJsonBody(JSON.toJSONString(updateUserInfoModel));
    }

    /**
     * OkHttp's file body reads the file only when the request is written, so the path must still
     * point to the image when the request is sent. The part name and filename are both fixed as
     * "avatar".
     */
    public static RequestBody uploadAvatarParams(String filePath) {
        return new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; filename=\"avatar\"; name=\"avatar\";\"mime_type\": \"image/jpg\""),
                        RequestBody.create(imageMediaType, new File(filePath)))
                .build();
    }

    /**
     * Same multipart shape as uploadAvatarParams, with the part name and filename fixed as
     * "banner".
     */
    public static RequestBody uploadBannerParams(String filePath) {
        return new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; filename=\"banner\"; name=\"banner\";\"mime_type\": \"image/jpg\""),
                        RequestBody.create(imageMediaType, new File(filePath)))
                .build();
    }


    public static RequestBody updateRelationShipParams(RelationShip relationShip) {
        ArrayMap relationShipMap = new ArrayMap();
        relationShipMap.put("state", relationShip.getValue());
        return createJsonBody(JSON.toJSONString(relationShipMap));
    }

    /**
     * Offset and the flag go in as strings, e.g. 20 and true become "20" and "true"; q is put even
     * when null.
     */
    public static ArrayMap getSearchPersonParams(int offset, boolean onlyFollowed, String q) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("offset", String.valueOf(offset));
        arrayMap.put("only_followed", String.valueOf(onlyFollowed));
        arrayMap.put("q", q);
        return arrayMap;
    }

    /**
     * The flag stays a JSON boolean, e.g. {"allow_push_only_following":true}.
     */
    public static RequestBody setPushSettingParams(boolean switchOn) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("allow_push_only_following", switchOn);
        return createJsonBody(JSON.toJSONString(arrayMap));
    }

    /**
     * Each bound and the type is added only when non-null, so passing all nulls gives an empty
     * map.
     */
    public static ArrayMap fetchTimelineParams(String gt, String lt, String type) {
        ArrayMap arrayMap = new ArrayMap();
        if (gt != null) {
            arrayMap.put("gt", gt);
        }
        if (lt != null) {
            arrayMap.put("lt", lt);
        }
        if (type != null) {
            arrayMap.put("type", type);
        }
        return arrayMap;
    }

    /**
     * The list is serialized as a JSON array, e.g. [3,5] gives {"ids":[3,5]}; the same text is
     * logged at debug level first.
     */
    public static RequestBody updateNotifyParams(List<Integer> ids) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("ids", ids);
        Log.d("devlog", "ids---->" + JSON.toJSONString(arrayMap));
        return createJsonBody(JSON.toJSONString(arrayMap));
    }

    public static ArrayMap fetchNotifyParams(String gt, String lt) {
        ArrayMap arrayMap = new ArrayMap();
        if (gt != null) {
            arrayMap.put("gt", gt);
        }
        if (lt != null) {
            arrayMap.put("lt", lt);
        }
        return arrayMap;
    }

    /**
     * createShareModel() is called twice, once for the log line and once for the "json" part. Each
     * image then adds one file part whose header takes the model's filename, name and mime_type.
     * Every file body still uses the image/jpeg media type.
     */
    public static RequestBody createShareParams(UploadShareModel uploadShareModel) {
        List<UploadImgModel> uploadImgModels = uploadShareModel.getUploadImgModels();
        Log.i("jsonRepo", JSON.toJSONString(uploadShareModel.createShareModel()));
        MultipartBuilder multipartBuilder = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"json\""),
                        createJsonBody(JSON.toJSONString(uploadShareModel.createShareModel()))
                );
        // An empty image list skips this loop and sends only the "json" part.
        for (UploadImgModel uploadImgModel : uploadImgModels) {
            multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; filename=\"" + uploadImgModel.getFilename() + "\"; name=\"" + uploadImgModel.getName() + "\";\"mime_type\": \"" + uploadImgModel.getMime_type() + "\""),
                    RequestBody.create(imageMediaType, new File(uploadImgModel.getFilepath())));
        }
        return multipartBuilder.build();
    }

    public static ArrayMap searchItemsParams(String q, String type) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("q", q);
        arrayMap.put("type", type);
        return arrayMap;
    }

    /**
     * limit is fixed at "10" whatever the caller wants; zone goes under "china_loc".
     */
    public static ArrayMap searchRepoParams(String zone, String q, String type) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("china_loc", zone);
        arrayMap.put("q", q);
        arrayMap.put("type", type);
        arrayMap.put("limit", "10");
        return arrayMap;
    }

    public static RequestBody fetchRepoMarkersParams(MapParamsModel mapParamsModel) {
        return createJsonBody(JSON.toJSONString(mapParamsModel));
    }

    /**
     * Joins the ids with commas, e.g. [4,7,9] becomes "4,7,9"; an empty list sends ids with no
     * numbers at all.
     */
    public static ArrayMap fetchReposParams(List<Integer> repoCollectionIds) {
        String ids = "";
        for (int i = 0; i < repoCollectionIds.size(); i++) {
            // Only the last id is written without a trailing comma, which keeps the joined string
            // from ending in ",".
            if (i == repoCollectionIds.size() - 1) {
                ids += String.valueOf(repoCollectionIds.get(i));
            } else {
                ids += String.valueOf(repoCollectionIds.get(i)) + ",";
            }
        }
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("ids", ids);
        return arrayMap;
    }

    /**
     * "brief" stays a number; TextUtils.isEmpty leaves out china_loc for both null and "".
     */
    public static ArrayMap recUserParams(int peopleNum, String city) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("brief", peopleNum);
        if (!TextUtils.isEmpty(city)) {
            arrayMap.put("china_loc", city);
        }
        return arrayMap;
    }

    public static ArrayMap repoListParams(String context, String offset) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("context", context);
        arrayMap.put("offset", offset);
        return arrayMap;
    }

    public static ArrayMap searchSceneParams(String offset, String q) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("offset", offset);
        arrayMap.put("q", q);
        return arrayMap;
    }

    /**
     * Wraps the preference's value as {"state":value}, the same shape as the relationship body.
     */
    public static RequestBody createPreferenceParams(Preference preference) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("state", preference.getValue());
        return createJsonBody(JSON.toJSONString(arrayMap));
    }

    /**
     * -1 marks an absent bound, e.g. gt=-1, lt=1500.5 sends only lt. The type argument is sent
     * under "city" and epoch under "china_loc", and both are always put.
     */
    public static ArrayMap newsFeedsParams(double gt, double lt, String type, String epoch) {
        ArrayMap arrayMap = new ArrayMap();
        if (gt != -1) {
            arrayMap.put("gt", gt);
        }
        if (lt != -1) {
            arrayMap.put("lt", lt);
        }
        arrayMap.put("city", type);
        arrayMap.put("china_loc", epoch);
        return arrayMap;
    }

    /**
     * Same -1 rule for gt and lt as newsFeedsParams; context is added only when non-null.
     */
    public static ArrayMap newsFeedsFollowParams(double gt, double lt, String context) {
        ArrayMap arrayMap = new ArrayMap();
        if (gt != -1) {
            arrayMap.put("gt", gt);
        }
        if (lt != -1) {
            arrayMap.put("lt", lt);
        }
        if (context != null) {
            arrayMap.put("context", context);
        }
        return arrayMap;
    }

    /**
     * Builds {"activity":{"id":id},"reason":reason} with org.json. A JSONException is only
     * printed, and whatever was built by then is still sent.
     */
    public static RequestBody createReportsParams(int id, String reason) {
        JSONObject paramsJsonObject = new JSONObject();
        JSONObject activity = new JSONObject();
        try {
            activity.put("id", id);
            paramsJsonObject.put("activity", activity);
            paramsJsonObject.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("devlog", paramsJsonObject.toString());
        return createJsonBody(paramsJsonObject.toString());
    }

    /*-------- second share and person pages: votes and feedback --------*/

    /**
     * Builds {"vote":vote}; 1 is an up-vote and -1 a down-vote.
     */
    public static RequestBody shareVoteParams(int vote) {
        ArrayMap voteMap = new ArrayMap();
        voteMap.put("vote", vote);
        return createJsonBody(JSON.toJSONString(voteMap));
    }

    /**
     * Builds {"display_name":..,"evaluation":..,"text":..} for an edited dish of a share.
     */
    public static RequestBody updateReviewItemParams(String displayName, Integer evaluation, String text) {
        // fastjson leaves null map entries out by default, so a null displayName, evaluation or
        // text is dropped from the body rather than sent as null.
        ArrayMap itemMap = new ArrayMap();
        itemMap.put("display_name", displayName);
        itemMap.put("evaluation", evaluation);
        itemMap.put("text", text);
        return createJsonBody(JSON.toJSONString(itemMap));
    }

    /**
     * Builds {"text":text}, with "brand":{"id":brandId} when the feedback is about a brand.
     */
    public static RequestBody createFeedbackParams(String text, Integer brandId) {
        // With a brandId of 12 the body is {"text":...,"brand":{"id":12}}; with null there is no
        // brand key.
        ArrayMap feedbackMap = new ArrayMap();
        feedbackMap.put("text", text);
        if (brandId != null) {
            ArrayMap brand = new ArrayMap();
            brand.put("id", brandId);
            feedbackMap.put("brand", brand);
        }
        return createJsonBody(JSON.toJSONString(feedbackMap));
    }

    public static RequestBody createCommentParams(CreateCommentModel createCommentModel) {
        return createJsonBody(JSON.toJSONString(createCommentModel));
    }

    /**
     * Same layout as createShareParams but with exactly one file part, and the "json" part carries
     * getCreateCommentModel() instead of a share model.
     */
    public static RequestBody createImageCommentParams(ImageCommentModel imageCommentModel) {
        UploadImgModel uploadImgModel = imageCommentModel.getUploadImgModel();
        MultipartBuilder multipartBuilder = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"json\""),
                        createJsonBody(JSON.toJSONString(imageCommentModel.getCreateCommentModel()))
                );
        multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; filename=\"" + uploadImgModel.getFilename() + "\"; name=\"" + uploadImgModel.getName() + "\";\"mime_type\": \"" + uploadImgModel.getMime_type() + "\""),
                RequestBody.create(imageMediaType, new File(uploadImgModel.getFilepath())));

        return multipartBuilder.build();
    }

    /**
     * The spot name is sent as the search term "q", and the city id stays numeric.
     */
    public static ArrayMap createSpotsParams(String spotName, int cityId) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("q", spotName);
        arrayMap.put("city_id", cityId);
        return arrayMap;
    }

    public static RequestBody createQuestionParams(QuestionModel questionModel) {
        return createJsonBody(JSON.toJSONString(questionModel));
    }

    /**
     * Only an older-than bound is supported; null gives an empty map for the first page.
     */
    public static ArrayMap eventsParam(String lt) {
        ArrayMap arrayMap = new ArrayMap();
        if (lt != null) {
            arrayMap.put("lt", lt);
        }
        return arrayMap;
    }

    /**
     * reset and through are exclusive. With reset true only reset is added. With reset false and a
     * restaurantId, only through is added. A false reset is never written. The buckets list is
     * always included.
     */
    public static RequestBody createBucketsParams(List<BucketModel> bucketModels, boolean reset, String restaurantId) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("buckets", bucketModels);
        if (reset) {
            arrayMap.put("reset", reset);
        } else if (restaurantId != null) {
            arrayMap.put("through", restaurantId);
        }
        return createJsonBody(JSON.toJSONString(arrayMap));
    }

    public static RequestBody modifyBucketParams(String bucketName) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("display_name", bucketName);
        return createJsonBody(JSON.toJSONString(arrayMap));
    }

    // ---- coupons and topics ----

    public static RequestBody useCouponParams(String restaurantId) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("restaurant_id", restaurantId);
        return createJsonBody(JSON.toJSONString(arrayMap));
    }

    public static RequestBody preorderParams(String payMethod) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("pay_method", payMethod);
        return createJsonBody(JSON.toJSONString(arrayMap));
    }

    /**
     * The whole ShareModel is serialized as the filter body, so every field fastjson writes for it
     * becomes a search criterion.
     */
    public static RequestBody searchRepoCardsParams(ShareModel filter) {
        return createJsonBody(JSON.toJSONString(filter));
    }

    /**
     * A bound of -1 means none and is sent as it is, like the feed's time bounds.
     */
    public static ArrayMap scoreParams(double gt, double lt) {
        // Both bounds are always put as strings, so -1 arrives as "-1.0" and 2.5 as "2.5"; nothing
        // is left out.
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("gt", String.valueOf(gt));
        arrayMap.put("lt", String.valueOf(lt));
        return arrayMap;
    }

    /**
     * The body of a brand collection: the model's own fields ({"through": {...}} for a
     * ThroughCherryModel), or an empty object when there is none.
     */
    public static RequestBody brandCollectionParams(Object throughModel) {
        // A null model gives the literal "{}", so the server always gets a JSON object.
        return createJsonBody(throughModel == null ? "{}" : JSON.toJSONString(throughModel));
    }

    /**
     * order_by is one of default, star_count_desc, star_count and create_time_desc; null leaves it
     * out.
     */
    public static ArrayMap brandReviewsParams(String orderBy, int offset) {
        // offset is always put as a number; only order_by can be left out.
        ArrayMap arrayMap = new ArrayMap();
        if (orderBy != null) {
            arrayMap.put("order_by", orderBy);
        }
        arrayMap.put("offset", offset);
        return arrayMap;
    }

    /**
     * The caller's position as "lng,lat", so the answer can pick the nearest branch; null or empty
     * leaves it out.
     */
    public static ArrayMap brandInfoParams(String chinaLoc) {
        // For example "121.47,31.23" is passed through unchanged; nothing here checks its format.
        ArrayMap arrayMap = new ArrayMap();
        if (!TextUtils.isEmpty(chinaLoc)) {
            arrayMap.put("china_loc", chinaLoc);
        }
        return arrayMap;
    }

    /**
     * A branch is sent with its own fields: display_name, address, china_loc, phone, open_date and
     * work_time.
     */
    public static RequestBody branchParams(Object branchModel) {
        // Serializes whatever object it is given; the field names come from that object's getters,
        // not from this method.
        return createJsonBody(JSON.toJSONString(branchModel));
    }

    /**
     * Builds the same order_by and offset map as brandReviewsParams.
     */
    public static ArrayMap collectionsParams(String orderBy, int offset) {
        return brandReviewsParams(orderBy, offset);
    }

    // ---- lists, feedback, tags, places and search (the cherry generation's list screens) ----

    /** The rank's query: the topic, and the filter's avg_price and order_by when set. */
    public static ArrayMap placeBrandsParams(int topicId, String avgPrice, String orderBy, int offset) {
        // Every key is put even when avgPrice or orderBy is null, so the map always holds four
        // entries. What a null entry does in the request depends on the caller.
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("topic", topicId);
        arrayMap.put("avg_price", avgPrice);
        arrayMap.put("order_by", orderBy);
        arrayMap.put("offset", offset);
        return arrayMap;
    }
}
