/*
 * Positive-button handler of the report dialog. It sends a report for the model's id with the
 * typed text, trimmed of leading and trailing whitespace.
 */
package com.dranobex.chisha.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.dranobex.model.newsfeed.NewsFeedModel;

final class ReportSubmitListener implements DialogInterface.OnClickListener {
    final Context context;
    final NewsFeedModel model;
    final EditText reportText;

    ReportSubmitListener(Context context, NewsFeedModel model, EditText editText) {
        this.context = context;
        this.model = model;
        this.reportText = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The text is read at click time, not when the dialog is built.
        TokenUtils.reportActivity(context, model.getId(), reportText.getText().toString().trim());
    }
}
