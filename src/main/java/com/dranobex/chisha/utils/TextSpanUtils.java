/*
 * Builds styled SpannableStrings for counters and labels, and rewrites inline markup in plain
 * text. The span builders join a name, an optional number and a trailing text into one string.
 * They then compute character offsets so that superscript, size, bold and colour spans cover the
 * right ranges. spliteText turns bracketed markup into "@" mentions, and stripUnderlines replaces
 * each URLSpan in a TextView with NoUnderlineURLSpan.
 */
package com.dranobex.chisha.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextSpanUtils {


    /**
     * Joins name, number and displayText with no spaces, and the superscript covers only the
     * digits. For example, "A", 12, "x" gives "A12x" with the span on [1,3). A zero number is
     * omitted, which makes the span empty.
     */
    public static SpannableString textSuperscriptSpannable(String name, int number, String displayText) {

        SpannableString spannableString;
        int end;
        if (number == 0) {
            spannableString = new SpannableString(name + displayText);
            end = name.length();
        } else {
            spannableString = new SpannableString(name + number + displayText);
            end = name.length() + String.valueOf(number).length();
        }

        spannableString.setSpan(new SuperscriptSpan(), name.length(),
                end, 33);
        return spannableString;
    }

    public static SpannableString textSizeSpannable(String name, int number, String displayText) {

        SpannableString spannableString;
        int end;
        if (number == 0) {
            spannableString = new SpannableString(name + " " + displayText);
            end = name.length();
        } else {
            spannableString = new SpannableString(name + " " + number + " " + displayText);
            // The +1 counts the space before the number. For example, name "好吃", number 5 and
            // displayText "次" give "好吃 5 次" of length 6, and end = 2+1+1 = 4, so superscript and
            // shrink cover " 5".
            end = name.length() + String.valueOf(number).length() + 1;
        }

        spannableString.setSpan(new SuperscriptSpan(), name.length(),
                end, 33);

        spannableString.setSpan(new RelativeSizeSpan(0.6f), name.length(),
                end, 33);

        // Bold runs to end + displayText.length() + 1, which is exactly the string's end in both
        // branches. With number 0 the text is name + " " + displayText and end equals
        // name.length().
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), name.length(),
                end + displayText.length() + 1, 33);

        return spannableString;
    }

    /**
     * Uses the same layout and offsets as the three-argument overload, plus an optional tint on
     * the trailing text.
     */
    public static SpannableString textSizeSpannable(String name, int number, String displayText, boolean isRapid) {

        SpannableString spannableString;
        int end;
        if (number == 0) {
            spannableString = new SpannableString(name + " " + displayText);
            end = name.length();
        } else {
            spannableString = new SpannableString(name + " " + number + " " + displayText);
            end = name.length() + String.valueOf(number).length() + 1;
        }

        spannableString.setSpan(new SuperscriptSpan(), name.length(),
                end, 33);

        spannableString.setSpan(new RelativeSizeSpan(0.6f), name.length(),
                end, 33);

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), name.length(),
                end + displayText.length() + 1, 33);

        // When not rapid, the trailing space and displayText are tinted. The tint is translucent
        // black when name equals "好吃" and translucent white otherwise.
        if (!isRapid) {
            if (name.equals("好吃")) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#50000000")), end,
                        end + displayText.length() + 1, 33);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#50ffffff")), end,
                        end + displayText.length() + 1, 33);
            }
        }

        return spannableString;
    }

    /**
     * Only displayText is shrunk and tinted translucent white; the name keeps its normal style.
     */
    public static SpannableString textSizeSpannable(String name, String displayText) {

        SpannableString spannableString = new SpannableString(name + displayText);
        spannableString.setSpan(new RelativeSizeSpan(0.6f), name.length(),
                name.length() + displayText.length(), 33);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#50ffffff")), name.length(),
                name.length() + displayText.length(), 33);

        return spannableString;
    }

    public static String spliteText(String target) {

        if (TextUtils.isEmpty(target))
            return null;

        Pattern pattern = Pattern.compile("\\[(.+?)\\|(.+?)\\]");

        Pattern pattern1 = Pattern.compile("\\[(.+?)\\|");

        Matcher matcher = pattern.matcher(target);
        Matcher matcher1;
        while (matcher.find()) {
            // The inner pattern takes "[x|" from the match, and substring then drops its first and
            // last characters to leave x.
            matcher1 = pattern1.matcher(matcher.group());
            while (matcher1.find()) {
                String url = matcher1.group().trim();
                url = url.substring(1, url.length() - 1);
                // String.replace swaps every copy of the same markup at once. The outer matcher
                // keeps scanning the original text, because reassigning target does not change the
                // matcher's input.
                target = target.replace(matcher.group().trim(), " @" + url + " ");
            }
        }
        return target;
    }


    /**
     * Strips the underline from all URLSpans so that they can't be styled as underlined, no matter what.
     *
     * @param label The <code>TextView</code> to strip the underlines from.
     */
    public static void stripUnderlines(TextView label) {
        // The label's text must already be a SpannableString, or this cast throws
        // ClassCastException.
        SpannableString s = (SpannableString) label.getText();
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            // Each span is removed and a replacement is set over the same start and end, keeping
            // the link URL. setText is called afterwards so the view picks up the changed spans.
            s.removeSpan(span);
            span = new NoUnderlineURLSpan(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        label.setText(s);
    }

}
