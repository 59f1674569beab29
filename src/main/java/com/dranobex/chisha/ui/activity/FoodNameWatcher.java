/*
 * Keeps the create button and the filtered dish list in step with edits to the food name. When
 * resetPending is set, it rebuilds dishes from allDishes and shows the list. FoodItemClickListener
 * clears that flag before writing a name back, so that write does not reopen the list.
 */
package com.dranobex.chisha.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dranobex.chisha.R;
import com.dranobex.model.dish.DishModel;

class FoodNameWatcher implements TextWatcher {
    final EditFoodInfoActivity activity;

    FoodNameWatcher(EditFoodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        // The check uses the raw text, so a name made only of spaces still shows the button, with
        // nothing between the head and tail strings.
        if (activity.etFoodName.getText().toString().isEmpty()) {
            activity.createButton.setVisibility(View.GONE);
        } else {
            activity.createButton.setVisibility(View.VISIBLE);
            activity.createButton.setText(activity.getString(R.string.create_head) + activity.etFoodName.getText().toString().trim() + activity.getString(R.string.create_tail));
        }
        if (activity.resetPending) {
            activity.dishes.clear();
            for (DishModel m : activity.allDishes) {
                // Foods with an empty name are always added, once each.
                if (m.getDisplay_name().isEmpty()) {
                    activity.dishes.add(m);
                } else if (m.getDisplay_name().contains(activity.etFoodName.getText().toString())) {
                    activity.dishes.add(m);
                }
            }
            activity.lvFood.setVisibility(View.VISIBLE);
            activity.dishAdapter.notifyDataSetChanged();
        }
    }

}
