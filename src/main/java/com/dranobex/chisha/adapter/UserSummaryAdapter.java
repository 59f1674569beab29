package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.cherry_model.UserSummaryModel;

import java.util.List;

/**
 * People, each with avatar, name and what they say of themselves.
 */
public class UserSummaryAdapter extends BaseListAdapter<UserSummaryModel> {

    public UserSummaryAdapter(Context context, List<UserSummaryModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_card, position);
        UserSummaryModel user = items.get(position);
        ImageUtils.displayImage(user.getAvatar(), (ImageView) holder.getView(R.id.iv_banner));
        ((TextView) holder.getView(R.id.tv_title)).setText(user.getDisplay_name());
        ((TextView) holder.getView(R.id.tv_info)).setText(user.getInfo() == null ? null : String.valueOf(user.getInfo()));
        return holder.getConvertView();
    }
}
