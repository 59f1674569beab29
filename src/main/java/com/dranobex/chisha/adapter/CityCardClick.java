/*
 * Opens the page of the brand card at one row of BrandBundleAdapter, with the adapter's repo brand
 * name as the source.
 */
package com.dranobex.chisha.adapter;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.BrandDetailActivity;
import com.dranobex.model.cherry_model.item.BrandModel;

/**
 * Tap on a brand card in the list: that brand's page.
 */
class CityCardClick implements View.OnClickListener {
    final BrandBundleAdapter adapter;
    final int position;

    CityCardClick(BrandBundleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, BrandDetailActivity.class);
        intent.putExtra("SOURCE", adapter.repoBrand.getDisplay_name());
        // Rows and items are two apart: row 2 reads items.get(0) and row 5 reads items.get(3). The
        // item there must be a BrandModel for the cast to succeed.
        intent.putExtra("BRAND", (BrandModel) adapter.items.get(position - 2));
        adapter.context.startActivity(intent);
    }
}
