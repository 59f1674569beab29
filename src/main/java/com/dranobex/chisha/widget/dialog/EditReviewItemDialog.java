/*
 * Shows a bottom dialog whose tv_delete row closes the dialog and posts 0 on the EventBus under
 * the CONFIRM_TO_EDIT tag. Cancel, a touch outside or the back key only close it. The constructor
 * inflates and binds the layout before createDialog, which needs the bound relativeLayout.
 */
package com.dranobex.chisha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.dranobex.chisha.R;

import org.simple.eventbus.EventBus;

public class EditReviewItemDialog {

    @Bind(R.id.rl)
    RelativeLayout relativeLayout;
    @Bind(R.id.tv_delete)
    TextView tvIntent;
    Context context;
    Dialog dialog;
    View view;
    ApiClient apiHelper = new ApiClient();

    public EditReviewItemDialog(Context context) {
        this.context = context;
        inflateView(context);
        createDialog();
    }

    private void inflateView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_review_item, null, false);
        ButterKnife.bind(this, view);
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
        dialog.dismiss();
        // The payload is always 0; subscribers are reached by the CONFIRM_TO_EDIT tag, not by the
        // value.
        EventBus.getDefault().post(0,"CONFIRM_TO_EDIT");
    }

    @OnClick(R.id.rl_cancel)
    void cancelClick() {
        dialog.dismiss();
    }
}
