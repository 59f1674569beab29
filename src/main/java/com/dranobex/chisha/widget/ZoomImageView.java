/*
 * Displays a bitmap that can be dragged with one finger and pinch-zoomed with two. onTouchEvent
 * only updates state (the step dx/dy, the finger distance, the midpoint and the scale), sets
 * mode_zoom and invalidates. onDraw then rebuilds the matrix from the mode: it fits the image in
 * INIT, pans it in DRAG and scales it around the fingers' midpoint in ZOOM_IN or ZOOM_OUT. The
 * draw methods write transX, transY, tempWidth and tempHeight, and the drag clamps read them back,
 * so each gesture builds on the previous frame.
 */
package com.dranobex.chisha.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dranobex.chisha.R;

/**
 * 图片缩放、拖动，手势操作
 */
public class ZoomImageView extends View {
    private static final int INIT = 1; // 初始适配显示
    private static final int ZOOM_IN = 2; // 放大
    private static final int ZOOM_OUT = 3; // 缩小
    private static final int DRAG = 4; // 拖动

    Context context;

    private Matrix matrix = new Matrix();// 图片变换的矩阵
    // 两个作用，连续拖动时做暂存，拖动时记录最后一次位置
    private float motionX = -1, motionY = -1;
    private double startDis;// 记录两点距离
    private float midPointX, midPointY;
    private float tempScale;// 缩放倍数
    private Bitmap img;// 要显示的bitmap
    // viewWidth、viewHeight：View的宽、高。tempWidth、tempHeight：拖动过程中View中图片的宽和高
    private int viewWidth, viewHeight;
    private float tempWidth, tempHeight, baseScale;

    private int mode_zoom;// 操作模式：INIT、ZOOM_IN、ZOOM_OUT、DRAG

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mode_zoom = INIT;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.img = bitmap;
        // A null bitmap is replaced with the black_point drawable, so img is never null after this
        // call.
        if (img == null) {
            img = BitmapFactory.decodeResource(getResources(),
                    R.drawable.black_point);
        }
        mode_zoom = INIT;
        // Both offsets are zeroed because drawFitted writes only one of them.
        transX = 0;
        transY = 0;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is recorded only when the bounds change; drawFitted and the drag clamps use it.
        if (changed) {
            viewWidth = getWidth(); // 获取View的宽、高。
            viewHeight = getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before any bitmap is set, events are consumed but ignored.
        if (img == null) {
            return true;
        }
        switch (event.getActionMasked()) { // 处理多点触控

            case MotionEvent.ACTION_UP:
                // -1 marks that no drag is in progress, so the next single-finger move starts from
                // its own position instead of jumping.
                motionX = -1;
                motionY = -1;
                if (dx < 5 && dy < 5) {
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the drag anchor is reset so the remaining finger
                // does not jump by the gap between them.
                if (event.getPointerCount() == 2) {// 当有两个手指按在屏幕上时
                    motionX = -1;
                    motionY = -1;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {// 当有两个手指按在屏幕上时
                    // This is the starting distance for the pinch; each zoom step divides the new
                    // distance by it.
                    startDis = distance(event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {// 只有一个点在屏幕上移动
                    float x = event.getX();
                    float y = event.getY();
                    // The first move after a reset seeds the anchor, so its step is 0.
                    if (motionX == -1f && motionY == -1f) {
                        motionX = x;
                        motionY = y;
                    }
                    mode_zoom = DRAG;
                    dx = x - motionX;// dx和dy是一次移动的距离
                    dy = y - motionY;
                    // 横向最大只能移动至图片的边界
                    if (transX + dx > 0) {//图片左边进入区域
                        dx = 0f;//不移动了
                    } else if (viewWidth - (transX + dx) > tempWidth) {//图片右侧边进入区域
                        dx = 0f;
                    }
                    // 纵向最大只能移动至图片的边界
                    if (transY + dy > 0) {
                        dy = 0f;
                    } else if (viewHeight - (transY + dy) > tempHeight) {
                        dy = 0f;
                    }

                    invalidate();// 重绘View
                    motionX = x;
                    motionY = y;
                } else if (event.getPointerCount() == 2) {
                    setMidpoint(event);
                    double nowDis = distance(event);
                    // Equal distances count as ZOOM_OUT.
                    if (nowDis > startDis) {
                        mode_zoom = ZOOM_IN;
                    } else {
                        mode_zoom = ZOOM_OUT;
                    }
                    // Zooming runs only while the scale has room in the pinch direction, between
                    // 0.5 and 4 times baseScale. With baseScale 0.54 that range is 0.27 to 2.16.
                    if ((mode_zoom == ZOOM_IN && scale < baseScale * MAX_SCALE)
                            || (mode_zoom == ZOOM_OUT && scale > baseScale * MIN_SCALE)) {
                        // The ratio is incremental: going from 200 px to 220 px gives 1.1, and
                        // startDis then becomes 220 so the next step compares against this one.
                        tempScale = (float) (nowDis / startDis);// 缩放倍数
                        scale *= tempScale;// 总的缩放倍数
                        if (scale > baseScale * MAX_SCALE)
                            scale = baseScale * MAX_SCALE;// 最大放大比例
                        else if (scale < baseScale * MIN_SCALE)
                            scale = baseScale * MIN_SCALE;// 最小缩小比例
                        invalidate();
                        startDis = nowDis;// 记录本次手指距离
                    }
                }
                break;
        }
        return true;
    }

    // 结束
    public void finish() {
        ((Activity) context).finish();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (mode_zoom) {
            case ZOOM_IN:
            case ZOOM_OUT:
                drawScaled(canvas);
                break;
            case DRAG:
                drawDragged(canvas);
                break;
            // INIT falls through to default, which draws the bitmap again with the matrix
            // drawFitted just built, or draws the placeholder when img is still null.
            case INIT:
                drawFitted(canvas);
                // 继续绘制
            default:
                if (img == null) {
                    canvas.drawBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.black_point), matrix,
                            null);
                } else {
                    canvas.drawBitmap(img, matrix, null);
                }
                break;
        }
    }

    private void drawScaled(Canvas canvas) {
        matrix.reset();
        matrix.postScale(scale, scale);
        float translateX, translateY;

        float mWidth = img.getWidth() * scale;
        float mHeight = img.getHeight() * scale;

        // Centring compares tempWidth, the width from the previous frame, with the view width.
        if (tempWidth < viewWidth) { // 居中
            translateX = (viewWidth - mWidth) / 2;
        } else {
            // Keeps the image point under the midpoint fixed. transX -100, midpoint 500 and
            // tempScale 1.1 give -110 - 50 = -160, which is then clamped so no gap shows on either
            // side.
            float newTransX = transX * tempScale + midPointX * (1 - tempScale);
            translateX = newTransX > 0 ? 0 : (viewWidth - newTransX) > mWidth ? viewWidth
                    - mWidth : newTransX;
        }
        if (tempHeight < viewHeight) {
            translateY = (viewHeight - mHeight) / 2;
        } else {
            float newTransY = transY * tempScale + midPointY * (1 - tempScale);
            translateY = newTransY > 0 ? 0 : viewHeight - newTransY > mHeight ? viewHeight
                    - mHeight : newTransY;
        }
        matrix.postTranslate(translateX, translateY);
        // Stored so that the drag clamps and the next zoom step start from this frame.
        transX = translateX;
        transY = translateY;
        tempWidth = mWidth;
        tempHeight = mHeight;
        canvas.drawBitmap(img, matrix, null);// 画放大后的图
    }

    private void drawDragged(Canvas canvas) {
        matrix.reset();
        // The latest step is added to the stored offset and committed, so the offset adds up
        // across moves.
        float translateX = transX + dx;
        float translateY = transY + dy;
        matrix.postScale(scale, scale);
        matrix.postTranslate(translateX, translateY);// 移动图片
        transX = translateX;
        transY = translateY;
        canvas.drawBitmap(img, matrix, null);// 画拖动后的图
    }

    /**
     * 初始显示：按宽度或高度缩放图片，并在另一方向上居中
     */
    private void drawFitted(Canvas canvas) {
        if (img != null) {
            matrix.reset();
            int imgWidth = img.getWidth();
            int imgHeight = img.getHeight();
            // An image smaller than the view in both directions is scaled to the view width even
            // if its height then exceeds the view. For 500×1000 in 1080×1920 the scale is 2.16,
            // the height 2160 and translateY -120.
            if (imgWidth <= viewWidth && imgHeight <= viewHeight) {//不超过图像宽高
                float scaleX = viewWidth / (imgWidth * 1f);
                matrix.postScale(scaleX, scaleX);
                float translateY = (viewHeight - imgHeight * scaleX) / 2;
                matrix.postTranslate(0, translateY); // 放到屏幕中央
                // transX is not written in this branch or in the width-fit branch below.
                transY = translateY;
                baseScale = scaleX;
                scale = baseScale;
                tempWidth = imgWidth * baseScale;// 变为放大后的宽高。
                tempHeight = imgHeight * baseScale;
            } else {
                // The side that overflows by the larger ratio decides the fit. For example,
                // 2000×1000 in 1080×1920: 2000/1080 > 1000/1920, so the scale is 0.54, the height
                // is 540 and translateY is 690.
                if ((long) imgWidth * viewHeight > (long) imgHeight * viewWidth) {
                    float scaleX = viewWidth / (imgWidth * 1f);
                    matrix.postScale(scaleX, scaleX);//按宽度比率缩放
                    float translateY = (viewHeight - imgHeight * scaleX) / 2;
                    matrix.postTranslate(0, translateY); // 其余方向上白边相当
                    transY = translateY;
                    baseScale = scaleX;
                    scale = baseScale;
                } else {
                    float scaleY = viewHeight / (imgHeight * 1f);
                    matrix.postScale(scaleY, scaleY);//按高度比率缩放
                    float translateX = (viewWidth - imgWidth * scaleY) / 2;
                    matrix.postTranslate(translateX, 0); // 放到屏幕中央
                    transX = translateX;
                    baseScale = scaleY;
                    scale = baseScale;
                }
                tempWidth = imgWidth * baseScale;// 变为放大后的宽高。
                tempHeight = imgHeight * baseScale;
            }

            canvas.drawBitmap(img, matrix, null);
        }
    }

    // 获得一次拖动的移动距离
    private float dx;
    private float dy;

    private double distance(MotionEvent event) {
        // Reads pointers 0 and 1, so it must only be called while at least two pointers are down.
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(x * x + y * y);
    }

    private float transX; // 图像移动,一次拖动前的位置，然后传递出给matrix
    private float transY;
    /**
     * The current total scale: drawFitted sets it to baseScale and the pinch handler multiplies
     * it.
     */
    private float scale;
    private static final float MAX_SCALE = 4f; // 最大放大比例
    private static final float MIN_SCALE = 0.5f;// 最小缩小比例

    private void setMidpoint(MotionEvent event) {
        float x1 = event.getX(0);
        float y1 = event.getY(0);
        float x2 = event.getX(1);
        float y2 = event.getY(1);
        midPointX = (x1 + x2) / 2;
        midPointY = (y1 + y2) / 2;
    }

}
