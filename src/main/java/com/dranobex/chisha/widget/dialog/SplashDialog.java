/*
 * Shows a full-screen splash image described by a SplashModel and lets the user open its link or
 * close it. The constructor inflates and binds the layout, sizes the window to the display and
 * loads the model's image into ivUrl. show displays the dialog and schedules message 1 on a
 * SplashHandler after the model's duration. Tapping the image dismisses the dialog and opens
 * WebViewActivity with the model's url, and the close view only dismisses.
 */
package com.dranobex.chisha.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.WebViewActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.cherry_model.item.SplashModel;

public class SplashDialog {
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.iv_web)
    ImageView ivUrl;
    private Dialog dialog;
    private SplashModel splashModel;
    private Context context;
    View view;
    /**
     * The handler is built with this dialog and receives the delayed message scheduled in show.
     */
    private Handler handler = new SplashHandler(this);
    @OnClick(R.id.iv_web)
    void toWeb(){
        // The dialog is dismissed before the activity starts, so the splash is gone when the page
        // opens.
        dismiss();
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", splashModel.getUrl());
        intent.putExtra("WEBPAGE_TYPE", "WEBPAGE_ACTIVITY");
        intent.putExtra("SOURCE", "返回");
        context.startActivity(intent);
    }
    @OnClick(R.id.tv_close)
    void closeSplash(){
        dismiss();
    }
    public SplashDialog(Context context,SplashModel splashModel) {
        this.context = context;
        this.splashModel = splashModel;
        inflateView(context);
        initDialog();
    }

    private void inflateView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_splash, null, false);
        ButterKnife.bind(this, view);
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.splash_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // context must be an Activity or this cast throws ClassCastException. The window takes the
        // full display size, for example 1080 by 1920 pixels on such a screen.
        int width = ToastUtils.getDisplayMetrics((Activity)context).widthPixels;
        int height = ToastUtils.getDisplayMetrics((Activity)context).heightPixels;
        attributes.width = width;
        attributes.height = height ;
        window.setAttributes(attributes);
        // Neither outside taps nor back close the splash; both click handlers close it through
        // dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        loadImage();
    }

    private void loadImage() {
        ImageUtils.displayImage(splashModel.getImage(), ivUrl);
    }

    public void show() {
        dialog.show();
        // The duration is treated as seconds and converted to milliseconds, so 3 becomes 3000.
        handler.sendEmptyMessageDelayed(1,splashModel.getDuration()*1000);
    }
    public void dismiss(){
        dialog.dismiss();
    }
}
