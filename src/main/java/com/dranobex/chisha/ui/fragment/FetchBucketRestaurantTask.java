/*
 * Loads one page of a bucket's restaurants, starting at an offset, and appends them to the
 * fragment's repoList. request() goes through the fragment's API client. onSuccess parses the
 * "results" array with fastjson, adds the models and decides whether paging ends. It also plays
 * the list animation on the first load. The fragment's loadMore passes repoList.size() as the next
 * offset, so the appending done here is what moves paging forward.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.repo.RepoModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FetchBucketRestaurantTask extends LoadingTask {
    final RepoListFragment fragment;
    final int bucketId;
    final  int offset;

    FetchBucketRestaurantTask(RepoListFragment fragment, Context context, boolean isShowDialog, SwipeRefreshLayout swipeRefreshLayout, int bucketId, int offset) {
        super(context, isShowDialog, swipeRefreshLayout);
        this.fragment = fragment;
        this.bucketId = bucketId;
        this.offset = offset;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return fragment.apiClient.fetchBucketRestaurant(bucketId, offset);
    }


    @Override
    protected void onSuccess(String requestResult) throws JSONException {

        Log.d(fragment.tag, requestResult);
        JSONObject object = new JSONObject(requestResult);
        // The null check below handles a parse result of null by adding nothing and ending paging.
        List<RepoModel> repoModels = JSON.parseArray(JsonUtils.getString(object, "results"), RepoModel.class);


        if(repoModels != null){
            fragment.repoList.addAll(repoModels);
        }
        assert repoModels != null;
        // Null or fewer than 20 results ends paging with noMore(). A full page of 20 calls
        // loadComplete() instead, so another loadMore can follow at offset repoList.size().
        if (repoModels == null || repoModels.size() < 20) {
            fragment.listView.noMore();
        }
        else {
            fragment.listView.loadComplete();
        }

        // The fragment's firstLoad starts true and is cleared right after, so the layout animation
        // runs only for the first page.
        if (fragment.firstLoad) {
            AnimationUtils2.showListLayoutAnim(fragment.listView);
        }
        fragment.firstLoad = false;
    }
}
