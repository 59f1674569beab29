/*
 * Offers one action on a feedback entry from a bottom dialog: the feedback's owner sees the delete
 * label and can delete it, and anyone else sees the report label and is sent to ReportsActivity.
 * Ownership is decided by comparing ownerUserId with UserSession.getUserId, once when labelling
 * and again on click. For owners, listType chooses which delete task to start. A DELETE_FEEDBACK
 * event carrying the id is posted right after the task starts, without waiting for its outcome.
 */
package com.dranobex.chisha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.ReportsActivity;
import com.dranobex.model.cherry_model.item.ReviewModel;

import org.simple.eventbus.EventBus;

public class DeleteFeedbacksDialog {

    @Bind(R.id.rl)
    RelativeLayout relativeLayout;
    @Bind(R.id.tv_delete)
    TextView tvIntent;
    Context context;
    Dialog dialog;
    View view;
    ApiClient apiHelper = new ApiClient();
    int feedbackId;
    int ownerUserId;
    ReviewModel review;
    String listType;

    /**
     * All ids and the list type are stored before inflateView runs, because inflateView reads
     * ownerUserId to choose the label.
     */
    public DeleteFeedbacksDialog(Context context, int feedbackId, int ownerId, String listType, ReviewModel review) {
        this.context = context;
        this.feedbackId = feedbackId;
        this.ownerUserId = ownerId;
        this.listType = listType;
        this.review = review;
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
    void delete() {
        dialog.dismiss();
        if (ownerUserId == UserSession.getUserId()) {
            // Only the two listed values act; any other listType leaves the owner's click doing
            // nothing but closing the dialog.
            switch (listType) {
                case "LIST_TYPE_FEEDBACKS":
                    deleteFeedback(feedbackId);
                    Log.e("ssss", "send delte");
                    EventBus.getDefault().post(feedbackId, "DELETE_FEEDBACK");
                    break;
                case "LIST_TYPE_COMMENT_PERSON_LIST":
                    // MyApp.addStatus receives the review before the comment delete task starts;
                    // the plain feedback branch does not call it.
                    MyApp.addStatus(review);
                    deleteCommentFeedback(feedbackId);
                    Log.e("ssss","send delte");
                    EventBus.getDefault().post(feedbackId,"DELETE_FEEDBACK");
                    break;
            }
        } else {
            // Non-owners have no delete path; the report screen receives REPORT_TYPE delete and
            // the feedback id as ID.
            Intent intent = new Intent(context, ReportsActivity.class);
            intent.putExtra("REPORT_TYPE", "delete");
            intent.putExtra("ID", feedbackId);
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.rl_cancel)
    void cancelClick() {
        dialog.dismiss();
    }

    private void deleteFeedback(int feedbackId) {
        // The task is handed this dialog, the context, false and the id, and execute starts it.
        new DeleteFeedbackTask(DeleteFeedbacksDialog.this, context, false, feedbackId).execute();
    }

    private void deleteCommentFeedback(int feedbackId){
        new DeleteCommentFeedbackTask(DeleteFeedbacksDialog.this, context, false, feedbackId).execute();
    }

}
