/*
 * Wraps one API call in an AsyncTask: onPreExecute may show a loading dialog, doInBackground calls
 * request on a worker thread, and onPostExecute on the UI thread dismisses the dialog, stops the
 * refresh spinner, then dispatches to onSuccess or to a toast plus onFailure, and calls onFinish.
 * A reply counts as success only when it is non-null and ResultCodeChecker accepts its code.
 */
package com.dranobex.chisha.utils.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.dranobex.api.utils.ResultCodeChecker;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

/**
 * Runs one API request off the UI thread, optionally behind a loading dialog, then hands the
 * reply's body to onSuccess, or toasts the reply's message and calls onFailure. onFinish runs
 * last either way.
 */
public abstract class LoadingTask extends AsyncTask<Void, Void, ApiResponse> {
    protected Context context;
    private final boolean showLoading;
    /**
     * Optional; when given, its refreshing indicator is switched off after every reply, success or
     * not.
     */
    private final SwipeRefreshLayout refreshLayout;
    private ProgressDialog loadingDialog;

    public LoadingTask(Context context) {
        this(context, false);
    }

    public LoadingTask(Context context, boolean showLoading) {
        this(context, showLoading, null);
    }

    public LoadingTask(Context context, boolean showLoading, SwipeRefreshLayout refreshLayout) {
        this.context = context;
        this.showLoading = showLoading;
        this.refreshLayout = refreshLayout;
    }

    protected abstract ApiResponse request() throws IOException;

    protected abstract void onSuccess(String result) throws Exception;

    protected void onFailure() {
    }

    protected void onFinish() {
    }

    @Override
    protected void onPreExecute() {
        // Built here, and only for an Activity that isn't finishing; otherwise loadingDialog stays
        // null and onPostExecute skips the dismiss.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    @Override
    protected ApiResponse doInBackground(Void... params) {
        // Only IOException is caught: a null return stands for a network failure and leads to the
        // default toast, while a RuntimeException from request is not caught here.
        try {
            return request();
        } catch (IOException e) {
            Log.e("LoadingTask", "request failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (response != null && ResultCodeChecker.checkCodeEffect(response.getCode())) {
            try {
                // An exception thrown by onSuccess, e.g. from parsing the body, is only logged
                // with the body: no toast and no onFailure.
                onSuccess(response.getBodyStr());
            } catch (Exception e) {
                Log.e("LoadingTask", "cannot handle " + response.getBodyStr(), e);
            }
        } else {
            // With no reply, or a reply whose msg is null or empty, the toast shows the default
            // network text; otherwise it shows the server's msg.
            String msg = response == null || response.getMsg() == null || response.getMsg().isEmpty()
                    ? "网络连接失败" : response.getMsg();
            ToastUtils.showToast(context, msg);
            onFailure();
        }
        // Runs after either branch, including when onSuccess threw.
        onFinish();
    }
}
