/*
 * Builds one styled text from an array of coloured tags, joined by the given separator. Each tag
 * is wrapped in a TextTagSpan, which gets the tag's colour, white, the view's text size and sizes
 * scaled by screen density.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One line of tags, each drawn on its own colour, with the separator between them.
 */
public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(ColorTag[] tags, String separator) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tags.length; i++) {
            // The separator goes only between tags, so n tags give n−1 separators and an empty
            // array gives empty text.
            if (i > 0) {
                builder.append(separator);
            }
            int start = builder.length();
            builder.append(tags[i].getTag());
            builder.setSpan(new TextTagSpan(tags[i].getTag(), (int) (3 * density), getTextSize(), false,
                            Color.WHITE, tags[i].getColor(), 2 * density),
                    start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }
}
