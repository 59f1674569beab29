/*
 * Opens RepoPageActivity for a restaurant card. It passes the restaurant's id under repo_id and
 * the restaurant itself under repo, both read from the comment model at click time.
 */
package com.dranobex.chisha.adapter.comment;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.RepoPageActivity;
import com.dranobex.model.comment.CommentModel;

class RepoClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentModel model;

    RepoClickListener(CommentAdapter adapter, CommentModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, RepoPageActivity.class);
        // getRestaurant must be non-null here, as it is for the cards bindRestaurantCard wires to
        // this listener.
        intent.putExtra("repo_id", model.getRestaurant().getId());
        intent.putExtra("repo", model.getRestaurant());
        adapter.context.startActivity(intent);
    }
}
