/*
 * Shows a centred dialog holding only a message, which is fixed at construction; tapping iv_cancel
 * just dismisses it. The constructor stores the message, inflates and binds the layout, then
 * builds the dialog, and that last step is where the text is applied.
 */
package com.dranobex.chisha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;

public class OccupyNewDialog {
    View view;
    Dialog dialog;
    Context context;
    String message;

    @Bind(R.id.rl)
    RelativeLayout relativeLayout;
    @Bind(R.id.tv_occuoy_msg)
    TextView tvMsg;

    @OnClick(R.id.iv_cancel)
    void cancel() {
        dialog.dismiss();
    }

    public OccupyNewDialog(Context context, String message) {
        this.context = context;
        // The message is stored before initDialog, which copies it into tvMsg.
        this.message = message;
        inflateView(context);
        initDialog();
    }

    private void inflateView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_occupy_brand, null, false);
        ButterKnife.bind(this, view);
    }

    public void show() {
        dialog.show();

    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.choose_scene_dialog);
        dialog.setContentView(relativeLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // This runs after inflateView has bound tvMsg. Changing message later does not change the
        // text shown.
        tvMsg.setText(message);
    }
}
