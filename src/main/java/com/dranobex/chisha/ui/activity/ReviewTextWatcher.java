/*
 * After each edit, copies the whole text of the box into the ReviewItemModel that
 * RatingChangeListener.edited returns for the activity.
 */
package com.dranobex.chisha.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dranobex.model.cherry_model.ReviewItemModel;

/**
 * Keeps the dish's text in step with the text box.
 */
class ReviewTextWatcher implements TextWatcher {
    final AddDishInfoActivity activity;

    ReviewTextWatcher(AddDishInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Only afterTextChanged does work, because it reads the full text once the edit is done.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ReviewItemModel edited = RatingChangeListener.edited(activity);
        // When edited returns null, the change is not written to any model.
        if (edited != null) {
            edited.setText(s.toString());
        }
    }
}
