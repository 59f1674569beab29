/*
 * Click handler for a row's delete view in RecUserAdapter2. It opens a confirm dialog whose
 * buttons are ConfirmDeleteListener and CancelDeleteListener, and both carry this listener's
 * adapter and position.
 */
package com.dranobex.chisha.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final RecUserAdapter2 adapter;

    final int position;

    DeleteClickListener(RecUserAdapter2 recuseradapter2, int i)
    {
        adapter = recuseradapter2;
        position = i;
    }

    /**
     * The dialog is built from the adapter's context, so that context must be able to host a
     * dialog.
     */
    @Override
    public void onClick(View view) {
        (new AlertDialog.Builder(adapter.context)).setMessage("确定删除吗？").setPositiveButton("确定", new ConfirmDeleteListener(this)).setNegativeButton("取消", new CancelDeleteListener(this)).show();
    }
}
