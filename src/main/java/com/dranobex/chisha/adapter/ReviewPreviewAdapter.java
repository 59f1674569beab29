/*
 * Shows each review's thumbnail in a small preview cell. Only the thumbnail is read, so callers
 * may pass ReviewModels that hold just a URL.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.newsfeed.ReviewModel;

import java.util.List;

public class ReviewPreviewAdapter extends BaseListAdapter<ReviewModel> {

    public ReviewPreviewAdapter(Context context, List<ReviewModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_result_preview, position);
        ImageUtils.displayImage(items.get(position).getThumbnail(), (ImageView) holder.getView(R.id.iv_result_preview));
        return holder.getConvertView();
    }
}
