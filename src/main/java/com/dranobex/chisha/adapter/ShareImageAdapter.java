/*
 * Builds the share screen's image grid: one tile per image to upload, each with an evaluation
 * badge taken from the review at the same index, plus one trailing tile for adding images.
 * getCount and getItem account for that extra slot, and bindItem tells it apart by position ==
 * items.size(). reviews must stay parallel to items, holding a review for every image index.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.share.ReviewModel;
import com.dranobex.model.share.UploadImgModel;

import java.util.List;

public class ShareImageAdapter extends BaseListAdapter<UploadImgModel> {
    private List<ReviewModel> reviews;


    public ShareImageAdapter(Context context, List<UploadImgModel> items, List<ReviewModel> reviews) {
        super(context, items);
        this.reviews = reviews;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_grid_share, position);
        bindItem(holder, position);
        return holder.getConvertView();
    }

    private void bindItem(ViewHolder holder, int position) {
        // the slot after the last image is the "add image" button
        if (position == items.size()) {
            // The badge is hidden here because this tile may reuse a view that showed an image's
            // badge.
            holder.getView(R.id.tv_evaluation).setVisibility(View.GONE);
            ((ImageView) holder.getView(R.id.iv_review)).setImageResource(R.drawable.bg_add_image);
        } else {

            // Image positions are below items.size(), so getItem returns a model here, not null.
            ImageUtils.displayLocalImage(getItem(position).getFilepath(), (ImageView) holder.getView(R.id.iv_review));

            // Only "good" gets dark text; every other evaluation gets white. equals is called on
            // the evaluation, so it must not be null.
            if (reviews.get(position).getEvaluation().equals("good"))
                ((TextView) holder.getView(R.id.tv_evaluation)).setTextColor(context.getResources().getColor(R.color.text_black));
            else
                ((TextView) holder.getView(R.id.tv_evaluation)).setTextColor(context.getResources().getColor(R.color.white));

            ((TextView) holder.getView(R.id.tv_evaluation)).setText(DescriptionUtils.getEvaluation(reviews.get(position).getEvaluation()));
            // Made visible again because a recycled view may come from the add tile.
            holder.getView(R.id.tv_evaluation).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_evaluation).setBackgroundResource(ToastUtils.getEvaBackgroundId(reviews.get(position).getEvaluation()));
        }
    }


    @Override
    public int getCount() {
        // With 3 images the grid has 4 slots: positions 0 to 2 are images and position 3 is the
        // add tile. With no images, only the add tile shows.
        return items.size() + 1;
    }

    @Override
    public UploadImgModel getItem(int position) {
        // Callers get null for the trailing add tile and the image model for every other position.
        return position == items.size() ? null : items.get(position);
    }

}
