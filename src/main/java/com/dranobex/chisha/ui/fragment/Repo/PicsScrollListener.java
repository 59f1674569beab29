package com.dranobex.chisha.ui.fragment.Repo;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Counts how far a picture stream has scrolled, and redraws the glass of the blur header that the
 * pictures pass under. The list keeps the layout it was created with.
 */
class PicsScrollListener extends RecyclerView.OnScrollListener {
  final PicsStreamFragment fragment;

  PicsScrollListener(PicsStreamFragment fragment, ViewGroup.LayoutParams lp, int height) {
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    fragment.scrollY += dy;
    PicsStreamFragment.blurGlassHolder.setRefreshGlass(true);
  }
}
