/*
 * Toggles following the creator of a news-feed row. It updates the label and the model's
 * relationship at once, then calls updateRelation, which runs a RelationshipTask for the change.
 */
package com.dranobex.chisha.adapter;

import android.view.View;
import android.widget.TextView;

import com.dranobex.api.net.ApiParams;
import com.dranobex.chisha.utils.AnimationUtils2;

class FollowClickListener2 implements View.OnClickListener {
    final RecUserAdapter2 adapter;
    final int position;

    final TextView followTv;

    FollowClickListener2(RecUserAdapter2 recuseradapter2, int i, TextView textview)
    {
        adapter = recuseradapter2;
        position = i;
        followTv = textview;
    }

    @Override
    public void onClick(View view) {
        AnimationUtils2.showPopScaleCamera(view);
        // A null relationship means not followed. It becomes FOLLOW's value with the label "已关注".
        // Any non-null value goes back to null with "关注" and sends NONE.
        if (adapter.items.get(position).getCreator().getRelationship() == null) {
            followTv.setText("已关注");
            adapter.items.get(position).getCreator().setRelationship(ApiParams.RelationShip.FOLLOW.getValue());
            adapter.updateRelation(ApiParams.RelationShip.FOLLOW, position, followTv);
        } else {
            followTv.setText("关注");
            adapter.items.get(position).getCreator().setRelationship(null);
            adapter.updateRelation(ApiParams.RelationShip.NONE, position, followTv);
        }
    }
}
