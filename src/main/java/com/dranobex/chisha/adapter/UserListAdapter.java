/*
 * Lists users by avatar and name in the same item_relationship layout as RelationshipAdapter, with
 * no click handling.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.person.UserInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserListAdapter extends BaseListAdapter<UserInfoModel> {
    public UserListAdapter(Context context, List<UserInfoModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_relationship, position);
        ((TextView) holder.getView(R.id.tv_user_name)).setText(items.get(position).getDisplay_name());
        ImageUtils.displayAvatar(items.get(position).getAvatar(), (CircleImageView) holder.getView(R.id.iv_user_avatar));
        // The layout is shared with RelationshipAdapter, so the follow button is hidden on every
        // bind. The info line keeps whatever the layout defines.
        holder.getView(R.id.tv_follow_action).setVisibility(View.GONE);
        return holder.getConvertView();
    }
}
