package com.dranobex.chisha.widget;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.cherry_model.ThroughCherryModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Collects the card's brand for the user; the card already shows the new state, and the server's copy of the brand is kept for
 * the other screens.
 */
class BrandCollectTask extends LoadingTask {
    final ShareCardView view;
    final int pk;
    final ThroughCherryModel through;

    BrandCollectTask(ShareCardView view, Context context, boolean showLoading, int pk, ThroughCherryModel through) {
        super(context, showLoading);
        this.view = view;
        this.pk = pk;
        this.through = through;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return view.api.postBrandCollection(pk, through);
    }

    @Override
    protected void onSuccess(String result) {
        MyApp.addStatus(JSON.parseObject(result, BrandModel.class));
    }
}
