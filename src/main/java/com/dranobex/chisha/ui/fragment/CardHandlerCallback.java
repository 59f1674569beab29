package com.dranobex.chisha.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Turns the banner links above a channel's cards to the next one every two seconds, round.
 */
class CardHandlerCallback extends Handler {
  final CardListFragment fragment;

  CardHandlerCallback(CardListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    if (fragment.headerPager != null && fragment.headerPager.getAdapter() != null && fragment.linkViews.size() > 0) {
      fragment.headerPager.setCurrentItem((fragment.headerPager.getCurrentItem() + 1) % fragment.linkViews.size());
    }
    if (fragment.isAdded()) {
      sendEmptyMessageDelayed(msg.what, 2000L);
    }
  }
}
