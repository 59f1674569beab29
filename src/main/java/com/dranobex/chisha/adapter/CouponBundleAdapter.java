/*
 * Fills a list with one CouponCardView per coupon bundle and hands each bundle to the card's
 * showCard to draw.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dranobex.chisha.widget.CouponCardView;
import com.dranobex.model.newsfeed.lottery.CouponBundleModel;

import java.util.List;

/**
 * One coupon card a row: the bundle's coupon with the number held.
 */
public class CouponBundleAdapter extends BaseListAdapter<CouponBundleModel> {
    public CouponBundleAdapter(Context context, List<CouponBundleModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is already a CouponCardView; any other view, or
        // none, gets a new card.
        CouponCardView cardView = convertView instanceof CouponCardView ? (CouponCardView) convertView
                : new CouponCardView(context);
        cardView.showCard(items.get(position));
        return cardView;
    }
}
