package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.cherry_model.ReviewItemModel;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The dishes of one share: picture, name, evaluation and text. When the signed-in user owns the
 * share, tapping a dish posts it under "SHOW_REVESE_DIALOG" so that the page offers to edit it.
 */
public class ReviewItemAdapter extends BaseListAdapter<ReviewItemModel> {
    Integer ownerId;

    public ReviewItemAdapter(Context context, List<ReviewItemModel> items, Integer ownerId) {
        super(context, items);
        this.ownerId = ownerId;
    }

    /**
     * Puts the edited copy in place of the dish with the same id.
     */
    public void refreshItem(ReviewItemModel item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() != null && items.get(i).getId().equals(item.getId())) {
                items.set(i, item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_review_dish, position);
        final ReviewItemModel item = items.get(position);
        ImageUtils.displayImage(item.getImage(), (ImageView) holder.getView(R.id.iv_food));
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getDisplay_name());
        ((TextView) holder.getView(R.id.tv_evaluation)).setText(evaluationText(item.getEvaluation()));
        ((TextView) holder.getView(R.id.tv_info)).setText(item.getText());
        if (ownerId != null && ownerId == UserSession.getUserId()) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(item, "SHOW_REVESE_DIALOG");
                }
            });
        } else {
            holder.getConvertView().setOnClickListener(null);
        }
        return holder.getConvertView();
    }

    /**
     * 1 good, 0 normal, -1 bad, as the dish editor sets them.
     */
    static String evaluationText(Integer evaluation) {
        if (evaluation == null) return "";
        switch (evaluation) {
            case 1:
                return "好吃";
            case -1:
                return "不好吃";
            default:
                return "一般";
        }
    }
}
