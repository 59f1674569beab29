/*
 * Debounced view click handler that calls reputRepo on its EditRepoDialog.
 */
package com.dranobex.chisha.widget.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditRepoReputClickListener extends DebouncingOnClickListener {
    final EditRepoDialog$$ViewBinder binder;
    final EditRepoDialog dialog;

    /**
     * Called from DebouncingOnClickListener.onClick, which drops taps made in quick succession.
     */
    public void doClick(View p0) {
        dialog.reputRepo();
    }

    EditRepoReputClickListener(EditRepoDialog$$ViewBinder binder, EditRepoDialog dialog) {
        super();
        this.binder = binder;
        this.dialog = dialog;
    }
}
