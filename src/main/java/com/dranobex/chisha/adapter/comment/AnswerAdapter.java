/*
 * Adds a "helpful" checkbox to answers shown by the shared comment list adapter. The three
 * left-side hooks from CommentAdapter all go to bindHelpfulView, which draws the checkbox from the
 * AnswerModel and attaches a HelpfulClickListener. That listener calls updateHelpful, which starts
 * a HelpfulTask that uses answerApi.
 */
package com.dranobex.chisha.adapter.comment;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.utils.TextSpanUtils;
import com.dranobex.model.question.AnswerModel;

import java.util.List;

public class AnswerAdapter extends CommentAdapter<AnswerModel> {
    /**
     * Shared by every HelpfulTask this adapter starts; the task reads it to send its request.
     */
    ApiClient answerApi = new ApiClient();

    public AnswerAdapter(List<AnswerModel> items, View headerView, View footerView, Context context) {
        super(items, headerView, footerView, context);
    }

    @Override
    public void setLeftTextHolder(TextHolder holder, int position) {
        bindHelpfulView(holder.helpfulBox, position);
    }

    @Override
    public void setLeftImageHolder(ImageHolder holder, int position) {
        bindHelpfulView(holder.helpfulBox, position);
    }

    @Override
    public void setLeftCardHolder(CardHolder holder, int position) {
        bindHelpfulView(holder.helpfulBox, position);
    }

    /**
     * Runs on every bind, for new and recycled rows, so visibility, checked state, label and
     * listener are all reset for the current row. The listener captures this position and model.
     */
    private void bindHelpfulView(CheckBox box, int position) {
        final AnswerModel model = items.get(position);
        box.setVisibility(View.VISIBLE);
        box.setChecked(items.get(position).isHelpful());
        // Without a count the label shows only the caption, not the text a recycled view last showed.
        if (items.get(position).getCount() != null) {
            box.setText(TextSpanUtils.textSizeSpannable("靠谱", items.get(position).getCount().getHelpful(), ""));
        } else {
            box.setText("靠谱");
        }
        box.setOnClickListener(new HelpfulClickListener(this, box, position, model));
    }

    /**
     * isCancel becomes the task's helpful flag, and the task runs with showProgress false.
     */
    final void updateHelpful(boolean isCancel, int id, CheckBox aCheckBox, int position) {
        new HelpfulTask(this, context, false, id, isCancel, position, aCheckBox).execute();
    }

}
