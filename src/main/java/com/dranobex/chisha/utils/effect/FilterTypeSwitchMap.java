/*
 * Builds, once, a table that turns a FilterType constant into a fixed integer case number. Callers
 * index it with a constant's ordinal and branch on the result, so their cases depend on these
 * numbers rather than on where each constant sits in the enum. The only state is the static array,
 * which the static block fills when the class is first initialized. Each constant is written in
 * its own try block, so one constant that cannot be resolved leaves only its own slot at 0 and the
 * rest still fill.
 */
package com.dranobex.chisha.utils.effect;

/**
 * Maps each filter type's ordinal to a fixed case number used when switching on the filter type.
 * A missing enum constant is skipped and its entry stays 0.
 */
class FilterTypeSwitchMap {
    /**
     * The length comes from values().length of the same enum, so every ordinal of a loaded
     * constant is a valid index and no write below can run past the end. Java zero-fills new int
     * arrays, so any slot not written below reads 0, and 0 is never assigned as a case number. If
     * the enum holds more constants than the 83 mapped here, the extra slots also stay 0.
     */
    static final int[] FILTER_TYPE_SWITCH_MAP = new int[GPUImageFilterTools.FilterType.values().length];

    static {
        // The JVM runs this block once, during class initialization and before any code can read
        // the array. Each constant gets its own try/catch rather than one around the whole block,
        // because a single shared handler would stop at the first unresolved constant and leave
        // every later slot at 0.
        try {
            // Case numbers start at 1 so that 0 keeps meaning "unmapped". For example, if NORMAL
            // has ordinal 0, slot 0 becomes 1. A caller reading
            // FILTER_TYPE_SWITCH_MAP[NORMAL.ordinal()] still gets 1 after NORMAL moves to ordinal
            // 5, because this block then writes slot 5 instead.
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // The fourteen ACV_ constants take consecutive numbers 2 through 15, in the order they
            // are written here. That order, not their order in the enum, fixes each number.
            // Swapping two of these lines swaps their case numbers, and any caller branching on
            // the old numbers would then pick the wrong filter.
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.ACV_AIMEI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.ACV_DANLAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.ACV_DANHUANG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.ACV_FUGU.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.ACV_GAOLENG.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.ACV_HUAIJIU.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.ACV_JIAOPIAN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.ACV_KEAI.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.ACV_LOMO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.ACV_MORENJIAQIANG.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.ACV_NUANXIN.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.ACV_QINGXIN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.ACV_RIXI.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.ACV_WENNUAN.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // The single-parameter adjustment filters continue the sequence at 16, with no gap
            // after the ACV_ group. Across the whole block the numbers run from 1 to 83 without
            // skipping or repeating, so no two constants can land on the same case.
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.CONTRAST.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.GAMMA.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.INVERT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.PIXELATION.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.HUE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BRIGHTNESS.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.GRAYSCALE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.SEPIA.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.SHARPEN.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.SOBEL_EDGE_DETECTION.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.THREE_X_THREE_CONVOLUTION.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.EMBOSS.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.POSTERIZE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            // FILTER_GROUP gets 29 like any other constant. A caller that treats it differently
            // has to do so through its own case 29.
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.FILTER_GROUP.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.SATURATION.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.EXPOSURE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.HIGHLIGHT_SHADOW.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.MONOCHROME.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.OPACITY.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.RGB.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.WHITE_BALANCE.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.VIGNETTE.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.TONE_CURVE.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            // The BLEND_ family occupies 39 through 62, twenty-four numbers in a row ending with
            // BLEND_NORMAL. To add a constant without renumbering, give it a number above 83.
            // Inserting it in the middle would shift every later number and break callers that
            // hard-code them.
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_DIFFERENCE.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_SOURCE_OVER.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_COLOR_BURN.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_COLOR_DODGE.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_DARKEN.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_DISSOLVE.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_EXCLUSION.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_HARD_LIGHT.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_LIGHTEN.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_ADD.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_DIVIDE.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_MULTIPLY.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_OVERLAY.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_SCREEN.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_ALPHA.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_COLOR.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_HUE.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_SATURATION.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_LUMINOSITY.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_LINEAR_BURN.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_SOFT_LIGHT.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_SUBTRACT.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_CHROMA_KEY.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BLEND_NORMAL.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            // LOOKUP_AMATORKA is numbered 63 and sits between the blend group and the blur
            // filters.
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.LOOKUP_AMATORKA.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            // The remaining effect and distortion filters run from 64 up to the end of the block.
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.GAUSSIAN_BLUR.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.CROSSHATCH.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BOX_BLUR.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.CGA_COLORSPACE.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.DILATION.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.KUWAHARA.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.RGB_DILATION.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.SKETCH.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.TOON.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.SMOOTH_TOON.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.BULGE_DISTORTION.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.GLASS_SPHERE.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.HAZE.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.LAPLACIAN.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            // An unresolved constant throws NoSuchFieldError when its field is read, before
            // ordinal() is called. The write never happens, and the catch discards the error
            // silently, with no log and no rethrow.
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.NON_MAXIMUM_SUPPRESSION.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.SPHERE_REFRACTION.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.SWIRL.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.WEAK_PIXEL_INCLUSION.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.FALSE_COLOR.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        try {
            // COLOR_BALANCE takes 83, the highest number assigned. A constant added later should
            // use 84 and gets its own try block so its failure stays isolated.
            FILTER_TYPE_SWITCH_MAP[GPUImageFilterTools.FilterType.COLOR_BALANCE.ordinal()] = 83;
        } catch (NoSuchFieldError e) {}
    }
}
