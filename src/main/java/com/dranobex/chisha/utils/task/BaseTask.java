/*
 * Wraps AsyncTask for local work: onPreExecute shows the dialog, runInBackground runs on a worker
 * thread, and onPostExecute dismisses the dialog and then calls onFinished. An exception from
 * runInBackground is logged and dropped, so onFinished runs whether or not the work succeeded and
 * has to check its own results.
 */
package com.dranobex.chisha.utils.task;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Runs local work (files, bitmaps, the database) off the UI thread behind an optional dialog,
 * then calls onFinished on the UI thread.
 */
public abstract class BaseTask extends AsyncTask<Void, Void, Void> {
    protected Context context;
    private Dialog dialog;

    public BaseTask(Context context, boolean showDialog) {
        this.context = context;
        // A ProgressDialog needs an Activity window, so any other context runs without a dialog.
        if (showDialog && context instanceof Activity) {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("处理中...");
            progressDialog.setCanceledOnTouchOutside(false);
            dialog = progressDialog;
        }
    }

    /**
     * The given dialog is used as it is; null means no dialog.
     */
    public BaseTask(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    protected abstract void runInBackground() throws Exception;

    protected abstract void onFinished();

    @Override
    protected void onPreExecute() {
        // Not shown again if already up, nor on a finishing activity, whose window is going away.
        if (dialog != null && !dialog.isShowing()
                && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            dialog.show();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            runInBackground();
        } catch (Exception e) {
            Log.e("BaseTask", "background work failed", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Dismissed before onFinished runs, so the callback sees no dialog left open.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        onFinished();
    }
}
