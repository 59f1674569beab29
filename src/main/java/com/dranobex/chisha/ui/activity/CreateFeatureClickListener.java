/*
 * Turns the trimmed search text into a new FeatureModel and hands it back to the activity that
 * started ChooseFeatureActivity as the "feature" extra with RESULT_OK, then finishes.
 */
package com.dranobex.chisha.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dranobex.model.question.FeatureModel;

/**
 * 创建顶部按钮
 */
class CreateFeatureClickListener implements View.OnClickListener {
    private final ChooseFeatureActivity chooseActivity;

    CreateFeatureClickListener(ChooseFeatureActivity chooseActivity) {
        this.chooseActivity = chooseActivity;
    }

    @Override
    public void onClick(View v) {
        FeatureModel featureModel = new FeatureModel(chooseActivity.etSearch.getText().toString().trim());

        Intent intent = new Intent();
        intent.putExtra("feature", featureModel);
        // The result has to be set before finish so that it is delivered back with the closing
        // activity.
        chooseActivity.setResult(Activity.RESULT_OK, intent);
        chooseActivity.finish();
    }
}
