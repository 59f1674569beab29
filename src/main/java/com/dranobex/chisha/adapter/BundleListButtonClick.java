package com.dranobex.chisha.adapter;

import android.content.Intent;
import android.view.View;

/**
 * Tap on the button of a bundle of lists: the page of all lists.
 */
class BundleListButtonClick implements View.OnClickListener {
    final BrandBundleAdapter adapter;

    BundleListButtonClick(BrandBundleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent().setClassName(adapter.context, "com.dranobex.chisha.ui.activity.GeneralListActivity");
        intent.putExtra("SOURCE", adapter.brandDetail.getDisplay_name());
        intent.putExtra("LIST_TYPE", "LIST_TYPE_ALL_LIST");
        adapter.context.startActivity(intent);
    }
}
