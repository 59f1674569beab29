/*
 * Shows a brand's dishes as cards with the dish banner, its info text as the title and the brand's
 * name below. A tap on a card launches GeneralListActivity for that dish's flow. The brand given
 * at construction is shared by every row and sent along with the dish.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.GeneralListActivity;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.cherry_model.ReviewItemModel;
import com.dranobex.model.cherry_model.item.BrandModel;

import java.util.List;

/**
 * A brand's dishes; a dish opens the flow of what people wrote of it.
 */
public class DishListAdapter extends BaseListAdapter<ReviewItemModel> {
    /**
     * May be null; then every row shows no brand name.
     */
    final BrandModel brand;

    public DishListAdapter(Context context, List<ReviewItemModel> items, BrandModel brand) {
        super(context, items);
        this.brand = brand;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_card, position);
        final ReviewItemModel dish = items.get(position);
        ImageUtils.displayImage(dish.getBanner(), (ImageView) holder.getView(R.id.iv_banner));
        ((TextView) holder.getView(R.id.tv_title)).setText(dish.getInfo());
        ((TextView) holder.getView(R.id.tv_info)).setText(brand == null ? null : brand.getDisplay_name());
        // The listener is set again on every bind, so a recycled row opens the dish it now shows,
        // not the one it showed before.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GeneralListActivity.class);
                // GeneralListActivity reads LIST_TYPE to pick the dish-flow list; SOURCE carries
                // the dish's info text.
                intent.putExtra("LIST_TYPE", "LIST_TYPE_DISHES_FLOW");
                intent.putExtra("SOURCE", dish.getInfo());
                intent.putExtra("BRAND", brand);
                intent.putExtra("dish", dish);
                context.startActivity(intent);
            }
        });
        return holder.getConvertView();
    }
}
