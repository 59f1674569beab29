/*
 * Opens DishDetailActivity for the dish at the row position, passing the model as the "dish"
 * extra.
 */
package com.dranobex.chisha.adapter;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.DishDetailActivity;

class DishItemClickListener implements View.OnClickListener {
    final DishAdapter adapter;
    final int position;

    DishItemClickListener(DishAdapter dishadapter, int i)
    {
        adapter = dishadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, DishDetailActivity.class);
        // putExtra takes the model object, so DishModel must be Serializable or Parcelable for
        // this overload to compile.
        intent.putExtra("dish", adapter.items.get(position));
        adapter.context.startActivity(intent);
    }
}
