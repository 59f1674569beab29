/*
 * Returns the tapped feature from the shown list as the "feature" extra with RESULT_OK and
 * finishes ChooseFeatureActivity.
 */
package com.dranobex.chisha.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * //item选项
 */
class FeatureItemClickListener implements AdapterView.OnItemClickListener {
    private final ChooseFeatureActivity chooseActivity;

    FeatureItemClickListener(ChooseFeatureActivity chooseActivity) {
        this.chooseActivity = chooseActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to features.size() has no model behind it, e.g. position 3 with three
        // features, so it is skipped instead of letting get throw.
        if (position != chooseActivity.features.size()) {
            Intent intent = new Intent();
            intent.putExtra("feature", chooseActivity.features.get(position));
            chooseActivity.setResult(Activity.RESULT_OK, intent);
            chooseActivity.finish();
        }
    }
}
