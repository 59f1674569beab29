/*
 * Keeps a picture under a square crop frame with one Matrix, scaleMatrix, which every gesture
 * edits and then passes to the ImageView. A new picture or a new view size refits it: initScale is
 * the smallest scale that covers the frame, and the picture is centred. Pinches stay between
 * initScale and MAX_SCALE times it, and drags move the picture. After each pinch or drag,
 * checkBorder pushes the picture back toward the frame. clip renders the view and cuts out the
 * frame, and getImageParams and resetView save and restore the matrix.
 */
package com.dranobex.chisha.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.dranobex.chisha.gallery.ImageResultModel;

/**
 * Picture under the square crop frame of ClipImageLayout: it can be pinched, dragged and double
 * tapped to zoom, always covers the frame, and clips the framed square out as a bitmap. Pressing
 * and holding shows the original picture through the compare listener.
 */
public class ZoomImageView extends ImageView {
    static final float DOUBLE_TAP_SCALE = 2.0f;
    private static final float MAX_SCALE = 4.0f;

    /**
     * This is the picture's only transform. Each change must be followed by setImageMatrix before
     * it shows.
     */
    final Matrix scaleMatrix = new Matrix();
    /**
     * Scale at which the picture just covers the frame. Pinches cannot go below it or above
     * MAX_SCALE times it.
     */
    float initScale = 1.0f;
    /**
     * While true, drag moves are not applied, although the last position is still tracked.
     */
    boolean isAutoScale;
    BitmapChangeListener bitmapChangeListener;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private final float[] matrixValues = new float[9];
    private int horizontalPadding;
    /**
     * Stops fitToFrame from refitting except after a new image, a size change, or resetView
     * without a saved matrix.
     */
    private boolean fitted;
    private float lastX;
    private float lastY;
    /**
     * Pointer count of the previous event. When it changes, lastX and lastY are reset so that
     * adding or lifting a finger does not make the picture jump.
     */
    private int lastPointerCount;

    public ZoomImageView(Context context) {
        super(context);
        // The MATRIX scale type makes the ImageView draw through setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = getScale() * factor;
                // Worked example: with initScale 0.5, a current scale of 1.8 and a factor of 1.25,
                // the target 2.25 exceeds 2, so the factor becomes 2 / 1.8 ≈ 1.11 and the scale
                // lands exactly on the bound.
                if (target > MAX_SCALE * initScale) {
                    factor = MAX_SCALE * initScale / getScale();
                } else if (target < initScale) {
                    factor = initScale / getScale();
                }
                scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Zooming about the focus point can uncover part of the frame, so the picture is
                // pushed back before it is shown.
                checkBorder();
                setImageMatrix(scaleMatrix);
                return true;
            }
        });
    }

    public void setCompareListener(BitmapChangeListener listener) {
        bitmapChangeListener = listener;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitted = false;
        fitToFrame();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitted = false;
        fitToFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitted = false;
        fitToFrame();
    }

    /**
     * Scales the picture so that it just covers the frame, and centres it.
     */
    private void fitToFrame() {
        Drawable d = getDrawable();
        // Nothing is fitted until there is a drawable with a size and the view has a width.
        // onSizeChanged calls back in once it has one.
        if (fitted || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        RectF frame = getFrame();
        // The larger ratio makes both sides cover the frame. A 400x300 picture and a 600 px frame
        // give max(1.5, 2) = 2.
        initScale = Math.max(frame.width() / d.getIntrinsicWidth(), frame.height() / d.getIntrinsicHeight());
        scaleMatrix.reset();
        // The translation centres the unscaled picture first. Scaling about the view centre
        // afterwards keeps it centred.
        scaleMatrix.postTranslate((getWidth() - d.getIntrinsicWidth()) / 2f, (getHeight() - d.getIntrinsicHeight()) / 2f);
        scaleMatrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(scaleMatrix);
        fitted = true;
    }

    /**
     * The square crop frame, placed as ClipBorderView draws it.
     */
    private RectF getFrame() {
        int padding = horizontalPadding;
        int size = getWidth() - padding * 2;
        int top = (getHeight() - size) / 2;
        // When the square would reach the top edge, the padding is widened by that overlap plus 5
        // dp and the square is recomputed.
        if (top <= 0) {
            padding = -top + (int) (5 * getResources().getDisplayMetrics().density);
            size = getWidth() - padding * 2;
            top = (getHeight() - size) / 2;
        }
        return new RectF(padding, top, padding + size, top + size);
    }

    public float getScale() {
        scaleMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private RectF getMatrixRect() {
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            scaleMatrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Moves the picture back so that no part of the frame is left uncovered.
     */
    void checkBorder() {
        RectF rect = getMatrixRect();
        RectF frame = getFrame();
        float dx = 0;
        float dy = 0;
        // Worked example: picture left at 30 and frame left at 20 give dx = -10, which moves the
        // picture left until the edges meet.
        if (rect.left > frame.left) {
            dx = frame.left - rect.left;
        } else if (rect.right < frame.right) {
            dx = frame.right - rect.right;
        }
        if (rect.top > frame.top) {
            dy = frame.top - rect.top;
        } else if (rect.bottom < frame.bottom) {
            dy = frame.bottom - rect.bottom;
        }
        // Only scaleMatrix changes here. Callers call setImageMatrix afterwards to show the
        // result.
        scaleMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the GestureDetector's listener reports an event as handled, scaling and dragging
        // skip that event.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleGestureDetector.onTouchEvent(event);
        // The drag follows the centroid of all pointers, so a two-finger move also pans. Fingers
        // at (100,200) and (300,400) give (200,300).
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
        }
        lastPointerCount = pointerCount;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!isAutoScale) {
                    scaleMatrix.postTranslate(x - lastX, y - lastY);
                    checkBorder();
                    setImageMatrix(scaleMatrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroing this makes the first event of the next touch reset lastX and lastY.
                lastPointerCount = 0;
                if (bitmapChangeListener != null) {
                    bitmapChangeListener.setFilterBitmap();
                }
                break;
        }
        return true;
    }

    /**
     * The framed square of the picture as it is shown.
     */
    public Bitmap clip() {
        // Draws the whole view into an ARGB bitmap of the view's size, then copies the frame's
        // square out of it. The view must already be laid out with a non-zero size, because
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        RectF frame = getFrame();
        return Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top, (int) frame.width(), (int) frame.height());
    }

    /**
     * The current zoom and position, for resetView to restore later.
     */
    public ImageResultModel getImageParams() {
        ImageResultModel params = new ImageResultModel();
        // The matrix is stored as a copy, together with its scale and translation entries.
        scaleMatrix.getValues(matrixValues);
        params.setMatrix(new Matrix(scaleMatrix));
        params.setScale(matrixValues[Matrix.MSCALE_X]);
        params.setTranX(matrixValues[Matrix.MTRANS_X]);
        params.setTranY(matrixValues[Matrix.MTRANS_Y]);
        return params;
    }

    /**
     * Restores a saved zoom and position; a model without one fits the picture to the frame.
     */
    public void resetView(ImageResultModel params) {
        if (params != null && params.getMatrix() != null) {
            scaleMatrix.set(params.getMatrix());
            setImageMatrix(scaleMatrix);
            fitted = true;
        } else {
            fitted = false;
            fitToFrame();
        }
    }
}
