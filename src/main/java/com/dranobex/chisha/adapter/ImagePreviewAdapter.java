/*
 * Fills a list of image thumbnails from ImageResultModel entries, loading each path through the
 * GalleryLoader instance into an item_preview_images row.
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

public class ImagePreviewAdapter extends BaseListAdapter<ImageResultModel> {
    public ImagePreviewAdapter(Context context, List<ImageResultModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_preview_images, position);
        ImageView previewImageView = (ImageView) holder.getView(R.id.iv_preview);
        GalleryLoader.getInstance().loadImage(items.get(position).getImgPath(), previewImageView);

        // Set on every bind, so recycled rows all carry the same dark checked background.
        holder.getConvertView().setBackgroundResource(R.drawable.bg_list_item_checked_dark);
        // Applies the model's stored rotation in degrees so the thumbnail shows the rotation
        // recorded for that image.
        holder.getView(R.id.iv_preview).setRotation(items.get(position).getRotation());
        return holder.getConvertView();
    }
}
