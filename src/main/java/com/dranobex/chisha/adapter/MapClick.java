package com.dranobex.chisha.adapter;

import android.view.View;

/**
 * Tap on "map" in a brand's info row: the brand's branch on the map.
 */
class MapClick implements View.OnClickListener {
    final BrandBundleAdapter adapter;

    MapClick(BrandBundleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.openBranchMap();
    }
}
