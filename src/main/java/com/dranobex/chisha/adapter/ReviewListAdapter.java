/*
 * Lists a person's shares under a header row: position 0 is always the header built by
 * personHeader, and positions from 1 on map to items shifted down by one. getCount, getItem and
 * getItemViewType keep that offset, so the ListView recycles header and share rows apart. The
 * header's tabs post SET_PERSON_FRAGMENT so the page can switch lists.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.ReviewModel;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * A person's shares: the first row is the person (avatar, name, level) with the share and
 * collection tabs, then one row per share with its brand, text and votes.
 */
public class ReviewListAdapter extends BaseListAdapter<ReviewModel> {
    String source;
    /**
     * Must be non-null before the list draws, since personHeader reads it without a check.
     */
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
    public boolean isEmpty() {
        // Never empty, because the header row is present even with no shares; an empty view set on
        // the list would not be shown.
        return false;
    }

    @Override
    public int getCount() {
        // One more than the shares, for the header: 3 shares give 4 rows.
        return items.size() + 1;
    }

    @Override
    public ReviewModel getItem(int position) {
        // Position 0 is the header and has no share; position 3 returns items.get(2).
        return position == 0 ? null : items.get(position - 1);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for the header and 1 for share rows, so a share row's view is never handed to
        // personHeader as convertView, nor the other way round.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return personHeader(context, convertView, parent, user, 0);
        }
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_review_row, position);
        ReviewModel review = getItem(position);
        ((TextView) holder.getView(R.id.tv_name)).setText(review.getBrand().getDisplay_name());
        ((TextView) holder.getView(R.id.tv_info)).setText(review.getInfo());
        ((TextView) holder.getView(R.id.tv_votes)).setText(review.getUp_voted_count() + " 个赞 · "
                + review.getDown_voted_count() + " 个踩 · " + review.getComment_count() + " 条评论");
        return holder.getConvertView();
    }

    /**
     * The person row at the top of the person page's lists; its tabs post "SET_PERSON_FRAGMENT"
     * with 0 for the shares and 1 for the collections, and tab marks the list shown.
     */
    static View personHeader(Context context, View convertView, ViewGroup parent, UserSummaryModel user, int tab) {
        // Takes convertView as the header whenever one is given, so callers must pass only views
        // of this layout.
        View header = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_person_header, parent, false);
        ImageUtils.displayImage(user.getAvatar(), (ImageView) header.findViewById(R.id.civ_avatar));
        ((TextView) header.findViewById(R.id.tv_name)).setText(user.getDisplay_name());
        ((TextView) header.findViewById(R.id.tv_info)).setText(user.getInfo());
        if (user.getLevel() != null) {
            ImageView levelIcon = (ImageView) header.findViewById(R.id.iv_person_level);
            // setBackground exists from API 16 on; older devices get the same drawable through
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                levelIcon.setBackground(ToastUtils.getLevelBg(context, user.getLevel().getId()));
            } else {
                levelIcon.setBackgroundDrawable(ToastUtils.getLevelBg(context, user.getLevel().getId()));
            }
            ((TextView) header.findViewById(R.id.tv_person_level)).setText(user.getLevel().getId() + "");
        }
        RadioButton left = (RadioButton) header.findViewById(R.id.rb_float_left);
        RadioButton right = (RadioButton) header.findViewById(R.id.rb_float_right);
        // tab picks the checked button; any value other than 0 or 1 leaves both unchecked.
        left.setChecked(tab == 0);
        right.setChecked(tab == 1);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(0, "SET_PERSON_FRAGMENT");
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(1, "SET_PERSON_FRAGMENT");
            }
        });
        return header;
    }
}
