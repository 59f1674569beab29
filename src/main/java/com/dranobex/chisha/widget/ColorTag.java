/*
 * Immutable pair of a tag string and an int color; the constructor's backgroundColor argument is
 * stored as color.
 */
package com.dranobex.chisha.widget;

public class ColorTag {
    private final String tag;
    private final int color;

    public ColorTag(String tag, int backgroundColor) {
        this.tag = tag;
        this.color = backgroundColor;
    }

    public String getTag() {
        return tag;
    }

    public int getColor() {
        return color;
    }
}
