/*
 * Dialog button handler that opens WebViewActivity from RegisterActivity; it ignores which button
 * was pressed, so attaching it to several buttons makes each of them open the same page.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class AgreementDialogClickListener implements DialogInterface.OnClickListener
{
    final RegisterActivity activity;

    AgreementDialogClickListener(final RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which)
    {
        final Intent intent = new Intent(this.activity, WebViewActivity.class);
        this.activity.startActivity(intent);
    }
}
