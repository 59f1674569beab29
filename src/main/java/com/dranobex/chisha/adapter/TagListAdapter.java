/*
 * Shows each TagModel's display name in an item_return_tag row, reusing recycled rows through
 * ViewHolder so the text view lookup is cached per row.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.newsfeed.TagModel;

import java.util.List;

public class TagListAdapter extends BaseListAdapter<TagModel> {

    public TagListAdapter(Context context, List<TagModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_return_tag, position);
        ((TextView) viewHolder.getView(R.id.tv_tagname)).setText(items.get(position).getDisplay_name());
        return viewHolder.getConvertView();
    }
}
