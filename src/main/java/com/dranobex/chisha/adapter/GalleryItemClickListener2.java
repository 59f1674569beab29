/*
 * Toggles a gallery cell's selection, capped at 14 pictures including those already attached to
 * the upload. At the cap, an unselected cell shows a toast and its check box is reset. Otherwise
 * the entity's flag flips and is recorded in GalleryCache.checkStates and the ordered
 * selectedEntities list. The box is then updated and the listener notified.
 */
package com.dranobex.chisha.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.dranobex.chisha.R;
import com.dranobex.chisha.gallery.GalleryCache;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.ToastUtils;

class GalleryItemClickListener2 implements View.OnClickListener {

    final GalleryAdapter owner;
    final int position;
    final ViewHolder holder;

    GalleryItemClickListener2(GalleryAdapter adapter, int position, ViewHolder holder) {
        this.holder = holder;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener fires here before the toggle and again after it: twice on an accepted tap,
        // once on a refused one.
        if (owner.selectedListener != null) {
            owner.selectedListener.selectedNumberChange();
        }
        int size = CameraFlags.getUploadShareModel().getReviews() != null ? CameraFlags.getUploadShareModel().getReviews().size() : 0;
        // With 10 reviews already in the upload and 4 picked, the total is 14, so a new pick is
        // refused. Deselecting is never blocked, because the item is already selected.
        if ((size + owner.getSelectedImages().size()) >= 14 && !owner.items.get(position).isSelected()) {
            ToastUtils.showToast(owner.context, owner.context.getString(R.string.at_most_fourteen));
            ((CheckBox) holder.getView(R.id.cb_picked)).setChecked(owner.items.get(position).isSelected());

        } else {
            // The pop animation plays only when the cached state was unchecked, i.e. on a new
            // pick.
            if (!GalleryCache.checkStates.containsKey(position) || !GalleryCache.checkStates.get(position)) {
                AnimationUtils2.showPopScaleAnimation(holder.getView(R.id.cb_picked));
            }

            boolean selected = !owner.items.get(position).isSelected();
            owner.items.get(position).setIsSelected(selected);
            GalleryCache.checkStates.put(position, selected);
            ((CheckBox) holder.getView(R.id.cb_picked)).setChecked(selected);
            if (owner.selectedListener != null) {
                owner.selectedListener.selectedNumberChange();
            }
            if (selected) {
                GalleryCache.selectedEntities.add(owner.items.get(position));
            } else {
                // Deselection removes the entity, so getOrderedImages keeps only current picks in
                // pick order.
                if (GalleryCache.selectedEntities.contains(owner.items.get(position))) {
                    GalleryCache.selectedEntities.remove(owner.items.get(position));
                }
            }
        }
    }

}
