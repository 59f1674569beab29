/*
 * Provides rename and delete actions for one bucket. An AlertDialog menu over the inflated layout
 * leads either to a rename dialog, built once in the constructor, or to a delete confirmation that
 * is rebuilt on every delete tap so its message carries the current bucket's name. showDialog must
 * run first because it sets bucket, which the title and createDeleteDialog read. renameBucket and
 * deleteBucket start BucketRenameTask and BucketDeleteTask, each given this object.
 */
package com.dranobex.chisha.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.bucket.BucketModel;

/**
 * 修改食单对话框。
 */
public class EditBucketDialog {

    Context context;
    View rootView;
    BucketModel bucket;
    AlertDialog editDialog;
    /**
     * Built once and reused, so its text field still holds whatever was typed the last time it was
     * shown.
     */
    AlertDialog renameDialog;
    ApiClient apiClient = new ApiClient();

    @Bind(R.id.tv_title)
    TextView titleView;

    public EditBucketDialog(Context context) {
        this.context = context;
        initView(context);
        createDialogs();
    }

    /**
     * 修改食单名称。
     */
    @OnClick(R.id.tv_modify_name)
    void modifyName() {
        // The menu closes before the rename dialog opens, so only one of them is on screen.
        editDialog.dismiss();
        renameDialog.show();
    }

    /**
     * 删除食单。
     */
    @OnClick(R.id.tv_delete)
    void delete() {
        editDialog.dismiss();
        // Rebuilt on each tap because its message includes the current bucket's display name.
        createDeleteDialog(context).show();
    }

    @OnClick(R.id.tv_cancel)
    void cancelDialog() {
        editDialog.dismiss();
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_bucket, null, false);
        ButterKnife.bind(this, rootView);
    }

    private void createDialogs() {
        editDialog = new AlertDialog.Builder(context).create();
        editDialog.setView(rootView);
        renameDialog = createRenameDialog(context);
    }

    public void showDialog(BucketModel bucket) {
        this.bucket = bucket;
        // The title is the 编辑 prefix followed by the bucket's display name.
        titleView.setText("编辑 " + bucket.getDisplay_name());
        editDialog.show();
    }

    /**
     * 修改食单的名称对话框。
     */
    private AlertDialog createRenameDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_report, null);
        // The EditText is handed to the positive-button listener together with this dialog.
        EditText etReport = (EditText) dialogView.findViewById(R.id.et_report);
        return builder
                .setView(dialogView)
                .setMessage("新名称")
                .setPositiveButton("确认修改", new EditBucketRenameListener(this, etReport))
                .setNegativeButton("取消", new EditBucketNoopListener(this))
                .create();
    }

    /**
     * 删除食单对话框。
     */
    private AlertDialog createDeleteDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setMessage("真的要删除 " + bucket.getDisplay_name() + " ?")
                .setPositiveButton("删除", new EditBucketResetListener(this))
                .setNegativeButton("取消", new EditBucketIgnoreListener(this))
                .create();
    }

    void renameBucket(String name) {
        // Null or zero-length names stop here with a toast; names made only of spaces are not
        // trimmed and go through.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(context, "输入不能为空");
            return;
        }

        // Starts BucketRenameTask with this dialog and the entered name.
        new BucketRenameTask(this, context, false, name).execute();
    }

    final void deleteBucket() {
        // Starts BucketDeleteTask with this dialog, which holds the bucket and apiClient.
        new BucketDeleteTask(this, context, false).execute();
    }
}
