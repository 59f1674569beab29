/*
 * Asks the user to confirm removal of one tag, identified by the id given at construction. Tapping
 * tv_delete dismisses the bottom dialog, starts a RemoveTagTask for that id and posts the id on
 * EventBus under REMOVE_TAG. rl_cancel only dismisses. Views are inflated and bound before the
 * dialog is built.
 */
package com.dranobex.chisha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.R;

import org.simple.eventbus.EventBus;

public class RemoveTagDialog {
    View view;
    Context context;
    Dialog dialog;
    @Bind(R.id.rl)
    RelativeLayout relativeLayout;
    @Bind(R.id.tv_delete)
    TextView tvIntent;
    ApiClient apiRequest = new ApiClient();
    /**
     * The id is fixed for the dialog's lifetime; both the task and the event use it.
     */
    int tagId;

    @OnClick(R.id.tv_delete)
    void eatByVender() {
        dialog.dismiss();
        removeTag(tagId);
        Log.e("ssss", "send delte");
        // The event is posted whatever the task does, because nothing here checks the task's
        // outcome.
        EventBus.getDefault().post(tagId, "REMOVE_TAG");
    }

    @OnClick(R.id.rl_cancel)
    void cancelClick() {
        dialog.dismiss();
    }

    public RemoveTagDialog(Context context, int tagId) {
        this.context = context;
        this.tagId = tagId;
        inflateView(context);
        initDialog();
    }

    private void inflateView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_remove_tag, null, false);
        ButterKnife.bind(this, view);
    }

    public void show() {
        dialog.show();

    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.choose_scene_dialog);
        dialog.setContentView(relativeLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    private void removeTag(int tagId) {
        // Passes this dialog, its context, false and the id. The return value of execute is not
        // used.
        new RemoveTagTask(this, context, false, tagId).execute();
    }
}
