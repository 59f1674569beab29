/*
 * Handles a tap on a row's retry link by passing the row position and its content kind (text,
 * image or model) to ChatListener.reSend.
 */
package com.dranobex.chisha.adapter.comment;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final CommentAdapter owner;
    final int position;
    final String type;

    ResendClickListener(CommentAdapter owner, int position, String type) {
        this.owner = owner;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        owner.chatListener.reSend(position, type);
    }
}
