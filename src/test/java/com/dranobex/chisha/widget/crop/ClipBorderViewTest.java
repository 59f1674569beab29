/*
 * Draws a ClipBorderView laid out 1080 by 900 into bitmaps using native graphics and reads single
 * pixels. At x 540, the pixels near the top and bottom edges must be black and the centre must be
 * transparent.
 */
package com.dranobex.chisha.widget.crop;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipBorderViewTest {

    /** In an area wider than tall the square box fits inside it, and stays put on the next draw. */
    @Test
    public void boxFitsAWideAreaOnEveryDraw() {
        ClipBorderView border = new ClipBorderView(RuntimeEnvironment.getApplication());
        border.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        border.layout(0, 0, 1080, 900);
        // Each pass draws into a fresh bitmap, so a box that the first draw had moved or resized
        // would show on the second.
        for (int draw = 0; draw < 2; draw++) {
            Bitmap shown = Bitmap.createBitmap(1080, 900, Bitmap.Config.ARGB_8888);
            border.draw(new Canvas(shown));
            assertEquals(Color.BLACK, shown.getPixel(540, 1));
            assertEquals(Color.BLACK, shown.getPixel(540, 898));
            assertEquals(Color.TRANSPARENT, shown.getPixel(540, 450));
        }
    }
}
