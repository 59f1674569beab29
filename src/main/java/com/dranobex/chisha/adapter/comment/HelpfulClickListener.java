/*
 * Handles a tap on an answer's helpful checkbox by toggling it optimistically. The request starts
 * through AnswerAdapter.updateHelpful, the model's flag and count and the checkbox flip at once,
 * and HelpfulTask undoes the change if the request fails.
 */
package com.dranobex.chisha.adapter.comment;

import android.view.View;
import android.widget.CheckBox;

import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.TextSpanUtils;
import com.dranobex.chisha.utils.TokenUtils;
import com.dranobex.model.question.AnswerModel;

class HelpfulClickListener implements View.OnClickListener {
    final AnswerAdapter adapter;
    final CheckBox checkBox;
    final int position;
    final AnswerModel model;

    HelpfulClickListener(AnswerAdapter adapter, CheckBox checkBox, int position, AnswerModel model) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The CheckBox has already toggled itself by the time onClick runs, so with no token it is
        // reset to the model's state and nothing is sent.
        if (TokenUtils.checkTokenIsEmpty(adapter.context)) {
            checkBox.setChecked(adapter.items.get(position).isHelpful());
        } else {
            AnimationUtils2.showPopScaleAnimation(v);
            // Example: an answer marked helpful with count 5 sends isCancel true and shows 4,
            // unchecked; an unmarked answer with count 5 sends false and shows 6, checked.
            if (model.isHelpful()) {
                adapter.updateHelpful(true, model.getId(), checkBox, position);
                model.setHelpful(false);
                model.getCount().setHelpful(model.getCount().getHelpful() - 1);
                checkBox.setChecked(false);
                checkBox.setText(TextSpanUtils.textSizeSpannable("靠谱",
                        adapter.items.get(position).getCount().getHelpful(), ""));
            } else {
                adapter.updateHelpful(false, model.getId(), checkBox, position);
                model.setHelpful(true);
                model.getCount().setHelpful(model.getCount().getHelpful() + 1);
                checkBox.setChecked(true);
                checkBox.setText(TextSpanUtils.textSizeSpannable("靠谱",
                        adapter.items.get(position).getCount().getHelpful(), ""));
            }
        }
    }
}
