package com.dranobex.chisha.ui.fragment.Repo;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.cherry_model.EvaluationModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Loads the summary of the brand's evaluations (how many people, the share of each star count),
 * then the first page of its reviews in the chosen order.
 */
class EvaluationLoadTask extends LoadingTask {

    final RepoEvaluationFragment fragment;
    final int brandId;

    EvaluationLoadTask(RepoEvaluationFragment fragment, Context context, boolean showLoading, int brandId) {
        super(context, showLoading);
        this.fragment = fragment;
        this.brandId = brandId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return new ApiClient().fetchBrandEvaluation(brandId);
    }

    @Override
    protected void onSuccess(String json) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.evaluation = JSON.parseObject(json, EvaluationModel.class);
        fragment.loadPageFiltered(brandId, 0, fragment.sortOrder);
    }
}
