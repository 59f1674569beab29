package com.dranobex.chisha.widget;

import android.view.View;

import com.dranobex.model.cherry_model.item.BrandModel;

/**
 * Tap on a brand card's owner avatar on a ranked card: the owner's page, or a new review of the brand when it has no
 * owner yet.
 */
class RankedOwnerAvatarClickListener implements View.OnClickListener {
    final CityCardView card;
    final BrandModel brand;

    RankedOwnerAvatarClickListener(CityCardView card, BrandModel brand) {
        this.card = card;
        this.brand = brand;
    }

    @Override
    public void onClick(View view) {
        card.onOwnerClick(brand);
    }
}
