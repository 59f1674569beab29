/*
 * Hides the soft keyboard for etExtraText when its editor action fires with id 6.
 */
package com.dranobex.chisha.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dranobex.chisha.utils.ToastUtils;

class ExtraTextEditorActionListener implements TextView.OnEditorActionListener
{
    final QuestionActivity activity;

    ExtraTextEditorActionListener(final QuestionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent)
    {
        // Returning true marks the action handled; any other id returns false so the editor's
        // default handling still runs.
        if (actionId == 6)
        {
            ToastUtils.hideSoftInput(this.activity.etExtraText, this.activity);
            return true;
        }
        return false;
    }
}
