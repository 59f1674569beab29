/*
 * Opens PersonPageActivity for the person linked in a person card, passing that person under the
 * extra key user_info.
 */
package com.dranobex.chisha.adapter.comment;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.PersonPageActivity;
import com.dranobex.model.comment.CommentModel;

class PersonClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentModel model;

    PersonClickListener(CommentAdapter adapter, CommentModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonPageActivity.class);
        intent.putExtra("user_info", model.getPerson());
        // Started from the adapter's context, the same one used to inflate the rows.
        adapter.context.startActivity(intent);
    }
}
