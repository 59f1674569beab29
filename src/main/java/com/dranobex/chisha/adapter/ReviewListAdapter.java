package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.ReviewModel;

import java.util.List;

/**
 * A person's shares, one per row: the brand, the text and the votes.
 */
public class ReviewListAdapter extends BaseListAdapter<ReviewModel> {
    String source;
    UserSummaryModel user;

    public ReviewListAdapter(Context context, List<ReviewModel> items, String source, UserSummaryModel user) {
        super(context, items);
        this.source = source;
        this.user = user;
    }

    /**
     * Replaces the rows with the first page of the given person's shares.
     */
    public void refreshItems(UserSummaryModel user, List<ReviewModel> newItems) {
        this.user = user;
        refreshItems(newItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_review_row, position);
        ReviewModel review = items.get(position);
        ((TextView) holder.getView(R.id.tv_name)).setText(review.getBrand().getDisplay_name());
        ((TextView) holder.getView(R.id.tv_info)).setText(review.getInfo());
        ((TextView) holder.getView(R.id.tv_votes)).setText(review.getUp_voted_count() + " 个赞 · "
                + review.getDown_voted_count() + " 个踩 · " + review.getComment_count() + " 条评论");
        return holder.getConvertView();
    }
}
