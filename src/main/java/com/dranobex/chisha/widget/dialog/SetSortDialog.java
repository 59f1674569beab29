/*
 * Shows a bottom dialog with three sort options and posts the chosen option's display text on
 * EventBus under SET_ORDER_TYPE; cancel posts a fourth, different text. The payload is the label
 * itself rather than a numeric code, so subscribers compare strings. Construction inflates and
 * binds the layout before building the dialog.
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

import com.dranobex.chisha.R;

import org.simple.eventbus.EventBus;

public class SetSortDialog {
    View view;
    Context context;
    Dialog dialog;
    @Bind(R.id.rl)
    RelativeLayout relativeLayout;

    @OnClick(R.id.ll_by_good)
    void setByGood() {
        dialog.dismiss();
        // This exact string is the contract with subscribers, so changing its wording changes what
        // they receive.
        EventBus.getDefault().post("好评优先", "SET_ORDER_TYPE");
    }

    @OnClick(R.id.ll_by_bad)
    void setByBad() {
        dialog.dismiss();
        EventBus.getDefault().post("差评优先", "SET_ORDER_TYPE");
    }

    @OnClick(R.id.ll_by_new)
    void setByNew() {
        dialog.dismiss();
        EventBus.getDefault().post("最新", "SET_ORDER_TYPE");
    }

    @OnClick(R.id.rl_cancel)
    void cancelClick() {
        dialog.dismiss();
        // Cancel still posts, so subscribers get a value on every button path. Closing by an
        // outside tap or by back posts nothing.
        EventBus.getDefault().post("更换排序", "SET_ORDER_TYPE");
    }

    public SetSortDialog(Context context) {
        this.context = context;
        inflateView(context);
        initDialog();
    }

    private void inflateView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_set_sort, null, false);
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
}
