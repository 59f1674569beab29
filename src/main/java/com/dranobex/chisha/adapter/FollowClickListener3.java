/*
 * Toggles follow state for one user row in RelationshipAdapter. If requireLogin reports no access
 * token, it has already opened login and the click does nothing more. Otherwise the label and
 * colour flip at once and the server update starts. FollowTask then commits the model change, or
 * restores the label if the request fails.
 */
package com.dranobex.chisha.adapter;

import android.view.View;
import android.widget.TextView;

import com.dranobex.api.net.ApiParams;
import com.dranobex.chisha.R;

class FollowClickListener3 implements View.OnClickListener {
        final RelationshipAdapter owner;
        final int position;
        final TextView view;

        FollowClickListener3(RelationshipAdapter relationshipAdapter, int position, TextView view) {
            this.owner = relationshipAdapter;
            this.position = position;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (!owner.requireLogin()) {

                // A null relationship means not followed, so this click follows; any non-null
                // value means followed, so it unfollows. The model itself is left for FollowTask
                // to change.
                if (owner.items.get(position).getRelationship() == null) {
                    view.setText("已关注");
                    view.setTextColor(owner.context.getResources().getColor(R.color.grey));
                    owner.sendRelationship(owner.items.get(position).getId(), ApiParams.RelationShip.FOLLOW, view, position);
                } else {
                    view.setText("关注");
                    view.setTextColor(owner.context.getResources().getColor(R.color.blue));
                    owner.sendRelationship(owner.items.get(position).getId(), ApiParams.RelationShip.NONE, view, position);
                }
            }
        }
    }
