/*
 * When a row of the fragment's remove-tag list is tapped, shows a confirm dialog for deleting that
 * tag. The answer goes to RemoveTagConfirmListener or RemoveTagCancelListener.
 */
package com.dranobex.chisha.ui.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dranobex.chisha.R;
import com.dranobex.model.newsfeed.TagModel;

class RemoveTagItemClickListener implements AdapterView.OnItemClickListener {
    final ExtraInfoFragment fragment;

    RemoveTagItemClickListener(ExtraInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes fragment.removeTags directly, so the list view must show that
        // same list in the same order.
        TagModel tagModel = fragment.removeTags.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage("确认删除" + tagModel.getDisplay_name() + "吗？");
        // Confirm is given the tag object, so the removal does not depend on the row position
        // staying valid.
        builder.setPositiveButton(fragment.getString(R.string.confirm), new RemoveTagConfirmListener(this, tagModel));

        builder.setNegativeButton(fragment.getString(R.string.cancel), new RemoveTagCancelListener(this));

        builder.create().show();
    }
}
