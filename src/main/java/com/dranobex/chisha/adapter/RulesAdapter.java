/*
 * Shows each rule string as one simple text row, numbered from one.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;

import java.util.List;

/**
 * A coupon's rules, one numbered line each.
 */
public class RulesAdapter extends BaseListAdapter<String> {
    public RulesAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The number comes from the position, so position 0 shows as "1. " before its rule, in the
        // list's order.
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_simple_text, position);
        ((TextView) holder.getView(R.id.tv)).setText((position + 1) + ". " + items.get(position));
        return holder.getConvertView();
    }
}
