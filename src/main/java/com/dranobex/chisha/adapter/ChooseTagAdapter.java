/*
 * Shows each tag's display name in a row of the item_choose_tag layout. The second constructor
 * also records a chooseMode flag.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.newsfeed.TagModel;

import java.util.List;

public class ChooseTagAdapter extends BaseListAdapter<TagModel> {


    boolean chooseMode = false;

    public ChooseTagAdapter(Context context, List<TagModel> items) {
        super(context, items);
    }

    public ChooseTagAdapter(Context context, List<TagModel> items, boolean chooseMode) {
        super(context, items);
        this.chooseMode = chooseMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row brings its holder along, so only the tag text needs rebinding here.
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_choose_tag, position);
        TextView tvTagName = holder.getView(R.id.tv_tagname);
        tvTagName.setText(items.get(position).getDisplay_name());
        return holder.getConvertView();
    }


}
