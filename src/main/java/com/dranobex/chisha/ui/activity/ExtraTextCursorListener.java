/*
 * Keeps the caret of etExtraText from resting inside the fixed prefix built from
 * QuestionActivity.question.
 */
package com.dranobex.chisha.ui.activity;

import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.widget.CursorChangeListener;

class ExtraTextCursorListener implements CursorChangeListener
{
    final QuestionActivity activity;

    ExtraTextCursorListener(final QuestionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void cursorChange(final int position)
    {
        // With a 5-character prefix and 9 characters of text, a caret at 2 moves to 9; a caret at
        // 5 or later stays put.
        if (activity.etExtraText.getSelectionEnd() < DescriptionUtils.getExtraText(QuestionActivity.question).length())
        {
            activity.etExtraText.setSelection(activity.etExtraText.getText().toString().length());
        }
    }
}
