/*
 * Sends one helpful or un-helpful request for an answer through the adapter's ApiClient. On
 * failure it reverts the optimistic change HelpfulClickListener already made to the model and
 * checkbox.
 */
package com.dranobex.chisha.adapter.comment;

import android.content.Context;
import android.widget.CheckBox;

import com.dranobex.chisha.utils.TextSpanUtils;
import com.dranobex.model.question.AnswerModel;
import com.dranobex.model.response.ApiResponse;

import java.io.IOException;

class HelpfulTask extends com.dranobex.chisha.utils.task.LoadingTask {
    final AnswerAdapter adapter;
    final int answerId;
    /**
     * Holds updateHelpful's isCancel value, which is true when the user is removing the mark.
     */
    final boolean helpful;
    final int position;
    final CheckBox checkBox;

    HelpfulTask(AnswerAdapter adapter, Context context, boolean showProgress, int answerId, boolean helpful, int position, CheckBox aCheckBox) {
        super(context, showProgress);
        this.adapter = adapter;
        this.answerId = answerId;
        this.helpful = helpful;
        this.position = position;
        checkBox = aCheckBox;
    }

    @Override
    protected ApiResponse request() throws IOException {
        return adapter.answerApi.updateAnswerHelpful(answerId, helpful);
    }

    /**
     * Nothing to do on success; the listener already applied the new state.
     */
    @Override
    protected void onSuccess(String result) {
    }

    /**
     * Flips whatever state the model holds now, which is the listener's new state. A mark that
     * took the count from 5 to 6 goes back to unchecked with 5.
     */
    @Override
    protected void onFailure() {
        AnswerModel model = adapter.items.get(position);
        if (model.isHelpful()) {
            model.setHelpful(false);
            model.getCount().setHelpful(model.getCount().getHelpful() - 1);
            checkBox.setChecked(false);
            checkBox.setText(TextSpanUtils.textSizeSpannable("靠谱",
                    adapter.items.get(position).getCount().getHelpful(), ""));
        } else {
            model.setHelpful(true);
            model.getCount().setHelpful(model.getCount().getHelpful() + 1);
            checkBox.setChecked(true);
            checkBox.setText(TextSpanUtils.textSizeSpannable("靠谱",
                    adapter.items.get(position).getCount().getHelpful(), ""));
        }
    }
}
