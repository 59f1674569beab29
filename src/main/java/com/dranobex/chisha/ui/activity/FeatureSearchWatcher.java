/*
 * Reacts to edits of the feature search box. Each change first filters the cached features into
 * the shown list locally. It then updates the create button and starts the delayed server search.
 */
package com.dranobex.chisha.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.dranobex.model.question.FeatureModel;

/**
 * 标签文字监控
 */
class FeatureSearchWatcher implements TextWatcher {
    private final ChooseFeatureActivity chooseActivity;

    FeatureSearchWatcher(ChooseFeatureActivity chooseActivity) {
        this.chooseActivity = chooseActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d(chooseActivity.tag, "s--->" + s);
        chooseActivity.features.clear();
        // Matching is a case-sensitive substring test of display_name against the raw untrimmed
        // text, so "ab " does not match "abc".
        for (FeatureModel m : chooseActivity.featureCache) {
            if (m.getDisplay_name().contains(s.toString())) {
                chooseActivity.features.add(m);
            }
        }
        chooseActivity.adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The emptiness test uses the untrimmed text, so input made only of spaces still shows the
        // button, labelled 创建 ''.
        if (chooseActivity.etSearch.getText().toString().isEmpty()) {
            chooseActivity.tvCreate.setVisibility(View.GONE);
        } else {
            chooseActivity.tvCreate.setVisibility(View.VISIBLE);
            chooseActivity.tvCreate.setText("创建 '" + chooseActivity.etSearch.getText().toString().trim() + "'");
        }

        chooseActivity.proBar.setVisibility(View.VISIBLE);
        chooseActivity.searchTimer.start();
    }
}
