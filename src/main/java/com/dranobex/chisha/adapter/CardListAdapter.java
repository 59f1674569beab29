/*
 * Shows cards of mixed types in one vertical list, each row with a picture, a title and a line of
 * text. getView chooses these three values by the card's runtime type. Only list cards respond to
 * a tap, which opens GeneralListActivity on that list with the given source.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.GeneralListActivity;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.cherry_model.ReviewItemModel;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.BaseCardModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.cherry_model.item.BundleModel;
import com.dranobex.model.cherry_model.item.ListModel;
import com.dranobex.model.cherry_model.item.ReviewModel;
import com.dranobex.model.cherry_model.item.TagItemModel;

import java.util.List;

/**
 * Cards of every type in one list, each row with its picture, its name and a line about it, by
 * the card's type. A list card opens that list, titled by the screen the cards are on (source).
 */
public class CardListAdapter extends BaseListAdapter<BaseCardModel> {
    /**
     * source is passed on unchanged as the SOURCE extra when a list card is tapped.
     */
    final String source;
    final ListModel listModel;

    public CardListAdapter(Context context, List<BaseCardModel> items, String source, ListModel listModel) {
        super(context, items);
        this.source = source;
        this.listModel = listModel;
    }

    public CardListAdapter(Context context, List<BaseCardModel> items, String source, boolean unused) {
        this(context, items, source, (ListModel) null);
    }

    /**
     * Returns the items field itself, not a copy.
     */
    public List<BaseCardModel> getModels() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_card, position);
        ImageView banner = (ImageView) holder.getView(R.id.iv_banner);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView info = (TextView) holder.getView(R.id.tv_info);
        final BaseCardModel card = items.get(position);
        // All three values stay null for a card type that no branch matches. TextView shows a null
        // text as empty, so such a row has no text.
        String image = null, name = null, line = null;
        if (card instanceof BrandModel) {
            BrandModel brand = (BrandModel) card;
            image = brand.getBanner();
            name = brand.getDisplay_name();
            // Brand rows here show the brand's info line, while the brand row adapters show its
            // summary.
            line = brand.getInfo();
        } else if (card instanceof ReviewModel) {
            ReviewModel review = (ReviewModel) card;
            // A review without a creator shows no picture or name, only its text.
            image = review.getCreator() == null ? null : review.getCreator().getAvatar();
            name = review.getCreator() == null ? null : review.getCreator().getDisplay_name();
            line = review.getText();
        } else if (card instanceof UserSummaryModel) {
            UserSummaryModel user = (UserSummaryModel) card;
            image = user.getAvatar();
            name = user.getDisplay_name();
            line = user.getInfo();
        } else if (card instanceof ListModel) {
            ListModel list = (ListModel) card;
            image = list.getBanner();
            name = list.getDisplay_name();
            line = list.getInfo();
        } else if (card instanceof ReviewItemModel) {
            ReviewItemModel item = (ReviewItemModel) card;
            image = item.getBanner();
            name = item.getInfo();
            line = item.getText();
        } else if (card instanceof TagItemModel) {
            name = ((TagItemModel) card).getDisplay_name();
        } else if (card instanceof BundleModel) {
            name = ((BundleModel) card).getTitle();
        }
        ImageUtils.displayImage(image, banner);
        title.setText(name);
        info.setText(line);
        // Cards that are not lists get a null listener, which removes a listener left on a
        // recycled row by an earlier list card. Without this, tapping a brand could open a list
        // that no longer belongs to the row.
        holder.getConvertView().setOnClickListener(card instanceof ListModel ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GeneralListActivity.class);
                intent.putExtra("LIST_TYPE", "LIST_TYPE_SELECTED_LIST");
                intent.putExtra("SOURCE", source);
                // LIST_TYPE_SELECTED_LIST sets the mode, and SELECTED_LIST carries the tapped card
                // itself, cast back to ListModel.
                intent.putExtra("SELECTED_LIST", (ListModel) card);
                context.startActivity(intent);
            }
        } : null);
        return holder.getConvertView();
    }
}
