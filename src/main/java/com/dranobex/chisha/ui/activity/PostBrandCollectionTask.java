package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.cherry_model.ThroughCherryModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.simple.eventbus.EventBus;

/**
 * Collects a brand for the signed-in user. The caller has already shown it as collected; the
 * server's answer, the brand with its collected state, is kept in MyApp's statuses and
 * "REFRESH_STATUS" tells the screens to show it. On failure the same event puts the kept (or the
 * screen's own) state back.
 */
public class PostBrandCollectionTask extends LoadingTask {

    final Object host;
    final int brandId;
    final ThroughCherryModel through;

    public PostBrandCollectionTask(Object host, Context context, boolean showLoading, int brandId,
                                   ThroughCherryModel through) {
        super(context, showLoading);
        this.host = host;
        this.brandId = brandId;
        this.through = through;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return new ApiClient().postBrandCollection(brandId, through);
    }

    @Override
    protected void onSuccess(String json) {
        MyApp.setStatus(JSON.parseObject(json, BrandModel.class));
        EventBus.getDefault().post(brandId, "REFRESH_STATUS");
    }

    @Override
    protected void onFailure() {
        EventBus.getDefault().post(brandId, "REFRESH_STATUS");
    }
}
