/*
 * Builds a bottom-anchored dialog that offers a background change. The constructor inflates the
 * layout, binds its views and click methods, then wraps relativeLayout in a Dialog. Choosing the
 * change option posts a pick_image event on the EventBus and closes the dialog, while cancel, a
 * touch outside or the back key only close it.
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

import org.simple.eventbus.EventBus;

public class ChooseBackgroundDialog {

    @Bind(R.id.rl)
    RelativeLayout relativeLayout;
    Context context;
    Dialog dialog;
    View view;

    public ChooseBackgroundDialog(Context context) {
        this.context = context;
        // Inflation and binding must come first: createDialog reads relativeLayout, which stays
        // null until ButterKnife.bind fills it.
        inflateView(context);
        createDialog();
    }

    private void inflateView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_background, null, false);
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

    public boolean isShown() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @OnClick(R.id.ll_change_bg)
    void changeBg() {
        // The event and the tag are both pick_image, so only subscribers registered for that tag
        // receive it.
        EventBus.getDefault().post("pick_image", "pick_image");
        dialog.dismiss();
    }

    @OnClick(R.id.rl_cancel)
    void cancelClick() {
        dialog.dismiss();
    }
}
