package com.dranobex.chisha.ui.activity;

import android.content.Context;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Sends the branch being edited (MyApp.editingBranch) as a new branch of the brand whose id the
 * page was opened with. Once the server has it, the draft is dropped and the page closes.
 */
class CreateBranchTask extends LoadingTask {

    final BranchDetailActivity activity;

    CreateBranchTask(BranchDetailActivity activity, Context context, boolean showLoading) {
        super(context, showLoading);
        this.activity = activity;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return new ApiClient().createBranch(activity.branchId, MyApp.editingBranch);
    }

    @Override
    protected void onSuccess(String json) {
        ToastUtils.showToast(context, "门店已添加");
        MyApp.editingBranch = null;
        activity.finish();
    }
}
