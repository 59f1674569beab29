/*
 * Opens a person page for the creator of the comment at a stored list position, sending that
 * creator under the "user_info" extra.
 */
package com.dranobex.chisha.adapter.comment;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.PersonPageActivity;
import com.dranobex.model.comment.CommentModel;

class UserClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    UserClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonPageActivity.class);
        // The item is looked up in adapter.items by the stored position at click time, so the
        // creator comes from whatever sits at that index when tapped.
        intent.putExtra("user_info", ((CommentModel) adapter.items.get(position)).getCreator());
        adapter.context.startActivity(intent);
    }
}
