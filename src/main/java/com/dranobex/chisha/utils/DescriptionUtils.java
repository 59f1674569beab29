/*
 * Turns model values and raw codes into short Chinese display strings for the UI. It maps rating
 * codes to labels, counts and prices to phrases, and hours to clock times with a period prefix,
 * and it condenses repo, comment-user and question models into one-line summaries. All methods are
 * static and keep no state; only the two repo distance helpers read the shared MyApp.lastLocation.
 * getExtraText is the largest consumer: it stitches a question's fields into one sentence and
 * calls getTimeStr for the time part. When there is nothing to show, some methods return an empty
 * string and others return null, so callers must check for the right one.
 */
package com.dranobex.chisha.utils;

import android.text.TextUtils;

import com.dranobex.chisha.MyApp;
import com.dranobex.model.PhotoItem;
import com.dranobex.model.newsfeed.TagModel;
import com.dranobex.model.person.UserActionCount;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.question.QuestionModel;
import com.dranobex.model.repo.RepoModel;

import java.util.Date;
import java.util.Iterator;

public class DescriptionUtils {

    /**
     * Maps the rating codes "good", "normal" and "bad" to their labels, and any other code gives
     * an empty string. The argument must not be null, because switching on a null String throws
     * NullPointerException.
     */
    public static String getEvaluation(String evaluation) {

        String evalution = "";

        switch (evaluation) {

            case "good":
                evalution = "好吃";
                break;
            case "normal":
                evalution = "一般";
                break;
            case "bad":
                evalution = "难吃";
                break;
        }

        return evalution;
    }

    /**
     * Positions are zero-based, so each is shown plus one: items at positions 0 and 3 are reported
     * as the 1st and 4th pictures.
     */
    public static String getLocAlert(PhotoItem fromItem, PhotoItem toItem) {

        return "第 " + (fromItem.getPosition() + 1) + " 张图片和第 " + (toItem.getPosition() + 1) + " 张照片距离太远!";
    }

    /**
     * Returns null, not an empty string, when the price is null, empty or exactly "0". A value
     * such as "0.0" still passes and is shown.
     */
    public static String getAveragePrice(String price) {

        String priceDescription = null;

        if (!TextUtils.isEmpty(price)&& !price.equals("0")) {
            priceDescription = "人均 " + price + " 元";
        }
        return priceDescription;
    }

    public static String getEvaluationAlert(String repoName, String evaluation){

       return "之前评价过 [" + repoName + "] " + evaluation + " 点错了？";
    }

    /**
     * Builds a party-size hint from two optional bounds and returns null when there is no hint.
     * When only moreCount is set it is shown as a lower bound, and when only lessCount is set it
     * is shown as an upper bound; either is shown only if it is above 1. When both are set, 999 in
     * lessCount acts as no upper bound and 1 in moreCount as no lower bound, so (999, 1) gives no
     * hint.
     */
    public static String getPeopleCount(Integer lessCount, Integer moreCount) {

        String countText = null;

        if (lessCount == null && moreCount != null) {

            if (moreCount > 1) {
                countText = "建议至少" + moreCount + "人";
            }
        } else if (lessCount != null && moreCount == null) {

            if (lessCount > 1) {
                countText = "建议至多" + lessCount + "人";
            }
        } else if (lessCount != null || moreCount != null) {
            if (lessCount == 999 && moreCount == 1) {
                countText = null;
            } else if (lessCount >= 0|| moreCount >= 0 ) {

                // Examples: (999, 4) shows at least 4, (6, 1) shows at most 6, (3, 3) shows a
                // single count, and (8, 2) shows the range 2~8 with moreCount first.
                if (lessCount == 999 && moreCount > 1) {
                    countText = "建议至少" + moreCount + "人";
                } else if(moreCount == 1 && lessCount > 1) {
                    countText = "建议至多" + lessCount + "人";
                } else if(lessCount == moreCount){
                    countText = "建议" +lessCount+"人";
                }
                else {
                    countText = "建议" + moreCount + "~" + lessCount + "人";
                }
            }
        }

        return countText;
    }

    /**
     * Joins up to three parts, skipping any that is empty: the distance from the repo to the last
     * known device location, the creator phrase, and the address. The distance needs both the repo
     * location and MyApp.lastLocation. The first two parts carry a trailing comma, so a repo
     * without an address yields text ending in a comma.
     */
    public static String getRepoDesc(RepoModel model) {
        String approximate = "";
        if (model.getChina_loc() != null && MyApp.lastLocation != null) {
            approximate = ToastUtils.distanceOfTwoPoints(ToastUtils.getLatLngFromCoodinateLoc(model.getChina_loc()), ToastUtils.getLatLngFromCoodinateLoc(MyApp.lastLocation));
        }
        String name = "";
        if (model.getCreator() != null) {
            name = model.getCreator().getDisplay_name();
        }

        String address = "";
        if (model.getAddress() != null) {
            address = model.getAddress();
        }
        String desc = "";
        if (!approximate.isEmpty()) {
            desc += approximate + ",";
        }
        if (!name.isEmpty()) {
            desc += "由 " + name + " 创建,";
        }
        if (!address.isEmpty()) {
            desc += address;
        }
        return desc;
    }

    /**
     * Formats a 24-hour time with a period prefix and a zero-padded minute; the hour is never
     * padded. Hours 0–4, 5–11 and 12 are printed as given, while hours from 13 upward are reduced
     * by 12. For example, 19:05 gets the evening prefix with "7:05", and 12:30 stays "12:30".
     */
    public static String getTimeStr(int hour, int minute) {
        String timePart = "";
        if (hour < 5) {
            if (minute < 10) {
                timePart = "凌晨 " + hour + ":0" + minute;
            } else {
                timePart = "凌晨 " + hour + ":" + minute;
            }
        } else if (hour < 12) {
            if (minute < 10) {
                timePart = "上午 " + hour + ":0" + minute;
            } else {
                timePart = "上午 " + hour + ":" + minute;
            }
        } else if (hour < 13) {
            if (minute < 10) {
                timePart = "中午 " + hour + ":0" + minute;
            } else {
                timePart = "中午 " + hour + ":" + minute;
            }
        } else if (hour < 18) {
            if (minute < 10) {
                timePart = "下午 " + (hour - 12) + ":0" + minute;
            } else {
                timePart = "下午 " + (hour - 12) + ":" + minute;
            }
        } else {
            if (minute < 10) {
                timePart = "晚上 " + (hour - 12) + ":0" + minute;
            } else {
                timePart = "晚上 " + (hour - 12) + ":" + minute;
            }
        }
        return timePart;
    }

    /**
     * Picks a meal label from the hour. Hours before 6, 6–10, 11–13 and 17 onward each have a
     * label, while 14–16 return null, meaning no meal fits.
     */
    public static String getMealTypeStr(int hour) {
        String mealType = null;

        if (hour < 6) {
            mealType = "夜宵";
        } else if (hour < 11) {
            mealType = "早饭";
        } else if (hour < 14) {
            mealType = "中饭";
        } else if (hour < 17) {
            mealType = null;
        } else {
            mealType = "晚饭";
        }

        return mealType;
    }

    /**
     * Uses the same code set as getEvaluation but returns overall-rating tags. Unknown codes give
     * "", and a null argument throws NullPointerException.
     */
    public static String getOverallStr(String overall) {

        String overAllTag = "";

        switch (overall) {

            case "good":
                overAllTag = "总体好评";
                break;
            case "normal":
                overAllTag = "总体一般";
                break;
            case "bad":
                overAllTag = "总体差评";
                break;
        }
        return overAllTag;
    }

    /**
     * Environment tags for the same three codes; unknown codes give "", and null throws.
     */
    public static String getEnvironmentStr(String environment) {
        String environmentTag = "";
        switch (environment) {

            case "good":
                environmentTag = "环境好评";
                break;
            case "normal":
                environmentTag = "环境一般";
                break;
            case "bad":
                environmentTag = "环境差评";
                break;
        }
        return environmentTag;
    }

    /**
     * Service tags for the same three codes; unknown codes give "", and null throws.
     */
    public static String getServiceStr(String service) {
        String serviceTag = "";
        switch (service) {

            case "good":
                serviceTag = "服务好评";
                break;
            case "normal":
                serviceTag = "服务一般";
                break;
            case "bad":
                serviceTag = "服务差评";
                break;
        }
        return serviceTag;
    }

    /**
     * creator must be non-null. When a reply target is given, both display names are joined around
     * the reply word; otherwise only the creator's name is used.
     */
    public static String getCommentUserLabel(UserInfoModel creator, UserInfoModel to) {

        String userLabel = null;

        if (to != null) {
            userLabel = creator.getDisplay_name() + " 回复 " + to.getDisplay_name();
        } else {
            userLabel = creator.getDisplay_name();
        }
        return userLabel;
    }

    /**
     * Appends an approximate distance in full-width parentheses to the repo name, but only when
     * the repo has a non-empty location string. Unlike getRepoDesc, it measures from the device
     * location to the repo.
     */
    public static String getRepoNameWithDistance(RepoModel model) {

        String display_name = model.getDisplay_name();

        String distance = "";

        if (!TextUtils.isEmpty(model.getChina_loc())) {
            distance = "（约" + ToastUtils.distanceOfTwoPoints(ToastUtils.getLatLngFromCoodinateLoc(MyApp.lastLocation), ToastUtils.getLatLngFromCoodinateLoc(model.getChina_loc())) + "）";
        }
        display_name += distance;

        return display_name;
    }

    /**
     * Assembles a question into one sentence in a fixed order: city and spot, feature, environment
     * and service wishes, people and scene, price, time and meal, wanted tags, unwanted tags, then
     * the closing question. Each clause ends with a full-width comma. getCity must be non-null;
     * every other part is skipped when absent.
     */
    public static String getExtraText(QuestionModel model) {

        String extra_string = "";
        // 城市+景点
        String city_spot = model.getCity().getDisplay_name();

        if (model.getSpot() != null) {
            city_spot += model.getSpot().getDisplay_name();
        }
        extra_string += city_spot;
        extra_string += "附近，";

        // 特色
        if (model.getFeature() != null) {
            extra_string += model.getFeature().getDisplay_name() + "，";
        }

        // 环境&服务
        if (model.getEnvironment() != null && model.getEnvironment().equals("good")
                && model.getService() != null && model.getService().equals("good")) {
            extra_string += "要环境好、服务好，";
        } else if (model.getEnvironment() != null && model.getEnvironment().equals("good")) {
            extra_string += "要环境好，";
        } else if (model.getService() != null && model.getService().equals("good")) {
            extra_string += "要服务好，";
        }

        // count + scene
        if (model.getScene() != null && model.getPeople_count() != null) {

            extra_string += model.getPeople_count() + "个人，";
            extra_string += model.getScene().getDisplay_name() + "，";

        } else {

            if (model.getScene() != null) {
                extra_string += model.getScene().getDisplay_name() + "，";
            }
            if (model.getPeople_count() != null) {
                extra_string += "我们有" + model.getPeople_count() + "个人，";
            }
        }

        // price
        if (model.getAvg_price() != null) {
            extra_string += "希望人均" + model.getAvg_price() + "块，";
        }

        // meal_type + time
        if (model.getTime() != null && model.getMeal_type() != null) {

            // The stored time is converted to epoch milliseconds and read back as hour and minute
            // through the deprecated Date getters, which use the device's default time zone.
            long mills = TimeUtils.getLongFromTime(model.getTime());

            Date date = new Date(mills);
            String time_description = getTimeStr(date.getHours(), date.getMinutes()) + "左右，";
            extra_string += time_description;
            extra_string += "吃" + model.getMeal_type() + "，";

        } else {

            if (model.getMeal_type() != null) {
                extra_string += "吃" + model.getMeal_type() + "，";
            }

            // Without a meal type, the time clause ends with a different suffix than in the
            // combined branch above.
            if (model.getTime() != null) {
                long mills = TimeUtils.getLongFromTime(model.getTime());
                Date date = new Date(mills);
                String time_description = getTimeStr(date.getHours(), date.getMinutes()) + "左右到，";
                extra_string += time_description;
            }
        }

        // tags
        if (model.getTags() != null && model.getTags().size() > 0) {
            extra_string += "想要";

            // The index keeps the separator off the last tag, so tags a, b, c give "a、b、c".
            int i = 0;
            for (TagModel tag : model.getTags()) {
                extra_string += tag.getDisplay_name();
                if (i < model.getTags().size() - 1) {
                    extra_string += "、";
                }
                i++;
            }
            extra_string += "，";
        }

        // ex_tags
        if (model.getExtags() != null && model.getExtags().size() > 0) {
            extra_string += "不要";

            int i = 0;
            for (TagModel tag : model.getExtags()) {
                extra_string += tag.getDisplay_name();
                if (i < model.getExtags().size() - 1) {
                    extra_string += "、";
                }
                i++;
            }
            extra_string += "，";
        }

        extra_string += "吃啥？";

        return extra_string;
    }

    /**
     * Lists only the non-zero counts among shares, questions, followers and following, in that
     * order, putting a comma before each one after the first. Adds a full stop if anything was
     * written, and returns "" when all four counts are zero.
     */
    public static String getRecUserDesc(UserActionCount model){

        String desc = "";
        if(model.getShare()!= 0){
            desc = "分享数为" + model.getShare();
        }

        if(model.getQuestion() != 0){
            if(desc.isEmpty()){
                desc += "问题数为" + model.getQuestion();
            } else {
                desc += "，问题数为"+model.getQuestion();
            }
        }

        if(model.getFollower()!=0){

            if(desc.isEmpty()){
                desc += "粉丝数为" + model.getFollower();
            }else{
                desc += "，粉丝数为" + model.getFollower();
            }
        }

        if(model.getFollowing()!= 0){
            if(desc.isEmpty()){
                desc += "关注了" + model.getFollowing()+"人";
            }else{
                desc += "，关注了" + model.getFollowing()+"人";
            }
        }

        if(!desc.isEmpty()){
            desc += "。";
        }

        return desc;

    }

}
