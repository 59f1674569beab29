package com.dranobex.chisha.widget;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Takes the card's brand out of the user's collection; the card already shows the new state, and the server's copy of the brand is kept for
 * the other screens.
 */
class BrandUncollectTask extends LoadingTask {
    final ShareCardView view;
    final int pk;

    BrandUncollectTask(ShareCardView view, Context context, boolean showLoading, int pk) {
        super(context, showLoading);
        this.view = view;
        this.pk = pk;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return view.api.deleteBrandCollection(pk);
    }

    @Override
    protected void onSuccess(String result) {
        MyApp.addStatus(JSON.parseObject(result, BrandModel.class));
    }
}
