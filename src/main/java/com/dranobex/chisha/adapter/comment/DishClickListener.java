/*
 * Opens the dish detail screen for a comment, putting the comment's dish in the "dish" extra and
 * starting it from the adapter's context.
 */
package com.dranobex.chisha.adapter.comment;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.DishDetailActivity;
import com.dranobex.model.comment.CommentModel;

/**
 * The comment is fixed at construction, so a click opens the dish of the comment this listener was
 * built with.
 */
class DishClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentModel model;

    DishClickListener(CommentAdapter adapter, CommentModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DishDetailActivity.class);
        intent.putExtra("dish", model.getDish());
        adapter.context.startActivity(intent);
    }
}
