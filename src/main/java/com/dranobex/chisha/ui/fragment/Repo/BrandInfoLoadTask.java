package com.dranobex.chisha.ui.fragment.Repo;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Loads what the brand's info tab shows: the branch nearest to the user, the branch count, price,
 * tags and the bundles of cards, each card read as the model of its type.
 */
class BrandInfoLoadTask extends LoadingTask {

    final RepoInfoFragment fragment;
    final int brandId;

    BrandInfoLoadTask(RepoInfoFragment fragment, Context context, boolean showLoading,
                      SwipeRefreshLayout refreshLayout, int brandId) {
        super(context, showLoading, refreshLayout);
        this.fragment = fragment;
        this.brandId = brandId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return new ApiClient().fetchBrandInfo(brandId, MyApp.locationFound ? MyApp.lastLocation : null);
    }

    @Override
    protected void onSuccess(String json) throws Exception {
        if (fragment.getActivity() == null) {
            return;
        }
        BrandModel brand = JSON.parseObject(json, BrandModel.class);
        brand.setBundles(JsonUtils.parseBaseCardList(JSON.parseObject(json).getString("bundles")));
        RepoInfoFragment.sharedBrand = brand;
        fragment.bindBundles();
        RepoInfoFragment.listView.loadComplete();
    }
}
