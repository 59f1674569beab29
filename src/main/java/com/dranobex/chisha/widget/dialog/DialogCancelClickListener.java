/*
 * Click handler that cancels the owner's dialog, then finishes the owner's context as an Activity.
 */
package com.dranobex.chisha.widget.dialog;

import android.app.Activity;
import android.view.View;

class DialogCancelClickListener implements android.view.View.OnClickListener {
    final RepoCityInputShowListener owner;

    public void onClick(View v) {
        owner.owner.dialog.cancel();
        // The cast throws ClassCastException when the context is not an Activity.
        Activity activity = (Activity) owner.owner.context;
        activity.finish();
    }

    DialogCancelClickListener(RepoCityInputShowListener owner) {
        super();
        this.owner = owner;
    }
}
