/*
 * Lists users with avatar, name, an optional follow button and an optional info line. Flags set at
 * construction choose what shows: showFollow defaults to true and showInfo to false. The button's
 * text and colour depend on whether the user's relationship is null. Taps go through
 * FollowClickListener3, which calls requireLogin and then sendRelationship to run a FollowTask
 * against this adapter's ApiClient.
 */
package com.dranobex.chisha.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.net.ApiParams;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.LoginOrRegisterActivity;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.person.UserInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RelationshipAdapter extends BaseListAdapter<UserInfoModel> {

    /**
     * Every FollowTask started from this adapter uses this client.
     */
    ApiClient relationshipApi;
    boolean showFollow = true;
    boolean showInfo = false;

    public RelationshipAdapter(Context context, List<UserInfoModel> items) {
        super(context, items);
        relationshipApi = new ApiClient();
    }

    public RelationshipAdapter(Context context, List<UserInfoModel> items, boolean showFollow) {
        super(context, items);
        this.showFollow = showFollow;
        relationshipApi = new ApiClient();
    }

    public RelationshipAdapter(Context context, List<UserInfoModel> items, boolean showFollow , boolean showInfo) {
        super(context, items);
        this.showFollow = showFollow;
        this.showInfo = showInfo;
        relationshipApi = new ApiClient();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_relationship, position);
        bindItem(holder, position);
        return holder.getConvertView();
    }

    private void bindItem(ViewHolder holder, int position) {

        ImageUtils.displayAvatar(items.get(position).getAvatar(), (CircleImageView) holder.getView(R.id.iv_user_avatar));
        ((TextView) holder.getView(R.id.tv_user_name)).setText(items.get(position).getDisplay_name());


        final TextView tvFollowAction = (TextView) holder.getView(R.id.tv_follow_action);
        final TextView tvInfo = (TextView) holder.getView(R.id.tv_user_info);
        // Non-null means followed, shown as grey "已关注"; null shows blue "关注".
        if (items.get(position).getRelationship() != null) {
            tvFollowAction.setText("已关注");
            tvFollowAction.setTextColor(context.getResources().getColor(R.color.grey));
        } else {
            tvFollowAction.setText("关注");
            tvFollowAction.setTextColor(context.getResources().getColor(R.color.blue));
        }

        // The listener captures this row's position and button view, so the task can relabel the
        // same view later.
        tvFollowAction.setOnClickListener(new FollowClickListener3(this,position,tvFollowAction));
        if (showFollow) {
            tvFollowAction.setVisibility(View.VISIBLE);
        } else {
            tvFollowAction.setVisibility(View.GONE);
        }
        if (showInfo) {
            // With showInfo on, an empty info string hides the line instead of leaving a blank
            // gap.
            if (!TextUtils.isEmpty(items.get(position).getInfo())){
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(items.get(position).getInfo());
            }else {
                tvInfo.setVisibility(View.GONE);
            }
        } else {
           tvInfo.setVisibility(View.GONE);
        }
    }


    /**
     * id is the user id sent to the server and position the row index used to update items. The
     * task is built with false for cancelable.
     */
    final void sendRelationship(int id, final ApiParams.RelationShip relationShip, final TextView tvActionView, final int position) {
        FollowTask followTask = new FollowTask(this,context, false, id, relationShip, position, tvActionView);
        followTask.execute();
    }


    /**
     * Returns true when no access token is stored, after opening the login screen with the
     * activity_open transition; callers then skip the action. The transition casts context to
     * Activity, so this path needs an Activity context.
     */
    boolean requireLogin() {
        boolean needLogin = false;
        if (UserSession.getAccessToken().isEmpty()) {
            context.startActivity(new Intent(context, LoginOrRegisterActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.activity_open, 0);
            needLogin = true;
        }
        return needLogin;
    }
}
