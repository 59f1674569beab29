/*
 * Shows each scene's display name in a row of the item_scene layout.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.newsfeed.SceneModel;

import java.util.List;

public class SceneAdapter extends BaseListAdapter<SceneModel> {
    public SceneAdapter(Context context, List<SceneModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse their holder, so only the scene text is reset on each bind.
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_scene, position);
        TextView tvScene = holder.getView(R.id.tv_scene);
        tvScene.setText(items.get(position).getDisplay_name());
        return holder.getConvertView();
    }


}
