/*
 * Offers two camera actions in a grey popup. Share sets the static CameraFlags and opens
 * GalleryActivity. Raise question opens ChooseSpotActivity. Both cast context to Activity to set
 * the opening animation, so the popup must be built with an Activity or a click throws
 * ClassCastException. The constructor inflates, binds and styles the window. A touch that ends
 * above the content view's top goes through CameraTouchListener and dismisses the popup.
 */
package com.dranobex.chisha.widget.popview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.ChooseSpotActivity;
import com.dranobex.chisha.ui.activity.GalleryActivity;
import com.dranobex.chisha.utils.CameraFlags;

public class CameraChoicePopView extends PopupWindow {

    Context context;
    LayoutInflater inflater;
    View contentView;

    @OnClick(R.id.btn_share)
    public void toShare() {
        // Static flags keep their values across the activity started below; share is set and
        // question cleared so the two stay exclusive.
        CameraFlags.shareSelected = true;
        CameraFlags.questionSelected = false;
        // A new share: the restaurant is chosen after the filters, as from the feed's snackbar.
        CameraFlags.uploadInProgress = true;
        // shareInProgress is cleared even as uploadInProgress is set, so a new share starts with
        // no earlier share marked as running.
        CameraFlags.shareInProgress = false;
        // overridePendingTransition has to be called right after startActivity to affect this
        // transition.
        context.startActivity(new Intent(context, GalleryActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_open, 0);
    }

    @OnClick(R.id.btn_raise_question)
    void raiseQuestion() {
        // Leaves CameraFlags as they are, so values from an earlier share remain.
        context.startActivity(new Intent(context, ChooseSpotActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_open, 0);
    }

    public CameraChoicePopView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The handlers depend on context and on the bound button listeners, so both must be set
        // before any click.
        initView();
    }

    void initView() {
        contentView = inflater.inflate(R.layout.popview_choice_camera, null);
        setContentView(contentView);
        // Binding attaches the button listeners through CameraChoicePopView$$ViewBinder.
        ButterKnife.bind(this, contentView);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.bg_grey)));
        setAnimationStyle(R.style.BirthdayPickerPopupView);
        update();
        // Attached after inflation, because the listener reads contentView's top edge.
        contentView.setOnTouchListener(new CameraTouchListener(this));
    }
}
