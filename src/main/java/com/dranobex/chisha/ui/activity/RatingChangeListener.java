package com.dranobex.chisha.ui.activity;

import android.widget.RadioGroup;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.model.cherry_model.ReviewItemModel;

/**
 * The evaluation buttons set the dish's evaluation: 1 good, 0 normal, -1 bad.
 */
class RatingChangeListener implements RadioGroup.OnCheckedChangeListener {
    final AddDishInfoActivity activity;

    RatingChangeListener(AddDishInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * The dish being edited: the REVIEW_ITEM extra, or the share's dish at the position, or null
     * when the share has none there yet.
     */
    static ReviewItemModel edited(AddDishInfoActivity activity) {
        if (activity.reviewItem != null) return activity.reviewItem;
        if (activity.position >= 0 && MyApp.currentShare.getReviews().size() > activity.position) {
            return MyApp.currentShare.getReviews().get(activity.position);
        }
        return null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ReviewItemModel edited = edited(activity);
        if (edited == null) return;
        if (checkedId == R.id.rb_good) {
            edited.setEvaluation(1);
        } else if (checkedId == R.id.rb_normal) {
            edited.setEvaluation(0);
        } else if (checkedId == R.id.rb_bad) {
            edited.setEvaluation(-1);
        }
    }
}
