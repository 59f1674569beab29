/*
 * Shows each review's image in an item_repo_image cell sized as a square, a quarter of the width
 * that CommonUtils reports, and loads the image through ImageLoader2.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.share.ReviewModel;

import java.util.List;

public class RepoImageAdapter extends BaseListAdapter<ReviewModel> {

    public RepoImageAdapter(Context context, List<ReviewModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_repo_image, position);
        ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_repo_image);
        // Width and height are rewritten on every bind, so recycled cells keep the same square
        // size as the strip height set by RepoListAdapter.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = ToastUtils.getQuarterWidth(context);
        params.height = ToastUtils.getQuarterWidth(context);
        imageView.setLayoutParams(params);

        ImageUtils.displayImage(items.get(position).getImage(),imageView);
        return viewHolder.getConvertView();
    }
}
