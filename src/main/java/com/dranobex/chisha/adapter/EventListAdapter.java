/*
 * Binds each event to a card row: the creator's avatar and display name, then the event text.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.cherry_model.EventModel;

import java.util.List;

/**
 * Events, each with who did it and what they did.
 */
public class EventListAdapter extends BaseListAdapter<EventModel> {

    public EventListAdapter(Context context, List<EventModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the same item_card layout and view ids as the comment and dish lists.
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_card, position);
        EventModel event = items.get(position);
        // A missing creator leaves the avatar and name as null instead of failing, so an event
        // with no creator still shows its text.
        ImageUtils.displayImage(event.getCreator() == null ? null : event.getCreator().getAvatar(), (ImageView) holder.getView(R.id.iv_banner));
        ((TextView) holder.getView(R.id.tv_title)).setText(event.getCreator() == null ? null : event.getCreator().getDisplay_name());
        ((TextView) holder.getView(R.id.tv_info)).setText(event.getText());
        return holder.getConvertView();
    }
}
