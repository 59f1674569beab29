/*
 * Positive-button handler for the delete dialog on the remove-tag list. It removes the chosen tag
 * from the fragment's removeTags and refreshes the list's visibility, its count label and its
 * adapter. It then saves the question and closes the dialog.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.dranobex.model.newsfeed.TagModel;

class RemoveTagConfirmListener implements DialogInterface.OnClickListener {
    final RemoveTagItemClickListener parentListener;
    final TagModel tag;

    RemoveTagConfirmListener(RemoveTagItemClickListener parentListener, TagModel tag) {
        this.parentListener = parentListener;
        this.tag = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The tag object captured when the row was tapped is removed, not a position.
        parentListener.fragment.removeTags.remove(tag);
        // An empty list hides the list view and blanks the label. Otherwise the label shows the
        // count followed by a space, such as "2 " for two remaining tags.
        if (parentListener.fragment.removeTags.size() == 0) {
            parentListener.fragment.lvRemoveTag.setVisibility(View.GONE);
            parentListener.fragment.tvRemoveTag.setText(" ");
        } else {
            parentListener.fragment.lvRemoveTag.setVisibility(View.VISIBLE);
            parentListener.fragment.tvRemoveTag.setText(parentListener.fragment.removeTags.size() + " ");
        }
        // The adapter must be notified after removeTags changes, or the list view keeps showing
        // the deleted row.
        parentListener.fragment.removeTagAdapter.notifyDataSetChanged();
        parentListener.fragment.saveToQuestion();
        dialog.dismiss();
    }
}
