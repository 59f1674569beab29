/*
 * Reads the fragment's items list directly and keeps no copy. PicsLoadTask clears and refills that
 * list, then calls notifyDataSetChanged so the tiles are redrawn.
 */
package com.dranobex.chisha.ui.fragment.Repo;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;

/**
 * The tiles of a picture stream: one picture each, from the stream's items.
 */
class PicsStreamAdapter extends RecyclerView.Adapter<PicsStreamAdapter.PicHolder> {
  final PicsStreamFragment fragment;

  PicsStreamAdapter(PicsStreamFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView attaches the tile itself.
    return new PicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repo_image, parent, false));
  }

  @Override
  public void onBindViewHolder(PicHolder holder, int position) {
    // position indexes the fragment's items, so the count below must match that list when binding.
    ImageUtils.displayImage(fragment.items.get(position), holder.image);
  }

  @Override
  public int getItemCount() {
    // The count is read live, so after any change to items the adapter must be notified before the
    // next layout.
    return fragment.items.size();
  }

  static class PicHolder extends RecyclerView.ViewHolder {
    final ImageView image;

    PicHolder(View view) {
      super(view);
      // Each tile layout must hold an ImageView with id iv_repo_image, or image is null.
      image = (ImageView) view.findViewById(R.id.iv_repo_image);
    }
  }
}
