/*
 * Toggles following of the recommended user in one row: the label and the model change at once,
 * then RecUserAdapter.updateRelationShip sends the matching request, whose task puts both back if
 * it fails.
 */
package com.dranobex.chisha.adapter;

import android.view.View;
import android.widget.TextView;

import com.dranobex.api.net.ApiParams;
import com.dranobex.chisha.utils.AnimationUtils2;

class FollowClickListener implements View.OnClickListener {
    final RecUserAdapter owner;
    final int position;
    final TextView textView;

    FollowClickListener(RecUserAdapter owner, int position, TextView textView) {
        this.owner = owner;
        this.position = position;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        AnimationUtils2.showPopScaleCamera(v);
        // A null relationship means not followed, so the tap follows; any other value means
        // followed, so the tap unfollows.
        if (owner.items.get(position).getRelationship() == null) {
            textView.setText("已关注");
            owner.items.get(position).setRelationship(ApiParams.RelationShip.FOLLOW.getValue());
            owner.updateRelationShip(ApiParams.RelationShip.FOLLOW, position, textView);
        } else {
            textView.setText("关注");
            owner.items.get(position).setRelationship(null);
            owner.updateRelationShip(ApiParams.RelationShip.NONE, position, textView);
        }
    }
}
