/*
 * Sends a debounced click to RegisterActivity.getVcodeClick; the base class drops taps that arrive
 * before it re-enables itself, so a quick double tap makes one call.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetVcodeClickListener extends DebouncingOnClickListener
{
    final RegisterActivity$$ViewBinder binder;
    final RegisterActivity activity;

    GetVcodeClickListener(final RegisterActivity$$ViewBinder registerActivity$$ViewBinder, final RegisterActivity activity)
    {
        this.binder = registerActivity$$ViewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view)
    {
        this.activity.getVcodeClick();
    }
}
