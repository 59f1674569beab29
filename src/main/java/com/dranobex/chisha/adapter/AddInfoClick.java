package com.dranobex.chisha.adapter;

import android.view.View;

/**
 * Tap on the add-info icon of a brand's info row: the add-info report of the brand.
 */
class AddInfoClick implements View.OnClickListener {
    final BrandBundleAdapter adapter;

    AddInfoClick(BrandBundleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.openReports();
    }
}
