/*
 * Closes the new-bucket name prompt when its negative button is pressed, leaving BucketDialog's
 * list unchanged.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

class BucketNameCancelListener implements View.OnClickListener {
    final BucketNameInputShowListener owner;

    BucketNameCancelListener(BucketNameInputShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
    }
}
