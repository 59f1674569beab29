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
 * The brands that a person collected, one per row with its address.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_brand_row, position);
        BrandModel brand = items.get(position);
        ((TextView) holder.getView(R.id.tv_name)).setText(brand.getDisplay_name());
        ((TextView) holder.getView(R.id.tv_info)).setText(brand.getAddress());
        return holder.getConvertView();
    }
}
