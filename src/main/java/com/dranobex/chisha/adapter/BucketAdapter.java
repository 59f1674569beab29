/*
 * Shows each bucket as a row with its display name and its creator's avatar, using a recycled
 * ViewHolder for the item_repo_bucket layout.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.bucket.BucketModel;

import java.util.List;

public class BucketAdapter extends BaseListAdapter<BucketModel> {
    public BucketAdapter(Context context, List<BucketModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_repo_bucket, position);
        ((TextView) holder.getView(R.id.tv_title)).setText(items.get(position).getDisplay_name());
        // getCreator() is dereferenced without a check, so each bucket needs a non-null creator.
        ImageUtils.displayAvatar(items.get(position).getCreator().getAvatar(), (ImageView) holder.getView(R.id.civ_user_avatar));
        return holder.getConvertView();
    }
}
