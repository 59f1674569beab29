/*
 * Controls one share item: it binds its card view, shows a review card, and opens detail screens
 * on clicks. The constructor stores its arguments, binds the views, shows the card, then takes the
 * position from the item. A card tap opens the share page with the source and the review, and a
 * tap on the repo name opens the brand page with the review's brand.
 */
package com.dranobex.chisha.ui.uicontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.BrandDetailActivity;
import com.dranobex.chisha.ui.activity.SharePageActivity;
import com.dranobex.chisha.widget.ShareCardView;
import com.dranobex.model.cherry_model.CherryItem;
import com.dranobex.model.cherry_model.item.ReviewModel;

public class ShareItemController {
    @Bind(R.id.share_card)
    ShareCardView shareCardView;

    Context context;
    View rootView;

    int position;
    CherryItem cherryItem;
    ReviewModel review;

    String source;

    ItemActionListener listener;

    public ShareItemController(View itemView, Context pContext, CherryItem pItem, int pPosition, ReviewModel pReview, String pSource) {
        rootView = itemView;
        context = pContext;
        cherryItem = pItem;
        position = pPosition;
        review = pReview;
        source = pSource;

        // Must run before showCard, because shareCardView stays null until it is bound.
        ButterKnife.bind(this, rootView);

        showCard(context, review, source);
        updateItem(cherryItem);
    }

    private void showCard(Context context, ReviewModel review, String source){
        shareCardView.showCard(review, source);
    }

    private void updateItem(CherryItem pItem) {
        cherryItem = pItem;
        // The position comes from the item, replacing the pPosition passed to the constructor.
        position = pItem.getPosition();
        init();
    }

    private void init() {

    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.share_card)
    void toSharePage() {
        // The review goes in as a Serializable extra under SHARE, next to the SOURCE string.
        Intent intent = new Intent(context, SharePageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SOURCE", source);
        bundle.putSerializable("SHARE", review);
        intent.putExtras(bundle);
        // context must be an Activity, because the transition call right after this casts it.
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
    }

    @OnClick(R.id.tv_repo_name)
    void toBrandPage() {
        Intent intent = new Intent(context, BrandDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SOURCE", source);
        bundle.putSerializable("BRAND", review.getBrand());
        intent.putExtras(bundle);
        // Unlike toSharePage, this starts the brand page without a custom transition, so context
        // only needs to be able to start activities.
        context.startActivity(intent);
    }
}
