/*
 * Builds a SceneModel from the trimmed search text, stores it as the scene of the shared upload
 * model in CameraFlags, and returns it as the "scene" extra with RESULT_OK before closing
 * ChooseSceneActivity.
 */
package com.dranobex.chisha.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.newsfeed.SceneModel;

/**
 * 场景创建顶部按钮
 */
class CreateSceneClickListener implements View.OnClickListener {
    private final ChooseSceneActivity chooseActivity;

    CreateSceneClickListener(ChooseSceneActivity chooseActivity) {
        this.chooseActivity = chooseActivity;
    }

    @Override
    public void onClick(View v) {
        SceneModel sceneModel = new SceneModel(chooseActivity.etSearch.getText().toString().trim());
        CameraFlags.getUploadShareModel().setScene(sceneModel);

        Intent intent = new Intent();
        intent.putExtra("scene", sceneModel);
        chooseActivity.setResult(Activity.RESULT_OK, intent);
        // Hides the soft keyboard opened for etSearch before the activity finishes.
        ToastUtils.hideSoftInput(chooseActivity.etSearch, chooseActivity);
        chooseActivity.finish();
    }
}
