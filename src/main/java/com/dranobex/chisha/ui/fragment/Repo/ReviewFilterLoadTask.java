package com.dranobex.chisha.ui.fragment.Repo;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Loads one page of the brand's reviews in an order (default, star_count_desc, star_count,
 * create_time_desc) from an offset; the fragment replaces its list with the first page and adds
 * later ones.
 */
class ReviewFilterLoadTask extends LoadingTask {

    final RepoEvaluationFragment fragment;
    final int brandId;
    final String orderType;
    final int offset;

    ReviewFilterLoadTask(RepoEvaluationFragment fragment, Context context, boolean showLoading,
                         SwipeRefreshLayout refreshLayout, int brandId, String orderType, int offset) {
        super(context, showLoading, refreshLayout);
        this.fragment = fragment;
        this.brandId = brandId;
        this.orderType = orderType;
        this.offset = offset;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return new ApiClient().fetchBrandReviews(brandId, orderType, offset);
    }

    @Override
    protected void onSuccess(String json) throws Exception {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.parseResponse(json);
    }

    @Override
    protected void onFailure() {
        if (fragment.getActivity() != null) {
            fragment.canLoadMore = true;
            fragment.listView.loadComplete();
        }
    }
}
