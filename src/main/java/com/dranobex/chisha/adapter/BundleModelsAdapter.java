/*
 * Fills a horizontal strip with the cards of one bundle, each a picture over a name. getView picks
 * the picture and text by the card's runtime type: a reviewed dish, a brand or a person. A tap on
 * the picture opens the dish photo full size or the brand's page under the given source; for a
 * person it does nothing.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.BrandDetailActivity;
import com.dranobex.chisha.ui.activity.ShowPicActivity;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.model.cherry_model.ReviewItemModel;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.BaseCardModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * The cards of one bundle, side by side in a horizontal list: a dish photo opens full size, a
 * brand opens its page, a person shows the avatar and name. With ranked set, each name starts
 * with its place ("1. ").
 */
public class BundleModelsAdapter extends BaseListAdapter<BaseCardModel> {
    final String source;
    final boolean ranked;

    @SuppressWarnings("unchecked")
    public BundleModelsAdapter(Context context, List<? extends BaseCardModel> models, String source, boolean ranked) {
        // The unchecked cast lets callers pass a List<BrandModel> or another list of one subtype
        // where the base class takes a List<BaseCardModel>.
        super(context, (List<BaseCardModel>) models);
        this.source = source;
        this.ranked = ranked;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_sub_item, position);
        RoundedImageView banner = holder.getView(R.id.riv_brand_banner);
        TextView name = holder.getView(R.id.tv_brand_name);
        final BaseCardModel model = items.get(position);
        // Cards of any other type keep a null picture and null text.
        String image = null;
        String text = null;
        if (model instanceof ReviewItemModel) {
            image = ((ReviewItemModel) model).getOriginal_image();
            text = ((ReviewItemModel) model).getInfo();
        } else if (model instanceof BrandModel) {
            image = ((BrandModel) model).getBanner();
            text = ((BrandModel) model).getDisplay_name();
        } else if (model instanceof UserSummaryModel) {
            image = ((UserSummaryModel) model).getAvatar();
            text = ((UserSummaryModel) model).getDisplay_name();
        }
        // Clears the picture that a recycled row showed before, so it does not stay under the new
        // card.
        banner.setImageDrawable(null);
        ImageUtils.displayImage(image, banner);
        // With ranked, position 0 and the text "Noodles" give "1. Noodles". A null text stays null
        // and gets no number.
        name.setText(ranked && text != null ? (position + 1) + ". " + text : text);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is tested again inside the listener because the click runs later on the
                // captured model. A person card matches neither branch.
                if (model instanceof ReviewItemModel) {
                    context.startActivity(new Intent(context, ShowPicActivity.class)
                            .putExtra("PIC_URL", ((ReviewItemModel) model).getOriginal_image()));
                } else if (model instanceof BrandModel) {
                    context.startActivity(new Intent(context, BrandDetailActivity.class)
                            .putExtra("SOURCE", source).putExtra("BRAND", (BrandModel) model));
                }
            }
        });
        return holder.getConvertView();
    }
}
