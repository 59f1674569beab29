/*
 * Lists recommended users with name, description, avatar, a horizontal strip of their review
 * images and a follow toggle. bindView fills each row and attaches three listeners that call back
 * into openPersonPage or updateRelationShip with the row's position; updateRelationShip runs an
 * UpdateRelationShipTask that reads the shared api client and the items list through this adapter.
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
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.person.UserInfoModel;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class RecUserAdapter extends BaseListAdapter<UserInfoModel> {
    /**
     * Shared by every UpdateRelationShipTask this adapter starts, which reaches it through its
     * owner field.
     */
    ApiClient api = new ApiClient();

    public RecUserAdapter(Context context, List<UserInfoModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_rec_user, position);
        bindView(holder, position);
        holder.getConvertView().setBackgroundResource(R.drawable.bg_list_item);
        return holder.getConvertView();
    }

    private void bindView(ViewHolder holder, int position) {
        ((TextView) holder.getView(R.id.tv_user_name)).setText(items.get(position).getDisplay_name());
        ((TextView) holder.getView(R.id.tv_user_desc)).setText(items.get(position).getInfo());
        ImageUtils.displayAvatar(items.get(position).getAvatar(), (ImageView) holder.getView(R.id.civ_user_avatar));

        HListView cardHList = (HListView) holder.getView(R.id.hlv_rec_user);

        // The review strip shows only when the user has at least one review; null and empty lists
        // both hide it.
        if (items.get(position).getReviews() != null && items.get(position).getReviews().size() != 0) {
            ReviewImageAdapter reviewAdapter = new ReviewImageAdapter(context, items.get(position).getReviews(), 3);
            cardHList.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = cardHList.getLayoutParams();
            // The height is ToastUtils.getAverageWidth for 3, the same count the
            // ReviewImageAdapter is given.
            params.height = ToastUtils.getAverageWidth(context, 3);
            cardHList.setLayoutParams(params);
            cardHList.setAdapter(reviewAdapter);
        } else {
            cardHList.setVisibility(View.GONE);
        }

        final TextView followTextView = (TextView) holder.getView(R.id.tv_follow_action);

        // -1 marks no signed-in user; otherwise the button is hidden on the signed-in user's own
        // row.
        if (UserSession.getUserId() != -1 && UserSession.getUserId() == items.get(position).getId()) {
            followTextView.setVisibility(View.GONE);
        } else {
            followTextView.setVisibility(View.VISIBLE);
        }
        // The label follows the model, with a null relationship meaning not followed.
        if (items.get(position).getRelationship() == null) {
            followTextView.setText("关注");
        } else {
            followTextView.setText("已关注");
        }
        // Listeners are made anew on each bind so a recycled row acts on its new position.
        followTextView.setOnClickListener(new FollowClickListener(this, position, followTextView));
        holder.getConvertView().setOnClickListener(new PersonPageClickListener(this, position));
        cardHList.setOnItemClickListener(new PersonPageItemClickListener(this, position));
    }

    final void openPersonPage(int position) {
        Intent intent = new Intent(context, PersonPageActivity.class);
        intent.putExtra("user_info", items.get(position));
        context.startActivity(intent);
    }

    final void updateRelationShip(ApiParams.RelationShip relationShip, int position, TextView followTextView) {
        // The caller has already changed the label and model; the task only sends the change and
        // reverts it on failure.
        new UpdateRelationShipTask(this, context, false, position, relationShip, followTextView).execute();
    }
}
