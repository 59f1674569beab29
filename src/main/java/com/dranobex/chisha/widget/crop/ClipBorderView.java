package com.dranobex.chisha.widget.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dranobex.chisha.utils.DensityUtils;

/**
 * 用于绘制裁切框的效果
 */
public class ClipBorderView extends View {

    /**
     * 边框颜色
     */
    private int borderColor = Color.parseColor("#000000");
    /**
     * 边框宽度 dp
     */
    private int borderWidth = 1;
    private Paint paint;
    /**
     * 左右内边距
     */
    private int horizontalPadding;
    /**
     * 裁剪框宽度
     */
    private int clipSize;
    /**
     * 裁剪框顶部，距离顶部偏移量
     */
    private int topOffset;

    public ClipBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Converted from dp once here, then used as the stroke width on every draw.
        borderWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources()
                        .getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public ClipBorderView(Context context) {
        this(context, null);
    }

    public ClipBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 绘制流程
     * 1.绘制四周阴影
     * 2.绘制裁剪框边框
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 计算裁剪框Size
        clipSize = getWidth() - horizontalPadding * 2;
        // 裁剪框顶部，距离顶部偏移量
        topOffset = (getHeight() - clipSize) / 2 - DensityUtils.dp2px(0);

        // If the view is not tall enough for the square, the padding grows until the box fits.
        // With the dp2px(0) terms as zero, width 1080, height 900 and padding 0 give an offset of
        // -90, so the padding becomes 90 px plus 5 dp. The new padding stays in the field for
        // later draws, where the box already fits.
        if (topOffset <= 0) {
            horizontalPadding = -topOffset + DensityUtils.dp2px(5.0f);
            clipSize = getWidth() - horizontalPadding * 2;
            topOffset = (getHeight() - clipSize) / 2 - DensityUtils.dp2px(0);
        }

        // The four opaque black bands cover everything outside the box.
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        // 左边的阴影
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        // 右边的阴影
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(),
                getHeight(), paint);
        // 顶部阴影
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding,
                topOffset, paint);
        // 底部阴影
        canvas.drawRect(horizontalPadding, getHeight() - topOffset
                        - DensityUtils.dp2px(0) * 2,
                getWidth() - horizontalPadding, getHeight(), paint);
        // 裁剪框
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The border uses the inner edges of the shaded bands as its rectangle and is drawn last,
        // on top of them.
        canvas.drawRect(horizontalPadding, topOffset, getWidth()
                        - horizontalPadding, getHeight() - topOffset
                        - DensityUtils.dp2px(0) * 2,
                paint);

    }

    /**
     * 对外公布设置边距的方法
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }
}
