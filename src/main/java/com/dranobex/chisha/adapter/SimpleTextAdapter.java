/*
 * Shows each restaurant's display name as a single text row.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.repo.RepoModel;

import java.util.List;

public class SimpleTextAdapter extends BaseListAdapter<RepoModel> {
    public SimpleTextAdapter(Context context, List<RepoModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse their holder, so only the text view is rebound.
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_simple_text, position);
        TextView tv = (TextView) holder.getView(R.id.tv);
        tv.setText(items.get(position).getDisplay_name());
        return holder.getConvertView();
    }


}
