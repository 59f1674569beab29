/*
 * Binds each suggested tag's display name into an item_simple_text row recycled through
 * ViewHolder, and hands a tap to whatever subscribes to "SEARCH_TAG" on the default EventBus,
 * passing the TagModel itself.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.newsfeed.TagModel;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * The tags suggested for what is typed in the card search; a tap searches by that tag
 * ("SEARCH_TAG").
 */
public class SearchKeywordAdapter extends BaseListAdapter<TagModel> {
    public SearchKeywordAdapter(Context context, List<TagModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_simple_text, position);
        final TagModel tag = items.get(position);
        ((TextView) holder.getView(R.id.tv)).setText(tag.getDisplay_name());
        // The listener is set again on every bind so that a recycled row never keeps the previous
        // tag, and the final local ties each tap to this position's tag.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(tag, "SEARCH_TAG");
            }
        });
        return holder.getConvertView();
    }
}
