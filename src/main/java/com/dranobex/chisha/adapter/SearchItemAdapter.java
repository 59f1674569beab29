/*
 * Lists ItemModel results in item_search_repo rows, each showing the item's display name.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.item.ItemModel;
import com.dranobex.model.repo.RepeModel;

import java.util.List;

public class SearchItemAdapter extends BaseListAdapter<ItemModel> {

    /**
     * The single RepeModel given at construction; its display name fills the address line of every
     * row, so all rows show the same second line.
     */
    RepeModel repe;

    public SearchItemAdapter(Context context, List<ItemModel> list, RepeModel repe) {
        super(context, list);
        this.repe = repe;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_search_repo, position);
        ((TextView) viewHolder.getView(R.id.tv_repo_name)).setText(items.get(position).getDisplay_name());
        ((TextView) viewHolder.getView(R.id.tv_address)).setText(repe.getDisplay_name());
        return viewHolder.getConvertView();
    }
}
