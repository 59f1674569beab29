package com.dranobex.chisha.adapter;

import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.gallery.GalleryCache;
import com.dranobex.chisha.ui.activity.GalleryPreviewActivity;

/**
 * Opens the preview screen for one gallery cell, passing whether that image is selected and which
 * index to start at.
 */
class GalleryItemClickListener implements View.OnClickListener {
    final int position;
    final GalleryAdapter owner;

    GalleryItemClickListener(GalleryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, GalleryPreviewActivity.class);

        // For a selected image the index is its place in the pick order, which the preview pages
        // through, and the selection is cached; unselected ones pass the adapter position unchanged.
        intent.putExtra("is_selected", owner.items.get(position).isSelected());
        if (owner.items.get(position).isSelected()) {
            int realPosition = GalleryCache.selectedEntities.indexOf(owner.items.get(position));

            GalleryCache.images = owner.getSelectedImages();
            intent.putExtra("position", realPosition);
        } else {
            intent.putExtra("position", position);
        }
        owner.context.startActivity(intent);
    }
}
