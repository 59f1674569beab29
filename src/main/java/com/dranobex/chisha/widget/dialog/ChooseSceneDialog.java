/*
 * Shows a bottom dialog with three scene buttons and records the pick as in_restaurant, self_made
 * or take_away, both in the static shareType and in the upload model returned by ShareUploadUtils.
 * The constructor inflates and binds before building the Dialog, because createDialog needs the
 * bound relativeLayout. Each pick handler writes the value first and dismisses after, so the model
 * already holds the choice when the dialog closes.
 */
package com.dranobex.chisha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ShareUploadUtils;

public class ChooseSceneDialog {

    @Bind(R.id.rl)
    RelativeLayout relativeLayout;
    Context context;
    Dialog dialog;
    View view;
    /**
     * Static, so the last choice made in any instance stays readable by other code after the
     * dialog closes; it is null until first assigned.
     */
    public static String shareType;

    public ChooseSceneDialog(Context context) {
        this.context = context;
        inflateView(context);
        createDialog();
    }

    private void inflateView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_scene, null, false);
        ButterKnife.bind(this, view);
    }

    public void show() {
        dialog.show();
    }

    private void createDialog() {
        dialog = new Dialog(context, R.style.choose_scene_dialog);
        dialog.setContentView(relativeLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Neither a touch outside nor the back key closes this dialog, so the user must press one
        // of the four buttons to dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @OnClick(R.id.tv_eat_outside)
    void eatOutside() {
        shareType = "in_restaurant";
        ShareUploadUtils.getUploadShareModel().setShare_type(shareType);
        dialog.dismiss();
    }

    @OnClick(R.id.tv_home_made)
    void eatHomeMade() {
        shareType = "self_made";
        ShareUploadUtils.getUploadShareModel().setShare_type(shareType);
        dialog.dismiss();
    }

    @OnClick(R.id.tv_by_vender)
    void eatByVender() {
        shareType = "take_away";
        ShareUploadUtils.getUploadShareModel().setShare_type(shareType);
        dialog.dismiss();
    }

    @OnClick(R.id.rl_cancel)
    void cancelClick() {
        // Cancel closes without touching shareType or the upload model, so any earlier choice
        // stays in place.
        dialog.dismiss();
    }
}
