/*
 * Calls RegisterActivity.register when the dialog button it is attached to is pressed, whichever
 * button index arrives in which.
 */
package com.dranobex.chisha.ui.activity;

import android.content.DialogInterface;

class RegisterDialogClickListener implements DialogInterface.OnClickListener
{
    final RegisterActivity activity;

    RegisterDialogClickListener(final RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which)
    {
        this.activity.register();
    }
}
