package com.dranobex.chisha.ui.fragment.main;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * A tap on a channel in the strip shows its page.
 */
class TagItemClickListener implements AdapterView.OnItemClickListener {
  final FindFragment fragment;

  TagItemClickListener(FindFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.selectTab(position);
  }
}
