/*
 * Link span that clicks and colors like URLSpan but draws no underline.
 */
package com.dranobex.chisha.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

class NoUnderlineUrlSpan extends URLSpan {

    public NoUnderlineUrlSpan(String url)
    {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        super.updateDrawState(ds);
        // Must follow super, which turns the underline on.
        ds.setUnderlineText(false);
    }
}
