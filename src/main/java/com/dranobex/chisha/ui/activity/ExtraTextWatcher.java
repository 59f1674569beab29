/*
 * Keeps a fixed prefix from DescriptionUtils.getExtraText at the start of etExtraText, tracks the
 * user's own text after it in activity.extraText, and shows a hint in the background view while
 * that text is empty.
 */
package com.dranobex.chisha.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dranobex.chisha.utils.DescriptionUtils;

class ExtraTextWatcher implements TextWatcher
{
    final QuestionActivity activity;

    ExtraTextWatcher(final QuestionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after)
    {
        // 光标不能落在固定前缀之内
        if (activity.etExtraText.getSelectionEnd() < DescriptionUtils.getExtraText(QuestionActivity.question).length())
        {
            activity.etExtraText.setSelection(activity.etExtraText.getText().toString().length());
        }
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count)
    {
    }

    @Override
    public void afterTextChanged(final Editable editable)
    {
        if (this.activity.etExtraText.getText().toString().contains(DescriptionUtils.getExtraText(QuestionActivity.question)))
        {
            // replace removes every occurrence of the prefix, not just the leading one.
            this.activity.extraText = this.activity.etExtraText.getText().toString().replace(DescriptionUtils.getExtraText(QuestionActivity.question), "");
        }
        if (TextUtils.isEmpty(this.activity.extraText))
        {
            this.activity.etExtraTextBackground.setText(DescriptionUtils.getExtraText(QuestionActivity.question) + " 再说些什么?");
        }
        else
        {
            this.activity.etExtraTextBackground.setText("");
        }
        // When the prefix was edited away, extraText still holds its last value, so the text is
        // rebuilt as prefix plus that value, undoing the edit; the resulting setText re-enters
        // this method, which then finds the prefix and stops.
        if (!this.activity.etExtraText.getText().toString().contains(DescriptionUtils.getExtraText(QuestionActivity.question)))
        {
            this.activity.etExtraText.setText(DescriptionUtils.getExtraText(QuestionActivity.question) + this.activity.extraText);
        }
    }
}
