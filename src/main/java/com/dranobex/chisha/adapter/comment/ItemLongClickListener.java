/*
 * Forwards a long press on a comment row to the adapter's ChatListener, along with the row
 * position.
 */
package com.dranobex.chisha.adapter.comment;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final CommentAdapter owner;
    final int position;

    ItemLongClickListener(CommentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.chatListener.onItemClick(position);
        // Returns false, so the press is not reported as consumed.
        return false;
    }
}
