/*
 * Shows a horizontal row of star images and fills the first N of them. The XML constructor reads
 * the size, count, drawables and clickability. It creates one ImageView per star, each with an
 * OnStarClickListener bound to this bar, and then applies the initial rating. setStar clamps the
 * rating, swaps drawables, and animates stars that become filled after the first non-zero rating.
 */
package com.dranobex.chisha.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dranobex.chisha.R;

public class RatingBar extends LinearLayout {

    private int starCount;
    private int initialStar;

    private float starImageSize;
    private Drawable starFillDrawable;
    private Drawable starEmptyDrawable;

    // 第一次填充星星时不播放动画
    private boolean initialized = true;
    private int filledStar;
    boolean clickable;

    OnRatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.HORIZONTAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);

        // Attribute indices follow R.styleable.RatingBar; defaults are a size of 20, five stars,
        // zero initial stars and not clickable.
        this.starImageSize = a.getDimension(0, 20f);
        this.starCount = a.getInteger(1, 5);
        this.initialStar = a.getInteger(5, 0);
        this.starEmptyDrawable = a.getDrawable(2);
        this.starFillDrawable = a.getDrawable(3);
        this.clickable = a.getBoolean(4, false);

        // Star views are created only here, so a later setStarImageSize does not resize them and
        // the star count never changes. The drawable setters take effect at the next setStar.
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = createStarView(context, attrs);
            imageView.setOnClickListener(new OnStarClickListener(this));
            addView(imageView);
        }

        this.setStar(initialStar);

    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setmClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    private ImageView createStarView(Context context, AttributeSet attrs) {
        ImageView imageView = new ImageView(context);
        // The box is the attribute size rounded to whole pixels, and the 5 px right padding inside
        // it spaces the stars apart.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        imageView.setLayoutParams(params);
        imageView.setPadding(0, 0, 5, 0);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMaxWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    /**
     * Clamps to 0..starCount, so with 5 stars setStar(7) fills 5 and setStar(-2) fills none. With
     * initialStar 0, a first setStar(3) fills 3 stars without animation, and setStar(5) then
     * animates only the stars at index 3 and 4. Lowering the rating never animates.
     */
    public void setStar(int index) {
        index = index > starCount ? starCount : index;
        index = index < 0 ? 0 : index;

        int i;
        for (i = 0; i < index; i++) {
            ((ImageView) this.getChildAt(i)).setImageDrawable(this.starFillDrawable);
            // Stars filled by the first call are not animated; later calls animate only stars
            // that were empty before.
            if (initialized || i < filledStar) {
                continue;
            }
            showPopScaleAnimation(getChildAt(i));
        }
        // A call with 0 leaves the first-fill state in place, so the next non-zero rating is still
        // drawn without animation.
        if (index > 0) {
            initialized = false;
        }
        filledStar = index;
        // Empties stars from the last one down to index, covering every star the first loop did
        // not fill.
        for (i = starCount - 1; i >= index; i--) {
            ((ImageView) this.getChildAt(i)).setImageDrawable(this.starEmptyDrawable);
        }
    }

    /**
     * Scales both axes through 14 keyframes over 300 ms, from half size up to 1.3 and back to 1,
     * so the star ends at its normal size.
     */
    public static void showPopScaleAnimation(View v) {
        float[] factors = {0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1f};
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(v, "scaleX", factors),
                ObjectAnimator.ofFloat(v, "scaleY", factors)
        );
        set.setDuration(300);
        set.start();
    }

    public int getStarCount() {
        return starCount;
    }
}
