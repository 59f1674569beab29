/*
 * Fills a grid of gallery thumbnails. Each cell reuses or inflates item_preview_images through
 * ViewHolder, loads the item's image path via the GalleryLoader singleton, and turns the image
 * view by the item's rotation.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.chisha.utils.GalleryLoader;

import java.util.List;

public class GalleryImageAdapter extends BaseListAdapter<ImageResultModel> {

    public GalleryImageAdapter(Context context, List<ImageResultModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_preview_images,position);
        GalleryLoader.getInstance().loadImage(items.get(position).getImgPath(), (ImageView) viewHolder.getView(R.id.iv_preview));

        viewHolder.getConvertView().setBackgroundResource(R.drawable.bg_list_item_checked_dark);
        // Set on every bind, so a recycled cell never keeps the rotation of the item it showed
        // before.
        viewHolder.getView(R.id.iv_preview).setRotation(items.get(position).getRotation());
        return viewHolder.getConvertView();
    }
}
