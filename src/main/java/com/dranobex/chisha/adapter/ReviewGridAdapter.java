package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.cherry_model.ReviewItemModel;
import com.dranobex.model.cherry_model.item.ReviewModel;

import java.util.List;

/**
 * The dish pictures of a share card, in a grid. editable is kept for the cards that let the
 * owner change a dish; the card passes false.
 */
public class ReviewGridAdapter extends BaseListAdapter<ReviewItemModel> {
    ReviewModel review;
    String source;
    boolean editable;

    public ReviewGridAdapter(Context context, List<ReviewItemModel> items, ReviewModel review, String source, boolean editable) {
        super(context, items);
        this.review = review;
        this.source = source;
        this.editable = editable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_review_grid, position);
        ImageUtils.displayImage(items.get(position).getImage(), (ImageView) holder.getView(R.id.iv_food));
        return holder.getConvertView();
    }
}
