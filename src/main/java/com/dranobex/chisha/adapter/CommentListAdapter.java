package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.dialog.DeleteFeedbacksDialog;
import com.dranobex.model.cherry_model.CommentModel;
import com.dranobex.model.cherry_model.item.ReviewModel;

import java.util.List;

/**
 * The comments on a share, or the user's feedback (listType tells which), each with its writer's
 * avatar and name and its words. A row opens the dialog that deletes it (or reports it, if it isn't
 * the user's own).
 */
public class CommentListAdapter extends BaseListAdapter<CommentModel> {
    final String listType;
    final ReviewModel review;

    public CommentListAdapter(Context context, List<CommentModel> items, String listType, ReviewModel review) {
        super(context, items);
        this.listType = listType;
        this.review = review;
    }

    public List<CommentModel> getModels() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_card, position);
        final CommentModel comment = items.get(position);
        ImageUtils.displayImage(comment.getCreator() == null ? null : comment.getCreator().getAvatar(),
                (ImageView) holder.getView(R.id.iv_banner));
        ((TextView) holder.getView(R.id.tv_title)).setText(comment.getCreator() == null ? null : comment.getCreator().getDisplay_name());
        ((TextView) holder.getView(R.id.tv_info)).setText(comment.getText());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comment.getCreator() == null) return;
                new DeleteFeedbacksDialog(context, comment.getId(), comment.getCreator().getId(), listType, review).show();
            }
        });
        return holder.getConvertView();
    }
}
