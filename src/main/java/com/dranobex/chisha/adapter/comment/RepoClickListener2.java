/*
 * Opens the repo list screen for the bucket of a comment, reading the bucket from the model fixed
 * at construction and starting it from the adapter's context.
 */
package com.dranobex.chisha.adapter.comment;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.RepoListActivity;
import com.dranobex.model.comment.CommentModel;

class RepoClickListener2 implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentModel model;

    RepoClickListener2(CommentAdapter adapter, CommentModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, RepoListActivity.class);
        intent.putExtra("bucket", model.getBucket());
        // The edit flag is always false here, whereas BucketListActivity forwards its own showEdit
        // value under the same key.
        intent.putExtra("is_show_edit", false);
        adapter.context.startActivity(intent);
    }
}
