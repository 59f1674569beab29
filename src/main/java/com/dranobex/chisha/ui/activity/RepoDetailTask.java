/*
 * Fetches the full detail of the repo shown by RepoPageActivity and fills the whole page from it.
 * onSuccess stores the parsed RepoDetailModel on the activity, builds the bucket dialog, loads
 * music for the tags, and sets the title and the optional banner. It then fills four sections
 * (shares, dishes, features and buckets), hiding any section whose list is empty. The scroll view
 * becomes visible only after all of this is set up.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.adapter.BucketAdapter;
import com.dranobex.chisha.adapter.DelicacyAdapter;
import com.dranobex.chisha.adapter.DishAdapter;
import com.dranobex.chisha.adapter.FeatureAdapter;
import com.dranobex.chisha.adapter.RecUserAdapter2;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.chisha.widget.dialog.BucketDialog;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.newsfeed.BaseNewsFeedModel;
import com.dranobex.model.repo.RepoDetailModel;

import java.io.IOException;

class RepoDetailTask extends LoadingTask {

    final RepoPageActivity activity;

    RepoDetailTask(RepoPageActivity activity, Context context, boolean showDialog) {
        super(context, showDialog);
        this.activity = activity;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // Uses the id of the repo the activity was opened with.
        return activity.apiClient.fetchResDetail(activity.repo.getId());
    }

    @Override
    protected void onSuccess(String json) {
        // repoDetail is assigned first because the dialog below and RepoLocationClickListener read
        // it from the activity.
        activity.repoDetail = JSON.parseObject(json, RepoDetailModel.class);

        BaseNewsFeedModel model = new BaseNewsFeedModel();
        // The dialog receives a new, empty BaseNewsFeedModel together with the detail.
        activity.bucketDialog = new BucketDialog(activity, model,activity.repoDetail);

        activity.loadBuiDaoWanMusic(activity.repoDetail.getTags());

        activity.actionBar.setTitle(activity.repoDetail.getDisplay_name());
        // With no banner the zoomable header is hidden. Otherwise the header is shown and the
        // banner image is loaded into zoomImage.
        if (activity.repoDetail.getBanner() == null) {
            activity.pullToZomScrollViewEx.setHideHeader(true);
        } else {
            activity.pullToZomScrollViewEx.setHideHeader(false);
            ImageUtils.displayImage(activity.repoDetail.getBanner(), activity.zoomImage);
        }
        activity.refreshDetail();
        activity.loadMap(activity.repoDetail.getCount());

        if (activity.repoDetail.getShares().size() > 0) {
            // Exactly one share uses DelicacyAdapter, and two or more use RecUserAdapter2. For
            // example, 1 share goes to DelicacyAdapter and 3 shares go to RecUserAdapter2.
            if (activity.repoDetail.getShares().size() == 1) {
                activity.singleShareAdapter = new DelicacyAdapter(activity, activity.repoDetail.getShares());
                activity.shareSection.setAdapter(activity.singleShareAdapter);
            } else {
                activity.shareAdapter = new RecUserAdapter2(activity, activity.repoDetail.getShares());
                activity.shareSection.setAdapter(activity.shareAdapter);
            }
        } else {
            activity.shareSection.setVisibility(View.GONE);
        }

        if (activity.repoDetail.getDishes().size() > 0) {
            activity.dishAdapter = new DishAdapter(activity, activity.repoDetail.getDishes());
            activity.dishSection.setAdapter(activity.dishAdapter);
        } else {
            activity.dishSection.setVisibility(View.GONE);
        }

        if (activity.repoDetail.getFeatures().size() > 0) {
            activity.featureAdapter = new FeatureAdapter(activity, activity.repoDetail.getFeatures(), activity.repoDetail);
            activity.featureSection.setAdapter(activity.featureAdapter);
        } else {
            activity.featureSection.setVisibility(View.GONE);
        }

        if (activity.repoDetail.getBuckets().size() > 0) {
            activity.bucketAdapter = new BucketAdapter(activity, activity.repoDetail.getBuckets());
            activity.bucketSection.setAdapter(activity.bucketAdapter);
        } else {
            activity.bucketSection.setVisibility(View.GONE);
        }
        // Revealed last, so the page never appears half filled.
        activity.pullToZomScrollViewEx.setVisibility(View.VISIBLE);
    }
}
