/*
 * Turns text with bracketed tags into styled text. Each tag is replaced by its title, and the
 * title carries a link built by toAppUrl; text outside the tags is copied as it is. The link
 * movement method makes those titles answer taps.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text whose "[title | model://type/id]" tags show as the title, linked to the page of that
 * restaurant, dish, person or question.
 */
public class LinkTextView extends TextView {
    /**
     * Both groups are non-greedy, so the title runs to the first bar and the target runs to the
     * first closing bracket after it.
     */
    private static final Pattern LINK_TAG = Pattern.compile("\\[(.+?)\\|(.+?)\\]");

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinkText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = LINK_TAG.matcher(text);
        int last = 0;
        while (matcher.find()) {
            builder.append(text, last, matcher.start());
            String title = matcher.group(1).trim();
            String href = matcher.group(2).trim();
            int start = builder.length();
            builder.append(title);
            builder.setSpan(new URLSpan(toAppUrl(title, href)), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = matcher.end();
        }
        // Copies whatever follows the last tag, or the whole text when no tag matched.
        builder.append(text, last, text.length());
        setText(builder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * model://person/12 becomes dev://sample_person/?uid=12&display_name=title; other links stay.
     */
    private static String toAppUrl(String title, String href) {
        if (!href.startsWith("model://")) {
            return href;
        }
        String type = href.substring("model://".length(), href.lastIndexOf("/"));
        String id = href.substring(href.lastIndexOf("/") + 1);
        String name = title.startsWith("@") ? title.substring(1) : title;
        return String.format("dev://sample_%s/?uid=%s&display_name=%s", type, id, Uri.encode(name));
    }
}
