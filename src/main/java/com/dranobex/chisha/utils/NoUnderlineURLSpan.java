package com.dranobex.chisha.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * This class simply strips out the underlines of a url.
 */
class NoUnderlineURLSpan extends URLSpan {
    public NoUnderlineURLSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
