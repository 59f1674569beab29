/*
 * Image span that shows the given text as a rounded colored tag by wrapping a TextTagDrawable
 * built from the same arguments.
 */
package com.dranobex.chisha.widget;

import android.text.style.ImageSpan;

class TextTagSpan extends ImageSpan {

    public TextTagSpan(String text, int padding, float textSize, boolean bold, int textColor, int backgroundColor, float radius) {
        super(new TextTagDrawable(text, padding, textSize, bold, textColor, backgroundColor, radius));
    }
}
