/*
 * LoadingTask whose request asks the dialog's apiHelper to delete the share with the id given at
 * construction. The context and showLoading flag go to the base class.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;

import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Deletes the user's own share; the dialog has already announced DELETE_SHARE.
 */
class DeleteShareTask extends LoadingTask {
    final DeleteShareDialog dialog;
    /**
     * The id is fixed at construction, so each task deletes exactly one share.
     */
    final int shareId;

    DeleteShareTask(DeleteShareDialog dialog, Context context, boolean showLoading, int shareId) {
        super(context, showLoading);
        this.dialog = dialog;
        this.shareId = shareId;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return dialog.apiHelper.deleteShare(shareId);
    }

    @Override
    protected void onSuccess(String result) {
    }
}
