package com.dranobex.chisha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.TopicModel;

import java.util.List;

/**
 * Topic names as "#name#", one a row. In the topic search bar's list (type 0) a tap on a row
 * broadcasts the topic as ACTION_BROADCAST_TOPIC_MODEL (extra "topic"); in the tag screen (type 1)
 * the list's own item listener takes the tap.
 */
public class TopicAdapter extends BaseListAdapter<TopicModel> {
    public static final String ACTION_TOPIC = "ACTION_BROADCAST_TOPIC_MODEL";
    final int type;

    public TopicAdapter(Context context, List<TopicModel> items, int type) {
        super(context, items);
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_simple_text, position);
        final TopicModel topic = items.get(position);
        ((TextView) holder.getView(R.id.tv)).setText("#" + topic.getDisplay_name() + "#");
        if (type == 0) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.sendBroadcast(new Intent(ACTION_TOPIC).putExtra("topic", topic));
                }
            });
        }
        return holder.getConvertView();
    }
}
