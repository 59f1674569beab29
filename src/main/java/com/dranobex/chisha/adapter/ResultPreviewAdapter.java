/*
 * Shows result images by file path, loading each into the row's preview through the shared
 * GalleryLoader instance.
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

public class ResultPreviewAdapter extends BaseListAdapter<ImageResultModel> {
    public ResultPreviewAdapter(Context context, List<ImageResultModel> items) {
        super(context, items);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_result_preview, position);
        GalleryLoader.getInstance().loadImage(items.get(position).getResultImgPath(), (ImageView) holder.getView(R.id.iv_result_preview));
        // The dark checked-state background is applied on every bind, so recycled rows get it as
        // well.
        holder.getConvertView().setBackgroundResource(R.drawable.bg_list_item_checked_dark);
        return holder.getConvertView();
    }


}
