/*
 * Opens GeneralListActivity for the selected list. It names the activity by a class string and
 * takes the context and the brand's display name from the adapter it is given.
 */
package com.dranobex.chisha.adapter;

import android.content.Intent;
import android.view.View;

import com.dranobex.model.cherry_model.item.ListModel;

/**
 * Tap on the banner of a selected list: the list's page.
 */
class ListBannerClick implements View.OnClickListener {
    final BrandBundleAdapter adapter;
    final ListModel listModel;

    ListBannerClick(BrandBundleAdapter adapter, ListModel listModel) {
        this.adapter = adapter;
        this.listModel = listModel;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent().setClassName(adapter.context, "com.dranobex.chisha.ui.activity.GeneralListActivity");
        // brandDetail is read at tap time, not at construction, so it must be set by then.
        intent.putExtra("SOURCE", adapter.brandDetail.getDisplay_name());
        intent.putExtra("LIST_TYPE", "LIST_TYPE_SELECTED_LIST");
        intent.putExtra("SELECTED_LIST", listModel);
        adapter.context.startActivity(intent);
    }
}
