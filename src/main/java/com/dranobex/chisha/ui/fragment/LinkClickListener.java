/*
 * Opens the banner link at a fixed position in WebViewActivity, titled with the channel's name.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.ui.activity.WebViewActivity;

/**
 * A tap on a banner link opens its page.
 */
class LinkClickListener implements View.OnClickListener {
  final CardListFragment fragment;
  /**
   * Index into fragment.links, fixed when the listener is made for a banner page.
   */
  final int position;

  LinkClickListener(CardListFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
    // This type makes WebViewActivity load the "url" extra and take its title from SOURCE.
    intent.putExtra("WEBPAGE_TYPE", "WEBPAGE_ACTIVITY");
    intent.putExtra("url", fragment.links.get(position).getUrl());
    intent.putExtra("SOURCE", fragment.tagItem.getDisplay_name());
    fragment.startActivity(intent);
  }
}
