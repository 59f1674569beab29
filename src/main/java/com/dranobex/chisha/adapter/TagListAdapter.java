/*
 * Shows each tag's display name in an item_return_tag row, reusing recycled rows through
 * ViewHolder so the text view lookup is cached per row; the highlighted one is the channel shown.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.cherry_model.item.TagItemModel;

import java.util.List;

public class TagListAdapter extends BaseListAdapter<TagItemModel> {
    int highlight;

    public TagListAdapter(Context context, List<TagItemModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_return_tag, position);
        ((TextView) viewHolder.getView(R.id.tv_tagname)).setText(items.get(position).getDisplay_name());
        ((TextView) viewHolder.getView(R.id.tv_tagname)).setTextColor(context.getResources().getColor(
                position == highlight ? R.color.red : R.color.black));
        return viewHolder.getConvertView();
    }

    /** Marks the tag at index as the one shown; the caller redraws. */
    public void setHeighLight(int index) {
        highlight = index;
    }
}
