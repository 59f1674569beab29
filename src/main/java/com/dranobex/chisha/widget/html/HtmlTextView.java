/*
 * Renders one HTML element as styled text. loadHtmlText takes the element's plain text and applies
 * its inline style to the whole range. It then walks the strong, a and span elements and layers
 * bold, link, colour and style spans over the matching ranges. Inline CSS is wrapped into a dummy
 * rule and parsed with CSSParser. Some properties change the whole view rather than a range:
 * gravity, line spacing and padding. The spannable field is shared by applyStyle, applyColor,
 * setLinkSpan and replaceUrlSpans, so loadHtmlText must create it before any of them run.
 */
package com.dranobex.chisha.widget.html;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.DensityUtils;
import com.osbcp.cssparser.CSSParser;
import com.osbcp.cssparser.IncorrectFormatException;
import com.osbcp.cssparser.PropertyValue;
import com.osbcp.cssparser.Rule;

import java.util.List;

import org.jsoup.nodes.Element;

public class HtmlTextView extends TextView {

    SpannableString spannable;
    String style;
    /**
     * Colour from the element's link-color attribute. It is applied to every link range after that
     * link's own style.
     */
    String linkColor;

    public HtmlTextView(Context context) {
        super(context);
        init();
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Every instance starts with black serif text on the bg_transparent background, before any
        // inline style is applied.
        setTextColor(getResources().getColor(android.R.color.black));
        setTypeface(Typeface.SERIF);
        setBackgroundResource(R.drawable.bg_transparent);
    }

    public void loadHtmlText(Element e) throws IncorrectFormatException {
        // Span offsets index into e.text(), the element's text with tags stripped. Every start and
        // end computed below refers to this same string.
        spannable = new SpannableString(e.text());
        style = e.attr("style").trim();
        linkColor = e.attr("link-color").trim();
        // The outer style covers the whole text and is applied before any child spans are added.
        applyStyle(style, 0, e.text().length());
        applySpans(e);
        LinearLayout.LayoutParams lp;
        // An element with no text gets height 0 and takes no vertical space, but it still gets the
        // top margin below.
        if (TextUtils.isEmpty(spannable)) {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        } else {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // margin-top is in dp and defaults to 8 dp when empty. A non-integer value makes parseInt
        // throw.
        lp.setMargins(0, !TextUtils.isEmpty(e.attr("margin-top")) ? dp2px(Integer.parseInt(e.attr("margin-top"))) : dp2px(8), 0, 0);
        setLayoutParams(lp);
        setText(spannable);
    }

    private void applySpans(Element e) throws IncorrectFormatException {
        // getAllElements includes e itself as well as every nested descendant, so e's own tag is
        // handled too when it is strong, a or span.
        for (Element event : e.getAllElements()) {
            switch (event.tagName()) {
                case "strong":
                    // The range is the first place the child's text occurs in the parent text. For
                    // example, parent "Try the noodles" with a strong "noodles" gives start 8 and
                    // end 15.
                    int startBold = e.text().indexOf(event.text());
                    int endBold = startBold + event.text().length();
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), startBold, endBold, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case "a":
                    String href = event.attr("href");
                    String aStyle = event.attr("style").trim();
                    int startLink = e.text().indexOf(event.text());
                    int endLink = startLink + event.text().length();
                    // The order is: link span, then the link's own style, then link-color. This
                    // puts link-color last over the same range.
                    setLinkSpan(event.text(), href, startLink, endLink);
                    if (!TextUtils.isEmpty(aStyle)) {
                        applyStyle(aStyle, startLink, endLink);
                    }
                    if (!TextUtils.isEmpty(linkColor)) {
                        applyColor(linkColor, startLink, endLink);
                    }
                    break;
                case "span":
                    int startSpan = e.text().indexOf(event.text());
                    int endSpan = startSpan + event.text().length();
                    applyStyle(event.attr("style"), startSpan, endSpan);
                    break;
            }
        }
    }

    /**
     * Turns an anchor into a URLSpan. Hrefs whose scheme contains "model" are rewritten into an
     * in-app link carrying uid and display_name. Any other href is used unchanged.
     */
    private void setLinkSpan(String title, String href, int start, int end) {
        String url = "";
        // The scheme is the text before "://", and the match requires it to start after position
        // 0.
        if(href.indexOf("://") > 0 && href.substring(0, href.indexOf("://")).contains("model")){
            String type = href.substring(href.indexOf("/") + 2, href.lastIndexOf("/")).trim();
            String id = href.substring(href.lastIndexOf("/") + 1).trim();
            switch (type) {
                case "restaurant":
                    // Uri.encode percent-encodes the title, so spaces or an ampersand in it don't
                    // break the query string.
                    url = String.format("%s/?%s=%s&%s=%s", "dev://sample_restaurant", "uid", id, "display_name", Uri.encode(title));
                    break;
                case "dish":
                    url = String.format("%s/?%s=%s&%s=%s", "dev://sample_dish", "uid", id, "display_name", Uri.encode(title));
                    break;
                case "person":
                    url = String.format("%s/?%s=%s&%s=%s", "dev://sample_person", "uid", id, "display_name", Uri.encode(title));
                    break;
                case "question":
                    url = String.format("%s/?%s=%s&%s=%s", "dev://sample_question", "uid", id, "display_name", Uri.encode(title));
                    break;
            }
            spannable.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            spannable.setSpan(new URLSpan(href), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what lets taps on URLSpans open their links. Without it the spans
        // are only drawn as links.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void applyStyle(String styleString, int start, int end) throws IncorrectFormatException {
        styleString = styleString.trim();
        if (TextUtils.isEmpty(styleString)) {
            return;
        }
        // Inline CSS has no selector, so it is wrapped into a dummy rule, adding the final
        // semicolon when absent. For example, "color: red" becomes "css {color: red;}".
        String endWord = styleString.substring(styleString.length() - 1, styleString.length());
        String css;
        if (endWord.equals(";")) {
            css = "css {" + styleString + "}";
        } else {
            css = "css {" + styleString + ";}";
        }
        // Malformed CSS surfaces as IncorrectFormatException, which loadHtmlText passes on to its
        // caller.
        List<Rule> styleList = CSSParser.parse(css);
        for (Rule style : styleList) {
            List<PropertyValue> propertyValues = style.getPropertyValues();
            for (PropertyValue property : propertyValues) {
                String propertyKey = property.getProperty().trim();
                switch (propertyKey) {
                    case "color":
                        applyColor(property.getValue(), start, end);
                        break;
                    case "text-align":
                        // Only center has an effect, and it centres the whole view, not just this
                        // range.
                        if (property.getValue().equals("center")) {
                            setGravity(Gravity.CENTER);
                        }
                        break;
                    case "text-decoration":
                        if (property.getValue().equals("none")) {
                            // This rebuilds every URLSpan present so far anywhere in the text.
                            // Links added after this call keep their underline.
                            replaceUrlSpans(spannable);
                        }
                        break;
                    case "font-size":
                        String fontSizeStr = property.getValue();
                        // Only a px suffix is stripped, and the number becomes a dp size, since
                        // AbsoluteSizeSpan's second argument is true. For example, "16px" gives 16
                        // dp. Other units make parseInt throw.
                        if(fontSizeStr.contains("px")){
                           fontSizeStr = fontSizeStr.replace("px", "");
                        }
                        int fontSize = Integer.parseInt(fontSizeStr);
                        Log.d("sample_user", "text size----->" + fontSize);
                        spannable.setSpan(new AbsoluteSizeSpan(fontSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case "line-height":
                        // Any line-height value gives the same 4 dp of extra spacing between
                        // lines, whatever value the CSS sets.
                        float lineSpacing = DensityUtils.dp2px(4);
                        setLineSpacing(lineSpacing, 1f);
                        break;
                    case "margin":
                        // The shorthand is split on single spaces, so the value count decides
                        // which branch setMargins takes.
                        String[] temp = property.getValue().split(" ");
                        setMargins(temp);
                        break;
                }
            }
        }
    }

    /**
     * Maps CSS margin shorthand onto horizontal padding in dp. Two values use the second for both
     * sides. Four values follow CSS top-right-bottom-left order, taking the fourth as left and the
     * second as right. Any other count keeps 4 dp per side. Vertical padding is always 0.
     */
    private void setMargins(String[] margins) {
        int left = 4, right = 4;
        if (margins.length == 2) {
            // "0 12px" gives 12 dp of padding on the left and right.
            String horizontal = margins[1];
            if (horizontal.contains("px")) {
                horizontal = horizontal.replace("px", "");
            }
            left = Integer.parseInt(horizontal);
            right = Integer.parseInt(horizontal);
        } else if (margins.length == 4) {
            String left2 = margins[3];
            String right2 = margins[1];
            if (right2.contains("px")) {
                right2 = right2.replace("px", "");
            }
            if (left2.contains("px")) {
                left2 = left2.replace("px", "");
            }
            left = Integer.parseInt(left2);
            right = Integer.parseInt(right2);
        }
        setPadding(dp2px(left), 0, dp2px(right), 0);
    }

    private void applyColor(String colorString, int start, int end) {
        // Text containing rgb is read as three decimal components between the parentheses, with
        // full alpha. For example, "rgb(255, 0, 0)" gives opaque red. A fourth value in rgba is
        // ignored.
        if (colorString.contains("rgb")) {
            String temp = colorString.substring(colorString.indexOf("(") + 1, colorString.indexOf(")"));
            String[] strColor = temp.split(",");
            int red = Integer.parseInt(strColor[0].trim());
            int green = Integer.parseInt(strColor[1].trim());
            int blue = Integer.parseInt(strColor[2].trim());
            spannable.setSpan(new ForegroundColorSpan(Color.argb(255, red, green, blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Color.parseColor takes forms such as #RRGGBB or a colour name, and throws
            // IllegalArgumentException for anything else.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(colorString)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void replaceUrlSpans(SpannableString spannable) {
        // getSpans fills the array before the loop, so the spans added during the loop are not
        // visited again.
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            // The new span keeps the old URL and the same start and end, so the link stays
            // clickable but loses its underline.
            span = new UnderlessLinkSpan(this, span.getURL());
            spannable.setSpan(span, start, end, 0);
        }
    }

    private int dp2px(float dp) {
        final float scale = MyApp.getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 4 dp at density 2.75 gives 11 + 0.5, which
        // truncates to 11 px.
        return (int) (dp * scale + 0.5f);
    }
}
