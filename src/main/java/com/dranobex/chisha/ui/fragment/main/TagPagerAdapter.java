/*
 * Feeds the channel pager from the fragment's tags list: the page count, each page's
 * CardListFragment and each page's title all index that one list, so page positions match the
 * strip's positions.
 */
package com.dranobex.chisha.ui.fragment.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dranobex.chisha.ui.fragment.CardListFragment;

/**
 * One page of cards a channel, in the order of the strip.
 */
class TagPagerAdapter extends FragmentStatePagerAdapter {
  final FindFragment fragment;

  TagPagerAdapter(FindFragment fragment, FragmentManager fm) {
    super(fm);
    this.fragment = fragment;
  }

  @Override
  public Fragment getItem(int position) {
    // A new page fragment is built on each call from the tag and the blur container the fragment
    // holds at that moment.
    return CardListFragment.newInstance(fragment.tags.get(position), fragment.blurContainer);
  }

  @Override
  public int getCount() {
    return fragment.tags.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return fragment.tags.get(position).getDisplay_name();
  }
}
