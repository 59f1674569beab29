/*
 * Binds news-feed rows in item_rec_user: creator name, avatar and post time, an optional feature
 * name, and a horizontal strip of reviews. It also adds a follow toggle and a delete action that
 * is visible only on the session user's own posts. Avatar and name clicks both go through
 * openUserPage, follow taps through updateRelation, and delete taps through DeleteClickListener's
 * confirm dialog. Each bind sets visibility and listeners in every branch, so recycled rows don't
 * keep state from earlier items.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.net.ApiParams;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.PersonPageActivity;
import com.dranobex.chisha.utils.DensityUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.TimeUtils;
import com.dranobex.model.newsfeed.NewsFeedModel;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class RecUserAdapter2 extends BaseListAdapter<NewsFeedModel> {
    ApiClient api = new ApiClient();

    public RecUserAdapter2(Context context, List<NewsFeedModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_rec_user, position);
        bindUser(holder, position);
        // Set on every bind, so a recycled view always ends up with the list-item background.
        holder.getConvertView().setBackgroundResource(R.drawable.bg_list_item);
        return holder.getConvertView();
    }

    /**
     * getCreator() is dereferenced throughout without a check, so each news-feed item needs a
     * non-null creator.
     */
    private void bindUser(ViewHolder holder, int position) {
        ((TextView) holder.getView(R.id.tv_user_name)).setText(items.get(position).getCreator().getDisplay_name());
        ((TextView) holder.getView(R.id.tv_user_name)).setTextColor(context.getResources().getColor(R.color.blue));
        ((TextView) holder.getView(R.id.tv_user_desc)).setText(TimeUtils.getTimeFromIso(items.get(position).getCreated_at()));

        ImageUtils.displayAvatar(items.get(position).getCreator().getAvatar(), (ImageView) holder.getView(R.id.civ_user_avatar));

        TextView featureTv = (TextView) holder.getView(R.id.tv_repo_feature);
        if (items.get(position).getFeature() != null) {
            featureTv.setVisibility(View.VISIBLE);
            featureTv.setText(items.get(position).getFeature().getDisplay_name());
        } else {
            featureTv.setVisibility(View.GONE);
        }

        HListView hListView = (HListView) holder.getView(R.id.hlv_rec_user);
        hListView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = hListView.getLayoutParams();
        // The strip's height is fixed at 60dp, converted to pixels, whatever its content.
        params.height = DensityUtils.dp2px(60.0F);
        hListView.setLayoutParams(params);
        // A new RepoShareAdapter is made on each bind over this item's review list.
        hListView.setAdapter(new RepoShareAdapter(context, items.get(position).getReviews()));

        final TextView followTv = (TextView) holder.getView(R.id.tv_follow_action);
        // A session id of -1 is treated as no user, so the follow action shows. It hides only when
        // a real session id equals the creator's id.
        if (UserSession.getUserId() != -1 && UserSession.getUserId() == items.get(position).getCreator().getId()) {
            followTv.setVisibility(View.GONE);
        } else {
            followTv.setVisibility(View.VISIBLE);
        }
        // The label comes from the model, so changes FollowClickListener2 makes to the
        // relationship carry over when the row is rebound.
        if (items.get(position).getCreator().getRelationship() == null) {
            followTv.setText("关注");
        } else {
            followTv.setText("已关注");
        }

        followTv.setOnClickListener(new FollowClickListener2(this, position, followTv));
        holder.getView(R.id.civ_user_avatar).setOnClickListener(new UserAvatarClickListener(this, position));
        holder.getView(R.id.tv_user_name).setOnClickListener(new UserNameClickListener(this, position));

        // Delete shows only when the creator's id equals the session id. Unlike the follow check,
        // there is no test for -1 here.
        if (items.get(position).getCreator().getId() == UserSession.getUserId()) {
            holder.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_delete).setVisibility(View.GONE);
        }
        // Attached even when delete is hidden. A GONE view takes no clicks, so the listener only
        // acts on the user's own posts.
        holder.getView(R.id.tv_delete).setOnClickListener(new DeleteClickListener(this, position));
    }

    /**
     * Shared by the avatar and name listeners, so both open the same page with the creator as
     * "user_info".
     */
    final void openUserPage(int position) {
        Intent intent = new Intent(context, PersonPageActivity.class);
        intent.putExtra("user_info", items.get(position).getCreator());
        context.startActivity(intent);
    }

    /**
     * The label and model are already updated by the caller before the task is started.
     */
    final void updateRelation(ApiParams.RelationShip relation, int position, TextView followTv) {
        new RelationshipTask(this, context, false, position, relation, followTv).execute();
    }
}
