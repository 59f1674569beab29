package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.fragment.main.MeFragment;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.BrandModel;

import java.util.List;

/**
 * The signed-in user's collected brands, in the order that the list was last sorted by.
 */
public class CollectAdapter extends BaseListAdapter<BrandModel> {
    UserSummaryModel summary;
    MeFragment meFragment;
    String sortType = "default";

    public CollectAdapter(Context context, List<BrandModel> items, UserSummaryModel summary, MeFragment meFragment) {
        super(context, items);
        this.summary = summary;
        this.meFragment = meFragment;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
        notifyDataSetChanged();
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
