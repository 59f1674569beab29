/*
 * Removes the confirmed tag from EditShareActivity's tags, refreshes the list, its visibility and
 * the count label, and then closes the dialog.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.dranobex.model.newsfeed.TagModel;

class TagRemoveConfirmListener implements DialogInterface.OnClickListener {
    final TagDeleteListener parent;
    final TagModel tag;

    TagRemoveConfirmListener(TagDeleteListener parent, TagModel tag) {
        this.parent = parent;
        this.tag = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.tags.remove(tag);
        // With no tags left, the list is hidden and the label becomes a single space. Otherwise
        // the label shows the count, so removing one of 3 tags gives "2 ".
        if (parent.activity.tags.size() == 0) {
            parent.activity.listView.setVisibility(View.GONE);
            parent.activity.tvTag.setText(" ");
        } else {
            parent.activity.listView.setVisibility(View.VISIBLE);
            parent.activity.tvTag.setText(parent.activity.tags.size() + " ");
        }
        parent.activity.tagAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
