/*
 * Shows each score record as a row with its name and count on one line, e.g. "name × 3", and its
 * points with a plus sign in front on another, e.g. "+15".
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.cherry_model.ScoreRecordModel;

import java.util.List;

/**
 * One row per part of a person's score: what it is for, how many times, and the points.
 */
public class ScoreRecordAdapter extends BaseListAdapter<ScoreRecordModel> {
    public ScoreRecordAdapter(Context context, List<ScoreRecordModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_score_record, position);
        // Count and score are joined into the text as they are.
        ScoreRecordModel record = items.get(position);
        ((TextView) holder.getView(R.id.tv_name)).setText(record.getDisplay_name() + " × " + record.getCount());
        ((TextView) holder.getView(R.id.tv_score)).setText("+" + record.getScore());
        return holder.getConvertView();
    }
}
