/*
 * Shows a bottom-anchored dialog with two ordering choices and reports the choice over EventBus
 * under the tag SET_ORDER_BY: 1 for the ll_new row, 2 for ll_eva and 0 for cancel. The constructor
 * inflates and binds the layout before it builds the dialog, and show only displays it. Each click
 * handler dismisses the dialog first and then posts.
 */
package com.dranobex.chisha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.R;

import org.simple.eventbus.EventBus;

public class FilterOrderByDialog {
    View view;
    Context context;
    Dialog dialog;
    @Bind(R.id.rl)
    RelativeLayout relativeLayout;
    ApiClient apiRequest = new ApiClient();

    @OnClick(R.id.ll_new)
    void setNew() {
        dialog.dismiss();
        EventBus.getDefault().post(1, "SET_ORDER_BY");
    }

    @OnClick(R.id.ll_eva)
    void setByEva() {
        dialog.dismiss();
        EventBus.getDefault().post(2, "SET_ORDER_BY");
    }

    @OnClick(R.id.rl_cancel)
    void cancelClick() {
        dialog.dismiss();
        // Cancel also posts, with 0, so subscribers hear back even when no order is picked.
        EventBus.getDefault().post(0, "SET_ORDER_BY");
    }

    public FilterOrderByDialog(Context context) {
        this.context = context;
        // This must run before initDialog, which hands the bound relativeLayout to the dialog; in
        // the other order the field would still be null.
        inflateView(context);
        initDialog();
    }

    private void inflateView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_filter_order_by, null, false);
        ButterKnife.bind(this, view);
    }

    public void show() {
        dialog.show();

    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.choose_scene_dialog);
        // setContentView needs relativeLayout to have no parent. That holds when rl is the layout
        // root, because the layout was inflated with a null root.
        dialog.setContentView(relativeLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Closing by an outside tap or by back posts no event, unlike the cancel view.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }
}
