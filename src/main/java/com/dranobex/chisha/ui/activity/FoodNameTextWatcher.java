/*
 * Rebuilds ModifyFoodInfoActivity's dish suggestions after each edit of the food name: shows a
 * create tip wrapping the trimmed name, then refills dishes with the entries of
 * CameraFlags.dishModels whose names contain the typed text.
 */
package com.dranobex.chisha.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.model.dish.DishModel;

class FoodNameTextWatcher implements TextWatcher {
    final ModifyFoodInfoActivity activity;

    FoodNameTextWatcher(final ModifyFoodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // An empty field hides the tip; the filter below still runs and, since every name contains
        // "", lists all dishes.
        if (this.activity.etFoodName.getText().toString().isEmpty()) {
            this.activity.createTipView.setVisibility(View.GONE);
        } else {
            this.activity.createTipView.setVisibility(View.VISIBLE);
            this.activity.createTipView.setText(this.activity.getString(R.string.create_head) + this.activity.etFoodName.getText().toString().trim() + this.activity.getString(R.string.create_tail));
        }
        // The list is rebuilt from scratch on each edit, so narrowing and widening the query both
        // work from the full dishModels set.
        this.activity.dishes.clear();
        if (CameraFlags.dishModels != null) {
            for (final DishModel dishModel : CameraFlags.dishModels) {
                // A dish with an empty name is added here; the else below keeps the contains test,
                // which every string passes for "", from adding it a second time.
                if (dishModel.getDisplay_name().isEmpty()) {
                    this.activity.dishes.add(dishModel);
                }
                else if (dishModel.getDisplay_name().contains(this.activity.etFoodName.getText().toString())) {
                    this.activity.dishes.add(dishModel);
                }
            }
            this.activity.dishAdapter.notifyDataSetChanged();
        }
    }
}
