package com.dranobex.chisha.adapter;

import android.view.View;

/**
 * Tap on the add-branch icon of a brand's info row: the map on which the new branch is placed.
 */
class AddBranchClick implements View.OnClickListener {
    final BrandBundleAdapter adapter;

    AddBranchClick(BrandBundleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.openBranchMap();
    }
}
