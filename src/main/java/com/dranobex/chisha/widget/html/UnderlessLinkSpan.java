/*
 * A URLSpan with the usual link colour and click handling, but no underline.
 */
package com.dranobex.chisha.widget.html;

import android.text.TextPaint;
import android.text.style.URLSpan;

class UnderlessLinkSpan extends URLSpan {

    final HtmlTextView owner;

    public UnderlessLinkSpan(HtmlTextView owner, String url) {
        super(url);
        this.owner = owner;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass call applies the link colour and underline, and the next line removes the
        // underline.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
