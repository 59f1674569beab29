/*
 * Shows review thumbnails as square images sized so that columnCount of them fill the width
 * computed by ToastUtils.getAverageWidth.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.newsfeed.ReviewModel;

import java.util.List;

public class ReviewImageAdapter extends BaseListAdapter<ReviewModel> {
    /**
     * Four columns unless the three-argument constructor is used.
     */
    private int columnCount = 4;

    public ReviewImageAdapter(Context context, List<ReviewModel> items) {
        super(context, items);
    }

    public ReviewImageAdapter(Context context, List<ReviewModel> items, int columnCount) {
        super(context, items);
        this.columnCount = columnCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_repo_image, position);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_repo_image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Width and height use the same value, so each cell is square.
        params.width = ToastUtils.getAverageWidth(context, columnCount);
        params.height = ToastUtils.getAverageWidth(context, columnCount);
        imageView.setLayoutParams(params);
        ImageUtils.displayImage(items.get(position).getThumbnail(), imageView);
        return holder.getConvertView();
    }
}
