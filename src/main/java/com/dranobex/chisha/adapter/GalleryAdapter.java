/*
 * Shows a grid of local gallery images with a check box per cell. Each bind resets the cell to a
 * placeholder and asks GalleryLoader to load the image path. It attaches GalleryItemClickListener2
 * to the ll area and GalleryItemClickListener to the square layout. Check state is read from the
 * static GalleryCache.checkStates map keyed by position, and pick order is kept in the static
 * GalleryCache.selectedEntities list.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.gallery.GalleryCache;
import com.dranobex.chisha.gallery.GalleryEntity;
import com.dranobex.chisha.utils.GalleryLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseListAdapter<GalleryEntity> {

    /**
     * Notified by GalleryItemClickListener2 when a pick toggles; it may be null.
     */
    SelectedNumberChangeListener selectedListener;

    public GalleryAdapter(Context context, List<GalleryEntity> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_gallery, position);
        ((ImageView) holder.getView(R.id.iv_picker)).setImageResource(R.mipmap.default_picture);
        GalleryLoader.getInstance().loadImage(items.get(position).getImgPath(), (ImageView) holder.getView(R.id.iv_picker));
        holder.getView(R.id.ll).setOnClickListener(new GalleryItemClickListener2(this, position, holder));
        holder.getView(R.id.squareLayout).setOnClickListener(new GalleryItemClickListener(this, position));

        ((CheckBox) holder.getView(R.id.cb_picked)).setChecked(GalleryCache.checkStates.containsKey(position) ? GalleryCache.checkStates.get(position) : false);
        return holder.getConvertView();
    }

    public void setSelectedChangeListener(SelectedNumberChangeListener listener) {
        selectedListener = listener;
    }

    /**
     * Scans all items on every call, so the result follows item order, not the order of picking.
     */
    public List<GalleryEntity> getSelectedImages() {
        List<GalleryEntity> picked = new ArrayList<>();
        for (GalleryEntity item : items) {
            if (item.isSelected()) {
                picked.add(item);
            }
        }
        return picked;
    }

    /**
     * Returns the shared cache list itself, ordered by when each item was picked.
     */
    public List<GalleryEntity> getOrderedImages() {
        return GalleryCache.selectedEntities;
    }

}
