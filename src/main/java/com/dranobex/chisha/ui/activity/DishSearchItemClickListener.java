package com.dranobex.chisha.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dranobex.model.cherry_model.ReviewItemModel;

/**
 * A dish picked from the search list gives its name to the dish being edited; the footer row
 * picks nothing.
 */
class DishSearchItemClickListener implements AdapterView.OnItemClickListener {
    final AddDishInfoActivity activity;

    DishSearchItemClickListener(AddDishInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= activity.adapter.getCount()) return;
        ReviewItemModel picked = activity.adapter.getItem(position);
        activity.etFoodName.setText(picked.getItem().getDisplay_name());
        activity.lvFood.setVisibility(View.GONE);
    }
}
