package com.dranobex.chisha.ui.fragment.Repo;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranobex.chisha.utils.DensityUtils;

/**
 * Keeps the given space (dp) around every tile of the flow, and of the picture streams.
 */
class FlowItemDecoration extends RecyclerView.ItemDecoration {
  final Fragment fragment;
  final int space;

  FlowItemDecoration(Fragment fragment, int spaceDp) {
    this.fragment = fragment;
    this.space = DensityUtils.dp2px(spaceDp);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.set(space, space, space, space);
  }
}
