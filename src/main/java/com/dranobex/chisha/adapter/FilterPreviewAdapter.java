/*
 * Lists filter previews, each showing its rendered bitmap and title. Every preview is rotated by
 * the picked image's rotation, so the thumbnails line up with it.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.chisha.utils.effect.FilterItem;

import java.util.List;

public class FilterPreviewAdapter extends BaseListAdapter<FilterItem> {

    /**
     * Source image whose rotation is applied to every preview.
     */
    ImageResultModel imageResult;

    public FilterPreviewAdapter(Context context, List<FilterItem> items, ImageResultModel imageResult) {
        super(context, items);
        this.imageResult = imageResult;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_preview_filter, position);
        // The background is set on every bind instead of in the layout.
        holder.getConvertView().setBackgroundResource(R.drawable.bg_list_item_checked_dark);

        // A bitmap is set only when present; otherwise the image view keeps whatever it last held.
        if (items.get(position).getBitmap() != null) {
            ((ImageView) holder.getView(R.id.iv_preview_filter)).setImageBitmap(items.get(position).getBitmap());
        }
        ((TextView) holder.getView(R.id.tv_filter_name)).setText(items.get(position).getTitle());

        // Rotation is reapplied on each bind, so recycled cells take the current value.
        holder.getView(R.id.iv_preview_filter).setRotation(imageResult.getRotation());
        return holder.getConvertView();
    }

}
