package com.dranobex.chisha.widget;

import android.view.View;

/**
 * A tap on a star of a clickable RatingBar fills the stars up to it and reports that count.
 */
class OnStarClickListener implements View.OnClickListener {
    final RatingBar ratingBar;

    OnStarClickListener(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        if (!ratingBar.clickable) {
            return;
        }
        int rating = ratingBar.indexOfChild(v) + 1;
        ratingBar.setStar(rating);
        if (ratingBar.listener != null) {
            ratingBar.listener.onRatingChange(rating);
        }
    }
}
