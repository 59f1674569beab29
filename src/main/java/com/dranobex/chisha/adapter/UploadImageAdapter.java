/*
 * Shows the images picked for upload plus one trailing add-image cell. getCount and getItem
 * reserve the last position, and bindImageCell either draws that placeholder or loads the local
 * file and labels it with the evaluation from the review at the same index. items and reviews are
 * read as parallel lists, so every image index must have a matching review.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.model.share.ReviewModel;
import com.dranobex.model.share.UploadImgModel;

import java.util.List;

public class UploadImageAdapter extends BaseListAdapter<UploadImgModel> {

    private List<ReviewModel> reviews;

    public UploadImageAdapter(Context context, List<UploadImgModel> list, List<ReviewModel> reviews) {
        super(context, list);
        this.reviews = reviews;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_grid_share, position);
        bindImageCell(viewHolder, position);
        return viewHolder.getConvertView();
    }

    private void bindImageCell(ViewHolder holder, int position) {
        // This is the extra position: with two images the count is 3, and position 2 shows the
        // add-image drawable with the label hidden.
        if (position == items.size()) {
            holder.getView(R.id.tv_evaluation).setVisibility(View.GONE);
            ((ImageView) holder.getView(R.id.iv_review)).setImageResource(R.drawable.bg_add_image);
        } else {
            ImageUtils.displayLocalImage(getItem(position).getFilepath(), (ImageView) holder.getView(R.id.iv_review));
            // Only the exact value "good" gets the dark text colour, and any other evaluation gets
            // white; a null evaluation would throw here.
            if (reviews.get(position).getEvaluation().equals("good"))
                ((TextView) holder.getView(R.id.tv_evaluation)).setTextColor(context.getResources().getColor(R.color.chisha_black));
            else
                ((TextView) holder.getView(R.id.tv_evaluation)).setTextColor(context.getResources().getColor(R.color.white));
            ((TextView) holder.getView(R.id.tv_evaluation)).setText(DescriptionUtils.getEvaluation(reviews.get(position).getEvaluation()));
            // Made visible again because a recycled view may have been the add-image cell, which
            // hid the label.
            holder.getView(R.id.tv_evaluation).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_evaluation).setBackgroundResource(ToastUtils.getEvaBackgroundId(reviews.get(position).getEvaluation()));
        }
    }

    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @Override
    public UploadImgModel getItem(int position) {
        return position == items.size() ? null : items.get(position);
    }
}
