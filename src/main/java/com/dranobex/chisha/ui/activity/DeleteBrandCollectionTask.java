package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

import org.simple.eventbus.EventBus;

/**
 * Takes back the signed-in user's collection of a brand. The caller has already shown it as not
 * collected; the server's answer, the brand with its collected state, is kept in MyApp's statuses and
 * "REFRESH_STATUS" tells the screens to show it. On failure the same event puts the kept (or the
 * screen's own) state back.
 */
public class DeleteBrandCollectionTask extends LoadingTask {

    final Object host;
    final int brandId;

    public DeleteBrandCollectionTask(Object host, Context context, boolean showLoading, int brandId) {
        super(context, showLoading);
        this.host = host;
        this.brandId = brandId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return new ApiClient().deleteBrandCollection(brandId);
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
