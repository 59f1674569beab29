/*
 * Returns the tapped scene from the shown list as the "scene" extra with RESULT_OK and finishes
 * ChooseSceneActivity.
 */
package com.dranobex.chisha.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * //item选项
 */
          class SceneItemClickListener implements AdapterView.OnItemClickListener {
           private final ChooseSceneActivity chooseActivity;

    SceneItemClickListener(ChooseSceneActivity chooseActivity) {
        this.chooseActivity = chooseActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to scenes.size() has no model behind it, e.g. position 2 with two
        // scenes, so it is skipped instead of letting get throw.
        if (position != chooseActivity.scenes.size()) {
            Intent intent = new Intent();
            intent.putExtra("scene", chooseActivity.scenes.get(position));
            chooseActivity.setResult(Activity.RESULT_OK, intent);
            chooseActivity.finish();
        }
    }
}
