/*
 * An image view laid out from an HTML image element. setImage reads the size, source, content mode
 * and top margin, sizes the view against the container width given to the constructor, and then
 * asks ImageUtils to load the source. The load goes through an HtmlImageLoadListener, which fills
 * the view and reports to the optional LoadStateListener. That listener field is read only when
 * the callbacks fire.
 */
package com.dranobex.chisha.widget.html;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.utils.ImageUtils;

import org.jsoup.nodes.Element;

public class HtmlImageView extends ImageView {

    int width;
    int height;
    String src;
    LoadStateListener loadStateListener;
    String contentMode;
    String marginTop;
    /**
     * The pixel width every layout mode gives the view. It is also the target width for scaling.
     */
    int containerWidth;


    public HtmlImageView(Context context,  int containerWidth) {
        super(context);
        this.containerWidth = containerWidth;
    }

    public HtmlImageView(Context context, AttributeSet attrs, int containerWidth) {
        super(context, attrs);
        this.containerWidth = containerWidth;
    }

    public void setImage(Element e) {
        // width and height must be integers. Surrounding spaces are trimmed, but an empty or
        // non-numeric value makes parseInt throw.
        width = Integer.parseInt(e.attr("width").trim());
        height = Integer.parseInt(e.attr("height").trim());
        src = e.attr("src");
        contentMode = e.attr("content-mode");
        marginTop = e.attr("margin-top");
        applyLayout();
        ImageUtils.displayImageWithCallback(src, new HtmlImageLoadListener(this));
    }

    private void applyLayout() {
        LinearLayout.LayoutParams lp;
        // fill, fit and any unknown mode scale the height by containerWidth / width and stretch
        // the image with FIT_XY. For example, a 300x200 image in a 600 px container gives scale 2
        // and a 600x400 view. center keeps the raw height and draws the image unscaled in the
        // middle.
        switch (contentMode) {
            case "fill":
            case "fit":
                float scale = containerWidth / (float)width;
                lp = new LinearLayout.LayoutParams(containerWidth, (int) (height * scale));
                setScaleType(ScaleType.FIT_XY);
                break;
            case "center":
                lp = new LinearLayout.LayoutParams(containerWidth, height);
                setScaleType(ScaleType.CENTER);
                break;
            default:
                float scale1 =containerWidth / (float) width;
                lp = new LinearLayout.LayoutParams(containerWidth, (int) (height * scale1));
                setScaleType(ScaleType.FIT_XY);
        }
        // margin-top is read in dp and defaults to 8 dp when empty.
        lp.setMargins(0, !TextUtils.isEmpty(marginTop) ? dp2px(Integer.parseInt(marginTop)) : dp2px(8),0,0);
        setLayoutParams(lp);
    }

    private int dp2px(float dp) {
        final float scale = MyApp.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void setLoadImageStateListener(LoadStateListener loadStateListener) {
        this.loadStateListener = loadStateListener;
    }
}
