/*
 * Posts a view of the share with id pk through the card's api client, inside a LoadingTask that
 * may show loading; the answer is not used.
 */
package com.dranobex.chisha.widget;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Records that the card's share was seen; nothing is shown from the answer.
 */
class ShareViewUsageTask extends LoadingTask {
    final ShareCardView view;
    final boolean fromPage;
    final int pk;

    ShareViewUsageTask(ShareCardView view, Context context, boolean showLoading, boolean fromPage, int pk) {
        super(context, showLoading);
        this.view = view;
        this.fromPage = fromPage;
        this.pk = pk;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return view.api.postShareView(pk);
    }

    /**
     * Nothing is updated on success, so the card looks the same whether or not the call succeeds.
     */
    @Override
    protected void onSuccess(String result) {
    }
}
