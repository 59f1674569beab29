/*
 * Shows a list of dish reviews beneath one fixed header view. Position 0 is reserved for the
 * header, so the count is one more than the number of reviews, and the row at list position p
 * binds review p-1. Review rows reuse cells through ViewHolder with the item_dish_detail layout.
 * They show an image, a creator caption, an evaluation label styled by helper lookups, and an
 * optional description.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.TokenUtils;
import com.dranobex.model.newsfeed.ReviewModel;

import java.util.List;

public class DishDetailAdapter extends BaseListAdapter<ReviewModel> {

    /**
     * Returned as-is for position 0. It stays null when the adapter is built with the two-argument
     * constructor.
     */
    private View headerView;

    public DishDetailAdapter(Context context, List<ReviewModel> items) {
        super(context, items);
    }

    public DishDetailAdapter(Context context, List<ReviewModel> items, View headerView) {
        super(context, items);
        this.headerView = headerView;
    }

    @Override
    public int getViewTypeCount() {
        // There are two types, header (0) and review (1), so the list never hands a recycled
        // review cell to the header slot or the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getCount() {
        // The extra slot is the header. With an empty list the count is 1 and only the header
        // shows.
        return items.size() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The header bypasses ViewHolder and is returned directly, never recycled.
        if (getItemViewType(position) == 0) {
            return headerView;
        } else {
            ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_dish_detail, position);
            // Shifts by one: list position 3 binds items.get(2).
            bindReview(holder, position - 1);
            return holder.getConvertView();
        }

    }


    /**
     * Here position is already an index into items, not a list position.
     */
    private void bindReview(ViewHolder holder, int position) {
        ImageUtils.displayImage(items.get(position).getImage(), (ImageView) holder.getView(R.id.iv_dish));
        // Without a creator the caption is cleared, so recycled rows don't show a stale name.
        if (items.get(position).getCreator() != null) {
            ((TextView) holder.getView(R.id.tv_creator)).setText("由 " + items.get(position).getCreator().getDisplay_name() + " 拍摄");
        } else {
            ((TextView) holder.getView(R.id.tv_creator)).setText("");
        }

        //设置评分
        TextView tvEvaluation = (TextView) holder.getView(R.id.tv_evaluation);
        // One evaluation value drives the text, background and text colour through three separate
        // lookups.
        tvEvaluation.setText(DescriptionUtils.getEvaluation(items.get(position).getEvaluation()));
        tvEvaluation.setBackgroundResource(TokenUtils.getEvaluationBackground(items.get(position).getEvaluation()));
        tvEvaluation.setTextColor(TokenUtils.getEvaluationTextColor(items.get(position).getEvaluation()));

        //设置描述信息
        TextView tvFoodInfo = (TextView) holder.getView(R.id.tv_food_info);
        // Empty or null text hides the description with GONE, so it takes no space. The other
        // branch restores VISIBLE because rows are recycled.
        if (TextUtils.isEmpty(items.get(position).getText())) {
            tvFoodInfo.setVisibility(View.GONE);
        } else {
            tvFoodInfo.setVisibility(View.VISIBLE);
            tvFoodInfo.setText(items.get(position).getText());
        }


    }
}
