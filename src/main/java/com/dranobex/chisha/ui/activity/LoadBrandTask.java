package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Loads the brand of the page: its name goes on the title, the collect button shows whether the
 * user collected it, and the info tab opens.
 */
class LoadBrandTask extends LoadingTask {

    final BrandDetailActivity activity;
    final int brandId;

    LoadBrandTask(BrandDetailActivity activity, Context context, boolean showLoading, int brandId) {
        super(context, showLoading);
        this.activity = activity;
        this.brandId = brandId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return new ApiClient().fetchBrand(brandId);
    }

    @Override
    protected void onSuccess(String json) {
        if (activity.isFinishing()) {
            return;
        }
        activity.brand = JSON.parseObject(json, BrandModel.class);
        activity.tvActionBaeTitle.setText(activity.brand.getDisplay_name());
        activity.refreshCollectStatus();
        activity.setFragment(0);
    }
}
