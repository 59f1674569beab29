/*
 * Calls QuestionActivity.chooseRepoFeatureClick on a debounced click; taps arriving before the
 * base class re-enables itself are ignored, so a rapid double tap runs the handler only once.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseRepoFeatureClickListener2 extends DebouncingOnClickListener
{
    final QuestionActivity$$ViewBinder binder;
    final QuestionActivity activity;

    ChooseRepoFeatureClickListener2(final QuestionActivity$$ViewBinder questionActivity$$ViewBinder, final QuestionActivity activity)
    {
        this.binder = questionActivity$$ViewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(final View view)
    {
        this.activity.chooseRepoFeatureClick();
    }
}
