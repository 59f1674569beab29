/*
 * Draws a pointy-topped hexagonal badge: an outer hexagon in bgColor, a smaller inner hexagon in
 * innerColor, and text centred on top. The constructor reads styled attributes and fills in
 * fallbacks. It then maps numeric text 1 to 9 to a fixed inner colour, which overrides any inner
 * colour attribute. onDraw sizes both hexagons from the measured height and centres them on the
 * measured width. The setters change one field and request a redraw with postInvalidate.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dranobex.chisha.R;

public class Hexagon extends View {
    private int borderWidth;
    private int innerColor;
    private int bgColor;
    private String text;
    private Paint textPaint;
    private int textColor;
    private float textSize;
    private Rect textBounds;

    public Hexagon(Context context) {
        this(context, null);
    }

    public Hexagon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Hexagon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Hexagon, defStyle, 0);
        // Only attributes actually present are visited, so fields for missing ones keep 0 or null
        // and the fallbacks after the loop apply.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // Attribute indices follow the order of R.styleable.Hexagon; reordering that array
                // changes which case handles which attribute.
                case 1:
                    borderWidth = (int) a.getDimension(attr,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f,
                                    getResources().getDisplayMetrics()));// 默认为5dp
                    break;
                case 2:
                    // 默认为蓝色
                    innerColor = a.getColor(attr, getResources().getColor(R.color.blue));
                    break;
                case 3:
                    text = a.getString(attr);
                    break;
                case 0:
                    // 默认为白色
                    bgColor = a.getColor(attr, getResources().getColor(R.color.white));
                    break;
                case 4:
                    textSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                case 5:
                    // 默认为白色
                    textColor = a.getColor(attr, getResources().getColor(R.color.white));
                    break;
            }

        }
        a.recycle();
        // The fallbacks treat 0 as unset: text becomes "1", textSize becomes 16sp, and textColor
        // and bgColor become white. A colour explicitly set to 0 (fully transparent) is therefore
        // also replaced by white.
        if (text == null)
            text = "1";
        if (textSize == 0)
            textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                    getResources().getDisplayMetrics());
        if (textColor == 0) {
            textColor = getResources().getColor(R.color.white);
        }
        if (bgColor == 0)
            bgColor = getResources().getColor(R.color.white);
        // text must parse as an integer, or parseInt throws NumberFormatException. Values 1 to 9
        // pick a preset inner colour. Any other number keeps innerColor from the attributes, which
        // is 0 when that attribute was not set. setText repeats this table, so the two must change
        // together.
        switch (Integer.parseInt(text)) {
            case 1:
                innerColor = Color.argb(0xff, 206, 206, 210);
                break;
            case 2:
                innerColor = Color.argb(0xff, 128, 128, 128);
                break;
            case 3:
                innerColor = Color.argb(0xff, 205, 218, 73);
                break;
            case 4:
                innerColor = Color.argb(0xff, 57, 202, 116);
                break;
            case 5:
                innerColor = Color.argb(0xff, 47, 129, 183);
                break;
            case 6:
                innerColor = Color.argb(0xff, 90, 200, 250);
                break;
            case 7:
                innerColor = Color.argb(0xff, 255, 45, 85);
                break;
            case 8:
                innerColor = Color.argb(0xff, 141, 72, 171);
                break;
            case 9:
                innerColor = Color.argb(0xff, 253, 192, 47);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new Paint and new text bounds are built on every draw, so changes made through setText
        // and the colour setters are picked up. The text's ink box is used below for centring.
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // 去除矩形边框
        canvas.drawColor(getResources().getColor(R.color.transparent));

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // 设置实心填充
        mPaint.setStyle(Paint.Style.FILL);
        // 设置矩形的边框颜色
        mPaint.setColor(bgColor);
        Path outPath = new Path();
        // This is the distance from the centre to the top and bottom vertices. For example, a
        // height of 100 px with borderWidth 10 gives 100/2 - 10/2 = 45.
        int length = (getMeasuredHeight() / 2) - (borderWidth / 2);

        int centerX = (getMeasuredWidth() / 2);
        int centerY = (getMeasuredHeight() / 2);

        // Vertices run from the bottom one, and the side vertices sit at x ± length·√3/2 and y ±
        // length/2. For length 45 they land about 38.97 px left or right of the centre and 22 px
        // up or down, because of integer division. A view narrower than length·√3 clips the side
        // corners.
        outPath.moveTo(centerX, centerY + length);
        outPath.lineTo((float) (centerX + length * Math.sqrt(3) / 2), centerY + length / 2);
        outPath.lineTo((float) (centerX + length * Math.sqrt(3) / 2), centerY - length / 2);
        outPath.lineTo(centerX, centerY - length);
        outPath.lineTo((float) (centerX - length * Math.sqrt(3) / 2), centerY - length / 2);
        outPath.lineTo((float) (centerX - length * Math.sqrt(3) / 2), centerY + length / 2);
        outPath.close();
        canvas.drawPath(outPath, mPaint);

        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 设置矩形的填充颜色
        mPaint.setColor(innerColor);
        // The inner hexagon is inset by borderWidth, so with length 45 and border 10 its length is
        // 35 and the outer fill shows as a rim.
        int innerLength = length - borderWidth;
        Path innerPath = new Path();
        innerPath.moveTo(centerX, centerY + innerLength);
        innerPath.lineTo((float) (centerX + innerLength * Math.sqrt(3) / 2), centerY + innerLength / 2);
        innerPath.lineTo((float) (centerX + innerLength * Math.sqrt(3) / 2), centerY - innerLength / 2);
        innerPath.lineTo(centerX, centerY - innerLength);
        innerPath.lineTo((float) (centerX - innerLength * Math.sqrt(3) / 2), centerY - innerLength / 2);
        innerPath.lineTo((float) (centerX - innerLength * Math.sqrt(3) / 2), centerY + innerLength / 2);
        innerPath.close();
        canvas.drawPath(innerPath, mPaint);

        // Centres the text horizontally on its ink width and places the baseline half the ink
        // height below the centre. The text "1" is shifted a further 5 px left.
        float startX = centerX - (textBounds.width() / 2);
        if (text.equals("1")) {
            startX = startX - 5;
        }
        canvas.drawText(text, startX, (textBounds.height() / 2) + centerY, textPaint);
    }

    /**
     * Like the constructor, this needs an integer string. A value from 1 to 9 replaces innerColor,
     * discarding any colour set earlier with setInnerColor, while other numbers keep it.
     */
    public void setText(String text) {
        this.text = text;
        switch (Integer.parseInt(this.text)) {
            case 1:
                innerColor = Color.argb(0xff, 206, 206, 210);
                break;
            case 2:
                innerColor = Color.argb(0xff, 128, 128, 128);
                break;
            case 3:
                innerColor = Color.argb(0xff, 205, 218, 73);
                break;
            case 4:
                innerColor = Color.argb(0xff, 57, 202, 116);
                break;
            case 5:
                innerColor = Color.argb(0xff, 47, 129, 183);
                break;
            case 6:
                innerColor = Color.argb(0xff, 90, 200, 250);
                break;
            case 7:
                innerColor = Color.argb(0xff, 255, 45, 85);
                break;
            case 8:
                innerColor = Color.argb(0xff, 141, 72, 171);
                break;
            case 9:
                innerColor = Color.argb(0xff, 253, 192, 47);
                break;
        }
        postInvalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        postInvalidate();
    }

    /**
     * A later setText with a value from 1 to 9 overwrites this colour.
     */
    public void setInnerColor(int innerColor) {
        this.innerColor = innerColor;
        postInvalidate();
    }
}
