/*
 * Asks for confirmation before deleting a tag tapped in EditShareActivity's tag list. The confirm
 * button runs TagRemoveConfirmListener and the cancel button runs CancelDialogListener.
 */
package com.dranobex.chisha.ui.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dranobex.chisha.R;
import com.dranobex.model.newsfeed.TagModel;

class TagDeleteListener implements AdapterView.OnItemClickListener {
    final EditShareActivity activity;

    TagDeleteListener(EditShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final TagModel tag = activity.tags.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The message puts the tag's display name inside a confirm-deletion question.
        builder.setMessage("确认删除" + tag.getDisplay_name() + "吗？");
        // The TagModel itself is passed, so removal uses List.remove(Object) on that tag rather
        // than the tapped position.
        builder.setPositiveButton(activity.getString(R.string.confirm), new TagRemoveConfirmListener(this, tag));
        builder.setNegativeButton(activity.getString(R.string.cancel), new CancelDialogListener(this));
        AlertDialog mDialog = builder.create();
        mDialog.show();
    }

}
