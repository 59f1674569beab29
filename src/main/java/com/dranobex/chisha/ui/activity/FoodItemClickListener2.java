/*
 * Handles a pick in ModifyFoodInfoActivity's dish suggestion list: hides the list, sets the chosen
 * or newly built dish as the item of the review at the activity's position, then moves focus to
 * the review text.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.model.dish.DishModel;

class FoodItemClickListener2 implements AdapterView.OnItemClickListener {
    final ModifyFoodInfoActivity activity;

    FoodItemClickListener2(final ModifyFoodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        this.activity.lvFood.setVisibility(View.GONE);
        // A position equal to dishes.size() is one past the last matched dish; for example with 3
        // matches, positions 0 to 2 pick a dish and 3 builds one.
        if (position == this.activity.dishes.size()) {
            // 最后一项：按输入的名字新建菜品
            final DishModel dishModel = new DishModel();
            dishModel.setDisplay_name(this.activity.etFoodName.getText().toString().trim());
            dishModel.setType("dish");
            CameraFlags.getUploadShareModel().getReviews().get(this.activity.position).setItem(dishModel);
        } else {
            CameraFlags.getUploadShareModel().getReviews().get(this.activity.position).setItem(this.activity.dishes.get(position));
            this.activity.etFoodName.setText(this.activity.dishes.get(position).getDisplay_name());
        }
        this.activity.etText.requestFocus();
    }
}
