/*
 * ViewPager transformer that shrinks and fades pages as they move away from the centre, down to
 * 80% size, and hides pages more than one position away.
 */
package com.dranobex.chisha.utils;

import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

public class GuideTransformer implements PageTransformer
{

    private final float minScale = 0.8f;

    @Override
    public void transformPage(View page, float position)
    {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        if (position < -1)
        {
            page.setAlpha(0);
        }
        else if (position <= 1)
        {
            // Example: at position 0.1 on a 1000x2000 page, scaleFactor is 0.9, verticalMargin 100
            // and horizontalMargin 50, so translationX is -50 + 50 = 0.
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
            float verticalMargin = pageHeight * (1 - scaleFactor) / 2;
            float horizontalMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0)
            {
                page.setTranslationX(horizontalMargin - verticalMargin / 2);
            }
            else
            {
                page.setTranslationX(-horizontalMargin + verticalMargin / 2);
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            // This expression reduces to scaleFactor, so alpha runs from 0.8 at one position away
            // to 1 at the centre.
            page.setAlpha(minScale + (scaleFactor - minScale)
                    / (1 - minScale) * (1 - minScale));
        }
        else
        {
            page.setAlpha(0);
        }
    }

}
