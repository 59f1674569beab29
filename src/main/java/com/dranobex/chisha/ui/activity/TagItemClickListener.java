/*
 * Click handler for a selected-tag chip in ChooseTagActivity: it keeps the tag and its TextView
 * and hands both to the activity's removeTag when the chip is tapped.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.dranobex.model.newsfeed.TagModel;

class TagItemClickListener implements View.OnClickListener {
    final TagModel tag;
    final TextView view;
    final ChooseTagActivity activity;

    TagItemClickListener(ChooseTagActivity activity, TagModel tag, TextView view) {
        this.activity = activity;
        this.tag = tag;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDialog(tag, view);
    }
}
