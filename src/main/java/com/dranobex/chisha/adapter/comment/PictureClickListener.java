/*
 * Opens the picture detail screen for the list item at a stored position, passing the whole item
 * under the "comment" extra.
 */
package com.dranobex.chisha.adapter.comment;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.PictureDetailActivity;

import java.io.Serializable;

class PictureClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;
    PictureClickListener(CommentAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PictureDetailActivity.class);
        // The cast selects the Serializable putExtra overload; it throws ClassCastException if the
        // item at that index is not Serializable.
        intent.putExtra("comment", (Serializable) adapter.items.get(position));
        adapter.context.startActivity(intent);
    }
}
