/*
 * Lists features by display name, with one item_scene text cell per item, reused through
 * ViewHolder.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.question.FeatureModel;

import java.util.List;

public class SceneAdapter2 extends BaseListAdapter<FeatureModel> {

    public SceneAdapter2(Context context, List<FeatureModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_scene, position);
        ((TextView) holder.getView(R.id.tv_scene)).setText(items.get(position).getDisplay_name());
        return holder.getConvertView();
    }
}
