/*
 * Dialog button handler that removes one tag from ChooseTagActivity's selection: it drops the chip
 * view when one was given, removes the tag from selectedTags, unchecks its row when the tag is in
 * allTags, updates the container's visibility and closes the dialog.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;
import android.widget.TextView;

import com.dranobex.model.newsfeed.TagModel;

class TagRemoveListener implements DialogInterface.OnClickListener {
    final ChooseTagActivity activity;
    final TextView view;
    final TagModel tag;

    TagRemoveListener(ChooseTagActivity activity, TextView view, TagModel tag) {
        this.activity = activity;
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null view skips only the container step; the selection and the list checks are still
        // updated.
        if (view != null) {
            activity.tagContainer.removeView(view);
        }
        activity.selectedTags.remove(tag);
        if (activity.indexOfTag(tag, activity.allTags) != -1) {
            activity.listView.setItemChecked(activity.indexOfTag(tag, activity.allTags), false);
        }
        // Runs after the chip and the selection entry are removed, so the visibility update sees
        // the new state.
        activity.updateTagContainerVisibility();
        dialog.dismiss();
    }
}
