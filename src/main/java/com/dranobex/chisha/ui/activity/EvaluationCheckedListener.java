/*
 * Maps the checked rating button in ModifyFoodInfoActivity to a string, stores it on the activity
 * and copies it into the review at the activity's position in the shared upload model.
 */
package com.dranobex.chisha.ui.activity;

import android.widget.RadioGroup;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.CameraFlags;

class EvaluationCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ModifyFoodInfoActivity activity;

    EvaluationCheckedListener(final ModifyFoodInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        switch (checkedId) {
            case R.id.rb_good: {
                this.activity.evaluation = "good";
                break;
            }
            case R.id.rb_normal: {
                this.activity.evaluation = "normal";
                break;
            }
            case R.id.rb_bad: {
                this.activity.evaluation = "bad";
                break;
            }
        }
        // An id matching none of the three cases keeps the previous evaluation, which is still
        // written; for example a prior "good" is written as "good" again.
        CameraFlags.getUploadShareModel().getReviews().get(this.activity.position).setEvaluation(this.activity.evaluation);
    }
}
