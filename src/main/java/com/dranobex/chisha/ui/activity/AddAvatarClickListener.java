/*
 * Forwards a debounced click to RegisterActivity.addAvatarClick; the base class drops repeat taps
 * that arrive before it re-enables itself, so a quick double tap triggers the handler only once.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAvatarClickListener extends DebouncingOnClickListener
{
    final RegisterActivity$$ViewBinder binder;
    final RegisterActivity activity;

    AddAvatarClickListener(final RegisterActivity$$ViewBinder registerActivity$$ViewBinder, final RegisterActivity activity)
    {
        this.binder = registerActivity$$ViewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view)
    {
        this.activity.addAvatarClick();
    }
}
