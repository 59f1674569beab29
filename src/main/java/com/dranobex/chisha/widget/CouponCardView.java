/*
 * Shows a coupon card in one of two modes. The bundle mode shows a coupon together with a count,
 * and the single mode shows the coupon with the count hidden. Both go through setCardData, which
 * sets the background from the coupon's color string, the texts and the two images. It also
 * chooses white text or the layout's original text colors from that color string. The original
 * colors are captured right after inflation so that a reused card can be put back to them.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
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

public class CouponCardView extends RelativeLayout {
    RelativeLayout rootLayout;
    ShadowLayout shadowLayout;
    RelativeLayout contentLayout;
    TextView displayNameView;
    TextView couponCountView;
    TextView summaryView;
    TextView sloganView;
    ImageView iconView;
    ImageView footerView;
    /**
     * Text colors as defined in the layout, saved so setCardData can restore them after an earlier
     * white-text coupon.
     */
    private ColorStateList displayNameColors;
    private ColorStateList summaryColors;
    private ColorStateList sloganColors;
    private ColorStateList couponCountColors;

    public CouponCardView(Context context) {
        super(context);

        initViews(context);
    }

    public CouponCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_coupon_card, this);

        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        shadowLayout = (ShadowLayout) findViewById(R.id.sl);
        contentLayout = (RelativeLayout) findViewById(R.id.rl);
        displayNameView = (TextView) findViewById(R.id.tv_display_name);
        couponCountView = (TextView) findViewById(R.id.tv_coupon_count);
        summaryView = (TextView) findViewById(R.id.tv_summary);
        sloganView = (TextView) findViewById(R.id.tv_slogan);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        footerView = (ImageView) findViewById(R.id.iv_footer);
        displayNameColors = displayNameView.getTextColors();
        summaryColors = summaryView.getTextColors();
        sloganColors = sloganView.getTextColors();
        couponCountColors = couponCountView.getTextColors();
    }

    public void showCard(CouponBundleModel couponBundleModel) {
        // Shows the count after the data, and a negative count hides it.
        setCardData(couponBundleModel.getCoupon());
        setCardCount(couponBundleModel.getCount());
    }

    public void showCard(CouponModel couponModel) {
        setCardData(couponModel);
        // Hidden here; a later bundle showCard makes it visible again through setCardCount.
        couponCountView.setVisibility(GONE);
    }

    private void setCardData(CouponModel couponModel) {
        // The color string must be parseable by Color.parseColor, and isLightColor also needs at
        // least 7 characters. For an "#AARRGGBB" string the pairs it checks are AA, RR and GG.
        contentLayout.setBackgroundColor(Color.parseColor(couponModel.getBackground_color()));
        displayNameView.setText(couponModel.getDisplay_name());
        summaryView.setText(couponModel.getSummary());
        sloganView.setText(couponModel.getSlogan());
        // Despite its name, isLightColor returns true for dark colors, which is when the text is
        // switched to white. Otherwise the layout's original colors are restored, so a reused card
        // does not stay white.
        if (isLightColor(couponModel.getBackground_color())) {
            displayNameView.setTextColor(Color.WHITE);
            summaryView.setTextColor(Color.WHITE);
            sloganView.setTextColor(Color.WHITE);
            couponCountView.setTextColor(Color.WHITE);
        } else {
            displayNameView.setTextColor(displayNameColors);
            summaryView.setTextColor(summaryColors);
            sloganView.setTextColor(sloganColors);
            couponCountView.setTextColor(couponCountColors);
        }
        ImageUtils.displayImage(couponModel.getIcon(), iconView);
        ImageUtils.displayImage(couponModel.getFooter(), footerView);
    }

    // true when none of the three checked hex pairs is above 0x88
    private boolean isLightColor(String color) {
        String halfRedStr = "88";
        // The threshold is 0x88 = 136.
        int halfRed = Integer.parseInt(halfRedStr, 16);
        int aColor;

        int length = color.length();
        // Reads the pairs at indices 1–2, 3–4 and 5–6; for "#RRGGBB" they are RR,
        // GG and BB.
        for (int i = 0; i < 3; i++) {
            // For "#3366FF" the pairs give 51, 102 and 255; 255 > 136 returns false, so the
            // original colors are kept. For "#334455" all three are at most 136, so the text turns
            // white.
            aColor = Integer.parseInt(color.substring(i * 2 + 1, i * 2 + 3), 16);
            if (aColor > halfRed) {
                return false;
            }
        }
        return true;
    }

    public void setCardCount(int count) {
        // For count 12 the text is "12 张" (length 4): " 张" at indices 2–4 is half size, and "12"
        // at indices 0–2 is bold italic.
        SpannableString spannableString = new SpannableString(count + " 张");
        spannableString.setSpan(new RelativeSizeSpan(0.5f), spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        couponCountView.setVisibility(VISIBLE);
        couponCountView.setText(spannableString);
        // The text is set before this check, so a negative count still updates the text but hides
        // the view.
        if (count < 0) {
            couponCountView.setVisibility(GONE);
        }
    }

    /**
     * Replaces rootLayout's params with full width, a fixed 190 dp height and the given top margin
     * in dp, so any earlier params are dropped.
     */
    public void setMarginTop(int marginTop) {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPx(190));
        layoutParams.setMargins(0, dpToPx(marginTop), 0, 0);
        rootLayout.setLayoutParams(layoutParams);
    }

    public ShadowLayout getShadowRoot() {
        return shadowLayout;
    }

    private int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 to round to the nearest pixel. For 190 dp at density 2.75: 522.5 + 0.5 = 523.
        return (int) (dp * scale + 0.5f);
    }
}
