package com.dranobex.chisha;

/**
 * Attribute arrays of the custom widgets; each widget reads its attributes by index, in the order
 * they are declared in res/values/attrs.xml.
 */
public final class Styleable {
    public static final int[] CornerProgressBar = R.styleable.CornerProgressBar;
    public static final int[] Hexagon = R.styleable.Hexagon;
    public static final int[] RatingBar = R.styleable.RatingBar;
    public static final int[] SectionLayout = R.styleable.SectionLayout;

    private Styleable() {
    }
}
