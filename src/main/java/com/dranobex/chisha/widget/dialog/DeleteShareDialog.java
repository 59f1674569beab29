/*
 * Gives a bottom dialog for one share: its owner sees the delete label and deletes it, and other
 * users see the report label and go to ReportsActivity. The owner check compares ownerUserId with
 * UserSession.getUserId when labelling and again at click time. On delete the task is started and
 * a DELETE_SHARE event with the share id is posted at once, without waiting for the task.
 */
package com.dranobex.chisha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.ReportsActivity;
import com.dranobex.chisha.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class DeleteShareDialog {

    @Bind(R.id.rl)
    RelativeLayout relativeLayout;
    @Bind(R.id.tv_delete)
    TextView tvIntent;
    Context context;
    Dialog dialog;
    View view;
    ApiClient apiHelper = new ApiClient();
    int shareId;
    int ownerUserId;

    /**
     * The ids are assigned before inflateView, because it reads ownerUserId to pick the label.
     */
    public DeleteShareDialog(Context context, int shareId, int ownerId) {
        this.context = context;
        this.shareId = shareId;
        this.ownerUserId = ownerId;
        inflateView(context);
        createDialog();
    }

    private void inflateView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_share, null, false);
        ButterKnife.bind(this, view);
        if (ownerUserId == UserSession.getUserId()) {
            tvIntent.setText("删除");
        } else {
            tvIntent.setText("举报");
        }
    }

    public void show() {
        dialog.show();
    }

    private void createDialog() {
        dialog = new Dialog(context, R.style.choose_scene_dialog);
        dialog.setContentView(relativeLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    @OnClick(R.id.tv_delete)
    void eatByVender() {
        // Closing first means the dialog is gone whichever branch runs, even when the report path
        // is skipped.
        dialog.dismiss();
        if (ownerUserId == UserSession.getUserId()) {
            deleteShare(shareId);
            EventBus.getDefault().post(shareId, "DELETE_SHARE");
        } else {
            // Reporting happens only when ToastUtils.checkTokenIsEmpty returns false; when it
            // returns true the dialog just closes.
            if (!ToastUtils.checkTokenIsEmpty(context)) {
                Intent intent = new Intent(context, ReportsActivity.class);
                intent.putExtra("REPORT_TYPE", "delete");
                // ReportsActivity receives REPORT_TYPE delete and the share id under ID, the same
                // keys the feedback dialog uses.
                intent.putExtra("ID", shareId);
                context.startActivity(intent);
            }
        }
    }

    @OnClick(R.id.rl_cancel)
    void cancelClick() {
        dialog.dismiss();
    }

    private void deleteShare(int shareId) {
        // The task is handed this dialog, the context, false and the share id, and execute starts
        // it.
        new DeleteShareTask(DeleteShareDialog.this, context, false, shareId).execute();
    }
}
