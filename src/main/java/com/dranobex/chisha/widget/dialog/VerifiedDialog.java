/*
 * Shows a fixed-size coupon card, coloured and labelled from a CouponModel, with an option to
 * share. The constructor builds a WechatSharePopView from the share and coupon models, then
 * inflates and binds the layout. It fills in the name, logo and background colour and creates a
 * non-cancelable dialog. showDialog sets the count title and shows the dialog. The share button
 * opens the pop view at the bottom of the activity window and dismisses the dialog, and the cancel
 * view only dismisses.
 */
package com.dranobex.chisha.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.popview.WechatSharePopView;
import com.dranobex.model.newsfeed.lottery.CouponModel;
import com.dranobex.model.share.ShareCouponModel;

public class VerifiedDialog {
    Context context;
    Dialog dialog;
    View view;
    @Bind(R.id.rl_root)
    RelativeLayout rootView;
    @Bind(R.id.tv_display_name)
    TextView displayName;
    @Bind(R.id.tv_title)
    TextView titleView;
    @Bind(R.id.iv_logo)
    ImageView logoView;
    TextView tvCancel;
    CouponModel couponModel;
    ShareCouponModel shareModel;
    WechatSharePopView sharePopView;

    @OnClick(R.id.tv_cancle)
    void cancle() {
        dialog.dismiss();
    }

    @OnClick(R.id.btn_tell_friend)
    void verify() {
        // context must be an Activity, because the pop view is anchored to its decor view.
        sharePopView.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        dialog.dismiss();
    }

    public VerifiedDialog(Context context, ShareCouponModel shareModel, CouponModel couponModel) {
        this.context = context;
        this.shareModel = shareModel;
        this.couponModel = couponModel;
        sharePopView = new WechatSharePopView(context,shareModel,couponModel);
        initView();
        // bindData must follow initView, which binds the views that bindData writes to.
        bindData();
        initDialog();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.view_verified_qrcode, null);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancle);
        // An alpha of 128 out of 255 makes the cancel background about half transparent.
        tvCancel.getBackground().setAlpha(128);
        ButterKnife.bind(this, view);
    }

    private void bindData() {
        applyBackgroundColor();
        doNothing();
        displayName.setText(couponModel.getDisplay_name());
        ImageUtils.displayImage(couponModel.getIcon(),logoView);
    }

    private void applyBackgroundColor() {
        GradientDrawable background = (GradientDrawable) rootView.getBackground();
        // rootView's background must be a GradientDrawable, or the cast throws. The colour string
        // must be one Color.parseColor accepts, such as "#FF5722", or it throws
        // IllegalArgumentException.
        background.setColor(Color.parseColor(couponModel.getBackground_color()));
    }

    private void doNothing() {
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.food_list_dialog);
        // Back does not close this dialog; the cancel and share views dismiss it.
        dialog.setCancelable(false);
        // dpToPx converts the 270 by 450 dp size into pixels for the current screen.
        dialog.setContentView(view, new RelativeLayout.LayoutParams(dpToPx(270), dpToPx(450)));
    }

    public void showDialog(int count) {
        // count replaces %d, so 3 puts 3 into the title. The title is set on each call, before the
        // dialog shows.
        titleView.setText(String.format("你成功刷了%d张", count));
        dialog.show();
    }

    private int dpToPx(float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10.5 dp at
        // density 1.5 is 15.75, adding 0.5 gives 16.25, and the cast gives 16.
        int px = (int) (dp * displayMetrics.density + 0.5f);
        return px;
    }
}
