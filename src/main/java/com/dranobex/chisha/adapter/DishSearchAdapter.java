package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.cherry_model.ReviewItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The named dishes of the share being written whose name contains the typed text, so that a dish
 * can take the name of one already there.
 */
public class DishSearchAdapter extends BaseListAdapter<ReviewItemModel> {
    List<ReviewItemModel> all;

    public DishSearchAdapter(Context context, List<ReviewItemModel> items, String query) {
        super(context, new ArrayList<ReviewItemModel>());
        all = items;
        setQuery(query);
    }

    public void setQuery(String query) {
        items.clear();
        for (ReviewItemModel item : all) {
            if (query == null || item.getItem().getDisplay_name().contains(query)) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_simple_text, position);
        ((TextView) holder.getView(R.id.tv)).setText(items.get(position).getItem().getDisplay_name());
        return holder.getConvertView();
    }
}
