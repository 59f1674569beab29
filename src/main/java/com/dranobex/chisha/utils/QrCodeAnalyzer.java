package com.dranobex.chisha.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dranobex.chisha.ui.activity.CouponDetailActivity;
import com.dranobex.chisha.ui.activity.PersonPageActivity;
import com.dranobex.chisha.ui.activity.RepoPageActivity;
import com.dranobex.chisha.ui.activity.WebViewActivity;
import com.dranobex.model.newsfeed.lottery.CouponModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.repo.RepoModel;

/**
 * Acts on a link that ScanQRCodeActivity returned. chisha://use_coupon?restaurant=.. uses the given
 * coupon at that restaurant (without a coupon, a link with the coupon's uid opens its page);
 * chisha://restaurant and chisha://person?uid=.. open that restaurant or person; a surprise link
 * (the scanned page itself) opens in the web view.
 */
public class QrCodeAnalyzer {
    final Activity activity;

    public QrCodeAnalyzer(Activity activity) {
        this.activity = activity;
    }

    public void analyze(Uri uri, CouponModel coupon) {
        if (uri == null) {
            return;
        }
        if (!AppUriConfig.SCHEME.equals(uri.getScheme())) {
            // surprise: the scanned web page, with its inside link as a query parameter
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", uri.toString());
            intent.putExtra("WEBPAGE_TYPE", "WEBPAGE_ACTIVITY");
            intent.putExtra("SOURCE", "返回");
            activity.startActivity(intent);
            return;
        }
        String uid = uri.getQueryParameter("uid");
        String host = uri.getAuthority();
        // A restaurant or person link names whom by its uid.
        if (("restaurant".equals(host) || "person".equals(host)) && (uid == null || !uid.matches("\\d+"))) {
            ToastUtils.showToast(activity, "无法识别该二维码");
            return;
        }
        switch (host == null ? "" : host) {
            case "use_coupon":
                if (coupon != null) {
                    useCoupon(coupon, uri.getQueryParameter("restaurant"));
                } else if (!TextUtils.isEmpty(uid)) {
                    activity.startActivity(new Intent(activity, CouponDetailActivity.class).setData(uri));
                } else {
                    ToastUtils.showToast(activity, "请在饭卡页面扫描商家的二维码");
                }
                break;
            case "restaurant":
                RepoModel repo = new RepoModel();
                repo.setId(Integer.parseInt(uid));
                repo.setDisplay_name(uri.getQueryParameter("display_name"));
                activity.startActivity(new Intent(activity, RepoPageActivity.class).putExtra("repo", repo));
                break;
            case "person":
                UserInfoModel user = new UserInfoModel();
                user.setId(Integer.parseInt(uid));
                user.setDisplay_name(uri.getQueryParameter("display_name"));
                activity.startActivity(new Intent(activity, PersonPageActivity.class).putExtra("user_info", user));
                break;
            default:
                ToastUtils.showToast(activity, "无法识别该二维码");
                break;
        }
    }

    private void useCoupon(CouponModel coupon, String restaurantId) {
        new UseCouponTask(activity, coupon, restaurantId).execute();
    }
}
