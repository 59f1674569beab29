/*
 * Converts between dp, sp and pixels using the display metrics of the context from MyApp. Adding
 * 0.5 before the int cast rounds non-negative results to the nearest integer: 3 dp at density 1.5
 * gives 4.5 + 0.5 = 5 px.
 */
package com.dranobex.chisha.utils;

import com.dranobex.chisha.MyApp;

public class DensityUtils {
    /** convert dp to px
     * */
    public static int dp2px(float dpValue) {
        final float scale = MyApp.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** convert px to dp
     * */
    public static int px2dp(float pxValue) {
        final float scale = MyApp.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /** convert sp to px
     * */
    public static int sp2px(float spValue) {
        final float fontScale = MyApp.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

}
