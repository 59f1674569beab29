/*
 * Opens one of a brand's dish photos full size, using the adapter's context and the photo item the
 * listener was made for.
 */
package com.dranobex.chisha.adapter;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.ShowPicActivity;
import com.dranobex.model.cherry_model.ReviewItemModel;

/**
 * Tap on a dish photo of the brand: the photo full size.
 */
class BrandBannerClick implements View.OnClickListener {
    final BrandBundleAdapter adapter;
    /**
     * Each listener is bound to one item, so a banner that shows another photo needs a new
     * listener.
     */
    final ReviewItemModel item;

    BrandBannerClick(BrandBundleAdapter adapter, ReviewItemModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ShowPicActivity.class);
        intent.putExtra("PIC_URL", item.getOriginal_image());
        adapter.context.startActivity(intent);
    }
}
