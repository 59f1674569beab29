package com.dranobex.chisha.widget;

/**
 * Hears the number of stars a user taps on a clickable RatingBar.
 */
public interface OnRatingChangeListener {
    void onRatingChange(int rating);
}
