/*
 * Popup share menu. The constructor inflates the layout, binds the two buttons through ButterKnife
 * and sizes the popup to full width and wrapped height, and each tap runs share with the matching
 * WeChat scene constant. share either passes the scene on through the default EventBus or builds a
 * text request itself. It sends that request through the app's shared WeChat API object and then
 * closes the popup.
 */
package com.dranobex.chisha.widget.popview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.model.newsfeed.lottery.CouponModel;
import com.dranobex.model.share.ShareCouponModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import org.simple.eventbus.EventBus;

/**
 * Bottom menu that offers sharing to a WeChat chat or to the WeChat moments. Without a coupon the
 * chosen scene (a SendMessageToWX.Req scene) is posted as "WECHAT_SHARE" for the page to render and
 * send; with one, the coupon's name and summary are sent to WeChat from here.
 */
public class WechatSharePopView extends PopupWindow {

    Context context;
    LayoutInflater inflater;
    View contentView;
    ShareCouponModel shareModel;
    CouponModel couponModel;

    @OnClick(R.id.btn_wechat_session)
    void shareToSession() {
        share(SendMessageToWX.Req.WXSceneSession);
    }

    @OnClick(R.id.btn_wechat_timeline)
    void shareToTimeline() {
        share(SendMessageToWX.Req.WXSceneTimeline);
    }

    public WechatSharePopView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    public WechatSharePopView(Context context, ShareCouponModel shareModel, CouponModel couponModel) {
        // Chains first, so initView has built and bound the view before the models are stored;
        // binding never sees them.
        this(context);
        this.shareModel = shareModel;
        this.couponModel = couponModel;
    }

    void initView() {
        contentView = inflater.inflate(R.layout.popview_wechat_share, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.bg_grey)));
        setAnimationStyle(R.style.BirthdayPickerPopupView);
        update();
    }

    void share(int scene) {
        if (couponModel == null) {
            EventBus.getDefault().post(scene, "WECHAT_SHARE");
            // Returns before dismiss, so on this path the popup stays open.
            return;
        }
        WXTextObject textObject = new WXTextObject();
        // Java string joining turns a null name or summary into the text "null".
        textObject.text = couponModel.getDisplay_name() + " " + couponModel.getSummary();
        WXMediaMessage message = new WXMediaMessage(textObject);
        message.description = textObject.text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp gives each request its own transaction tag.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        MyApp.wxApi.sendReq(req);
        dismiss();
    }
}
