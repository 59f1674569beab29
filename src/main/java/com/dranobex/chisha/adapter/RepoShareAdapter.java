/*
 * Shows reviews as a thumbnail with an evaluation badge whose text and colours depend on the
 * review's evaluation string. getView reuses the row through ViewHolder, and bindView fills it.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.newsfeed.ReviewModel;

import java.util.List;

public class RepoShareAdapter extends BaseListAdapter<ReviewModel> {
    public RepoShareAdapter(Context context, List<ReviewModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_repo_share, position);
        bindView(holder, position);
        return holder.getConvertView();
    }

    private void bindView(ViewHolder holder, int position) {
        ImageUtils.displayImage(items.get(position).getThumbnail(), (ImageView) holder.getView(R.id.iv_review));
        TextView tvEva = (TextView) holder.getView(R.id.tv_evaluation);

        // These defaults apply to any evaluation other than good, normal or bad: empty text, the
        // alpha_black background and black text.
        int bgId = R.color.alpha_black;
        int textColorId = R.color.black;
        String text = "";
        // For example, "good" gives a translucent yellow background with black text, and "bad" a
        // translucent red one with white text.
        switch (items.get(position).getEvaluation()) {
            case "good":
                text = "好吃";
                bgId = R.color.alpha_yellow;
                textColorId = R.color.black;
                break;
            case "normal":
                text = "一般";
                bgId = R.color.alpha_black;
                textColorId = R.color.white;
                break;
            case "bad":
                text = "难吃";
                bgId = R.color.alpha_red;
                textColorId = R.color.white;
                break;

        }
        tvEva.setText(text);
        // Colour ids are resolved through the context's resources on every bind.
        tvEva.setBackgroundColor(context.getResources().getColor(bgId));
        tvEva.setTextColor(context.getResources().getColor(textColorId));

    }
}
