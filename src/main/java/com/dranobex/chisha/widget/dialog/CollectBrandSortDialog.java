/*
 * Presents a bottom dialog of sort choices and reports the pick on the EventBus under the
 * BRAND_ORDER_TYPE tag as distance, create_time or create_time_desc, or as default from the cancel
 * row. Each handler closes the dialog before posting. Construction inflates and binds first, since
 * createDialog places the bound relativeLayout in the Dialog.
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

public class CollectBrandSortDialog {

    @Bind(R.id.rl)
    RelativeLayout relativeLayout;
    Context context;
    Dialog dialog;
    View view;

    public CollectBrandSortDialog(Context context) {
        this.context = context;
        inflateView(context);
        createDialog();
    }

    private void inflateView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_collect_brand_sort, null, false);
        ButterKnife.bind(this, view);
    }

    public void show() {
        dialog.show();
    }

    private void createDialog() {
        dialog = new Dialog(context, R.style.choose_scene_dialog);
        dialog.setContentView(relativeLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // A touch outside or the back key closes the dialog without any post, so subscribers hear
        // nothing in that case, unlike with the cancel row.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    @OnClick(R.id.ll_by_distance)
    void setByDistance() {
        dialog.dismiss();
        EventBus.getDefault().post("distance", "BRAND_ORDER_TYPE");
    }

    @OnClick(R.id.ll_by_old)
    void setByOld() {
        dialog.dismiss();
        EventBus.getDefault().post("create_time", "BRAND_ORDER_TYPE");
    }

    @OnClick(R.id.ll_by_new)
    void setByNew() {
        dialog.dismiss();
        EventBus.getDefault().post("create_time_desc", "BRAND_ORDER_TYPE");
    }

    @OnClick(R.id.rl_cancel)
    void cancelClick() {
        dialog.dismiss();
        // Cancel still posts, with the value default, so subscribers receive a value instead of
        // nothing.
        String orderType = "default";
        EventBus.getDefault().post(orderType, "BRAND_ORDER_TYPE");
    }
}
