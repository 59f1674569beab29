/*
 * Shows each TagSummaryModel's display name as one item_scene row, reusing recycled rows and their
 * cached text view through ViewHolder.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.tag.TagSummaryModel;

import java.util.List;

public class SceneListAdapter extends BaseListAdapter<TagSummaryModel> {

    public SceneListAdapter(Context context, List<TagSummaryModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_scene, position);
        ((TextView) viewHolder.getView(R.id.tv_scene)).setText(items.get(position).getDisplay_name());
        return viewHolder.getConvertView();
    }
}
