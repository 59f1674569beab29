/*
 * Binds dishes into item_repo_dish rows: a rounded dish image, the display name and three vote
 * counters. Each counter shows only when its count is non-zero. Rows with counts get a
 * DishItemClickListener that opens the dish detail screen. Because rows are recycled, every bind
 * sets both visibility and the click listener in each branch, so no state carries over from the
 * dish the view showed before.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.TextSpanUtils;
import com.dranobex.model.dish.DishModel;

import java.util.List;

public class DishAdapter extends BaseListAdapter<DishModel> {
    public DishAdapter(Context context, List<DishModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_repo_dish, position);
        bindDish(holder, position);
        return holder.getConvertView();
    }

    /**
     * Fetches the dish by position on each access, so it runs against the list as it stands while
     * the row is bound.
     */
    private void bindDish(ViewHolder holder, int position) {
        ImageUtils.displayRoundImage(items.get(position).getImage(), (ImageView) holder.getView(R.id.iv_dish));
        ((TextView) holder.getView(R.id.tv_dish_name)).setText(items.get(position).getDisplay_name());

        TextView goodTv = (TextView) holder.getView(R.id.tv_good);
        TextView normalTv = (TextView) holder.getView(R.id.tv_normal);
        TextView badTv = (TextView) holder.getView(R.id.tv_bad);
        // With no count object, the three vote views are hidden and the row click listener is cleared.
        if (items.get(position).getCount() != null) {
            // A zero count hides its view instead of showing a zero. For example, counts of good
            // 3, normal 0 and bad 1 show the first and third views and hide the second.
            if (items.get(position).getCount().getGood() == 0) {
                goodTv.setVisibility(View.GONE);
            } else {
                goodTv.setVisibility(View.VISIBLE);
                goodTv.setText(TextSpanUtils.textSizeSpannable("好吃", items.get(position).getCount().getGood(), ""));
            }

            if (items.get(position).getCount().getNormal() == 0) {
                normalTv.setVisibility(View.GONE);
            } else {
                normalTv.setVisibility(View.VISIBLE);
                normalTv.setText(TextSpanUtils.textSizeSpannable("一般", items.get(position).getCount().getNormal(), ""));
            }

            if (items.get(position).getCount().getBad() == 0) {
                badTv.setVisibility(View.GONE);
            } else {
                badTv.setVisibility(View.VISIBLE);
                badTv.setText(TextSpanUtils.textSizeSpannable("难吃", items.get(position).getCount().getBad(), ""));
            }

            // The listener is replaced on every bind so a recycled view opens the dish now at this
            // position.
            holder.getConvertView().setOnClickListener(new DishItemClickListener(this, position));
        } else {
            goodTv.setVisibility(View.GONE);
            normalTv.setVisibility(View.GONE);
            badTv.setVisibility(View.GONE);
            // The listener is cleared, not just left alone, so a recycled row can't open the dish
            // it showed before.
            holder.getConvertView().setOnClickListener(null);
        }
    }
}
