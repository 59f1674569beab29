/*
 * When a row of the fragment's chosen-tag list is tapped, shows a confirm dialog for deleting that
 * tag. The answer goes to TagDeleteConfirmListener or TagDeleteCancelListener.
 */
package com.dranobex.chisha.ui.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dranobex.chisha.R;
import com.dranobex.model.newsfeed.TagModel;

class ChooseTagItemClickListener implements AdapterView.OnItemClickListener {
    final ExtraInfoFragment fragment;

    ChooseTagItemClickListener(ExtraInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes fragment.tags directly, so the list view must show that same
        // list in the same order.
        TagModel tagModel = fragment.tags.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage("确认删除" + tagModel.getDisplay_name() + "吗？");
        // Confirm is given the tag object rather than the position, so it removes that tag even if
        // the list has shifted before the button is pressed.
        builder.setPositiveButton(fragment.getString(R.string.confirm), new TagDeleteConfirmListener(this, tagModel));

        builder.setNegativeButton(fragment.getString(R.string.cancel), new TagDeleteCancelListener(this));

        builder.create().show();
    }
}
