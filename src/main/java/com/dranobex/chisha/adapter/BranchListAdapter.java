package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.cherry_model.BranchModel;
import com.dranobex.model.cherry_model.item.BrandModel;

import java.util.List;

/**
 * A brand's branches, each with its name and address.
 */
public class BranchListAdapter extends BaseListAdapter<BranchModel> {
    final BrandModel brand;

    public BranchListAdapter(Context context, List<BranchModel> items, BrandModel brand) {
        super(context, items);
        this.brand = brand;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_card, position);
        BranchModel branch = items.get(position);
        ((TextView) holder.getView(R.id.tv_title)).setText(branch.getDisplay_name());
        ((TextView) holder.getView(R.id.tv_info)).setText(branch.getAddress());
        return holder.getConvertView();
    }
}
