package com.dranobex.chisha.widget.blurglass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Builds a screen of a header laid like frosted glass over its content: the content fills the
 * screen, the header sits on top with a translucent background, and the content starts below the
 * header (as top padding when the content scrolls under the glass, else as a top margin).
 */
public class BlurGlassBuilder {
    private static final int GLASS_COLOR = 0xE6FFFFFF;

    private int contentLayoutId;
    private View blurHeader;
    private View contentView;
    private boolean scrollUnderGlass;
    private boolean justfyHeight;

    public BlurGlassBuilder contentLayout(int layoutId) {
        contentLayoutId = layoutId;
        return this;
    }

    /**
     * @param scrollUnderGlass true to let the content scroll on under the header
     */
    public View createView(Context context, int headerLayoutId, boolean scrollUnderGlass) {
        this.scrollUnderGlass = scrollUnderGlass;
        FrameLayout root = new FrameLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(contentLayoutId, root, false);
        blurHeader = inflater.inflate(headerLayoutId, root, false);
        if (blurHeader.getBackground() == null) {
            blurHeader.setBackgroundColor(GLASS_COLOR);
        }
        root.addView(contentView);
        root.addView(blurHeader);
        blurHeader.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom - top != oldBottom - oldTop || justfyHeight) {
                    justfyHeight = false;
                    placeContent();
                }
            }
        });
        return root;
    }

    private void placeContent() {
        int headerHeight = blurHeader.getHeight();
        if (scrollUnderGlass) {
            contentView.setPadding(contentView.getPaddingLeft(), headerHeight,
                    contentView.getPaddingRight(), contentView.getPaddingBottom());
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            params.topMargin = headerHeight;
            contentView.setLayoutParams(params);
        }
    }

    public View getBlurHeader() {
        return blurHeader;
    }

    /**
     * true places the content again for the header's current height.
     */
    public void setJustfyHeight(boolean justfyHeight) {
        this.justfyHeight = justfyHeight;
        if (justfyHeight && blurHeader != null) {
            blurHeader.requestLayout();
        }
    }

    /**
     * true redraws the glass because the content under it changed.
     */
    public void setRefreshGlass(boolean refreshGlass) {
        if (refreshGlass && blurHeader != null) {
            blurHeader.invalidate();
        }
    }
}
