/*
 * Records the evaluation picked for the dish at currentIndex. It warns when the pick differs from
 * the evaluation the same dish already has in another review, which FoodItemClickListener leaves
 * in currentQuery, and then moves focus to the text box.
 */
package com.dranobex.chisha.ui.activity;

import android.widget.RadioGroup;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.utils.ToastUtils;

class EvaluationCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EditFoodInfoActivity activity;

    EvaluationCheckListener(EditFoodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Starts empty, so an unknown id such as -1 after clearCheck() stores "" rather than null.
        String evaluation = "";
        switch (checkedId) {
            case R.id.rb_good:
                evaluation = "good";
                break;
            case R.id.rb_normal:
                evaluation = "normal";
                break;
            case R.id.rb_bad:
                evaluation = "bad";
                break;
        }
        // Example: the dish was rated "good" in another picture and rb_bad is checked. "bad"
        // differs from "good", so a toast names the dish and its earlier evaluation.
        if (activity.currentQuery != null) {
            if (!evaluation.equals(activity.currentQuery)) ToastUtils.showToast(activity, DescriptionUtils.getEvaluationAlert(activity.reviews.get(activity.currentIndex).getItem().getDisplay_name(), DescriptionUtils.getEvaluation(activity.currentQuery)));
        }

        // The slot stays null until a dish is chosen, so a rating picked before that is not kept.
        if (activity.reviews.get(activity.currentIndex) != null) {
            activity.reviews.get(activity.currentIndex).setEvaluation(evaluation);
        }
        activity.etText.requestFocus();
    }
}
