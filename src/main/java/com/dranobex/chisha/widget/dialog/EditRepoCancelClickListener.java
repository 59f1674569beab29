/*
 * Debounced view click handler that cancels its EditRepoDialog through cancelDialog.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditRepoCancelClickListener extends DebouncingOnClickListener {
    final EditRepoDialog$$ViewBinder binder;
    final EditRepoDialog dialog;

    /**
     * Runs from DebouncingOnClickListener.onClick, which drops clicks that arrive in quick
     * succession.
     */
    public void doClick(View p0) {
        dialog.cancelDialog();
    }

    EditRepoCancelClickListener(EditRepoDialog$$ViewBinder binder, EditRepoDialog dialog) {
        super();
        this.binder = binder;
        this.dialog = dialog;
    }
}
