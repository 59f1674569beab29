/*
 * Positive-button handler for the delete dialog on the chosen-tag list. It removes the tag from
 * fragment.tags and updates the list's visibility, its count label and its adapter. It then saves
 * the question and closes the dialog.
 */
package com.dranobex.chisha.ui.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.dranobex.model.newsfeed.TagModel;

class TagDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ChooseTagItemClickListener parentListener;
    final TagModel tag;

    TagDeleteConfirmListener(ChooseTagItemClickListener parentListener, TagModel tag) {
        this.parentListener = parentListener;
        this.tag = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentListener.fragment.tags.remove(tag);
        // No tags left hides the list and blanks the label. Otherwise the label shows the count
        // followed by a space, such as "3 " for three tags.
        if (parentListener.fragment.tags.size() == 0) {
            parentListener.fragment.lvChooseTag.setVisibility(View.GONE);
            parentListener.fragment.tvChooseTag.setText(" ");
        } else {
            parentListener.fragment.lvChooseTag.setVisibility(View.VISIBLE);
            parentListener.fragment.tvChooseTag.setText(parentListener.fragment.tags.size() + " ");
        }
        // The adapter must be notified after tags changes, or the deleted row stays on screen.
        parentListener.fragment.tagAdapter.notifyDataSetChanged();
        parentListener.fragment.saveToQuestion();
        dialog.dismiss();
    }
}
