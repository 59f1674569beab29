/*
 * Crop widget that stacks a ZoomImageView under a ClipBorderView, both filling the layout, and
 * routes calls to them. Padding is converted to px once and given to both children, so the movable
 * image and the drawn frame share one value. Image, rotation, clipping and ImageResultModel state
 * go to the image view only.
 */
package com.dranobex.chisha.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.dranobex.chisha.gallery.ImageResultModel;

/**
 * 图片裁剪控件
 */
public class ClipImageLayout extends RelativeLayout {

    private ZoomImageView zoomImageView;
    private ClipBorderView clipBorderView;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new ZoomImageView(context);
        clipBorderView = new ClipBorderView(context);
        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The border view is added second, so it draws above the image as an overlay.
        this.addView(zoomImageView, lp);
        this.addView(clipBorderView, lp);
        // 计算padding的px
        horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
                        .getDisplayMetrics());
        // The horizontalPadding field initializer runs before this body despite appearing later,
        // so 0 dp is converted here and both children start at 0 px.
        zoomImageView.setHorizontalPadding(horizontalPadding);
        clipBorderView.setHorizontalPadding(horizontalPadding);

    }

    /**
     * 水平边距，单位为dp
     */
    private int horizontalPadding = 0;

    /**
     * 对外公布设置边距的方法, 单位为dp
     */
    public void setHorizontalPadding(int horizontalPadding) {
        // Converted to px and forwarded to both children.
        this.horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
                        .getDisplayMetrics());
        zoomImageView.setHorizontalPadding(this.horizontalPadding);
        clipBorderView.setHorizontalPadding(this.horizontalPadding);
    }

    /**
     * Overloads View's float setRotation; an int argument picks this one, which forwards to the
     * image view without rotating the layout or the border view.
     */
    public void setRotation(int degree) {
        zoomImageView.setRotation(degree);
    }

    public void setImageDrawable(Drawable drawable) {
        zoomImageView.setImageDrawable(drawable);
    }

    /**
     * Updated only by setImageBitmap; after setImageDrawable, getImageBitmap still returns the
     * earlier bitmap or null.
     */
    private Bitmap bitmap;

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        zoomImageView.setImageBitmap(bitmap);
    }


    public ZoomImageView getmZoomImageView() {
        return zoomImageView;
    }

    public Bitmap getImageBitmap() {
        return this.bitmap;
    }

    /**
     * 裁切图片
     */
    public Bitmap clip() {
        // The image view holds the scale matrix, so clipping is done there.
        return zoomImageView.clip();
    }

    public ImageResultModel getImageParams() {
        return zoomImageView.getImageParams();
    }

    public void resetImageView(ImageResultModel parcelableConfig) {
        zoomImageView.resetView(parcelableConfig);
    }

}
