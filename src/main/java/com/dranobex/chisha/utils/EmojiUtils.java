/*
 * Holds the emoji pages as four fixed arrays and maps a page number and a grid position to one
 * entry. Each array has twenty emoji followed by an empty string.
 */
package com.dranobex.chisha.utils;

/**
 * The emoji shown in the input panel: four pages of twenty, each page ending with an empty cell
 * that the grid draws as the backspace key.
 */
public class EmojiUtils {
    /**
     * All four arrays have the same length, and getEmojisFromPosition relies on each one ending
     * with the empty cell, because it rejects position length - 1 and beyond.
     */
    public static final String[] emojis1 = {"\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05", "\uD83D\uDE06", "\uD83D\uDE07", "\uD83D\uDE08", "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0C", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE0F", "\uD83D\uDE10", "\uD83D\uDE11", "\uD83D\uDE12", "\uD83D\uDE13", ""};
    public static final String[] emojis2 = {"\uD83D\uDE14", "\uD83D\uDE15", "\uD83D\uDE16", "\uD83D\uDE17", "\uD83D\uDE18", "\uD83D\uDE19", "\uD83D\uDE1A", "\uD83D\uDE1B", "\uD83D\uDE1C", "\uD83D\uDE1D", "\uD83D\uDE1E", "\uD83D\uDE1F", "\uD83D\uDE20", "\uD83D\uDE21", "\uD83D\uDE22", "\uD83D\uDE23", "\uD83D\uDE24", "\uD83D\uDE25", "\uD83D\uDE26", "\uD83D\uDE27", ""};
    public static final String[] emojis3 = {"\uD83D\uDE28", "\uD83D\uDE29", "\uD83D\uDE2A", "\uD83D\uDE2B", "\uD83D\uDE2C", "\uD83D\uDE2D", "\uD83D\uDE2E", "\uD83D\uDE2F", "\uD83D\uDE30", "\uD83D\uDE31", "\uD83D\uDE32", "\uD83D\uDE33", "\uD83D\uDE34", "\uD83D\uDE35", "\uD83D\uDE36", "\uD83D\uDE37", "\uD83D\uDE38", "\uD83D\uDE39", "\uD83D\uDE3A", "\uD83D\uDE3B", ""};
    public static final String[] emojis4 = {"\uD83D\uDE3C", "\uD83D\uDE3D", "\uD83D\uDE3E", "\uD83D\uDE3F", "\uD83D\uDE40", "\uD83D\uDE41", "\uD83D\uDE42", "\uD83D\uDE43", "\uD83D\uDE44", "\uD83D\uDE45", "\uD83D\uDE46", "\uD83D\uDE47", "\uD83D\uDE48", "\uD83D\uDE49", "\uD83D\uDE4A", "\uD83D\uDE4B", "\uD83D\uDE4C", "\uD83D\uDE4D", "\uD83D\uDE4E", "\uD83D\uDE4F", ""};

    /**
     * Returns the emoji at a position of a page, or null for the backspace cell.
     */
    public static String getEmojisFromPosition(int page, int position) {
        String[] emojis;
        // Pages 1 to 3 pick the second to fourth arrays; 0 and any other number fall back to the
        // first, e.g. page 5 shows emojis1.
        switch (page) {
            case 1:
                emojis = emojis2;
                break;
            case 2:
                emojis = emojis3;
                break;
            case 3:
                emojis = emojis4;
                break;
            default:
                emojis = emojis1;
                break;
        }
        // With 21 entries, positions 0 to 19 return an emoji, while 20 (the empty cell), negatives
        // and anything larger give null; e.g. page 2, position 5 returns emojis3[5].
        if (position < 0 || position >= emojis.length - 1) {
            return null;
        }
        return emojis[position];
    }
}
