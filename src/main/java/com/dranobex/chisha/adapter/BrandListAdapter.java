package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.BrandModel;

import java.util.List;

/**
 * The brands that a person collected: the first row is the person with the share and collection
 * tabs, then one row per brand with its summary.
 */
public class BrandListAdapter extends BaseListAdapter<BrandModel> {
    String source;
    UserSummaryModel user;

    public BrandListAdapter(Context context, List<BrandModel> items, String source, UserSummaryModel user) {
        super(context, items);
        this.source = source;
        this.user = user;
    }

    /**
     * Replaces the rows with the first page of the given person's brands.
     */
    public void refreshItems(UserSummaryModel user, List<BrandModel> newItems) {
        this.user = user;
        refreshItems(newItems);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @Override
    public BrandModel getItem(int position) {
        return position == 0 ? null : items.get(position - 1);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return ReviewListAdapter.personHeader(context, convertView, parent, user, 1);
        }
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_brand_row, position);
        BrandModel brand = getItem(position);
        ((TextView) holder.getView(R.id.tv_name)).setText(brand.getDisplay_name());
        ((TextView) holder.getView(R.id.tv_info)).setText(brand.getSummary());
        return holder.getConvertView();
    }
}
