/*
 * Routes a debounced click to QuestionActivity.chooseCityClick; the base class discards taps that
 * land before it re-enables itself, so a quick double tap calls the handler only once.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseCityClickListener extends DebouncingOnClickListener
{
    final QuestionActivity$$ViewBinder binder;
    final QuestionActivity activity;

    ChooseCityClickListener(final QuestionActivity$$ViewBinder questionActivity$$ViewBinder, final QuestionActivity activity)
    {
        this.binder = questionActivity$$ViewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view)
    {
        this.activity.chooseCityClick();
    }
}
