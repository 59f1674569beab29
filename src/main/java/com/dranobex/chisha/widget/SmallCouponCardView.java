/*
 * Shows a coupon as a coloured card with a name, slogan, icon and an optional count. Both showCard
 * overloads go through setCardData, which paints the background from the coupon's colour string
 * and turns the texts white when isLightColor accepts that string. The bundle overload then shows
 * the bundle's count, and the single-coupon overload hides it. setMarginTop and getShadowRoot let
 * the caller place the card and reach its shadow layer.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.newsfeed.lottery.CouponBundleModel;
import com.dranobex.model.newsfeed.lottery.CouponModel;

/*
 * 优惠券名片
 */

public class SmallCouponCardView extends RelativeLayout {

    RelativeLayout rootLayout;
    ShadowLayout shadowRoot;
    RelativeLayout cardLayout;
    TextView displayNameText;
    TextView sloganText, couponCountText;
    ImageView iconView;

    public SmallCouponCardView(Context context) {
        super(context);
        initView(context);
    }

    public SmallCouponCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_small_coupon_card, this);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        shadowRoot = (ShadowLayout) findViewById(R.id.sl);
        cardLayout = (RelativeLayout) findViewById(R.id.rl);
        displayNameText = (TextView) findViewById(R.id.tv_display_name);
        couponCountText = (TextView) findViewById(R.id.tv_coupon_count);
        sloganText = (TextView) findViewById(R.id.tv_slogan);
        iconView = (ImageView) findViewById(R.id.iv_icon);
    }

    public void showCard(CouponBundleModel couponBundle) {
        setCardData(couponBundle.getCoupon());
        setCardCount(couponBundle.getCount());
    }

    public void showCard(CouponModel coupon) {
        setCardData(coupon);
        couponCountText.setVisibility(GONE);
    }

    private void setCardData(CouponModel coupon) {
        //设置颜色
        cardLayout.setBackgroundColor(Color.parseColor(coupon.getBackground_color()));
        displayNameText.setText(coupon.getDisplay_name());
        // The slogan is trimmed, so it must not be null.
        sloganText.setText(coupon.getSlogan().trim());
        if (isLightColor(coupon.getBackground_color())){
            displayNameText.setTextColor(Color.WHITE);
            sloganText.setTextColor(Color.WHITE);
            couponCountText.setTextColor(Color.WHITE);
        }

        ImageUtils.displayImage(coupon.getIcon(), iconView);
    }

    // 颜色的三个分量都不超过 0x88 时返回 true
    private boolean isLightColor(String rgb) {
        // For "#336699" the channels read 0x33, 0x66 and 0x99, and 0x99 exceeds 0x88, so the
        // result is false. A string shorter than seven characters throws in substring.
        int aim = Integer.parseInt("88", 16);
        int j = rgb.length();
        for(int i = 0; i < 3; i ++){
            if (Integer.parseInt(rgb.substring(2 * i + 1, 2 * i + 3), 16) > aim)
                return false;
        }
        return true;
    }

    public void setCardCount(int count) {
        //设置优惠券数量
        SpannableString ss = new SpannableString(count + " \u5f20");
        // The last two characters, the space and the escaped character, are drawn at half size,
        // and the number before them is drawn in bold italic. For count 12 the text has length 4,
        // so bold italic covers 0–2 and the half-size span covers 2–4.
        ss.setSpan(new RelativeSizeSpan(0.5f), ss.length() - 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, ss.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        couponCountText.setVisibility(VISIBLE);
        couponCountText.setText(ss);

        // A negative count is still formatted but then hidden, while zero stays visible.
        if (count < 0)
            couponCountText.setVisibility(GONE);
    }

    public void setMarginTop(int top) {
        // LayoutParams here resolves to RelativeLayout.LayoutParams. -1 is MATCH_PARENT and the
        // height is fixed at 190 dp.
        LayoutParams layoutParams = new LayoutParams(-1, dpToPx(190));
        layoutParams.setMargins(0, dpToPx(top), 0, 0);
        rootLayout.setLayoutParams(layoutParams);
    }

    public ShadowLayout getShadowRoot() {
        return shadowRoot;
    }

    private int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 190 dp at density 2.625 gives
        // 499.25, stored as 499.
        return (int) (dp * scale + 0.5f);
    }
}
