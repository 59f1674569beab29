/*
 * Specializes CommentAdapter for CommentModel items, handing the list, header view, load-more view
 * and context straight to the base constructor. The three left-side holder setters have empty
 * bodies, so this class binds nothing of its own for those rows.
 */
package com.dranobex.chisha.adapter.comment;

import android.content.Context;
import android.view.View;

import com.dranobex.model.comment.CommentModel;

import java.util.List;

public class ChatAdapter extends CommentAdapter<CommentModel> {

    public ChatAdapter(List<CommentModel> list, View loadHead, View loadMore, Context context) {
        super(list, loadHead, loadMore, context);
    }

    @Override
    public void setLeftTextHolder(TextHolder holder, int position) {

    }

    @Override
    public void setLeftImageHolder(ImageHolder holder, int position) {

    }

    @Override
    public void setLeftCardHolder(CardHolder holder, int position) {

    }

}
