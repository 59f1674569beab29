/*
 * Helpers for news feed screens. They build display tags from a feed item, map an evaluation to
 * colors, send users without an access token to login, and drive the feed item menu. The menu is
 * wired from small listener and task classes in this package. The static apiClient is the single
 * instance that ReportTask and ShareDeleteTask call.
 */
package com.dranobex.chisha.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.ShareDao;
import com.dranobex.chisha.ui.activity.LoginOrRegisterActivity;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.newsfeed.NewsFeedModel;
import com.dranobex.model.newsfeed.TagModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class TokenUtils {

    /**
     * Resolved once when the class loads, so MyApp.getContext() must already return a context by
     * then.
     */
    public static int colorWhite = MyApp.getContext().getResources().getColor(R.color.white);
    public static int colorBlack = MyApp.getContext().getResources().getColor(R.color.black);

    public static ApiClient apiClient = new ApiClient();

    /**
     * Builds tags in a fixed order: scene name, a people-count label, a price label, meal type,
     * then the overall, environment and service descriptions, and finally each tag's display name.
     * Null or empty fields are skipped, so a model with none of them gives an empty list.
     */
    public static List<String> initTagList(NewsFeedModel home) {
        List<String> tagList = new ArrayList<>();

        if (home.getScene() != null) {
            tagList.add(home.getScene().getDisplay_name());
        }

        // Counts 1, 2 and 3 get their own labels and 4 or more share one; a count of 0 or below
        // adds no label.
        if (home.getPeople_count() != null) {
            if (home.getPeople_count() == 1) {
                tagList.add("一人食");
            } else if (home.getPeople_count() == 2) {
                tagList.add("两个人");
            } else if (home.getPeople_count() == 3) {
                tagList.add("三个人");
            } else if (home.getPeople_count() >= 4) {
                tagList.add("很多人");
            }

        }
        if (home.getPrice() != null && home.getPrice() > 0) {

            // With a positive people count the price is shown per person, so 120 for 4 people
            // gives 30. Otherwise the whole price is shown.
            if (home.getPeople_count() != null && home.getPeople_count() > 0) {
                tagList.add("人均 " + home.getPrice() / home.getPeople_count() + " 元");
            } else {
                tagList.add(home.getPrice() + "元左右");
            }
        }

        if (!TextUtils.isEmpty(home.getMeal_type())) {
            tagList.add(home.getMeal_type());
        }

        if (!TextUtils.isEmpty(home.getOverall())) {
            tagList.add(DescriptionUtils.getOverallStr(home.getOverall()));
        }

        if (!TextUtils.isEmpty(home.getEnvironment())) {
            tagList.add(DescriptionUtils.getEnvironmentStr(home.getEnvironment()));
        }

        if (!TextUtils.isEmpty(home.getService())) {
            tagList.add(DescriptionUtils.getServiceStr(home.getService()));
        }

        if (home.getTags() != null && home.getTags().size() != 0) {
            for (TagModel tagModel : home.getTags()) {
                tagList.add(tagModel.getDisplay_name());
            }
        }

        return tagList;
    }

    /**
     * Unknown values keep the yellow default. The evaluation must not be null, because a switch on
     * a null String throws NullPointerException.
     */
    public static int getEvaluationBackground(String evaluation) {
        int resId = R.drawable.round_yellow;

        switch (evaluation) {
            case "good":
                resId = R.drawable.round_yellow;
                break;
            case "normal":
                resId = R.drawable.round_black;
                break;
            case "bad":
                resId = R.drawable.round_red;
                break;
        }
        return resId;
    }

    /**
     * Pairs with getEvaluationBackground: black text on yellow, white text on black and on red.
     * Unknown values get black.
     */
    public static int getEvaluationTextColor(String evaluation) {
        int textColor = colorBlack;

        switch (evaluation) {
            case "good":
                textColor = colorBlack;
                break;
            case "normal":
                textColor = colorWhite;
                break;
            case "bad":
                textColor = colorWhite;
                break;
        }
        return textColor;
    }

    /**
     * Returns true and opens the login screen when the access token is empty. The context must be
     * an Activity, because it is cast to set the opening animation.
     */
    public static boolean checkTokenIsEmpty(Context context) {
        boolean isEmpty = false;
        if (UserSession.getAccessToken().isEmpty()) {
            context.startActivity(new Intent(context, LoginOrRegisterActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.activity_open, 0);
            isEmpty = true;
        }
        return isEmpty;
    }

    public static void queryNewsFeed(Context context, NewsFeedModel model) {
        new ShareQueryTask(context, false, model, context).execute();
    }

    /**
     * Drafts exist only in the local store, so they are removed there and announced with a
     * "delete_draft" event carrying the object id. Other items go to the server through
     * ShareDeleteTask.
     */
    public static void delete(Context context, NewsFeedModel model) {
        if (model.isDraft()) {
            ShareDao.deleteDraft(model.getObjectId());

            EventBus.getDefault().post(model.getObjectId(), "delete_draft");
        } else {
            new ShareDeleteTask(context, true, model, context).execute();
        }
    }

    public static void showChoiceDialog(final Context context, ImageView imageView, final NewsFeedModel model) {
        AlertDialog picDialog = new AlertDialog.Builder(context).create();
        // Built up front so the report button's listener can show it later.
        final AlertDialog reportDialog = createReportDialog(context, model);

        View mongolianBurger = LayoutInflater.from(context).inflate(R.layout.dialog_delicacy, null);
        picDialog.setView(mongolianBurger);

        TextView savePictureBtn = (TextView) mongolianBurger.findViewById(R.id.tv_save_picture);
        TextView reportBtn = (TextView) mongolianBurger.findViewById(R.id.tv_report);

        savePictureBtn.setOnClickListener(new SavePictureListener(context, imageView, picDialog));
        // Both listeners receive picDialog so each can dismiss it once its action starts.
        reportBtn.setOnClickListener(new ReportDialogToggleListener(reportDialog, picDialog));

        picDialog.show();
    }

    public static AlertDialog createReportDialog(final Context context, final NewsFeedModel model) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);

        View dialogContainer = LayoutInflater.from(context)
                .inflate(R.layout.dialog_edit_report, null);

        EditText reportText = (EditText) dialogContainer.findViewById(R.id.et_report);

        return builder1.setView(dialogContainer).setTitle("举报内容")
                .setPositiveButton("确认举报", new ReportSubmitListener(context, model, reportText))
                .setNegativeButton("取消", new EmptyDialogClickListener()).create();
    }


    public static void reportActivity(Context context, int id, String content) {
        new ReportTask(context, false, id, content, context).execute();
    }

    /**
     * Returns the list at once while a new thread fills it from the cache. It may still be empty
     * when returned and grows later from that other thread.
     */
    public static List<BaseNewsFeedModel> getNewsFeedCacheList(boolean follow) {
        List<BaseNewsFeedModel> list = new ArrayList<>();

        new Thread(new NewsFeedCacheLoader(follow, list)).start();

        return list;
    }

}
