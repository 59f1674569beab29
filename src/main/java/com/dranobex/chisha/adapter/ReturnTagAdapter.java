/*
 * Shows each tag's display name in a row of the item_return_tag layout.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.newsfeed.TagModel;

import java.util.List;

public class ReturnTagAdapter extends BaseListAdapter<TagModel> {
    public ReturnTagAdapter(Context context, List<TagModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse their holder, so only the text is reset.
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_return_tag, position);
        TextView tvTagName = holder.getView(R.id.tv_tagname);
        tvTagName.setText(items.get(position).getDisplay_name());
        return holder.getConvertView();
    }


}
