package com.dranobex.chisha.adapter;

import android.view.View;

/**
 * Tap on the add-info text of a brand's info row: the add-info report of the brand.
 */
class AddInfoTextClick implements View.OnClickListener {
    final BrandBundleAdapter adapter;

    AddInfoTextClick(BrandBundleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.openReports();
    }
}
